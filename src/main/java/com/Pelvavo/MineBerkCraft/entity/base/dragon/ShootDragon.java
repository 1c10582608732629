/*
 * Lets a player riding the dragon charge and fire fireballs. On the client, each tick reads the
 * breath key and sends its state with this dragon's id to the server. On the server,
 * handleServerCharge turns that state into a charge: the first pressed call starts it and each
 * later one adds a step, up to 40. Releasing after a full charge fires a LargeFireball along the
 * rider's view. Firing raises the synced IS_SHOOTING flag, which the tick clears again after
 * getShootDuration() updates.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragon;

import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientboundShootPacket;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ShootDragon extends RideableDragon{
    // 射击状态同步
    protected static final EntityDataAccessor<Boolean> IS_SHOOTING = SynchedEntityData.m_135353_(ShootDragon.class, EntityDataSerializers.f_135035_);


    // 状态变量
    private boolean isCharging = false;
    /**
     * Charge steps taken so far, kept between 0 and MAX_CHARGE_TIME and reset to 0 whenever a
     * charge starts or ends.
     */
    public int chargeTime = 0;               // 当前蓄力时间
    private static final int MAX_CHARGE_TIME = 40; // 最大蓄力时间（2秒）

    // 射击行为管理
    protected int shootingTimer = 0;

    // 构造函数
    public ShootDragon(EntityType<? extends RideableDragon> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The accessor must be given its default here before isShooting or setShooting read or
        // write it.
        this.f_19804_.m_135372_(IS_SHOOTING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // On a client with a player rider this sends the key state. With no player rider it resets
        // the charge on either side.
        handleChargeAndShoot();
        // The synced shooting flag stays true for getShootDuration() updates after a shot, then
        // clears itself here.
        updateShootingState();
    }
    private void updateShootingState() {
        // Runs on both sides each tick but only counts while the flag is set, so idle ticks leave
        // shootingTimer alone.
        if (isShooting()) {
            shootingTimer++;           // 增加计时器

            // 检测是否达到射击结束时间
            if (shootingTimer >= getShootDuration()) {

                // 重置状态
                setShooting(false);    // 停止射击状态
                shootingTimer = 0;     // 重置计时器
            }
        }
    }
    // 状态访问方法
    public boolean isShooting() {
        return this.f_19804_.m_135370_(IS_SHOOTING);
    }

    public void setShooting(boolean shooting) {
        this.f_19804_.m_135381_(IS_SHOOTING, shooting);
    }

    // 常量方法
    protected int getShootDuration() {
        // Counts of updateShootingState calls, so the flag stays up for 40 ticks after a shot.
        return 40;
    } // 2秒

    /**
     * 处理客户端蓄力状态
     */
    private void handleChargeAndShoot() {
        // 获取控制实体和玩家
        Entity rider = this.m_6688_();
        // Losing the player rider cancels any partial charge, so a remount starts again from zero.
        if (!(rider instanceof Player player)) {
            // 没有骑手时重置蓄力状态
            resetChargeState();
            return;
        }

        // 客户端逻辑：发送按键状态到服务器
        if (this.m_9236_().m_5776_()) {
            // Polled every client tick, and a packet goes out each tick even when the key state
            // has not changed.
            boolean isRKeyPressed = KeyBinding.BREATH_KEY.m_90857_();

            // 发送按键状态到服务器
            Network.INSTANCE.sendToServer(new ClientboundShootPacket(
                    this.m_19879_(),
                    isRKeyPressed
            ));
        }
    }

    /**
     * 开始或继续蓄力
     */
    private void startOrContinueCharge() {
        // 只在控制实体存在时处理
        Entity rider = this.m_6688_();
        // Charging needs a player rider, and that player is also passed on as the particle caster.
        if (!(rider instanceof Player player)) return;

        // The first pressed call only starts the charge at 0 and plays the sound. Counting begins
        // with the next call, so reaching 40 takes 41 pressed calls.
        if (!isCharging) {
            isCharging = true;
            chargeTime = 0;
            playChargeSound();
        } else {
            // Clamped at the maximum: at 40 the value stays 40, so holding the key longer changes
            // nothing except that particles keep spawning.
            chargeTime = Math.min(chargeTime + 1, MAX_CHARGE_TIME);
            // Particles only follow continuing calls, never the call that starts the charge.
            spawnChargeParticles(player);
        }
    }

    /**
     * 发射火球
     */
    protected void shootFireball(Player player) {
        // Fireballs are only created on the server. Client instances of the dragon skip the whole
        // body.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 获取龙的眼睛位置
            Vec3 eyePos = this.m_146892_();

            // 获取玩家的视线方向向量
            Vec3 lookVec = player.m_20154_().m_82541_();

            // 创建火球实体
            LargeFireball fireball = new LargeFireball(serverLevel, player,
                    lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_,
                    getExplosionPower());

            // 设置火球起始位置 - 龙的眼睛前方0.5格
            fireball.m_6034_(
                    eyePos.f_82479_ + lookVec.f_82479_ * 0.5,
                    eyePos.f_82480_ + lookVec.f_82480_ * 0.5 - 0.3, // 下移0.3格
                    eyePos.f_82481_ + lookVec.f_82481_ * 0.5
            );

            // 根据蓄力时间设置火球速度 (1.2 到 3.0)
            float speed = 1.2f + ((float) chargeTime / MAX_CHARGE_TIME) * 1.8f;

            // 设置火球速度 - 沿视线方向
            fireball.m_20334_(
                    lookVec.f_82479_ * speed,
                    lookVec.f_82480_ * speed,
                    lookVec.f_82481_ * speed
            );

            // 播放发射声音
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    SoundEvents.f_11705_,
                    SoundSource.NEUTRAL,
                    1.0f,
                    1.0f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f
            );


            // 将火球添加到世界中
            serverLevel.m_7967_(fireball);

            // 触发射击动画
            setShooting(true);
            // Resetting here restarts the countdown even if a previous shot's flag is still up.
            shootingTimer = 0;
        }
    }

    /**
     * 处理来自客户端的蓄力请求
     */
    public void handleServerCharge(boolean keyPressed) {
        // Charge state is held only on the server, so client calls are ignored.
        if (this.m_9236_().m_5776_()) return;

        // 获取控制实体和玩家
        Entity rider = this.m_6688_();
        // Same cancellation as on the client: without a player rider nothing can fire.
        if (!(rider instanceof Player player)) {
            resetChargeState();
            return;
        }

        // keyPressed is the key state from the packet. this.isCharging is the field that tracks
        // whether a charge has begun.
        if (keyPressed) {
            // 开始或继续蓄力
            startOrContinueCharge();
        } else {
            // 停止蓄力并发射
            if (this.isCharging) {
                // Only a full 40-step charge fires. Releasing earlier just drops the charge.
                if (canShoot()) {
                    shootFireball(player);
                    setShooting(true);
                    shootingTimer = 0;
                }

                // 重置状态
                resetChargeState();
            }
        }
    }

    /**
     * 获取当前爆炸威力
     */
    protected int getExplosionPower() {
        // 根据充能时间决定爆炸威力
        if (chargeTime < MAX_CHARGE_TIME / 3) {
            // With integer division MAX_CHARGE_TIME / 3 is 13 and MAX_CHARGE_TIME * 2 / 3 is 26.
            // So charges 0–12 give power 1, 13–25 give 2, and 26–40 give 3.
            return 1; // 小爆炸
        } else if (chargeTime < MAX_CHARGE_TIME * 2 / 3) {
            return 2; // 中爆炸
        } else {
            return 3; // 大爆炸
        }
    }


    // 辅助方法
    protected void resetChargeState() {
        // Clears only the charge. The shooting flag and its timer are left to run out on their
        // own.
        isCharging = false;
        chargeTime = 0;
    }

    private boolean canShoot() {
        // True only at the clamped maximum of 40.
        return chargeTime >= MAX_CHARGE_TIME;
    }

    private void playChargeSound() {
        // Passing a null player to playSound on the server lets every nearby player hear it,
        // including the rider.
        this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                SoundEvents.f_11936_,
                SoundSource.NEUTRAL,
                0.5f, 0.5f
        );
    }

    private void spawnChargeParticles(Player caster) {
        // 只在控制实体存在且是玩家时处理
        Entity currentRider = this.m_6688_();
        // Stops the spawn if the rider has changed since the charge call began.
        if (!(currentRider instanceof Player) || currentRider != caster) return;

        // Spawns only on even charge counts, two particles each time, half a block ahead of the
        // eyes.
        // The charge runs on the server, so the particles are sent to the clients; a count of 0
        // sends one particle moving by the three offsets (times the speed 1).
        if (this.m_9236_() instanceof ServerLevel serverLevel && chargeTime%2==0) {
            // Particles use the dragon's own look direction, while the fireball uses the rider's.
            Vec3 eyePos = this.m_146892_();
            Vec3 lookVec = this.m_20154_().m_82541_();
            // 从眼睛位置生成粒子
            for (int i = 0; i < 2; i++) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123744_,
                        eyePos.f_82479_ + lookVec.f_82479_ * 0.5,
                        eyePos.f_82480_ + lookVec.f_82480_ * 0.5,
                        eyePos.f_82481_ + lookVec.f_82481_ * 0.5,
                        0,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1, // 随机水平速度
                        (this.f_19796_.m_188500_() - 0.5) * 0.1, // 随机垂直速度
                        (this.f_19796_.m_188500_() - 0.5) * 0.1, // 随机水平速度
                        1.0
                );
            }
        }
    }

    /**
     * 骑乘逻辑：其他玩家右键提示
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The parent result decides everything: this override only adds a hint message and never
        // changes what is returned.
        InteractionResult result = super.m_6071_(player, hand);

        // 父类未处理交互时直接返回
        if (result == InteractionResult.PASS) return result;

        // 显示交互成功消息
        if (result.m_19077_() && this.m_6254_()) {
            // The hint is sent to the interacting player only when all three checks hold.
            if (player.m_20159_()) {
                player.m_213846_(
                        Component.m_237113_("长按R键蓄力，松开发射火球！")
                );
            }
        }

        return result;
    }

    @Override
    public InteractionResult m_7111_(Player player,Vec3 vec3d,InteractionHand interactionHand) {
        // Delegates unchanged to the parent.
        return super.m_7111_(player, vec3d, interactionHand);
    }
}
