// Stand-in for net.minecraftforge.common.world.MobSpawnSettingsBuilder (host API, not the real code).
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.MobSpawnSettings;

/** A spawn settings builder that starts from a biome's current spawns. */
public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings orig) {
        orig.standInSpawners().forEach((category, list) -> list.forEach(data -> m_48376_(category, data)));
    }
}
