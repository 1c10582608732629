/*
 * Declares the mod's biome and biome-modifier codec entries as deferred registrations and attaches
 * both registers to an event bus through register. The glow algae river biome is built inside a
 * supplier, so its builder chain runs only when the biome registry is filled, not when the class
 * loads. The dragon_spawns entry lets a biome modifier data file be read into a
 * DragonSpawnModifier.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.world.biome.DragonSpawnModifier;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBiomes {

    /**
     * All biome entries here go under the mineberkcraft namespace, the same string used by the
     * private key helper below.
     */
    public static final DeferredRegister<Biome> BIOMES = DeferredRegister.create(ForgeRegistries.BIOMES, "mineberkcraft");

    /**
     * Each SpawnerData gives the entity type, its spawn weight inside its category, and the
     * minimum and maximum group size. So the first water-ambient entry has weight 5 and groups of
     * 1 to 5, the second has weight 10 and groups of 3 to 6, and the monster entry always spawns
     * alone.
     */
    public static final RegistryObject<Biome> GLOW_ALGAE_RIVER = BIOMES.register("glow_algae_river",
            () -> new Biome.BiomeBuilder()
                    .m_47611_(0.5F)
                    .m_47609_(0.5F)
                    .m_47603_(new BiomeSpecialEffects.Builder()
                            .m_48034_(4159204)
                            .m_48037_(329011)
                            .m_48040_(7972607)
                            .m_48019_(12638463)
                            .m_48045_(0)
                            .m_48043_(0)
                            .m_48018_())
                    .m_47601_(new BiomeGenerationSettings.PlainBuilder().m_255380_())
                    .m_47605_(new MobSpawnSettings.Builder()
                            .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(EntityType.f_20519_, 5, 1, 5))
                            .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(EntityType.f_20556_, 10, 3, 6))
                            .m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.f_20562_, 5, 1, 1))
                            .m_48376_(MobCategory.WATER_CREATURE, new MobSpawnSettings.SpawnerData(EntityType.f_20480_, 2, 2, 4))
                            .m_48381_())
                    .m_47592_()
    );

    /** The codec that data/mineberkcraft/forge/biome_modifier/dragon_spawns.json names by its type. */
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "mineberkcraft");
    /**
     * The supplier hands back the one static codec held by DragonSpawnModifier, so every lookup of
     * this entry yields the same object.
     */
    public static final RegistryObject<Codec<DragonSpawnModifier>> DRAGON_SPAWNS = BIOME_MODIFIER_SERIALIZERS.register("dragon_spawns", () -> DragonSpawnModifier.CODEC);

    /**
     * Both registers must be attached before their registry events fire; a register left out never
     * creates its entries.
     */
    public static void register(IEventBus eventBus) {
        BIOMES.register(eventBus);
        BIOME_MODIFIER_SERIALIZERS.register(eventBus);
    }

    /**
     * Pairs the given name with the mineberkcraft namespace to form a biome key.
     */
    private static ResourceKey<Biome> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("mineberkcraft", name));
    }
}
