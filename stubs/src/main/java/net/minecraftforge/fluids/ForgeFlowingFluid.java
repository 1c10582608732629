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

    @Override
    public Fluid m_5615_() { return properties.still.get(); }

    @Override
    public Fluid m_5613_() { return properties.flowing.get(); }

    @Override
    public Item m_6859_() { return properties.bucket == null ? null : properties.bucket.get(); }

    @Override
    protected BlockState m_5804_(FluidState state) {
        return properties.block == null ? Blocks.f_50016_.m_49966_() : properties.block.get().m_49966_();
    }

    public int getSlopeFindDistance() { return properties.slopeFindDistance; }
    public int getLevelDecreasePerBlock() { return properties.levelDecreasePerBlock; }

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
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends LiquidBlock> block;
        private Supplier<? extends Item> bucket;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties slopeFindDistance(int v) { slopeFindDistance = v; return this; }
        public Properties levelDecreasePerBlock(int v) { levelDecreasePerBlock = v; return this; }
        public Properties block(Supplier<? extends LiquidBlock> v) { block = v; return this; }
        public Properties bucket(Supplier<? extends Item> v) { bucket = v; return this; }
    }
}
