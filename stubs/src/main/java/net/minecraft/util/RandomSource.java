// Stand-in for net.minecraft.util.RandomSource (host API, not the real code).
package net.minecraft.util;

import java.util.Random;

/**
 * Declares only these draws, without the seeding and forking methods of the game's RandomSource.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }

    int m_188503_(int bound);
    long m_188505_();
    float m_188501_();
    double m_188500_();
    boolean m_188499_();
    double m_188583_();

    default int m_216332_(int min, int maxInclusive) { return min + m_188503_(maxInclusive - min + 1); }

    /** Stand-in backing: java.util.Random. */
    final class JavaRandom implements RandomSource {
        private final Random r;
        public JavaRandom(Random r) { this.r = r; }
        public int m_188503_(int bound) { return r.nextInt(bound); }
        public long m_188505_() { return r.nextLong(); }
        public float m_188501_() { return r.nextFloat(); }
        public double m_188500_() { return r.nextDouble(); }
        public boolean m_188499_() { return r.nextBoolean(); }
        public double m_188583_() { return r.nextGaussian(); }
    }
}
