/*
 * Adds a held-key breath attack to a rideable dragon, keeping the on/off state in the synced
 * BREATH_USE flag and a local breathTicks counter for pacing. Each client tick,
 * handleContinuousBreath reads KeyBinding.BREATH_KEY, sends the key state to the server in a
 * ClientboundBreathPacket and sets the flag locally; m_8119_ then counts ticks for the local rider
 * and spawns particles every getBreathInterval() ticks. On the server, handleServerBreath takes a
 * reported key state and, while canBreath holds, counts calls and plays the loop sound and applies
 * damage on each interval. Server ticks only clear breathing when no player rides.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragon;

import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientboundBreathPacket;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.client.Minecraft;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BreathDragon extends RideableDragon {
    // R键长按喷射龙息核心字段
    protected static final EntityDataAccessor<Boolean> BREATH_USE = SynchedEntityData.m_135353_(
            BreathDragon.class, EntityDataSerializers.f_135035_);
    /**
     * Sound, damage and particles fire on every fifth count of breathTicks, unless a subclass
     * overrides getBreathInterval.
     */
    private static final int BREATH_INTERVAL = 5; // 音效播放间隔（与喷息间隔一致）
    /**
     * Not synced: client and server each keep their own count, and each resets it to 0 when
     * breathing starts or stops.
     */
    private int breathTicks = 0;                 // 计时（用于粒子/音效节奏）

    public BreathDragon(EntityType<? extends RideableDragon> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // 初始化喷息状态（默认false）
        this.f_19804_.m_135372_(BREATH_USE, false);
    }

    // -------------------- 喷息逻辑 --------------------
    /** 获取喷息状态 */
    protected boolean isBreathing() {
        return this.f_19804_.m_135370_(BREATH_USE);
    }

    /** 获取喷息计时 */
    public int getBreathTicks() {
        return breathTicks;
    }

    /** 喷息间隔（子类可覆盖） */
    protected int getBreathInterval() {
        return BREATH_INTERVAL;
    }

    /** 设置喷息状态 */
    public void setBreathing(boolean breathing) {
        this.f_19804_.m_135381_(BREATH_USE, breathing);
    }

    @Override
    public void m_8119_() {
        // handleContinuousBreath runs first, so the particle check below sees the flag it set in
        // this same tick.
        super.m_8119_();
        // 检测R键连续输入→控制喷息状态
        handleContinuousBreath();

        // 仅客户端：喷息中生成粒子
        if (this.m_9236_().m_5776_() && isBreathing()) {
            Entity rider = this.m_6688_();
            if (rider instanceof Player player && player.m_20202_() == this && player == Minecraft.m_91087_().f_91074_) {
                // A start sets the count to 0 and this line makes it 1 in the same tick, so
                // particles first appear when it reaches 5, then at 10, 15 and so on.
                breathTicks++;
                if (breathTicks % getBreathInterval() == 0) {
                    spawnBreathParticles(player);
                }
            }
        }
    }

    // -------------------- 核心：处理R键连续输入 --------------------
    private void handleContinuousBreath() {
        Entity rider = this.m_6688_();
        // 仅骑乘者是玩家时执行逻辑
        if (!(rider instanceof Player player)) {
            // Runs on both sides: with no player rider the flag is cleared even on the server,
            // whose other breath changes come only through handleServerBreath.
            stopBreathing();
            return;
        }
        if(m_9236_().m_5776_()) {
            // 仅客户端：检测R键按下状态 + 发送网络包同步服务端
            boolean isRKeyPressed = KeyBinding.BREATH_KEY.m_90857_();
            // A packet carrying the key state goes out every tick for a rider passing m_21830_,
            // so the server also learns of the release.
            if (player.m_20202_() == this && m_21830_(player)) {
                // Sent on every such tick, pressed or not, and gated by the same m_21830_ test the
                // server repeats in handleServerBreath.
                Network.INSTANCE.sendToServer(new ClientboundBreathPacket(this.m_19879_(), isRKeyPressed));
            }

            // 玩家已不在龙背上时停止喷息
            if(player.m_20202_() != this) {
                // After dismounting the flag is cleared directly, without the breathTicks reset
                // that stopBreathing does.
                setBreathing(false);
                return;
            }
            // The client sets the flag itself from the key, so its own particle loop follows the
            // key within the same tick.
            if (isRKeyPressed && canBreath()) {
                // 状态切换：未喷息→开始喷息
                if (!isBreathing()) {
                    setBreathing(true);
                    breathTicks = 0;
                }
            } else {
                // 状态切换：喷息中→停止喷息
                if (isBreathing()) {
                    stopBreathing();
                }
            }
        }
    }

    // -------------------- 处理R键连续输入（服务端专属，接收客户端网络包状态） --------------------
    public void handleServerBreath(boolean isBreathPressed) {
        // 仅服务端执行（客户端需依赖自身R键检测，不响应外部参数）
        if (m_9236_().m_5776_()) return;

        Entity rider = this.m_6688_();
        if (!(rider instanceof Player player)) {
            stopBreathing();
            return;
        }
        // A rider failing m_21830_ ends breathing at once, matching the client's send condition.
        if(!m_21830_(player)) {
            stopBreathing();
            return;
        }

        if (isBreathPressed && canBreath()) {
            startOrContinueBreathing(player);
        } else {
            stopBreathing();
        }
    }

    // -------------------- 喷息状态管理 --------------------
    /** 开始/继续喷息（服务端） */
    private void startOrContinueBreathing(Player player) {
        // Starting resets the count to 0. The call after that which reaches getBreathInterval()
        // plays the first sound and damage.
        if (!isBreathing()) {
            setBreathing(true);
            breathTicks = 0;
        } else {
            breathTicks++;
            // 按间隔执行喷息效果/音效
            if (breathTicks % getBreathInterval() == 0) {
                playBreathLoopSound();
                applyBreathEffect(player);
            }
        }
    }

    /** 停止喷息 */
    private void stopBreathing() {
        // Only a running breath is reset, so calls while idle leave both the flag and breathTicks
        // untouched.
        if (isBreathing()) {
            setBreathing(false);
            breathTicks = 0;
        }
    }

    // -------------------- 粒子/音效/范围伤害 --------------------
    /** 喷息粒子（仅客户端，骑乘者看到） */
    protected void spawnBreathParticles(Player caster) {
        if (!isBreathing() || !(this.m_6688_() instanceof Player player) || player != caster) return;
        if (this.m_9236_().f_46443_) {
            Vec3 throatPos = getThroatPos(this);
            Vec3 lookVec = this.m_20154_().m_82541_();
            // 在喉部前方生成随机扩散的粒子
            for (int i = 0; i < 8; i++) {
                // Eight particles start 0.3 along the dragon's m_20154_ direction from the throat,
                // each velocity component being (r − 0.5) × 0.2 for its own draw r; r = 0.75 gives
                // 0.05.
                this.m_9236_().m_7106_(
                        ParticleTypes.f_123744_,
                        throatPos.f_82479_ + lookVec.f_82479_ * 0.3,
                        throatPos.f_82480_ + lookVec.f_82480_ * 0.3,
                        throatPos.f_82481_ + lookVec.f_82481_ * 0.3,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2
                );
            }

        }
    }

    /** 喷息范围伤害（仅服务端）：造成伤害并有概率点燃目标 */
    protected void applyBreathEffect(Player player) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        Vec3 direction = player.m_20154_().m_82541_();
        // isTitanWing picks 10 over 8 here and 6.0 over 4.0 damage below; the box grows from the
        // dragon's m_20191_ along the player's m_20154_, not the dragon's one that the particles
        // use.
        double breathRange = isTitanWing() ? 10.0 : 8.0;

        // 对视线方向范围内的生物造成伤害，50%概率点燃
        serverLevel.m_6249_(
                player,
                this.m_20191_().m_82369_(direction.m_82490_(breathRange)).m_82400_(1.5),
                target -> target instanceof LivingEntity && target != this && target != player
        ).forEach(target -> {
            // The filter above already drops the dragon and its rider, so neither is hurt or set
            // alight by this breath.
            if (target instanceof LivingEntity livingTarget) {
                //伤害
                float damage = isTitanWing() ? 6.0F : 4.0F;
                livingTarget.m_6469_(serverLevel.m_269111_().m_269333_(this), damage);
                //点燃15秒
                if(this.f_19796_.m_188501_() < 0.5) livingTarget.m_20254_(15);
            }
        });
    }

    /** 喷息触发条件检查 */
    private boolean canBreath() {
        // All three must hold; failing any one makes both handlers stop breathing or never start
        // it.
        return this.m_21824_() && this.isAdult() && !this.isIncapacitated();
    }

    /** 喷息循环音效 */
    protected void playBreathLoopSound() {
        // Pitch is 1.0 plus 0.2 times the difference of two draws; draws of 0.9 and 0.4 give 1.1.
        this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                SoundEvents.f_11705_,
                SoundSource.NEUTRAL,
                0.8F,
                1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F
        );
    }

    protected void playBreathEndSound() {
        // Pitch is 1.2 + 0.4 × r, so r = 0.5 gives 1.4.
        this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                SoundEvents.f_11928_,
                SoundSource.NEUTRAL,
                1.0F,
                1.2F + this.f_19796_.m_188501_() * 0.4F
        );
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // 先调用父类逻辑
        InteractionResult result = super.m_6071_(player, hand);
        // Any non-PASS result from super is returned as is, so the hint goes out only when the
        // parent left the interaction at PASS.
        if (result != InteractionResult.PASS) return result;

        // 提示长按R键喷息（仅骑乘阶段）
        if (m_6254_() && player.m_20159_()) {
            player.m_213846_(Component.m_237113_("按住R键持续喷射龙息，松开停止！"));
            return InteractionResult.SUCCESS;
        }
        return result;
    }
}
