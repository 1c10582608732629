// Stand-in for net.minecraft.world.level.material.Fluid (host API, not the real code).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Fluid {
    private FluidState defaultState;

    protected Fluid() {}

    /** defaultFluidState */
    public final FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this);
        return defaultState;
    }

    /** isSource */
    public abstract boolean m_7444_(FluidState state);

    /** createLegacyBlock: the block state that holds this fluid */
    protected abstract BlockState m_5804_(FluidState state);

    /** getBucket (null: no bucket) */
    public abstract Item m_6859_();

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(this);
        return "Fluid{" + (id == null ? "unregistered" : id) + "}";
    }
}
