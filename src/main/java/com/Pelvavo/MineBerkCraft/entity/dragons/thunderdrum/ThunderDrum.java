/*
 * Defines the Thunderdrum breath dragon: its stats, taming food, breath visuals, sounds and area
 * damage, plus a charged fireball skill. Three GeckoLib controllers choose body, tail and head
 * animations each frame from the flags BreathDragon exposes. The skill runs in two halves that
 * share fireballCooldown and skillChargeTime: handleSkillBreath, called from m_8119_, counts how
 * long the rider holds SKILL_KEY and sends a MessageDragonSkill on release. performSkill then
 * calls shootSkillFireball, which spawns the projectile and starts the cooldown that m_8119_
 * counts down.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.thunderdrum;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.thunderdrum.ThunderdrumFireball;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class ThunderDrum extends BreathDragon {

    /**
     * Returned by getBreathInterval, which BreathDragon uses to decide how often breath effects
     * repeat.
     */
    private static final int THUNDER_BREATH_INTERVAL = 4;
    /**
     * Added on top of the Titan Wing base damage in applyBreathEffect, so a Titan Wing hits for
     * 3.5 + 1.5 = 5.0 against 2.5 for a normal dragon.
     */
    private static final float TITAN_DAMAGE_BONUS = 1.5f;
    private static final double TITAN_RANGE_BONUS = 2.0;

    /**
     * Set and cleared only by startOrContinueSkillCharge and resetSkillChargeState;
     * handleSkillBreath does not read it.
     */
    private boolean isSkillCharging = false;
    /**
     * Number of consecutive handleSkillBreath calls with the key held and no cooldown; compared
     * with MIN_CHARGE_TICKS on release.
     */
    private int skillChargeTime = 0;

    private static final int MIN_CHARGE_TICKS = 10;

    /**
     * Counts down by one per m_8119_ call; while above zero, the skill key neither charges nor
     * fires.
     */
    private int fireballCooldown = 0;
    /**
     * Cooldown after a fireball, counted in m_8119_ calls: 2400 calls must pass before the next
     * shot.
     */
    private static final int COOLDOWN_TICKS = 2400;
    /**
     * Key state from the previous handleSkillBreath call, used to detect the held-to-released
     * edge.
     */
    private boolean wasSkillKeyDown = false;
    
    private static final int RING_PARTICLE_INTERVAL = 2;
    private static final double BREATH_RANGE = 12.0;
    
    private int ringParticleTicks = 0;

    /**
     * Deep flight is switched off and waterSpeed is set to 1.5 for every Thunderdrum at
     * construction.
     */
    public ThunderDrum(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(false);
        this.waterSpeed = 1.5f;
    }    

    /**
     * Picks the looping body animation. In flight the m_146909_() value picks flap below 8, glide
     * from 8 up to 33 and dive from 33 up; climbing or m_20197_() holding more than two entries
     * always forces flap. For example, 20 while not climbing gives glide. When isBackFly is set,
     * no animation is chosen and the previous one keeps playing. On the ground, sit, then sleep,
     * then run or walk are tried in that order, with idle as the fallback.
     */
    private <E extends GeoAnimatable>PlayState basicController(final AnimationState<E> event) {

        if (this.isFlying()) {
            if (this.isMoving()) {
                if (!this.isBackFly) {
                    if (this.m_146909_() < 8 || this.isGoingUp() || this.m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.flap"));
                        // Flap and hover set the flapping flag; glide and dive clear it, so
                        // wing-flap effects keyed to it stop while gliding.
                        this.setShouldPlayFlapping(true);
                    }
                    else if (this.m_146909_() >= 8 && this.m_146909_() < 33 && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.glide"));
                        this.setShouldPlayFlapping(false);
                    }
                    else if (this.m_146909_() >= 33 && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.dive"));
                        this.setShouldPlayFlapping(false);
                    }
                    return PlayState.CONTINUE;
                }
            } 
            else {
                event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.hover"));
                this.setShouldPlayFlapping(true);
            }
        }
        else {
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.sit"));
                return PlayState.CONTINUE;
            }

            if (this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.sleep"));
                return PlayState.CONTINUE;
            }

            if (this.isMoving()) {
                // && binds tighter than ||, so a true m_20160_() selects run on its own; otherwise
                // the target must exist, fail m_21224_(), and have an m_20270_ value below 14.
                if (this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14 || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.run"));
                }
                else {
                    event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.walk"));
                }
                return PlayState.CONTINUE;
            }

            event.setAnimation(RawAnimation.begin().thenLoop("thunderdrum.idle"));
            
        }
        return PlayState.CONTINUE;
    }

    /**
     * Drives the tail from getRotationState: 1 and 2 pick left-turn clips, -1 and -2 pick
     * right-turn clips, and the flying clips end in "f". Any other non-zero value sets no new
     * clip, and 0 resets to tailrot0. A hovering dragon stops this controller completely.
     */
    private <E extends GeoAnimatable>PlayState directController(final AnimationState<E> event) {

        int turnState = this.getRotationState();

        if (this.isFlying() && !this.isMoving()) {
            return PlayState.STOP;
        }
        
        // The tail clips play at four times normal speed.
        event.getController().setAnimationSpeed(4);

        if (turnState != 0) {

            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailleft_turn1f"));
                }
                else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailleft_turn2f"));
                }
                else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailright_turn1f"));
                }
                else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailright_turn2f"));
                }

                // These checks run after the turn clips, so when flying forward while climbing or
                // diving, the tail-up or tail-down clip replaces the turn clip chosen above.
                if (this.isFlyingForward && this.isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailup"));
                }
                else if (this.isFlyingForward && this.isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.taildown"));
                }
            }
            else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailleft_turn1"));
                }
                else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailleft_turn2"));
                }
                else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailright_turn1"));
                }
                else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailright_turn2"));
                }
            }
        }
        else{
            event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.tailrot0"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Head actions by priority: breath loops, then attacking or eating plays bite once, then roar
     * plays once only when the mood is ANGRY. Otherwise the controller stops, so the body
     * controller shows through.
     */
    private <E extends GeoAnimatable>PlayState breathController(final AnimationState<E> event) {
        if (this.isBreathing()) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("thunderdrum.breath"));
			return PlayState.CONTINUE;
        }

        if (this.isAttack() || this.isEating()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("thunderdrum.bite"));
            return PlayState.CONTINUE;
        }

        if (this.isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("thunderdrum.roar"));
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));
        // Only the tail controller has a 35-tick transition, so tail poses blend gradually while
        // the body and breath clips switch at once.
        controllers.add(new AnimationController<>(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));
    }

    

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.THUNDERDRUM_EGG.get();
    }

    protected int getBreathInterval() {
        return THUNDER_BREATH_INTERVAL;
    }

    @Override
    protected void spawnBreathParticles(Player caster) {
        // 只有骑乘者自己才能看到喷息粒子
        if (caster != Minecraft.m_91087_().f_91074_) {
            return;
        }

        if (this.m_9236_().f_46443_) { // 确保只在客户端执行
            Vec3 throatPos = this.getThroatPos(this);
            Vec3 lookVec = this.m_20154_().m_82541_(); // 获取龙的朝向

            // Particles spawn closer to the throat when m_6162_() is true, because the 0.1 forward
            // offset is scaled by 0.2; the velocity is not scaled.
            float scale = this.m_6162_() ? 0.2f : 1.0f;
            double baseDistance = 0.1; // 粒子向前生成的基础距离
            double speed = 0.5;       // 粒子向前移动的速度

            // With lookVec (0, 0, 1) and scale 1, the particle appears 0.1 ahead of the throat and
            // moves at 0.5 along z.
            Vec3 particlePos = throatPos.m_82520_(
                lookVec.f_82479_ * baseDistance * scale,
                lookVec.f_82480_ * baseDistance * scale,
                lookVec.f_82481_ * baseDistance * scale
            );

            this.m_9236_().m_7106_(
                ModParticleTypes.THUNDERDRUM_BREATH.get(),
                particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                lookVec.f_82479_ * speed, lookVec.f_82480_ * speed, lookVec.f_82481_ * speed  // 粒子沿龙头方向移动
            );
        }
    }    @Override
    protected void playBreathLoopSound() {
        // The same sound is played twice with different volumes and random pitch bases (0.9 and
        // 1.2), so the two layers blend instead of doubling one tone.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12090_, SoundSource.NEUTRAL, 0.7F, 0.9F + this.f_19796_.m_188501_() * 0.4F);
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12090_, SoundSource.NEUTRAL, 0.5F, 1.2F + this.f_19796_.m_188501_() * 0.6F);
    }

    @Override
    protected void playBreathEndSound() {
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12089_, SoundSource.NEUTRAL, 1.0F, 0.8F + this.f_19796_.m_188501_() * 0.4F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base stats for every Thunderdrum; the Forge swim-speed attribute of 1.8 works alongside
        // the waterSpeed field set in the constructor.
        return BreathDragon.m_21552_()
            .m_22268_(Attributes.f_22276_, 120.0d)
            .m_22268_(Attributes.f_22284_, 5.0D)
            .m_22268_(Attributes.f_22279_, 0.35D)
            .m_22268_(Attributes.f_22281_, 8.0D)
            .m_22268_(Attributes.f_22280_, 0.14F)
            .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.8D);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12.0f;
    }

    public boolean m_6040_() {
        return true;
    }

    @Override
    public void m_8119_() {
        // super runs first; then the client-side charge logic runs, and the fireball cooldown
        // drops by one per call.
        super.m_8119_();
        handleSkillBreath();
        if (fireballCooldown > 0) fireballCooldown--;
    }

    @Override
    protected void applyBreathEffect(Player player) {
        // Damage is dealt only on the server level; on any other level this method does nothing.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
    
        // The cone follows the rider's view direction, not the dragon's facing.
        Vec3 direction = player.m_20154_().m_82541_();

        double range = this.isTitanWing() ? 14.0 : 12.0;
        
        // 对范围内的实体应用雷电效果
        serverLevel.m_6249_(player, this.m_20191_().m_82369_(direction.m_82490_(range)).m_82400_(2.0), target -> target instanceof LivingEntity && target != this && target != player).forEach(target -> {
            if (target instanceof LivingEntity livingTarget) {
                float baseDamage = this.isTitanWing() ? 3.5f : 2.5f;
                float damage = baseDamage + (this.isTitanWing() ? TITAN_DAMAGE_BONUS : 0);
                livingTarget.m_6469_(serverLevel.m_269111_().m_269548_(), damage);
                
                // 增加击退效果
                Vec3 knockback = direction.m_82490_(0.5).m_82520_(0.0, 0.2, 0.0);
                livingTarget.m_5997_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                
                // 随机增加减速效果 (40%的几率)
                if (this.f_19796_.m_188501_() < 0.4) {
                    // Scales the target's m_20184_() vector by 0.5.
                    livingTarget.m_20256_(livingTarget.m_20184_().m_82490_(0.5));
                }
            }
        });
    }

    // 驯服相关的逻辑
    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Taming items are accepted only while m_21824_() is false and the stack matches the
        // THUNDERDRUM_TAMED_FOOD tag.
        return !this.m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    // 技能相关的逻辑
    private void handleSkillBreath() {
        // The remaining steps read the local keybinding, so they are skipped unless m_5776_() is
        // true.
        if (!this.m_9236_().m_5776_()) return;
        
        Entity rider = this.m_6688_();
        // Without a player rider, the charge count and edge flag are cleared so that a held key
        // cannot carry over to the next rider.
        if (!(rider instanceof Player player)) {
            skillChargeTime = 0;
            wasSkillKeyDown = false;
            return;
        }
    
        boolean isDown = KeyBinding.SKILL_KEY.m_90857_();
    
        // Charging pauses while the cooldown runs, so holding the key during cooldown never
        // accumulates charge.
        if (isDown && fireballCooldown == 0) {
            skillChargeTime++;
        }
    
        // Firing happens on release, not on press. Holding for 10 or more calls and letting go
        // sends the dragon's m_19879_() to the server; a shorter press just resets the count.
        if (wasSkillKeyDown && !isDown) {
            if (skillChargeTime >= MIN_CHARGE_TICKS && fireballCooldown == 0) {
                Network.INSTANCE.sendToServer(new MessageDragonSkill(this.m_19879_()));
            }
            skillChargeTime = 0;
        }
    
        wasSkillKeyDown = isDown;
    }
    /**
     * Fires only for a player rider whose cooldown has expired; shootSkillFireball checks the
     * cooldown again itself.
     */
    @Override
    public void performSkill() {
        Entity rider = this.m_6688_();
        if (!(rider instanceof Player player)) return;
    
        if (fireballCooldown <= 0) {
            shootSkillFireball(player);
        }}

    private void startOrContinueSkillCharge() {
        if (!isSkillCharging) {
            // 开始蓄力
            isSkillCharging = true;
            skillChargeTime = 0;
        } else {
            // 继续蓄力
            skillChargeTime++;
        }}
    /**
     * After super, the charge flag and count are cleared; wasSkillKeyDown is left unchanged.
     */
    @Override
    public void m_8127_() {
        super.m_8127_();
        resetSkillChargeState();
    }

    private boolean canUseSkillBreath() {
        return skillChargeTime >= MIN_CHARGE_TICKS && fireballCooldown <= 0;
    }

    private void resetSkillChargeState() {
        isSkillCharging = false;
        skillChargeTime = 0;
    }

    /**
     * Spawns the fireball one look-vector ahead of the dragon's m_146892_() point, at half the
     * vertical offset minus 0.3. For eye (0, 70, 0) looking along +z, it starts at (0, 69.7, 1)
     * with velocity (0, 0, 4). The cooldown is set only after the entity and sound are issued. It
     * returns early on a non-server level or an active cooldown.
     */
    protected void shootSkillFireball(Player player) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (fireballCooldown > 0) return;
    
        Vec3 eyePos = this.m_146892_();
        Vec3 lookVec = player.m_20154_().m_82541_();
    
        ThunderdrumFireball fireball = ModEntities.THUNDERDRUM_FIREBALL.get().m_20615_(serverLevel);
        fireball.m_5602_(this);
        fireball.m_6034_(
            eyePos.f_82479_ + lookVec.f_82479_,
            eyePos.f_82480_ + lookVec.f_82480_ * 0.5 - 0.3,
            eyePos.f_82481_ + lookVec.f_82481_
        );
        fireball.m_20334_(lookVec.f_82479_ * 4, lookVec.f_82480_ * 4, lookVec.f_82481_ * 4);
        serverLevel.m_7967_(fireball);
    
        this.m_9236_().m_5594_(
            null,
            this.m_20183_(),
            SoundEvents.f_11705_,
            SoundSource.NEUTRAL,
            1.0F,
            1.0F + this.f_19796_.m_188501_() * 0.2F
        );
    
        fireballCooldown = COOLDOWN_TICKS;
    }

}
