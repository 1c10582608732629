// Stand-in for net.minecraft.world.level.lighting.LayerLightEventListener (host API, not the real code).
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public interface LayerLightEventListener {
    /** getLightValue */
    int m_7768_(BlockPos pos);
}
