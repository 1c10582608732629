// Stand-in for net.minecraft.world.level.block.Blocks (host API, not the real code): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each block here is a plain Block or LiquidBlock, so sand does not fall, grass does not spread
 * and fire does not burn, unlike their game classes; no map colour is set.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_278166_()));
    public static final Block f_49990_ = register("water",
            new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_278788_().m_60913_(100.0F, 100.0F)));
    public static final Block f_49991_ = register("lava",
            new LiquidBlock(() -> Fluids.f_76195_, Properties.m_284310_().m_278788_().m_60913_(100.0F, 100.0F).m_60953_(s -> 15)));
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60913_(0.6F, 0.6F)));
    public static final Block f_50080_ = register("obsidian",
            new Block(Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_().m_60953_(s -> 15)));
    public static final Block f_50752_ = register("bedrock",
            new Block(Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_50730_ = register("blackstone",
            new Block(Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(1.5F, 6.0F)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
