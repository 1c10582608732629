// Stand-in for net.minecraftforge.fluids.ForgeFlowingFluid (host API, not the real code).
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) {
        this.properties = properties;
    }

    public FluidType getFluidType() { return properties.fluidType.get(); }

    /**
     * With no bucket this gives null, while ForgeFlowingFluid returns Items.AIR.
     */
    @Override
    public Item m_6859_() { return properties.bucket == null ? null : properties.bucket.get(); }

    @Override
    protected BlockState m_5804_(FluidState state) {
        // The fluid state's level is ignored, while ForgeFlowingFluid copies it onto the block.
        return properties.block == null ? Blocks.f_50016_.m_49966_() : properties.block.get().m_49966_();
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }

        @Override
        public boolean m_7444_(FluidState state) { return true; }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }

        @Override
        public boolean m_7444_(FluidState state) { return false; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private Supplier<? extends LiquidBlock> block;
        private Supplier<? extends Item> bucket;

        /**
         * The still and flowing suppliers are dropped, while the public class keeps them.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
        }

        public Properties slopeFindDistance(int v) { return this; }
        public Properties levelDecreasePerBlock(int v) { return this; }
        public Properties block(Supplier<? extends LiquidBlock> v) { block = v; return this; }
        public Properties bucket(Supplier<? extends Item> v) { bucket = v; return this; }
    }
}
