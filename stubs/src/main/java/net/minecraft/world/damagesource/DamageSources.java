// Stand-in for net.minecraft.world.damagesource.DamageSources (host API, not the real code).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Offers nine shared sources and three built per call, fewer than the game's DamageSources.
 */
public class DamageSources {
    private final DamageSource onFire = new DamageSource(DamageTypes.f_268468_);
    private final DamageSource lava = new DamageSource(DamageTypes.f_268546_);
    private final DamageSource lightningBolt = new DamageSource(DamageTypes.LIGHTNING_BOLT);
    private final DamageSource starve = new DamageSource(DamageTypes.STARVE);
    private final DamageSource drown = new DamageSource(DamageTypes.DROWN);
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
    private final DamageSource wither = new DamageSource(DamageTypes.WITHER);
    private final DamageSource fall = new DamageSource(DamageTypes.FALL);
    private final DamageSource fellOutOfWorld = new DamageSource(DamageTypes.FELL_OUT_OF_WORLD);

    /**
     * Takes no registry access, unlike the game's constructor, which resolves damage types through
     * one.
     */
    public DamageSources() {}

    public DamageSource m_269549_() { return onFire; }
    public DamageSource m_269233_() { return lava; }
    public DamageSource m_269548_() { return lightningBolt; }
    public DamageSource m_269064_() { return starve; }
    public DamageSource m_269063_() { return drown; }
    public DamageSource m_269425_() { return magic; }
    public DamageSource m_269251_() { return wither; }
    public DamageSource m_268989_() { return fall; }
    public DamageSource m_269341_() { return fellOutOfWorld; }
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource(DamageTypes.MOB_ATTACK, attacker); }
    public DamageSource m_269075_(Player attacker) { return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker); }

    /** Host explosion(source, causer): with both given it counts as a player explosion. */
    public DamageSource m_269036_(@Nullable Entity source, @Nullable Entity causer) {
        return new DamageSource(source != null && causer != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.f_268565_, source, causer);
    }
}
