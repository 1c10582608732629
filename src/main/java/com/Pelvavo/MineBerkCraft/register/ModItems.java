/*
 * Declares the mod's items as lazily built entries of one deferred item register. The entries are
 * spawn eggs, dragon eggs, scales, two fuel items, Gronckle iron materials, tools and armour,
 * dragon scale armour, foods, buckets and a dragon book. Each public static field holds a
 * RegistryObject. Its supplier runs only when Forge fires the item registration event, so no item
 * object is built while this class loads. The fields draw on ModEntities, ModBlocks, ModFluids,
 * ModEffect, ModToolTiers and the armour material classes, and none of it exists until register is
 * called with the mod event bus.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.armor.base.DragonScaleMaterial;
import com.Pelvavo.MineBerkCraft.armor.base.GronckleIronMaterial;
import com.Pelvavo.MineBerkCraft.dragonBook.DragonBookContent;
import com.Pelvavo.MineBerkCraft.items.DragonBookItem;
import com.Pelvavo.MineBerkCraft.items.DragonEggItem;
import com.Pelvavo.MineBerkCraft.items.DragonSalivaItem;
import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.ToyItem;
import com.Pelvavo.MineBerkCraft.items.WaterDragonEggItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.DeadlyNadderScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.NightFuryScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.NightmareScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.dragonscales.DeadlyNadderScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.FlightmareScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.GronckleScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightFuryScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightmareScale;
import com.Pelvavo.MineBerkCraft.items.dragonscales.WhisperingDeathScale;
import com.Pelvavo.MineBerkCraft.items.food.ModBowlFoodItem;
import com.Pelvavo.MineBerkCraft.items.food.YakMilkBucket;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Every entry below is filed under the "mineberkcraft" namespace, so the field registered as
     * "dragon_tooth" becomes the item id mineberkcraft:dragon_tooth. Each name must be unique
     * within this register and be a valid lowercase resource path, and a repeated name makes
     * registration fail. Entries can only be added before the registration event fires, which the
     * static field initializers below guarantee.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mineberkcraft");


    /**
     * Each spawn egg is handed its ModEntities handle itself rather than the result of get(), so
     * the entity type is looked up only when the egg needs it. Both colour arguments are 0xFFFFFF,
     * so every egg in this group has a white base and white spots and they differ only by name and
     * entity.
     */
    public static final RegistryObject<Item> NIGHT_FURY_SPAWN_EGG = ITEMS.register("night_fury_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.NIGHT_FURY, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> THUNDERDRUM_SPAWN_EGG = ITEMS.register("thunderdrum_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.THUNDERDRUM, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> MONSTROUS_NIGHTMARE_SPAWN_EGG = ITEMS.register("monstrous_nightmare_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MONSTROUS_NIGHTMARE, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> STORMCUTTER_SPAWN_EGG = ITEMS.register("stormcutter_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.STORMCUTTER, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> SCAULDRON_SPAWN_EGG = ITEMS.register("scauldron_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SCAULDRON, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> SEASHOCKER_SPAWN_EGG = ITEMS.register("seashocker_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SEASHOCKER, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> WHISPERING_DEATH_SPAWN_EGG = ITEMS.register("whispering_death_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.WHISPERING_DEATH, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> GRONCKLE_SPAWN_EGG = ITEMS.register("gronckle_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GRONCKLE, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> DEADLY_NADDER_SPAWN_EGG = ITEMS.register("deadly_nadder_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.DEADLY_NADDER, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> TYPHOOMERANG_SPAWN_EGG = ITEMS.register("typhoomerang_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.TYPHOOMERANG, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> TERRIBLE_TERROR_SPAWN_EGG = ITEMS.register("terrible_terror_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.TERRIBLE_TERROR, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> SKRILL_SPAWN_EGG = ITEMS.register("skrill_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SKRILL, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> ZIPPLEBACK_SPAWN_EGG = ITEMS.register("zippleback_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ZIPPLEBACK, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> FLIGHTMARE_SPAWN_EGG = ITEMS.register("flightmare_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.FLIGHTMARE, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final RegistryObject<Item> YAK_SPAWN_EGG = ITEMS.register("yak_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.YAK, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));


    /**
     * Dragon eggs pass m_41487_(4) on their properties and give DragonEggItem the matching egg
     * entity handle from ModEntities (GRONCKLE_EGG, not the adult GRONCKLE). As with the spawn
     * eggs, it is passed as an unresolved supplier.
     */
    public static final RegistryObject<DragonEggItem> GRONCKLE_EGG = ITEMS.register("gronckle_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.GRONCKLE_EGG));
    public static final RegistryObject<DragonEggItem> DEADLY_NADDER_EGG = ITEMS.register("deadly_nadder_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.DEADLY_NADDER_EGG));
    public static final RegistryObject<DragonEggItem> NIGHTMARE_EGG = ITEMS.register("nightmare_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.NIGHTMARE_EGG));
    public static final RegistryObject<DragonEggItem> NIGHT_FURY_EGG = ITEMS.register("night_fury_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.NIGHT_FURY_EGG));
    public static final RegistryObject<DragonEggItem> STORMCUTTER_EGG = ITEMS.register("stormcutter_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.STORMCUTTER_EGG));
    public static final RegistryObject<DragonEggItem> THUNDERDRUM_EGG = ITEMS.register("thunderdrum_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.THUNDERDRUM_EGG));
    public static final RegistryObject<DragonEggItem> TERRIBLE_TERROR_EGG = ITEMS.register("terrible_terror_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.TERRIBLE_TERROR_EGG));
    public static final RegistryObject<DragonEggItem> FLIGHTMARE_EGG = ITEMS.register("flightmare_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.FLIGHTMARE_EGG));
    public static final RegistryObject<DragonEggItem> SKRILL_EGG = ITEMS.register("skrill_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.SKRILL_EGG));
    public static final RegistryObject<DragonEggItem> TYPHOOMERANG_EGG = ITEMS.register("typhoomerang_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.TYPHOOMERANG_EGG));
    public static final RegistryObject<DragonEggItem> WHISPERING_DEATH_EGG = ITEMS.register("whispering_death_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.WHISPERING_DEATH_EGG));
    public static final RegistryObject<DragonEggItem> ZIPPLEBACK_EGG = ITEMS.register("zippleback_egg",
            () -> new DragonEggItem(new Item.Properties().m_41487_(4), ModEntities.ZIPPLEBACK_EGG));
    /**
     * The Seashocker and Scauldron eggs use WaterDragonEggItem instead, with the same properties.
     * Their fields are typed to that class, so code needing the water variant can use them without
     * a cast.
     */
    public static final RegistryObject<WaterDragonEggItem> SEASHOCKER_EGG = ITEMS.register("seashocker_egg",
            () -> new WaterDragonEggItem(new Item.Properties().m_41487_(4), ModEntities.SEASHOCKER_EGG));
    public static final RegistryObject<WaterDragonEggItem> SCAULDRON_EGG = ITEMS.register("scauldron_egg",
            () -> new WaterDragonEggItem(new Item.Properties().m_41487_(4), ModEntities.SCAULDRON_EGG));


    /**
     * Each scale item gets a string that equals its registry name without "_scale", for example
     * "night_fury" for night_fury_scale. The scale classes differ per dragon but all share
     * m_41487_(64). The fields are typed as plain Item, so callers needing scale-specific methods
     * must cast.
     */
    public static final RegistryObject<Item> NIGHT_FURY_SCALE = ITEMS.register("night_fury_scale",
            () -> new NightFuryScale("night_fury",  new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> NIGHTMARE_SCALE = ITEMS.register("nightmare_scale",
            () -> new NightmareScale("nightmare",  new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> DEADLY_NADDER_SCALE = ITEMS.register("deadly_nadder_scale",
            () -> new DeadlyNadderScale("deadly_nadder",  new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> GRONCKLE_SCALE = ITEMS.register("gronckle_scale",
            () -> new GronckleScale("gronckle",  new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> FLIGHTMARE_SCALE = ITEMS.register("flightmare_scale",
            () -> new FlightmareScale("flightmare",  new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> WHISPERING_DEATH_SCALE = ITEMS.register("whispering_death_scale",
            () -> new WhisperingDeathScale("whispering_death",  new Item.Properties().m_41487_(64)));


    /**
     * An anonymous subclass of DragonSalivaItem, created inside the supplier, that overrides
     * Forge's fuel hook so furnaces accept it. It also sets m_41495_(Items.f_42590_), which
     * zippleback gas below does not.
     */
    public static final RegistryObject<Item> NIGHTMARE_SALIVA = ITEMS.register("nightmare_saliva",
            () -> new DragonSalivaItem(new Item.Properties().m_41495_(Items.f_42590_).m_41487_(1).m_41489_(new FoodProperties.Builder().m_38767_())) {
                @Override
                public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
                    // Burn time is counted in ticks. A vanilla furnace spends 200 ticks per smelt,
                    // so 600 fuels three smelts there. The value ignores both the stack and the
                    // recipe type, so a null recipeType is harmless and every furnace kind gets
                    // the same 600.
                    return 600;
                }
            });

    public static final RegistryObject<Item> ZIPPLEBACK_GAS = ITEMS.register("zippleback_gas",
            () -> new DragonSalivaItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38767_())) {
                @Override
                public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
                    // 200 ticks is a single smelt in a vanilla furnace, a third of the nightmare
                    // saliva's fuel value.
                    return 200;
                }
            });
    //物品

    public static final RegistryObject<Item> GRONCKLE_IRON = ITEMS.register("gronckle_iron",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * Like gronckle_iron above, raw Gronckle iron and the nugget are plain Item instances with
     * m_41487_(64) and no behaviour of their own.
     */
    public static final RegistryObject<Item> RAW_GRONCKLE_IRON = ITEMS.register("raw_gronckle_iron",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> GRONCKLE_IRON_NUGGET = ITEMS.register("gronckle_iron_nugget",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The block item calls ModBlocks.GRONCKLE_IRON_BLOCK.get() inside its supplier, so it relies
     * on the block being registered by the time items are. Forge registers blocks before items.
     * Calling get() any earlier, such as from a static initializer, throws because the
     * RegistryObject has no value yet.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_BLOCK = ITEMS.register("gronckle_iron_block",
            () -> new BlockItem(ModBlocks.GRONCKLE_IRON_BLOCK.get(), new Item.Properties()));

    /**
     * This is the one Gronckle iron item given FoodProperties, and its builder receives 0 and 0.0F
     * as its two values.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_MATERIAL = ITEMS.register("gronckle_iron_material",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0F).m_38767_())
                    .m_41487_(64)));

    /**
     * A plain Item, not a BucketItem, so it holds no fluid and has no placing behaviour of its
     * own. Its only tie to another item is the m_41495_(Items.f_42446_) property.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_LAVA_BUCKET = ITEMS.register("gronckle_iron_lava_bucket",
            () -> new Item(new Item.Properties().m_41495_(Items.f_42446_)));

    /**
     * Typed as BlockItem rather than Item. Like the other block item, it resolves
     * ModBlocks.COLD_GRONCKLE_BREATH_BLOCK only inside the supplier.
     */
    public static final RegistryObject<BlockItem> COLD_GRONCKLE_BREATH_BLOCK = ITEMS.register("cold_gronckle_breath_block",
            () -> new BlockItem(ModBlocks.COLD_GRONCKLE_BREATH_BLOCK.get(), new Item.Properties()));


    //工具

    public static final RegistryObject<Item> GRONCKLE_IRON_PICKAXE = ITEMS.register("gronckle_iron_pickaxe",
            () -> new PickaxeItem(ModToolTiers.GRONCKLE_IRON, 2, -2.8F, new Item.Properties().m_41487_(1)));

    /**
     * Speed values are added to the player's base attack speed of 4.0. For example, the pickaxe's
     * -2.8 gives 1.2 swings per second and -3.1 here gives 0.9. The damage argument is added to
     * the tier bonus defined in ModToolTiers. The axe and shovel take it as a float, the other tools
     * take an int.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_AXE = ITEMS.register("gronckle_iron_axe",
            () -> new AxeItem(ModToolTiers.GRONCKLE_IRON, 7f, -3.1F, new Item.Properties().m_41487_(1)));

    /**
     * Hoe and shovel share damage 4 and speed -1.8. By the rule in the axe note that gives 4.0 -
     * 1.8 = 2.2 swings per second, the fastest tools in this set, against 1.2 for the pickaxe and
     * 0.9 for the axe.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_HOE = ITEMS.register("gronckle_iron_hoe",
            () -> new HoeItem(ModToolTiers.GRONCKLE_IRON, 4, -1.8F, new Item.Properties().m_41487_(1)));

    /**
     * The sword's -2.2 gives 4.0 - 2.2 = 1.8 swings per second. Its damage argument of 4, plus the
     * shared ModToolTiers.GRONCKLE_IRON bonus, equals what the hoe and shovel receive.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_SWORD = ITEMS.register("gronckle_iron_sword",
            () -> new SwordItem(ModToolTiers.GRONCKLE_IRON, 4, -2.2F, new Item.Properties().m_41487_(1)));

    /**
     * The int 4 widens to the float the shovel constructor takes, so 4 and 4f give the same
     * damage.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_SHOVEL = ITEMS.register("gronckle_iron_shovel",
            () -> new ShovelItem(ModToolTiers.GRONCKLE_IRON, 4, -1.8F, new Item.Properties().m_41487_(1)));

    //盔甲

    public static final RegistryObject<Item> GRONCKLE_IRON_HELMET = ITEMS.register("gronckle_iron_helmet",
            () -> new ArmorItem(GronckleIronMaterial.GRONCKLE_IRON, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * All four Gronckle iron pieces share GronckleIronMaterial.GRONCKLE_IRON and differ only in
     * ArmorItem.Type. The type picks the slot and which per-slot values the material supplies.
     */
    public static final RegistryObject<Item> GRONCKLE_IRON_CHESTPLATE = ITEMS.register("gronckle_iron_chestplate",
            () -> new ArmorItem(GronckleIronMaterial.GRONCKLE_IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> GRONCKLE_IRON_LEGGINGS = ITEMS.register("gronckle_iron_leggings",
            () -> new ArmorItem(GronckleIronMaterial.GRONCKLE_IRON, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> GRONCKLE_IRON_BOOTS = ITEMS.register("gronckle_iron_boots",
            () -> new ArmorItem(GronckleIronMaterial.GRONCKLE_IRON, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The Night Fury set builds NightFuryScaleArmorItem, but its fields are typed as
     * DragonScaleArmorItem. Code can therefore handle every scale armour piece through the shared
     * base type without knowing the dragon.
     */
    public static final RegistryObject<DragonScaleArmorItem> NIGHT_FURY_SCALE_HELMET = ITEMS.register("night_fury_scale_helmet",
            () -> new NightFuryScaleArmorItem(DragonScaleMaterial.NIGHT_FURY, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHT_FURY_SCALE_CHESTPLATE = ITEMS.register("night_fury_scale_chestplate",
            () -> new NightFuryScaleArmorItem(DragonScaleMaterial.NIGHT_FURY, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHT_FURY_SCALE_LEGGINGS = ITEMS.register("night_fury_scale_leggings",
            () -> new NightFuryScaleArmorItem(DragonScaleMaterial.NIGHT_FURY, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHT_FURY_SCALE_BOOTS = ITEMS.register("night_fury_scale_boots",
            () -> new NightFuryScaleArmorItem(DragonScaleMaterial.NIGHT_FURY, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Nightmare scale pieces take DragonScaleMaterial.MONSTROUS_NIGHTMARE. The material's name
     * differs from the "nightmare_scale" item prefix, so a search by one name will not find the
     * other.
     */
    public static final RegistryObject<DragonScaleArmorItem> NIGHTMARE_SCALE_HELMET = ITEMS.register("nightmare_scale_helmet",
            () -> new NightmareScaleArmorItem(DragonScaleMaterial.MONSTROUS_NIGHTMARE, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHTMARE_SCALE_CHESTPLATE = ITEMS.register("nightmare_scale_chestplate",
            () -> new NightmareScaleArmorItem(DragonScaleMaterial.MONSTROUS_NIGHTMARE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHTMARE_SCALE_LEGGINGS = ITEMS.register("nightmare_scale_leggings",
            () -> new NightmareScaleArmorItem(DragonScaleMaterial.MONSTROUS_NIGHTMARE, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> NIGHTMARE_SCALE_BOOTS = ITEMS.register("nightmare_scale_boots",
            () -> new NightmareScaleArmorItem(DragonScaleMaterial.MONSTROUS_NIGHTMARE, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Deadly Nadder pieces follow the same pattern as the two sets above: one subclass, one
     * material, four armour types.
     */
    public static final RegistryObject<DragonScaleArmorItem> DEADLY_NADDER_SCALE_HELMET = ITEMS.register("deadly_nadder_scale_helmet",
            () -> new DeadlyNadderScaleArmorItem(DragonScaleMaterial.DEADLY_NADDER, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> DEADLY_NADDER_SCALE_CHESTPLATE = ITEMS.register("deadly_nadder_scale_chestplate",
            () -> new DeadlyNadderScaleArmorItem(DragonScaleMaterial.DEADLY_NADDER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> DEADLY_NADDER_SCALE_LEGGINGS = ITEMS.register("deadly_nadder_scale_leggings",
            () -> new DeadlyNadderScaleArmorItem(DragonScaleMaterial.DEADLY_NADDER, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<DragonScaleArmorItem> DEADLY_NADDER_SCALE_BOOTS = ITEMS.register("deadly_nadder_scale_boots",
            () -> new DeadlyNadderScaleArmorItem(DragonScaleMaterial.DEADLY_NADDER, ArmorItem.Type.BOOTS, new Item.Properties()));


    //食物
    public static final RegistryObject<Item> YAK_NOG = ITEMS.register("yak_nog",
            () -> new ModBowlFoodItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(2).
                    m_38762_(new MobEffectInstance(MobEffects.f_19604_, 600, 3), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19613_, 600, 3), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19597_, 600, 3), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19599_, 600, 5), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19615_, 600, 3), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19590_, 600, 3), 1.0F).m_38767_()
            )));


    /**
     * yak_nog gives six effects, each for 600 ticks (30 seconds): five at amplifier 3, shown as
     * level IV, and one at amplifier 5, shown as level VI. Here ModEffect.RS_EFFECT runs 600 ticks
     * at amplifier 1, shown as level II. The second effect uses the two-argument constructor, so
     * it lasts only 4 ticks at amplifier 0. RS_EFFECT.get() runs when this supplier runs, so that
     * effect must already be registered then.
     */
    public static final RegistryObject<Item> BETTER_YAK_NOG = ITEMS.register("better_yak_nog",
            () -> new ModBowlFoodItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(5).
                    m_38762_(new MobEffectInstance(ModEffect.RS_EFFECT.get(), 600, 1), 1.0F).
                    m_38762_(new MobEffectInstance(MobEffects.f_19601_, 4), 1.0F).m_38767_()

            )));

    /**
     * Built as the vanilla BowlFoodItem rather than ModBowlFoodItem like the two nogs above. Like
     * them it stacks to 1, since the bowl given back replaces the whole held stack.
     */
    public static final RegistryObject<Item> DRAGONS_NUTRITION_FOOD = ITEMS.register("dragons_nutrition_food",
            () -> new BowlFoodItem(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(8).
                    m_38767_()
            ).m_41495_(Items.f_42399_)));


    /**
     * YakMilkBucket gets m_41487_(1) and m_41495_(Items.f_42446_), the same Items constant used by
     * the Gronckle iron lava bucket and the glow algae bucket.
     */
    public static final RegistryObject<Item> YAK_MILK_BUCKET = ITEMS.register("yak_milk_bucket",
            () -> new YakMilkBucket(new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));


    /**
     * Raw and cooked dragon meat use the same builder chain, m_38757_() then m_38760_, and differ
     * only in that value: 3 raw, 10 cooked. Neither sets m_41487_, so both keep what new
     * Item.Properties() starts with.
     */
    public static final RegistryObject<Item> DRAGON_MEAT = ITEMS.register("dragon_meat",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38757_().m_38760_(3).m_38767_())));

    public static final RegistryObject<Item> COOKED_DRAGON_MEAT = ITEMS.register("cooked_dragon_meat",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38757_().m_38760_(10).m_38767_())));


    /**
     * BucketItem receives the ModFluids.SOURCE_GLOW_ALGAE_WATER handle as a supplier, so the fluid
     * is resolved when the bucket needs it. The entry does not depend on the fluid being
     * registered before items.
     */
    public static final RegistryObject<Item> GLOW_ALGAE_WATER_BUCKET = ITEMS.register("glow_algae_water_bucket",
            () -> new BucketItem(ModFluids.SOURCE_GLOW_ALGAE_WATER,new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * A vanilla PotionItem with no potion given here. Which potion a stack holds comes from that
     * stack's own data, not from this registration.
     */
    public static final RegistryObject<Item> GLOW_ALGAE_WATER_BOTTLE = ITEMS.register("glow_algae_water_bottle",
            () -> new PotionItem(new Item.Properties().m_41495_(Items.f_42590_)));

    /**
     * Leather, bone and tooth are plain materials with m_41487_(64) and no behaviour of their own.
     */
    public static final RegistryObject<Item> DRAGON_LEATHER = ITEMS.register("dragon_leather",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> DRAGON_BONE = ITEMS.register("dragon_bone",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> DRAGON_TOOTH = ITEMS.register("dragon_tooth",
            () -> new Item(new Item.Properties().m_41487_(64)));



    /**
     * A plain food Item with one builder value of 2 and no effects. It sets no m_41487_, so it
     * keeps what new Item.Properties() starts with.
     */
    public static final RegistryObject<Item> APPLE_YISHENGJUN = ITEMS.register("apple_yishengjun",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38767_())));


    /**
     * ToyItem pairs the item with the ModEntities.JIAO_TOY entity handle. It takes m_41487_(64),
     * unlike the egg items' m_41487_(4).
     */
    public static final RegistryObject<ToyItem> JIAO_TOY = ITEMS.register("jiao_toy",
            () -> new ToyItem(new Item.Properties().m_41487_(64),ModEntities.JIAO_TOY));

    public static final RegistryObject<Item> DRAGON_BOOK_MANUSCRIPT = ITEMS.register("dragon_book_manuscript", // 这里注册的是初稿手稿物品
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The book's whole content is built inside this supplier. It is therefore assembled once, when
     * the item registers, and handed to the single DragonBookItem instance.
     */
    public static final RegistryObject<Item> DRAGON_BOOK = ITEMS.register("dragon_book", () -> {
        // The cover takes its title and author from the book.mineberkcraft.cover keys. Every add
        // call after it appends a page, so call order is page order.
        DragonBookContent content = new DragonBookContent(
                Component.m_237115_("book.mineberkcraft.cover.title"),
                Component.m_237115_("book.mineberkcraft.cover.author")
        );
        content.addTextPage("book.mineberkcraft.page1");  //封面下一页
        content.addTextPage("book.mineberkcraft.page2");
        content.addTextPage("book.mineberkcraft.page3");
        content.addTextPage("book.mineberkcraft.page4");
        content.addTextPage("book.mineberkcraft.page5");
        content.addTextPage("book.mineberkcraft.page6");
        content.addTextPage("book.mineberkcraft.page7");
        content.addTextPage("book.mineberkcraft.page8");
        content.addTextPage("book.mineberkcraft.page9");
        content.addTextPage("book.mineberkcraft.page10");
        content.addTextPage("book.mineberkcraft.page11");
        content.addTextPage("book.mineberkcraft.page12");
        content.addTextPage("book.mineberkcraft.page13");
        content.addTextPage("book.mineberkcraft.page14");
        content.addTextPage("book.mineberkcraft.page15");
        content.addTextPage("book.mineberkcraft.page16");
        content.addTextPage("book.mineberkcraft.page17");
        content.addTextPage("book.mineberkcraft.page18");
        content.addTextPage("book.mineberkcraft.page19");
        content.addTextPage("book.mineberkcraft.page20"); //正文前最后一页

        // Most creature entries pair a text-image-text page with a following text page. The key
        // numbers keep matching positions: the twenty plain pages fill 1 to 20, page21 is the 21st
        // page after the cover, and page31 is the last, 31 pages in all. Image paths sit in the
        // mineberkcraft namespace under textures/gui/book.
        content.addTextImageTextPage("book.mineberkcraft.page21.text1","mineberkcraft:textures/gui/book/gronckle.png","book.mineberkcraft.page21.text2");
        content.addTextPage("book.mineberkcraft.page22"); //正文第一个生物页面文本
        // This image-only page passes empty strings for both text slots and takes position 23.
        // That is why no page23 key exists and the next key is page24.
        content.addTextImageTextPage("","mineberkcraft:textures/gui/book/gronckle1.png","");
        content.addTextPage("book.mineberkcraft.page24");

        // Whispering Death gets two text-image-text pages, 25 and 27, each followed by one text
        // page.
        content.addTextImageTextPage("book.mineberkcraft.page25.text1","mineberkcraft:textures/gui/book/whispering_death.png","book.mineberkcraft.page25.text2");
        content.addTextPage("book.mineberkcraft.page26");

        content.addTextImageTextPage("book.mineberkcraft.page27.text1","mineberkcraft:textures/gui/book/whispering_death_washing_tooth.png","book.mineberkcraft.page27.text2");
        content.addTextPage("book.mineberkcraft.page28");

        // The seashocker image page is the one followed by two text pages in a row, 30 and 31,
        // which end the book.
        content.addTextImageTextPage("book.mineberkcraft.page29.text1","mineberkcraft:textures/gui/book/seashocker.png","book.mineberkcraft.page29.text2");
        content.addTextPage("book.mineberkcraft.page30");
        content.addTextPage("book.mineberkcraft.page31");
        // DragonBookItem gets default properties and the content built above. This supplier is the
        // one place that content is created.
        return new DragonBookItem(new Item.Properties(), content);
    });

    /**
     * Call once with the mod event bus before registration starts. The call also loads this class,
     * which runs every ITEMS.register in the field initializers first, so all entries are queued
     * before DeferredRegister hooks the bus. Without it no RegistryObject here ever gets a value,
     * and get() on any of them throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);

    }
}
