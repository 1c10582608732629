// Stand-in for net.minecraft.world.entity.projectile.AbstractHurtingProjectile (host API, not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A fireball-like projectile: no gravity, keeps accelerating along its launch direction, motion damped by 0.95 a tick (0.8 in water). */
public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() {}

    /** Launched by a shooter: starts at the shooter's position, accelerating 0.1 a tick along (dx, dy, dz). */
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
            double dx, double dy, double dz, Level level) {
        this(type, level);
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.m_5602_(shooter);
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len != 0.0D) {
            this.f_36813_ = dx / len * 0.1D;
            this.f_36814_ = dy / len * 0.1D;
            this.f_36815_ = dz / len * 0.1D;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_213877_()) return;
        Vec3 motion = this.m_20184_();
        if (!this.m_9236_().f_46443_) {
            HitResult hit = findHit(motion);
            if (hit != null) {
                this.m_6532_(hit);
                if (this.m_213877_()) return;
            }
        }
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        float inertia = this.m_20069_() ? 0.8F : 0.95F;
        this.m_20256_(motion.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
        if (belowWorld()) this.m_146870_();
    }

    /** Fireballs can be hit out of the air. */
    @Override
    public boolean m_6087_() { return !this.m_213877_(); }
}
