/*
 * Registers an overworld TerraBlender region whose biome mapping places the glow algae river
 * biome. Every parameter point built in addBiomes maps to that one biome, and the resulting pairs
 * are handed to the supplied mapper.
 */
package com.Pelvavo.MineBerkCraft.world.biome;

import com.Pelvavo.MineBerkCraft.register.ModBiomes;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.VanillaParameterOverlayBuilder;

public class GlowAlgaeRiverRegion extends Region {
    public GlowAlgaeRiverRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        VanillaParameterOverlayBuilder builder = new VanillaParameterOverlayBuilder();

        // Only depth and weirdness are narrowed, to SURFACE and VALLEY; the other four axes span
        // their full ranges, so placement depends on those two alone.
        new ParameterUtils.ParameterPointListBuilder()
                .temperature(ParameterUtils.Temperature.FULL_RANGE)
                .humidity(ParameterUtils.Humidity.FULL_RANGE)
                .continentalness(ParameterUtils.Continentalness.FULL_RANGE)
                .erosion(ParameterUtils.Erosion.FULL_RANGE)
                .depth(ParameterUtils.Depth.SURFACE)
                .weirdness(ParameterUtils.Weirdness.VALLEY)
                .build()
                .forEach(point -> builder.add(point, ModBiomes.GLOW_ALGAE_RIVER.getKey()));

        // Nothing reaches the mapper until the builder is built, so any point added after this
        // line would be lost.
        builder.build().forEach(mapper::accept);
    }
}
