// Stand-in for net.minecraft.world.level.biome.BiomeGenerationSettings (host API, not the real code).
package net.minecraft.world.level.biome;

import java.util.List;

/** No world generator in the stand-in: the settings only keep the (here empty) feature and carver lists. */
public record BiomeGenerationSettings(List<Object> features, List<Object> carvers) {
    public static class PlainBuilder {
        public BiomeGenerationSettings m_255380_() {
            return new BiomeGenerationSettings(List.of(), List.of());
        }
    }
}
