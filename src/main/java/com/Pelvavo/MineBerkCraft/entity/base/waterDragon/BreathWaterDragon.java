/*
 * Gives a ridden water dragon a held breath attack. While its owner rides it and holds the breath
 * key, the client shows spray particles and a loop sound, and the server damages living entities
 * ahead of the rider. After the parent's m_8119_ runs, handleContinuousBreath reads the key on the
 * client and relays it in a ClientboundBreathPacket. On the server it uses the value stored by
 * handleServerBreath instead. Each side keeps its own isBreathing and breathTicks, so the two
 * sides count intervals separately.
 */
package com.Pelvavo.MineBerkCraft.entity.base.waterDragon;

import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.ClientboundBreathPacket;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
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

public class BreathWaterDragon extends RideableWaterDragon {
    /**
     * True from the first startOrContinueBreathing call until stopBreathing runs. The end sound
     * plays only when this flag changes from true to false.
     */
    private boolean isBreathing = false;
    /**
     * With 5, effects fire when breathTicks reaches 5, 10, 15 and so on. The first call only sets
     * breathTicks to 0, so the first burst comes on the sixth call in a row with the key held.
     */
    private static final int BREATH_INTERVAL = 5; // 每5tick施加一次效果
    private int breathTicks = 0;
    /** The rider's breath key on the server, as its client last sent it. */
    private boolean isBreathPressed = false;

    public BreathWaterDragon(EntityType<? extends RideableWaterDragon> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        handleContinuousBreath();
    }

    private void handleContinuousBreath() {
        Entity rider = this.m_6688_();

        if (rider instanceof Player player) {
            // The key is read on the client only, which sends it to the server every tick.
            boolean breathKeyDown = this.m_9236_().m_5776_() ? KeyBinding.BREATH_KEY.m_90857_() : isBreathPressed;
            // The packet goes out whether the key is up or down, so a release also reaches the
            // server. It is sent only when the rider's m_20202_ is this dragon and
            // isOwnedBy(player) holds.
            if (this.m_9236_().m_5776_() && player.m_20202_() == this && isOwnedBy(player)) {
                Network.INSTANCE.sendToServer(new ClientboundBreathPacket(this.m_19879_(), breathKeyDown));
            }

            // Losing any canBreath condition in the middle of a breath ends it, just as releasing
            // the key does.
            if (breathKeyDown && canBreath()) {
                startOrContinueBreathing(player);
            } else {
                stopBreathing();
            }
        } else {
            stopBreathing();
        }
    }

    /** Server side: the rider's key state from its client's ClientboundBreathPacket. */
    public void handleServerBreath(boolean isBreathPressed) {
        this.isBreathPressed = isBreathPressed;
    }

    private void startOrContinueBreathing(Player player) {
        if (!isBreathing) {
            isBreathing = true;
            breathTicks = 0;
        } else {
            breathTicks++;

            // 每隔一定间隔生成效果
            if (breathTicks % BREATH_INTERVAL == 0) {
                if (this.m_9236_().m_5776_()) { // 客户端
                    spawnBreathParticles();
                    playBreathLoopSound();
                }

                if (!this.m_9236_().m_5776_()) { // 服务器端
                    applyBreathEffect(player);
                }
            }
        }
    }

    private void stopBreathing() {
        if (isBreathing) {
            isBreathing = false;
            breathTicks = 0;
            playBreathEndSound();
        }
    }

    protected void spawnBreathParticles() {
        if (this.m_9236_().f_46443_) {
            Vec3 throatPos = getThroatPos(this);
            Vec3 lookVec = this.m_20154_().m_82541_();

            // 在喉部前方生成喷雾粒子
            for (int i = 0; i < 8; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123799_,
                        throatPos.f_82479_ + lookVec.f_82479_ * 0.3,
                        throatPos.f_82480_ + lookVec.f_82480_ * 0.3,
                        throatPos.f_82481_ + lookVec.f_82481_ * 0.3,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2);
            }
        }

    }

    protected void applyBreathEffect(Player player) {
        if (this.m_9236_() instanceof ServerLevel level) {
            // The search box is the dragon's m_20191_ box, stretched along the rider's look vector
            // by range and then grown by 1.5. The range is 10 for a titan wing and 8 otherwise.
            Vec3 direction = player.m_20154_().m_82541_(); // 使用玩家视角方向

            // 对喷雾路径上的生物造成效果
            double range = isTitanWing() ? 10.0 : 8.0;

            // 只对生物进行效果，不对方块进行处理
            level.m_6249_(player, this.m_20191_()
                    .m_82369_(direction.m_82490_(range))
                    .m_82400_(1.5), entity -> {
                // The filter drops the dragon, the rider and anything not living. Everything that
                // reaches forEach therefore passes the instanceof check.
                return entity instanceof LivingEntity && entity != this && entity != player;
            }).forEach(entity -> {
                if (entity instanceof LivingEntity livingEntity) {
                    // 水系龙的攻击效果
                    float damage = isTitanWing() ? 3.0F : 2.0F;
                    // A titan wing deals 3 per hit and any other dragon deals 2. The damage source
                    // is built from this dragon.
                    livingEntity.m_6469_(level.m_269111_().m_269333_(this), damage);

                    // 随机添加一些效果
                    if (this.f_19796_.m_188501_() < 0.3) {
                        livingEntity.m_20254_(2);
                    }
                }
            });
        }
    }


    private boolean canBreath() {
        // Breathing needs a tame, adult dragon that is not incapacitated.
        return this.isTame() && this.isAdult() && !this.isIncapacitated();
    }


    protected void playBreathLoopSound() {
        // The pitch is 1.0 plus 0.2 times the difference of two random floats. For example, 0.9
        // and 0.4 give 1.1.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11705_, SoundSource.NEUTRAL, 0.8F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }


    protected void playBreathEndSound() {
        // The pitch is 1.2 plus 0.4 times a random float, so 0.5 gives 1.4.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11928_, SoundSource.NEUTRAL, 1.0F, 1.2F + this.f_19796_.m_188501_() * 0.4F);
    }


    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The parent's interaction takes priority. Only a PASS from it lets the hint run, and if
        // m_6254_() or player.m_20159_() is false, that PASS is returned unchanged.
        InteractionResult result = super.m_6071_(player, hand);
        if (result != InteractionResult.PASS) {
            return result;
        }

        if (this.m_6254_() && player.m_20159_()) {
            player.m_213846_(Component.m_237113_("按住R键持续喷射龙息，松开停止！"));
            return InteractionResult.SUCCESS;
        }

        return result;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }
}
