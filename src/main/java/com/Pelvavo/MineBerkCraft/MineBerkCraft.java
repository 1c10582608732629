/*
 * Serves as the Forge entry point: the constructor attaches the deferred registries and two
 * lifecycle listeners to the mod event bus, registers network packets, initializes GeckoLib, joins
 * the Forge game bus and registers configs. Later, commonSetup initializes networking. It then
 * queues main-thread work that gives each spawnable entity type its placement rule, adds the biome
 * region and overworld surface rules, and hands the advancement trigger to CriteriaTriggers. The
 * static instance and MODID are shared with the rest of the mod, and prefix builds IDs in the
 * mod's namespace.
 */
package com.Pelvavo.MineBerkCraft;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;
import com.Pelvavo.MineBerkCraft.entity.dragons.whispering_death.WhisperingDeath;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.register.ModBiomes;
import com.Pelvavo.MineBerkCraft.register.ModBlocks;
import com.Pelvavo.MineBerkCraft.register.ModConfigs;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModFluidTypes;
import com.Pelvavo.MineBerkCraft.register.ModFluids;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModMenuTypes;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModRecipes;
import com.Pelvavo.MineBerkCraft.register.ModTabs;
import com.Pelvavo.MineBerkCraft.util.WaterAnimalsTrigger;
import com.Pelvavo.MineBerkCraft.world.biome.GlowAlgaeRiverRegion;
import com.Pelvavo.MineBerkCraft.world.biome.MineBerkSurfaceRules;
import com.mojang.logging.LogUtils;

import java.util.Locale;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

    /**
     * The literal here must stay equal to MODID, since the resource IDs built in this class use
     * MODID as their namespace.
     */
    @Mod("mineberkcraft")
    public class MineBerkCraft {
        /**
         * Namespace for every ResourceLocation built in this class, including the region ID and
         * anything produced by prefix.
         */
        public static final String MODID = "mineberkcraft";
        private static final Logger LOGGER = LogUtils.getLogger();
        /**
         * Created when the class loads, and handed to CriteriaTriggers only inside the queued
         * common-setup work below.
         */
        public static final WaterAnimalsTrigger WATER_ANIMALS_BRED = new WaterAnimalsTrigger();
        /**
         * Runs once when Forge constructs the mod, and only attaches registries and listeners to
         * the mod bus. The spawn rules call get() on entity entries, so they wait for commonSetup
         * rather than running here.
         */
        public MineBerkCraft() {
            IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

            modEventBus.addListener(this::commonSetup);
            ModBiomes.register(modEventBus);
            ModBlocks.register(modEventBus);
            ModItems.register(modEventBus);
            ModParticleTypes.PARTICLE_TYPES.register(modEventBus);
            ModRecipes.register(modEventBus);
            ModEffect.register(modEventBus);
            ModTabs.MINE_BERK_CRAFT_TABS.register(modEventBus);
            // Packets are registered here in the constructor, while Network.init waits for common
            // setup, so networking is split across the two phases.
            Network.registerPackets();
            ModMenuTypes.MENUS.register(modEventBus);
            ModEntities.register(modEventBus);
            ModFluids.register(modEventBus);
            ModFluidTypes.register(modEventBus);
            GeckoLib.initialize();

            // Registers this object on the game-wide Forge bus, which is separate from the mod bus
            // used for the registry and lifecycle listeners above.
            MinecraftForge.EVENT_BUS.register(this);


            modEventBus.addListener(this::addCreative);

            // Set only after the registrations above, so instance reads as null until construction
            // reaches this point.
            instance = this;


            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
            ModConfigs.registerConfigs();
        }

        public static MineBerkCraft instance;

        private void commonSetup(final FMLCommonSetupEvent event) {
            // Runs directly on the event's thread, outside enqueueWork, unlike the registrations
            // that follow.
            Network.init();
            // Common setup can run in parallel with other mods, so the calls into the vanilla and
            // TerraBlender tables are queued with enqueueWork and run on the main thread after the
            // event.
            event.enqueueWork(() -> {
                // Each ground dragon gets ON_GROUND placement measured against the heightmap that
                // skips leaves. The shared Dragon::checkDragonSpawnRules predicate then decides
                // whether the spawn goes ahead.
                SpawnPlacements.m_21754_(
                        ModEntities.NIGHT_FURY.get(),
                        SpawnPlacements.Type.ON_GROUND,               // Surface only
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.SKRILL.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.STORMCUTTER.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.GRONCKLE.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.DEADLY_NADDER.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.MONSTROUS_NIGHTMARE.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.THUNDERDRUM.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                // Whispering Death keeps the same placement type and heightmap, but swaps in its
                // own predicate instead of the shared dragon check.
                SpawnPlacements.m_21754_(
                        ModEntities.WHISPERING_DEATH.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        WhisperingDeath::checkWhisperingDeathSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.FLIGHTMARE.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.ZIPPLEBACK.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );
                SpawnPlacements.m_21754_(
                        ModEntities.TERRIBLE_TERROR.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        Dragon::checkDragonSpawnRules
                );


                // Water dragons use IN_WATER placement with the WaterDragon predicate, and keep
                // the same heightmap as the ground dragons.
                SpawnPlacements.m_21754_(ModEntities.SCAULDRON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, WaterDragon::checkWaterDragonSpawnRules);
                SpawnPlacements.m_21754_(ModEntities.SEASHOCKER.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, WaterDragon::checkWaterDragonSpawnRules);

                // The yak uses ground placement with a predicate from Animal rather than any
                // dragon check.
                SpawnPlacements.m_21754_(ModEntities.YAK.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);


                // Registers the glow algae river region with TerraBlender under the ID
                // mineberkcraft:overworld_1.
                Regions.register(new GlowAlgaeRiverRegion(new ResourceLocation(MODID, "overworld_1"), 2));
                // Adds the rules from MineBerkSurfaceRules to the overworld category, keyed by
                // MODID.
                SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, MODID, MineBerkSurfaceRules.makeRules());
                CriteriaTriggers.m_10595_(WATER_ANIMALS_BRED);
            });
        }

        private void addCreative(BuildCreativeModeTabContentsEvent event) {

        }




        /**
         * Builds an ID in this mod's namespace. The path is lowercased with Locale.ROOT so the
         * result does not depend on the system locale; prefix("Night_Fury") gives
         * mineberkcraft:night_fury.
         */
        public static ResourceLocation prefix(String path) {
            return new ResourceLocation(MODID, path.toLowerCase(Locale.ROOT));
        }
    }
