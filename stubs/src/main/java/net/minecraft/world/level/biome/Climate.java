// Stand-in for net.minecraft.world.level.biome.Climate (host API, not the real code).
package net.minecraft.world.level.biome;

public class Climate {
    /** A closed range of one climate axis. */
    public record Parameter(float min, float max) {
        public static Parameter m_186822_(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(min, max);
        }
    }

    /** One box in the six-axis climate space, plus a biome offset. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
                                 Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }
}
