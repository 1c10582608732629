// Stand-in for net.minecraft.tags.FluidTags (host API, not the real code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = StandInTags.create("fluid", new ResourceLocation("minecraft", "water"));
}
