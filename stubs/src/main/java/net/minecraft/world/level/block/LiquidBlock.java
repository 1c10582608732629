// Stand-in for net.minecraft.world.level.block.LiquidBlock (host API, not the real code).
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Here every state gives the fluid's default state; the game picks it from the block's level
 * property.
 */
public class LiquidBlock extends Block {
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** getFluidState */
    public FluidState m_5888_(BlockState state) { return fluid.get().m_76145_(); }
}
