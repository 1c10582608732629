// Stand-in for net.minecraft.world.level.biome.BiomeSpecialEffects (host API, not the real code).
package net.minecraft.world.level.biome;

import java.util.Optional;

/** Biome colours (RGB ints); grass and foliage overrides are optional. */
public record BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor,
                                  Optional<Integer> foliageColorOverride, Optional<Integer> grassColorOverride) {
    public static class Builder {
        private Integer fogColor;
        private Integer waterColor;
        private Integer waterFogColor;
        private Integer skyColor;
        private Integer foliageColorOverride;
        private Integer grassColorOverride;

        public Builder m_48019_(int color) { this.fogColor = color; return this; }
        public Builder m_48034_(int color) { this.waterColor = color; return this; }
        public Builder m_48037_(int color) { this.waterFogColor = color; return this; }
        public Builder m_48040_(int color) { this.skyColor = color; return this; }
        public Builder m_48043_(int color) { this.foliageColorOverride = color; return this; }
        public Builder m_48045_(int color) { this.grassColorOverride = color; return this; }

        /**
         * Only the colours survive the build here; the game's effects also carry a grass colour
         * modifier, ambient particles, sounds and music, which this stub has no setters for.
         */
        public BiomeSpecialEffects m_48018_() {
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null)
                throw new IllegalStateException("Missing required colours for biome effects");
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor,
                    Optional.ofNullable(foliageColorOverride), Optional.ofNullable(grassColorOverride));
        }
    }
}
