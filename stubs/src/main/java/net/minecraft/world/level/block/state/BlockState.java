// Stand-in for net.minecraft.world.level.block.state.BlockState (host API, not the real code): one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    private BlockBehaviour.Properties props() { return block.standInProperties(); }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** is(Block) */
    public boolean m_60713_(Block other) { return block == other; }

    /** is(TagKey<Block>) */
    public boolean m_204336_(TagKey<Block> tag) { return tag.containsId(ForgeRegistries.BLOCKS.getKey(block)); }

    /** isAir */
    public boolean m_60795_() { return props().isAir; }

    /** blocksMotion */
    public boolean m_280555_() { return props().hasCollision && !props().isAir; }

    /** isSolid */
    public boolean m_280296_() { return m_280555_(); }

    /** getLightEmission */
    public int m_60791_() { return props().lightEmission.applyAsInt(this); }

    /** getCollisionShape */
    public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
        // Collision here is a full cube or nothing, chosen only by the hasCollision flag; the game
        // asks the block for its own shape.
        return props().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return block instanceof LiquidBlock liquid ? liquid.m_5888_(this) : Fluids.f_76191_.m_76145_();
    }

    /** Forge: isFlammable */
    public boolean isFlammable(LevelAccessor level, BlockPos pos, Direction face) { return props().ignitedByLava; }

    @Override
    public String toString() { return "BlockState" + block; }
}
