// Stand-in for net.minecraft.world.level.material.FluidState (host API, not the real code).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the fluid, with no level or falling properties, unlike Minecraft's fluid states.
 */
public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    /** getType */
    public Fluid m_76152_() { return fluid; }

    /** isEmpty */
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }

    /** isSource */
    public boolean m_76170_() { return fluid.m_7444_(this); }

    /** is(TagKey<Fluid>) */
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.containsId(ForgeRegistries.FLUIDS.getKey(fluid)); }

    /** createLegacyBlock */
    public BlockState m_76188_() { return fluid.m_5804_(this); }

    @Override
    public String toString() { return "FluidState" + fluid; }
}
