// Stand-in for net.minecraft.core.particles.ParticleType (host API, not the real code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    String name; // stand-in: vanilla name for the built-in types

    public ParticleType(boolean overrideLimiter) { }

    @Override
    public String toString() { return name != null ? "minecraft:" + name : super.toString(); }
}
