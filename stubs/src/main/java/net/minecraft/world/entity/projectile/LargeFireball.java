// Stand-in for net.minecraft.world.entity.projectile.LargeFireball (host API, not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** A fireball that hurts what it hits (6) and explodes on any hit with its explosion power, setting fires. */
public class LargeFireball extends AbstractHurtingProjectile {
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.f_20463_, shooter, dx, dy, dz, level);
        this.explosionPower = explosionPower;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Blocks are always destroyed and fires always set here; the host's fireball makes both
        // depend on the mob-griefing game rule.
        if (!this.m_9236_().f_46443_) {
            Explosion explosion = new Explosion(this.m_9236_(), this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    (float) explosionPower, true, Explosion.BlockInteraction.DESTROY);
            explosion.m_46061_();
            explosion.m_46075_(true);
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (this.m_9236_().f_46443_) return;
        Entity target = result.m_82443_();
        if (this.m_19749_() instanceof LivingEntity shooter) {
            target.m_6469_(this.m_9236_().m_269111_().m_269333_(shooter), 6.0F);
        }
    }
}
