// Stand-in for net.minecraft.core.particles.ParticleTypes (host API, not the real code).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = simple("flame");
    public static final SimpleParticleType f_123750_ = simple("heart");
    public static final ParticleType<ItemParticleOption> f_123752_ = named(new ParticleType<>(false), "item");
    public static final SimpleParticleType f_123759_ = simple("large_smoke");
    public static final SimpleParticleType f_123762_ = simple("smoke");
    public static final ParticleType<BlockParticleOption> f_123794_ = named(new ParticleType<>(false), "block");
    public static final SimpleParticleType f_123796_ = simple("cloud");
    public static final SimpleParticleType f_123797_ = simple("sweep_attack");
    public static final SimpleParticleType f_123799_ = simple("splash");
    public static final SimpleParticleType f_175830_ = simple("electric_spark");

    private static SimpleParticleType simple(String name) { return named(new SimpleParticleType(false), name); }

    /**
     * Only sets a name for toString; nothing is registered, unlike Minecraft, which registers each
     * type in its particle type registry.
     */
    private static <P extends ParticleType<?>> P named(P type, String name) {
        type.name = name;
        return type;
    }
}
