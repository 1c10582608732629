// Stand-in for net.minecraft.world.level.material.Fluids (host API, not the real code).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /**
     * Empty and both fluids give a null bucket, unlike Minecraft, where these give air, water
     * bucket and lava bucket.
     */
    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override public boolean m_7444_(FluidState state) { return false; }
        @Override protected BlockState m_5804_(FluidState state) { return Blocks.f_50016_.m_49966_(); }
        @Override public Item m_6859_() { return null; }
    });
    /**
     * Only source water and lava exist here, unlike Minecraft, which also registers flowing water
     * and flowing lava.
     */
    public static final FlowingFluid f_76193_ = register("water", new Water(true));
    public static final FlowingFluid f_76195_ = register("lava", new Lava(true));

    private static <F extends Fluid> F register(String name, F fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }

    private static final class Water extends FlowingFluid {
        private final boolean source;

        Water(boolean source) { this.source = source; }

        @Override public boolean m_7444_(FluidState state) { return source; }
        @Override protected BlockState m_5804_(FluidState state) { return Blocks.f_49990_.m_49966_(); }
        @Override public Item m_6859_() { return null; }
    }

    private static final class Lava extends FlowingFluid {
        private final boolean source;

        Lava(boolean source) { this.source = source; }

        @Override public boolean m_7444_(FluidState state) { return source; }
        @Override protected BlockState m_5804_(FluidState state) { return Blocks.f_49991_.m_49966_(); }
        @Override public Item m_6859_() { return null; }
    }
}
