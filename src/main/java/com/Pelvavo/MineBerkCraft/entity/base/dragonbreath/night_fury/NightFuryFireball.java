/*
 * A large-fireball projectile whose blast size is set per shot. The shooter constructor or
 * setExplosionPower stores a power, and both overridden hit handlers run one server-side explosion
 * with radius power × 1.2. The power is written to and read back from the entity's tag, so it
 * comes back after a reload. The tick override keeps the motion vector from being changed by the
 * superclass tick.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class NightFuryFireball extends LargeFireball {
    private static final int LIGHT_LEVEL = 15; // 光照
    private static final float RADIUS_MULTIPLIER = 1.2F; // 爆炸半径系数

    /**
     * Stays 0 for entities built through the type-only constructor until setExplosionPower or the
     * tag read sets it, which gives a blast radius of 0.
     */
    private int explosionPower;

    public NightFuryFireball(EntityType<? extends NightFuryFireball> entityType, Level level) {
        super(entityType, level);
    }

    public NightFuryFireball(Level level, LivingEntity shooter, double xDir, double yDir, double zDir, int explosionPower) {
        super(level, shooter, xDir, yDir, zDir, explosionPower);
        this.explosionPower = explosionPower;
        
    }


    @Override
    public boolean m_6060_() {
        return false;
    }

    public int getLightEmission() {
        return LIGHT_LEVEL;
    }

    public void setExplosionPower(int explosionPower) {
        this.explosionPower = explosionPower;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key must match the one read in m_7378_, or the power reloads as 0.
        tag.m_128405_("NightFuryPower", this.explosionPower);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.explosionPower = tag.m_128451_("NightFuryPower");
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        this.triggerCustomExplosion();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        this.triggerCustomExplosion();
    }

    /**
     * Does nothing where f_46443_ is true; afterwards m_146870_ is called on the fireball. Both
     * hit handlers call this after their superclass handling.
     */
    private void triggerCustomExplosion() {
        if (!this.m_9236_().f_46443_) {
            Level level = this.m_9236_();
            Vec3 pos = m_20182_();
            Explosion explosion = getExplosion(level, pos); // 爆炸半径：威力×1.2
            explosion.m_46061_();
            explosion.m_46075_(true);

            this.m_146870_();
        }
    }

    @NotNull
    private Explosion getExplosion(Level level, Vec3 pos) {
        // Example: power 3 gives 3 × 1.2 = 3.6 blocks.
        float radius = this.explosionPower * RADIUS_MULTIPLIER;

        return new Explosion(
                level, this, pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, true, Explosion.BlockInteraction.DESTROY);
    }

    @Override
    public void m_8119_() {
        // Read before the superclass tick and written back after it, so any change that tick makes
        // to this vector is undone and the fireball keeps the motion it had when the tick began.
        Vec3 currentMotion = this.m_20184_();

        super.m_8119_();

        this.m_20256_(currentMotion);
    }

}
