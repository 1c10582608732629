// Stand-in for net.minecraft.world.level.storage.loot.providers.number.UniformGenerator (host API, not the real code).
package net.minecraft.world.level.storage.loot.providers.number;

/** Uniform number between min and max (inclusive), kept as plain values. */
public record UniformGenerator(float min, float max) {
    public static UniformGenerator m_165780_(float min, float max) {
        return new UniformGenerator(min, max);
    }
}
