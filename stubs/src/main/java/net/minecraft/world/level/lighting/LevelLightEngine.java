// Stand-in for net.minecraft.world.level.lighting.LevelLightEngine (host API, not the real code): reads the level's light.
package net.minecraft.world.level.lighting;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public class LevelLightEngine {
    private final Level level;

    public LevelLightEngine(Level level) { this.level = level; }

    /** getLayerListener */
    public LayerLightEventListener m_75814_(LightLayer layer) {
        return pos -> level.m_45517_(layer, pos);
    }
}
