// Stand-in for net.minecraft.client.renderer.ItemBlockRenderTypes (host API, not the real code).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.material.Fluid;

public class ItemBlockRenderTypes {
    public static final Map<Fluid, RenderType> FLUID_LAYERS = new HashMap<>(); // stand-in: what was set

    public static void setRenderLayer(Fluid fluid, RenderType type) { FLUID_LAYERS.put(fluid, type); }
}
