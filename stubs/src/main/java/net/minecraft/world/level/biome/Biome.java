// Stand-in for net.minecraft.world.level.biome.Biome (host API, not the real code).
package net.minecraft.world.level.biome;

import net.minecraftforge.common.world.ModifiableBiomeInfo;

/** Plain biome value: climate numbers plus the three settings objects; only the spawns are kept. */
public class Biome {
    private final ModifiableBiomeInfo modifiableBiomeInfo;

    Biome(float temperature, float downfall, BiomeSpecialEffects effects, BiomeGenerationSettings generation, MobSpawnSettings mobs) {
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(mobs));
    }

    /** Forge: the biome's settings, as built and as the biome modifiers left them. */
    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return modifiableBiomeInfo;
    }

    public static class BiomeBuilder {
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSettings;

        public BiomeBuilder m_47611_(float temperature) { this.temperature = temperature; return this; }
        public BiomeBuilder m_47609_(float downfall) { this.downfall = downfall; return this; }
        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) { this.specialEffects = effects; return this; }
        public BiomeBuilder m_47601_(BiomeGenerationSettings generation) { this.generationSettings = generation; return this; }
        public BiomeBuilder m_47605_(MobSpawnSettings mobs) { this.mobSettings = mobs; return this; }

        public Biome m_47592_() {
            if (temperature == null || downfall == null || specialEffects == null || generationSettings == null || mobSettings == null)
                throw new IllegalStateException("Missing parameters to build biome");
            return new Biome(temperature, downfall, specialEffects, generationSettings, mobSettings);
        }
    }
}
