/*
 * A projectile built on AbstractArrow that keeps its velocity fixed while flying, deals a flat 8
 * damage to a living target fired by a living shooter, and lodges in blocks for a timed period
 * before removing itself. The hit callbacks set the state that the per-tick method m_8119_ reads.
 * The block-hit handler arms hasHitBlock and zeroes blockHitTimer, and from then on ticks only
 * count toward removal instead of running the parent's tick.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.deadly_nadder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class NadderSpike extends AbstractArrow {

    private int blockHitTimer = 0; // 用于记录尖刺撞到方块后的计时
    private boolean hasHitBlock = false; // 用于追踪尖刺是否撞到方块

    public NadderSpike(EntityType<? extends NadderSpike> type, Level level) {
        super(type, level);
        this.m_20242_(true); // 确保尖刺不受重力影响
        // No speed-scaled arrow damage from the parent, so a hit deals only the fixed damage below.
        this.m_36781_(0.0D);
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        super.m_5790_(result); // 调用父类逻辑
        if (!this.m_9236_().f_46443_) {
            Entity target = result.m_82443_();
            Entity shooter = this.m_19749_(); // 获取尖刺的发射者

            // Both the target and the shooter must be living, so a spike with no owner or a
            // non-living owner gets none of this fixed damage but is still removed below.
            if (target instanceof LivingEntity living && shooter instanceof LivingEntity livingShooter) {
                living.m_6469_(m_9236_().m_269111_().m_269333_(livingShooter), 8.0F); // 对实体造成伤害
            }

            // Removal runs on every entity hit, whether or not damage was applied, so the spike
            // does not carry on past the first entity it strikes.
            this.m_146870_(); // 销毁尖刺
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        super.m_8060_(result); // 调用父类逻辑
        if (!this.m_9236_().f_46443_) {
            this.hasHitBlock = true; // 记录尖刺已经撞击到方块
            this.blockHitTimer = 0; // 开始计时
        }
    }

    @Override
    protected @NotNull ItemStack m_7941_() {
        return null;
    }

    @Override
    public void m_8119_() {
        // hasHitBlock is only set in the branch where f_46443_ is false, so on the other side this
        // test always fails and the else branch keeps running the parent tick.
        if (hasHitBlock && !this.m_9236_().f_46443_) {
            blockHitTimer++;

            // The counter restarts at 0 on impact and gains one per tick, so removal happens on
            // the 100th tick after the hit.
            if (blockHitTimer >= 100) { // 5秒 (100 ticks)
                this.m_146870_(); // 销毁尖刺
            }
        } else {
            // Velocity is saved before the parent tick and written back after it, so any change
            // the parent tick makes to motion is discarded, keeping speed and direction constant
            // in flight.
            Vec3 originalMotion = this.m_20184_();
            super.m_8119_(); // 调用父类逻辑
            this.m_20256_(originalMotion); // 恢复运动状态
        }
    }
}
