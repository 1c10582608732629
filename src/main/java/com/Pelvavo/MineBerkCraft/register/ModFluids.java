/*
 * Registers a source and a flowing fluid that share one ForgeFlowingFluid.Properties. That object
 * ties both to the fluid type from ModFluidTypes and to a block and bucket from ModBlocks and
 * ModItems, all passed as RegistryObjects resolved later.
 */
package com.Pelvavo.MineBerkCraft.register;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "mineberkcraft");

    /**
     * The lambda reads GLOW_ALGAE_WATER_FLUID_PROPERTIES only when the registry event runs. By
     * then static initialization has assigned that field even though it is declared below.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_GLOW_ALGAE_WATER = FLUIDS.register("glow_algae_water_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.GLOW_ALGAE_WATER_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_GLOW_ALGAE_WATER = FLUIDS.register("flowing_glow_algae_water",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.GLOW_ALGAE_WATER_FLUID_PROPERTIES));

    /**
     * Must stay declared after the two fluid fields it passes; moved above them, Java's static
     * initialization order would hand the constructor null for both.
     */
    public static final ForgeFlowingFluid.Properties GLOW_ALGAE_WATER_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluidTypes.GLOW_ALGAE_WATER_FLUID_TYPE,SOURCE_GLOW_ALGAE_WATER,FLOWING_GLOW_ALGAE_WATER)
            .slopeFindDistance(2).levelDecreasePerBlock(1).block(ModBlocks.GLOW_ALGAE_WATER_BLOCK).bucket(ModItems.GLOW_ALGAE_WATER_BUCKET);

    public static void register(IEventBus eventBus){
        FLUIDS.register(eventBus);
    }
}
