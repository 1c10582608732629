/*
 * Registers one custom fluid type under mineberkcraft. Its behaviour comes from a
 * FluidType.Properties chain, wrapped by a private helper in a BaseFluidType with fixed resource
 * locations and constants. ModFluids reads the resulting RegistryObject for its source and flowing
 * fluids, so this register must be attached to the mod event bus as well.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.Fluid.BaseFluidType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class ModFluidTypes {
    public static final ResourceLocation WATER_STILL_RL = new ResourceLocation("mineberkcraft", "block/glow_algae_water_still");
    public static final ResourceLocation WATER_FLOWING_RL = new ResourceLocation("mineberkcraft", "block/glow_algae_water_flow");
    public static final ResourceLocation GLOW_ALGAE_OVERLAY_RL = new ResourceLocation("mineberkcraft", "misc/in_glow_algae_water");
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "mineberkcraft");

    /**
     * Density and viscosity of 1000 equal Forge's values for vanilla water. fallDistanceModifier 0
     * multiplies an entity's accumulated fall distance by zero while it is inside.
     */
    public static final RegistryObject<FluidType> GLOW_ALGAE_WATER_FLUID_TYPE = register("glow_algae_water_fluid",
            FluidType.Properties.create()
                    .lightLevel(13)
                    .density(1000)
                    .viscosity(1000)
                    .supportsBoating(true)
                    .canPushEntity(true)
                    .canHydrate(true)
                    .fallDistanceModifier(0F)
                    .canExtinguish(true)
                    .adjacentPathType(BlockPathTypes.WATER_BORDER)
                    .canConvertToSource(true)
                    .pathType(BlockPathTypes.WATER)
                    .sound(SoundAction.get("drink"), SoundEvents.f_11970_)
                    .sound(SoundAction.get("fill"), SoundEvents.f_11781_)
                    .sound(SoundAction.get("empty"), SoundEvents.f_11778_));
    /**
     * Each call passes the same three locations, 0xFF87D2F0 and the vector (64/255 ≈ 0.251,
     * 164/255 ≈ 0.643, 248/255 ≈ 0.973). Only properties differ per name, and the BaseFluidType is
     * built only when the registry event runs.
     */
    private static RegistryObject<FluidType> register(String name, FluidType.Properties properties) {
        return FLUID_TYPES.register(name, () -> new BaseFluidType(WATER_STILL_RL, WATER_FLOWING_RL, GLOW_ALGAE_OVERLAY_RL, 0xFF87D2F0, new Vector3f(64f / 255f, 164f / 255f, 248f / 255f), properties));
    }
    public static void register(IEventBus eventBus){
        FLUID_TYPES.register(eventBus);
    }
}
