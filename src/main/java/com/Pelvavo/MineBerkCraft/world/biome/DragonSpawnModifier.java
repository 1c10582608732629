package com.Pelvavo.MineBerkCraft.world.biome;

import com.Pelvavo.MineBerkCraft.register.ModConfigs;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Adds the Night Fury and Thunderdrum spawns that the spawn config lists. The config is read each
 * time the modifier runs, so a reloaded file takes effect on the next world load.
 */
public class DragonSpawnModifier implements BiomeModifier {
    public static final DragonSpawnModifier INSTANCE = new DragonSpawnModifier();
    public static final Codec<DragonSpawnModifier> CODEC = Codec.unit(INSTANCE);

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        if (phase == Phase.ADD) {
            addSpawns(biome, builder, ModEntities.NIGHT_FURY.get(), ModConfigs.spawnConfig.nightFuryData.get());
            addSpawns(biome, builder, ModEntities.THUNDERDRUM.get(), ModConfigs.spawnConfig.thunderDrumData.get());
        }
    }

    /**
     * Each entry reads "weight | min | max | biome, biome, ..."; a biome without a namespace is a
     * minecraft one. An entry that does not parse, or whose min exceeds its max (the host's spawner
     * would fail on it), is skipped.
     */
    private static void addSpawns(Holder<Biome> biome, ModifiableBiomeInfo.BiomeInfo.Builder builder, EntityType<?> type, List<? extends String> entries) {
        for (String entry : entries) {
            String[] fields = entry.split("\\|");
            if (fields.length != 4) {
                continue;
            }
            try {
                int weight = Integer.parseInt(fields[0].trim());
                int min = Integer.parseInt(fields[1].trim());
                int max = Integer.parseInt(fields[2].trim());
                List<ResourceLocation> biomes = Arrays.stream(fields[3].split(",")).map(name -> new ResourceLocation(name.trim())).toList();
                if (min <= max && biomes.stream().anyMatch(biome::m_203373_)) {
                    builder.getMobSpawnSettings().m_48376_(type.m_20674_(), new MobSpawnSettings.SpawnerData(type, weight, min, max));
                }
            } catch (RuntimeException e) {
                // Not a number or a bad biome id: the entry is skipped.
            }
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
