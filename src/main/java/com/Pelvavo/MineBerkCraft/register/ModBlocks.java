/*
 * Registers the mod's three blocks through one deferred register: a liquid block for glow algae
 * water and two solid blocks. Each block is created inside a supplier, so construction waits until
 * the block registry is filled.
 */
package com.Pelvavo.MineBerkCraft.register;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mineberkcraft");


    /**
     * Depends on ModFluids.SOURCE_GLOW_ALGAE_WATER, so ModFluids must be registered as well. The
     * lambda on the last call returns 13 for every block state.
     */
    public static final RegistryObject<LiquidBlock> GLOW_ALGAE_WATER_BLOCK = BLOCKS.register("glow_algae_water_block",
            () -> new LiquidBlock(ModFluids.SOURCE_GLOW_ALGAE_WATER, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)
                    .m_60953_((state) -> 13)));


    /**
     * Built with the same chain as gronckle_iron_block; only the map color and the first float,
     * 1.5 here against 3.0 there, differ.
     */
    public static final RegistryObject<Block> COLD_GRONCKLE_BREATH_BLOCK = BLOCKS.register("cold_gronckle_breath_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283820_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_()
                    .m_60913_(1.5F, 6.0F)));


    public static final RegistryObject<Block> GRONCKLE_IRON_BLOCK = BLOCKS.register("gronckle_iron_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283877_)
                    .m_280658_(NoteBlockInstrument.BASEDRUM)
                    .m_60999_()
                    .m_60913_(3.0F, 6.0F)));

    /**
     * Must be called with the bus whose registry events create the blocks.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
