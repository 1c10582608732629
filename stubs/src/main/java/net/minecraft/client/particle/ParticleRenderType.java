// Stand-in for net.minecraft.client.particle.ParticleRenderType (host API, not the real code).
package net.minecraft.client.particle;

/**
 * Names only; the real type also drives drawing.
 */
public final class ParticleRenderType {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");
    private final String name;

    private ParticleRenderType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
