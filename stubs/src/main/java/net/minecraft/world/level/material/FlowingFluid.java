// Stand-in for net.minecraft.world.level.material.FlowingFluid (host API, not the real code).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
