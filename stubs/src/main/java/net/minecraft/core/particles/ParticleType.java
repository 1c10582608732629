// Stand-in for net.minecraft.core.particles.ParticleType (host API, not the real code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    String name; // stand-in: vanilla name for the built-in types

    public ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    /** getOverrideLimiter */
    public boolean m_123742_() { return overrideLimiter; }

    @Override
    public String toString() { return name != null ? "minecraft:" + name : super.toString(); }
}
