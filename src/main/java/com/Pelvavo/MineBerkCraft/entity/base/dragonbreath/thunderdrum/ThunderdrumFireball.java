/*
 * A large fireball with a fixed blast: the superclass always gets EXPLOSION_POWER. Either hit
 * handler follows its superclass handling with one server-side explosion of radius 5 × 1.2 = 6
 * blocks. The tick override keeps the motion vector unchanged across the superclass tick.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThunderdrumFireball extends LargeFireball {
    private static final int LIGHT_LEVEL = 15; // 光照
    private static final int EXPLOSION_POWER = 5; // 雷龙爆炸威力
    private static final float RADIUS_MULTIPLIER = 1.2F; // 爆炸半径系数

    public ThunderdrumFireball(EntityType<? extends ThunderdrumFireball> entityType, Level level) {
        super(entityType, level);
    }

    public ThunderdrumFireball(Level level, LivingEntity shooter, double xDir, double yDir, double zDir, int explosionPower) {
        super(level, shooter, xDir, yDir, zDir, EXPLOSION_POWER);
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    public int getLightEmission() {
        return LIGHT_LEVEL;
    }

    public int getExplosionPower() {
        return EXPLOSION_POWER;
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
     * Does nothing where f_46443_ is true; after the explosion, m_146870_ is called on the
     * fireball.
     */
    private void triggerCustomExplosion() {
        if (!this.m_9236_().f_46443_) {
            Level level = this.m_9236_();
            Vec3 pos = m_20182_();
            float radius = EXPLOSION_POWER * RADIUS_MULTIPLIER;

            // Unlike the Night Fury blast, the boolean argument here is false, and the radius
            // doesn't depend on any per-shot value.
            Explosion explosion = new Explosion(level, this, pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, false, Explosion.BlockInteraction.DESTROY);
            explosion.m_46061_();
            explosion.m_46075_(true);

            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        // Captured before the superclass tick and restored after it, undoing whatever change that
        // tick makes to this vector.
        Vec3 currentMotion = this.m_20184_();
        super.m_8119_();
        this.m_20256_(currentMotion);
    }
}
