/*
 * Registers a single creative tab, "mineberkcraft_tab", in a register keyed by
 * Registries.f_279569_ rather than a ForgeRegistries entry. withTabsBefore places it after
 * CreativeModeTabs.f_256797_. The icon supplier and the contents lambda run only when invoked, so
 * their ModItems.get() calls wait until the items are registered. The lambda hands entries to
 * output one after another. Plain items come from ModItems fields through m_246326_, and dragon
 * scales come from static factory methods through m_246342_.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.items.dragonscales.DeadlyNadderScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.FlightmareScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.GronckleScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightFuryScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightmareScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.WhisperingDeathScale;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> MINE_BERK_CRAFT_TABS =
            DeferredRegister.create(Registries.f_279569_, "mineberkcraft");

    public static final RegistryObject<CreativeModeTab> MINE_BERK_CRAFT_TAB =
            MINE_BERK_CRAFT_TABS.register("mineberkcraft_tab",
                    () -> CreativeModeTab.builder()
                            .withTabsBefore(CreativeModeTabs.f_256797_)
                            .m_257941_(Component.m_237115_("MineBerkCraft.modTab"))
                            .m_257737_(() -> ModItems.NIGHT_FURY_SPAWN_EGG.get().m_7968_())
                            .m_257501_((parameters, output) -> {
                                // Aquí agregas todos tus ítems y objetos
                                output.m_246326_(ModItems.DRAGON_BOOK.get());
                                // These fourteen spawn egg lines run in sequence, so their order
                                // here is the order in which output receives them.
                                output.m_246326_(ModItems.NIGHT_FURY_SPAWN_EGG.get());
                                output.m_246326_(ModItems.THUNDERDRUM_SPAWN_EGG.get());
                                output.m_246326_(ModItems.MONSTROUS_NIGHTMARE_SPAWN_EGG.get());
                                output.m_246326_(ModItems.STORMCUTTER_SPAWN_EGG.get());
                                output.m_246326_(ModItems.SCAULDRON_SPAWN_EGG.get());
                                output.m_246326_(ModItems.SEASHOCKER_SPAWN_EGG.get());
                                output.m_246326_(ModItems.WHISPERING_DEATH_SPAWN_EGG.get());
                                output.m_246326_(ModItems.GRONCKLE_SPAWN_EGG.get());
                                output.m_246326_(ModItems.DEADLY_NADDER_SPAWN_EGG.get());
                                output.m_246326_(ModItems.TYPHOOMERANG_SPAWN_EGG.get());
                                output.m_246326_(ModItems.TERRIBLE_TERROR_SPAWN_EGG.get());
                                output.m_246326_(ModItems.SKRILL_SPAWN_EGG.get());
                                output.m_246326_(ModItems.ZIPPLEBACK_SPAWN_EGG.get());
                                output.m_246326_(ModItems.FLIGHTMARE_SPAWN_EGG.get());

                                // These fourteen egg entries use the same species names as the
                                // fourteen spawn eggs above, with NIGHTMARE in place of
                                // MONSTROUS_NIGHTMARE, in a different order. A new species must be
                                // added to both blocks for the two to stay parallel.
                                output.m_246326_(ModItems.DEADLY_NADDER_EGG.get());
                                output.m_246326_(ModItems.GRONCKLE_EGG.get());
                                output.m_246326_(ModItems.NIGHTMARE_EGG.get());
                                output.m_246326_(ModItems.NIGHT_FURY_EGG.get());
                                output.m_246326_(ModItems.STORMCUTTER_EGG.get());
                                output.m_246326_(ModItems.THUNDERDRUM_EGG.get());
                                output.m_246326_(ModItems.TERRIBLE_TERROR_EGG.get());
                                output.m_246326_(ModItems.SEASHOCKER_EGG.get());
                                output.m_246326_(ModItems.SCAULDRON_EGG.get());
                                output.m_246326_(ModItems.FLIGHTMARE_EGG.get());
                                output.m_246326_(ModItems.SKRILL_EGG.get());
                                output.m_246326_(ModItems.TYPHOOMERANG_EGG.get());
                                output.m_246326_(ModItems.WHISPERING_DEATH_EGG.get());
                                output.m_246326_(ModItems.ZIPPLEBACK_EGG.get());

                                // Blank lines and grouping only make the list readable; output
                                // sees a flat sequence of calls.
                                output.m_246326_(ModItems.DRAGONS_NUTRITION_FOOD.get());

                                output.m_246326_(ModItems.DRAGON_BOOK_MANUSCRIPT.get());

                                // GRONCKLE_IRON is also the repair ingredient of
                                // ModToolTiers.GRONCKLE_IRON, so this entry and that tier depend
                                // on the same ModItems field.
                                output.m_246326_(ModItems.GRONCKLE_IRON.get());
                                output.m_246326_(ModItems.RAW_GRONCKLE_IRON.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_NUGGET.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_BLOCK.get());
                                output.m_246326_(ModItems.COLD_GRONCKLE_BREATH_BLOCK.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_MATERIAL.get());

                                // The lava bucket is listed on its own, between the raw materials
                                // and the tools.
                                output.m_246326_(ModItems.GRONCKLE_IRON_LAVA_BUCKET.get());

                                // Five tools follow, then four armor pieces; each group is listed
                                // in a fixed order.
                                output.m_246326_(ModItems.GRONCKLE_IRON_AXE.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_HOE.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_SHOVEL.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_PICKAXE.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_SWORD.get());

                                output.m_246326_(ModItems.GRONCKLE_IRON_HELMET.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_CHESTPLATE.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_LEGGINGS.get());
                                output.m_246326_(ModItems.GRONCKLE_IRON_BOOTS.get());

                                // YAK_SPAWN_EGG sits with the yak products rather than with the
                                // dragon spawn eggs at the top, so it appears among them.
                                output.m_246326_(ModItems.YAK_SPAWN_EGG.get());
                                output.m_246326_(ModItems.YAK_MILK_BUCKET.get());
                                output.m_246326_(ModItems.YAK_NOG.get());

                                // Raw dragon drops come here, and the cooked meat follows as its
                                // own entry.
                                output.m_246326_(ModItems.DRAGON_MEAT.get());
                                output.m_246326_(ModItems.DRAGON_LEATHER.get());
                                output.m_246326_(ModItems.DRAGON_BONE.get());
                                output.m_246326_(ModItems.DRAGON_TOOTH.get());

                                output.m_246326_(ModItems.COOKED_DRAGON_MEAT.get());

                                // The glow algae bottle and bucket are split by BETTER_YAK_NOG;
                                // reordering these lines changes the sequence output receives.
                                output.m_246326_(ModItems.GLOW_ALGAE_WATER_BOTTLE.get());
                                output.m_246326_(ModItems.BETTER_YAK_NOG.get());
                                output.m_246326_(ModItems.GLOW_ALGAE_WATER_BUCKET.get());

                                // NIGHTMARE_SALIVA and ZIPPLEBACK_GAS are single entries, each in
                                // its own group.
                                output.m_246326_(ModItems.NIGHTMARE_SALIVA.get());

                                output.m_246326_(ModItems.ZIPPLEBACK_GAS.get());

                                //ESCALAS DE DRAGON
                                //escalas de furia nocturna
                                output.m_246342_(NightFuryScale.createBaseScale());
                                // Night Fury is the only species given a second scale entry, from
                                // createWhiteScale; every other species adds only createBaseScale.
                                output.m_246342_(NightFuryScale.createWhiteScale());

                                // Each remaining species adds one base scale, in the order
                                // Nightmare, Deadly Nadder, Gronckle, Flightmare, Whispering
                                // Death.
                                output.m_246342_(NightmareScale.createBaseScale());

                                output.m_246342_(DeadlyNadderScale.createBaseScale());

                                output.m_246342_(GronckleScale.createBaseScale());

                                output.m_246342_(FlightmareScale.createBaseScale());

                                output.m_246342_(WhisperingDeathScale.createBaseScale());

                                // These two ModItems entries close the list, after all the scale
                                // entries.
                                output.m_246326_(ModItems.JIAO_TOY.get());
                                output.m_246326_(ModItems.APPLE_YISHENGJUN.get());


                            })
                            .m_257652_()
            );

}
