// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (host API, not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow: falls with gravity (0.05 a tick) unless set not to, motion damped by 0.99 (0.6 in water),
 * stops and stays in the block it hits. An entity hit deals the host's arrow damage: the speed
 * times the base damage (2 unless set), rounded up.
 */
public abstract class AbstractArrow extends Projectile {
    private static final ResourceKey<DamageType> ARROW = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "arrow"));
    protected boolean f_36703_;
    protected int f_36704_;
    private double baseDamage = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() {}

    /** getPickupItem */
    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_213877_()) return;
        if (f_36703_) {
            ++f_36704_;
            if (f_36704_ >= 1200) this.m_146870_();
            return;
        }
        Vec3 motion = this.m_20184_();
        if (!this.m_9236_().f_46443_) {
            HitResult hit = findHit(motion);
            if (hit != null) {
                this.m_6532_(hit);
                if (this.m_213877_() || f_36703_) return;
            }
        }
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        float drag = this.m_20069_() ? 0.6F : 0.99F;
        Vec3 next = motion.m_82490_(drag);
        if (!this.m_20068_()) next = next.m_82520_(0.0D, -0.05D, 0.0D);
        this.m_20256_(next);
        if (belowWorld()) this.m_146870_();
    }

    /** setBaseDamage */
    public void m_36781_(double damage) { this.baseDamage = damage; }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity owner = this.m_19749_();
        int damage = (int) Math.ceil(this.m_20184_().m_82553_() * baseDamage);
        result.m_82443_().m_6469_(new DamageSource(ARROW, this, owner == null ? this : owner), damage);
    }

    /** Sticks: moves to the hit point and stops. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 p = result.m_82450_();
        this.m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
        this.f_36704_ = 0;
    }
}
