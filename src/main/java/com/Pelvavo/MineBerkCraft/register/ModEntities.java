/*
 * Declares all of the mod's entity types in one deferred register under the mineberkcraft
 * namespace. There are creature-category dragons and a yak, two water-creature types, and
 * misc-category types for breath, eggs and a toy. Each public field is a RegistryObject whose
 * lambda builds its EntityType only when Forge fires the entity-type registry event, so loading
 * this class constructs no entity type. The register method must attach the register to the mod
 * event bus during mod construction; until that event has run, calling get on any field fails.
 * Many float arguments are written as multiples of PIXEL rather than as literals.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder.NadderSpike;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare.FlightmareGas;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireball;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireball;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback.ZippleBackGasCloud;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.DeadlyNadderEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.FlightmareEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.GronckleEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.MonstrousNightmareEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.NightFuryEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ScauldronEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.SeashockerEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.SkrillEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.StormCutterEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.TerribleTerrorEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ThunderDrumEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.TyphoomerangEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.WhisperingDeathEgg;
import com.Pelvavo.MineBerkCraft.entity.dragonEggs.ZippleBackEgg;
import com.Pelvavo.MineBerkCraft.entity.dragons.deadlynadder.DeadlyNadder;
import com.Pelvavo.MineBerkCraft.entity.dragons.flightmare.Flightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.gronckle.Gronckle;
import com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare.MonstrousNightmare;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.entity.dragons.skrill.Skrill;
import com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter.StormCutter;
import com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror.TerribleTerror;
import com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum.ThunderDrum;
import com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang.Typhoomerang;
import com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death.WhisperingDeath;
import com.Pelvavo.MineBerkCraft.entity.dragons.zippleback.ZippleBack;
import com.Pelvavo.MineBerkCraft.entity.other.toy.JiaoToyEntity;
import com.Pelvavo.MineBerkCraft.entity.other.yak.Yak;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron.Scauldron;
import com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker.Seashocker;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields and a single hook, so it is never instantiated. Other code reads the
 * fields through get once registration has happened.
 */
public class ModEntities {
    /**
     * One sixteenth, so N * PIXEL is N sixteenths. For example 8 * PIXEL * 3 = 0.5 * 3 = 1.5F, 7 *
     * PIXEL = 0.4375F and 9 * PIXEL = 0.5625F.
     */
    private static final float PIXEL = 0.0625F;
    /**
     * One register holds every type in this class. Registry names must be unique within it,
     * because DeferredRegister rejects a second entry with the same name when register is called.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mineberkcraft");
    /**
     * 8 * PIXEL * 3 evaluates to 1.5F for both floats passed to m_20699_.
     * ResourceLocation.toString yields "mineberkcraft:night_fury", the same id the entry is
     * registered under.
     */
    public static final RegistryObject<EntityType<NightFury>> NIGHT_FURY =
            ENTITIES.register("night_fury",
                    () ->
                            EntityType.Builder.m_20704_(NightFury::new, MobCategory.CREATURE)
                                    .m_20699_(8 * PIXEL * 3, 8 * PIXEL * 3)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "night_fury").toString())
            );

    /**
     * Uses plain literals instead of PIXEL multiples. Otherwise it follows the chain shared by the
     * creature dragons: constructor reference and category, two floats, m_20702_(10), velocity
     * updates switched on, then m_20712_ with the namespaced id.
     */
    public static final RegistryObject<EntityType<ThunderDrum>> THUNDERDRUM =
            ENTITIES.register("thunderdrum",
                    () ->
                            EntityType.Builder.m_20704_(ThunderDrum::new, MobCategory.CREATURE)
                                    .m_20699_(3.0F, 1.1F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "thunderdrum").toString())
            );

    /**
     * The path given to ResourceLocation repeats the registry name, so a rename has to change both
     * strings to keep the m_20712_ argument equal to the id.
     */
    public static final RegistryObject<EntityType<MonstrousNightmare>> MONSTROUS_NIGHTMARE =
            ENTITIES.register("monstrous_nightmare",
                    () ->
                            EntityType.Builder.m_20704_(MonstrousNightmare::new, MobCategory.CREATURE)
                                    .m_20699_(2.5F, 3.0F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "monstrous_nightmare").toString())
            );

    /**
     * Written more compactly than its neighbours, but it makes the same calls in the same order as
     * the other creature dragons.
     */
    public static final RegistryObject<EntityType<StormCutter>> STORMCUTTER =
            ENTITIES.register("stormcutter", () ->
                    EntityType.Builder.m_20704_(StormCutter::new, MobCategory.CREATURE)
                            .m_20699_(2.5F, 2.7F)
                            .m_20702_(10).setShouldReceiveVelocityUpdates(true)
                            .m_20712_(new ResourceLocation("mineberkcraft", "stormcutter").toString()));

    /**
     * Passes equal floats, 2.2F twice.
     */
    public static final RegistryObject<EntityType<DeadlyNadder>> DEADLY_NADDER =
            ENTITIES.register("deadly_nadder",
                    () ->
                            EntityType.Builder.m_20704_(DeadlyNadder::new, MobCategory.CREATURE)
                                    .m_20699_(2.2F, 2.2F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "deadly_nadder").toString())
            );
    /**
     * Its float pair, 1.5F and 1.8F, is also used by YAK.
     */
    public static final RegistryObject<EntityType<Gronckle>> GRONCKLE =
            ENTITIES.register("gronckle",
                    () ->
                            EntityType.Builder.m_20704_(Gronckle::new, MobCategory.CREATURE)
                                    .m_20699_(1.5F, 1.8F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "gronckle").toString())
            );
    /**
     * Uses WATER_CREATURE rather than CREATURE. Minecraft counts that category separately from
     * land creatures when limiting natural spawns.
     */
    public static final RegistryObject<EntityType<Scauldron>> SCAULDRON =
            ENTITIES.register("scauldron",
                    () ->
                            EntityType.Builder.m_20704_(Scauldron::new, MobCategory.WATER_CREATURE)
                                    .m_20699_(2.5F, 3.2F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "scauldron").toString())
            );
    /**
     * The second water-creature type. Its chain otherwise matches the land dragons.
     */
    public static final RegistryObject<EntityType<Seashocker>> SEASHOCKER =
            ENTITIES.register("seashocker",
                    () ->
                            EntityType.Builder.m_20704_(Seashocker::new, MobCategory.WATER_CREATURE)
                                    .m_20699_(3.0F, 1.2F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "seashocker").toString())
            );
    /**
     * Same chain as the other creature dragons, with literal floats 2.0F and 1.8F.
     */
    public static final RegistryObject<EntityType<WhisperingDeath>> WHISPERING_DEATH =
            ENTITIES.register("whispering_death",
                    () ->
                            EntityType.Builder.m_20704_(WhisperingDeath::new, MobCategory.CREATURE)
                                    .m_20699_(2.0F, 1.8F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "whispering_death").toString())
            );
    /**
     * 28 * PIXEL * 4 = 7.0F and 30 * PIXEL * 4 = 7.5F, the largest pair in this class. It is also
     * the only dragon passing 15 instead of 10 to m_20702_.
     */
    public static final RegistryObject<EntityType<Typhoomerang>> TYPHOOMERANG =
            ENTITIES.register("typhoomerang",
                    () ->
                            EntityType.Builder.m_20704_(Typhoomerang::new, MobCategory.CREATURE)
                                    .m_20699_(28 * PIXEL * 4, 30 * PIXEL * 4)
                                    .m_20702_(15)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "typhoomerang").toString())
            );
    /**
     * 0.7F and 0.3F form the smallest float pair among the creature-category types.
     */
    public static final RegistryObject<EntityType<TerribleTerror>> TERRIBLE_TERROR =
            ENTITIES.register("terrible_terror",
                    () ->
                            EntityType.Builder.m_20704_(TerribleTerror::new, MobCategory.CREATURE)
                                    .m_20699_(0.7F, 0.3F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "terrible_terror").toString())
            );
    /**
     * Mixes a PIXEL expression for the first float (8 * PIXEL * 3 = 1.5F) with a literal 1.1F for
     * the second.
     */
    public static final RegistryObject<EntityType<Skrill>> SKRILL =
            ENTITIES.register("skrill",
                    () ->
                            EntityType.Builder.m_20704_(Skrill::new, MobCategory.CREATURE)
                                    .m_20699_(8 * PIXEL * 3, 1.1F)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "skrill").toString())
            );
    /**
     * 8 * PIXEL * 4 gives 2.0F for both floats.
     */
    public static final RegistryObject<EntityType<ZippleBack>> ZIPPLEBACK =
            ENTITIES.register("zippleback",
                    () ->
                            EntityType.Builder.m_20704_(ZippleBack::new, MobCategory.CREATURE)
                                    .m_20699_(8 * PIXEL * 4, 8 * PIXEL * 4)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "zippleback").toString())
            );
    /**
     * 12 * PIXEL * 2 also gives 1.5F, the same pair NIGHT_FURY reaches through 8 * PIXEL * 3.
     */
    public static final RegistryObject<EntityType<Flightmare>> FLIGHTMARE =
            ENTITIES.register("flightmare",
                    () ->
                            EntityType.Builder.m_20704_(Flightmare::new, MobCategory.CREATURE)
                                    .m_20699_(12 * PIXEL * 2, 12 * PIXEL * 2)
                                    .m_20702_(10)
                                    .setShouldReceiveVelocityUpdates(true)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "flightmare").toString())
            );
    /**
     * Misc-category chains drop setShouldReceiveVelocityUpdates and add m_20717_ instead. The
     * explicit type argument fixes the builder's generic type rather than leaving it to inference
     * from the constructor reference.
     */
    public static final RegistryObject<EntityType<NightFuryFireball>> NIGHT_FURY_FIREBALL =
            ENTITIES.register("night_fury_fireball",
                    () ->
                            EntityType.Builder.<NightFuryFireball>m_20704_(NightFuryFireball::new, MobCategory.MISC)
                                    .m_20699_(0.3F, 0.3F)
                                    .m_20702_(4)
                                    .m_20717_(10)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "night_fury_fireball").toString())
            );
    /**
     * Copies the fireball numbers above exactly: 0.3F floats, m_20702_(4) and m_20717_(10).
     */
    public static final RegistryObject<EntityType<ThunderdrumFireball>> THUNDERDRUM_FIREBALL =
            ENTITIES.register("thunderdrum_fireball",
                    () ->
                            EntityType.Builder.<ThunderdrumFireball>m_20704_(ThunderdrumFireball::new, MobCategory.MISC)
                                    .m_20699_(0.3F, 0.3F)
                                    .m_20702_(4)
                                    .m_20717_(10)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "thunderdrum_fireball").toString())
            );
    /**
     * Same misc chain as the fireballs with 0.1F floats. The generic type is inferred from
     * NadderSpike::new instead of being stated.
     */
    public static final RegistryObject<EntityType<NadderSpike>> NADDER_SPIKE =
            ENTITIES.register("nadder_spike",
                    () ->
                            EntityType.Builder.m_20704_(NadderSpike::new, MobCategory.MISC)
                                    .m_20699_(0.1F, 0.1F)
                                    .m_20702_(4)
                                    .m_20717_(10)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "nadder_spike").toString())
            );
    /**
     * Passes 16 to m_20702_ and 1 to m_20717_. Unlike the other entries, its m_20712_ string is
     * the bare name without the "mineberkcraft:" prefix.
     */
    public static final RegistryObject<EntityType<ZippleBackGasCloud>> ZIPPLEBACK_GAS_CLOUD =
            ENTITIES.register("zippleback_gas_cloud",
                    () -> EntityType.Builder.m_20704_(ZippleBackGasCloud::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20712_("zippleback_gas_cloud")
            );
    /**
     * Settings are identical to ZIPPLEBACK_GAS_CLOUD, including the bare name passed to m_20712_.
     */
    public static final RegistryObject<EntityType<FlightmareGas>> FLIGHTMARE_GAS =
            ENTITIES.register("flightmare_gas",
                    () -> EntityType.Builder.m_20704_(FlightmareGas::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20712_("flightmare_gas")
            );
    /**
     * Egg chains carry only category, two floats and the id, with no m_20702_, m_20717_ or
     * velocity call. 7 * PIXEL = 0.4375F and 9 * PIXEL = 0.5625F.
     */
    public static final RegistryObject<EntityType<NightFuryEgg>>
            NIGHT_FURY_EGG =
            ENTITIES.register("night_fury_egg",
                    () ->
                            EntityType.Builder.m_20704_(NightFuryEgg::new, MobCategory.MISC)
                                    .m_20699_(7*PIXEL, 9*PIXEL)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "night_fury_egg").toString()));
    /**
     * The one egg with a different pair: 5 * PIXEL = 0.3125F and 10 * PIXEL = 0.625F.
     */
    public static final RegistryObject<EntityType<StormCutterEgg>>
            STORMCUTTER_EGG =
            ENTITIES.register("stormcutter_egg",
                    () -> EntityType.Builder.m_20704_(StormCutterEgg::new, MobCategory.MISC)
                            .m_20699_(5*PIXEL, 10*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "stormcutter_egg").toString()));
    /**
     * Same 7/9 PIXEL pair as the other eggs.
     */
    public static final RegistryObject<EntityType<ThunderDrumEgg>>
            THUNDERDRUM_EGG =
            ENTITIES.register("thunderdrum_egg",
                    () -> EntityType.Builder.m_20704_(ThunderDrumEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "thunderdrum_egg").toString()));
    public static final RegistryObject<EntityType<SeashockerEgg>>
            SEASHOCKER_EGG =
            ENTITIES.register("seashocker_egg",
                    () -> EntityType.Builder.m_20704_(SeashockerEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "seashocker_egg").toString()));
    /**
     * Water-dragon egg, yet still in MISC like every egg here.
     */
    public static final RegistryObject<EntityType<ScauldronEgg>>
            SCAULDRON_EGG =
            ENTITIES.register("scauldron_egg",
                    () ->
                            EntityType.Builder.m_20704_(ScauldronEgg::new, MobCategory.MISC)
                                    .m_20699_(7*PIXEL, 9*PIXEL)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "scauldron_egg").toString()));
    public static final RegistryObject<EntityType<GronckleEgg>>
            GRONCKLE_EGG =
            ENTITIES.register("gronckle_egg",
                    () -> EntityType.Builder.m_20704_(GronckleEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "gronckle_egg").toString()));
    public static final RegistryObject<EntityType<DeadlyNadderEgg>>
            DEADLY_NADDER_EGG =
            ENTITIES.register("deadly_nadder_egg",
                    () -> EntityType.Builder.m_20704_(DeadlyNadderEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "deadly_nadder_egg").toString()));
    /**
     * Registered as "nightmare_egg", not under the dragon's "monstrous_nightmare" prefix. Lookups
     * by id must use this exact string.
     */
    public static final RegistryObject<EntityType<MonstrousNightmareEgg>>
            NIGHTMARE_EGG =
            ENTITIES.register("nightmare_egg",
                    () -> EntityType.Builder.m_20704_(MonstrousNightmareEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "nightmare_egg").toString()));
    public static final RegistryObject<EntityType<TerribleTerrorEgg>>
            TERRIBLE_TERROR_EGG =
            ENTITIES.register("terrible_terror_egg",
                    () -> EntityType.Builder.m_20704_(TerribleTerrorEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "terrible_terror_egg").toString()));
    public static final RegistryObject<EntityType<FlightmareEgg>>
            FLIGHTMARE_EGG =
            ENTITIES.register("flightmare_egg",
                    () ->
                            EntityType.Builder.m_20704_(FlightmareEgg::new, MobCategory.MISC)
                                    .m_20699_(7*PIXEL, 9*PIXEL)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "flightmare_egg").toString()));
    public static final RegistryObject<EntityType<SkrillEgg>>
            SKRILL_EGG =
            ENTITIES.register("skrill_egg",
                    () -> EntityType.Builder.m_20704_(SkrillEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "skrill_egg").toString()));
    public static final RegistryObject<EntityType<TyphoomerangEgg>>
            TYPHOOMERANG_EGG =
            ENTITIES.register("typhoomerang_egg",
                    () -> EntityType.Builder.m_20704_(TyphoomerangEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "typhoomerang_egg").toString()));
    /**
     * The id "whisperingdeath_egg" has no underscore between the words, unlike the dragon's
     * "whispering_death".
     */
    public static final RegistryObject<EntityType<WhisperingDeathEgg>>
            WHISPERING_DEATH_EGG =
            ENTITIES.register("whisperingdeath_egg",
                    () ->
                            EntityType.Builder.m_20704_(WhisperingDeathEgg::new, MobCategory.MISC)
                                    .m_20699_(7*PIXEL, 9*PIXEL)
                                    .m_20712_(new ResourceLocation("mineberkcraft", "whisperingdeath_egg").toString()));
    public static final RegistryObject<EntityType<ZippleBackEgg>>
            ZIPPLEBACK_EGG =
            ENTITIES.register("zippleback_egg",
                    () -> EntityType.Builder.m_20704_(ZippleBackEgg::new, MobCategory.MISC)
                            .m_20699_(7*PIXEL, 9*PIXEL)
                            .m_20712_(new ResourceLocation("mineberkcraft", "zippleback_egg").toString()));
    /**
     * A misc type with literal floats 0.6F and 1.1F and no further builder settings.
     */
    public static final RegistryObject<EntityType<JiaoToyEntity>>
            JIAO_TOY =
            ENTITIES.register("jiao_toy", () ->
                    EntityType.Builder.m_20704_(JiaoToyEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 1.1F)
                            .m_20712_(new ResourceLocation("mineberkcraft", "jiao_toy").toString())
            );

    /**
     * CREATURE like the dragons but without the m_20702_ and velocity-update calls. It reuses
     * GRONCKLE's 1.5F/1.8F pair.
     */
    public static final RegistryObject<EntityType<Yak>> YAK =
            ENTITIES.register("yak", () -> EntityType.Builder.m_20704_(Yak::new, MobCategory.CREATURE)
                    .m_20699_(1.5F, 1.8F)
                    .m_20712_(new ResourceLocation("mineberkcraft", "yak").toString()));

    /**
     * Must be called from mod construction with the mod event bus. Without it no supplier above
     * ever runs and every get on these fields fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
