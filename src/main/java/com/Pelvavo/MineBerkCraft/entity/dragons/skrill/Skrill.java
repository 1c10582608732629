/*
 * Defines a lightning dragon whose rider triggers a timed skill. A key press while riding sends
 * MessageDragonSkill. performSkill, which acts only when f_46443_ is false, starts a 60-tick run
 * of lightning bolts summoned on the dragon and an enhanced state. Byte entity events 12 to 15
 * copy the cast and enhance flags into m_7822_, which applies them only where f_46443_ is true.
 * m_8119_ counts down skillCooldown, lightningDuration, skillAnimationTimer and enhanceDuration
 * each tick. The enhanced flag raises attack damage, m_6113_, breath damage, breath particles and
 * breath sound, and four GeckoLib controllers pick animations from the same flags.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.skrill;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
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

public class Skrill extends BreathDragon {
    /**
     * Set when a cast starts and cleared when skillAnimationTimer runs out or, on the f_46443_
     * side, by event 13; while true the basic and direct controllers return STOP.
     */
    private boolean isCastingSkill = false;
    /**
     * Ticks until performSkill may fire again; set at cast time from getDynamicSkillCooldown and
     * afterwards only lowered by m_8119_.
     */
    private int skillCooldown = 0;
    // 闪电效果相关
    private int lightningDuration = 0;
    /**
     * Counts ticks since the last bolt; reaching LIGHTNING_TRIGGER_INTERVAL fires one and resets
     * it to 0, so a 60-tick cast strikes at ticks 5, 10, ..., 60, twelve bolts in all.
     */
    private int lightningTickInterval = 0;
    
    private static final int BASE_SKILL_COOLDOWN_TICKS = 6000; // 5分钟冷却
    private static final int RAINY_SKILL_COOLDOWN_TICKS = 200; // 下雨天10秒冷却
    private static final int LIGHTNING_DURATION_TICKS = 60; // 闪电效果持续3秒
    private static final int LIGHTNING_TRIGGER_INTERVAL = 5; // 每5tick触发一次
    /**
     * Starts equal to LIGHTNING_DURATION_TICKS and is decremented inside the same lightning
     * branch, so the cast animation ends on the same tick as the last bolt.
     */
    private int skillAnimationTimer = 0;

    // 攻击增强状态
    private boolean isEnhanced = false;
    /**
     * Ticks left in the enhanced state, counted down by m_8119_ on every side where isEnhanced is
     * true.
     */
    private int enhanceDuration = 0;
    private static final int ENHANCE_DURATION_TICKS = 1200; // 持续20秒 (20 ticks per second)
    private static final float ENHANCE_SPEED_MULTIPLIER = 1.5f; // 速度+50%
    private static final float ENHANCE_ATTACK_MULTIPLIER = 1.8f; // 攻击力+80%
    private static final float ENHANCE_BREATH_MULTIPLIER = 2.0f; // 龙息伤害+100%
    // 上一次检查时是否为雷雨天气
    private boolean wasThunderOrRainy = false;
    
    public Skrill(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(false);

    }
    
    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<E> event)
    {
        AnimationController<E> controller = event.getController();
        // Reset to an instant switch on every call; only the sleep branch below raises it to 10
        // ticks.
        controller.transitionLength(0);

        // 施放技能期间由技能控制器接管
        if (this.isCastingSkill) {
            return PlayState.STOP;

        } else {

        if (this.isFlying()) {
            if (this.isMoving()) {
                // With isBackFly set no animation is chosen in this branch, yet the method still
                // returns CONTINUE.
                if (!this.isBackFly) {
                    // Flapping is chosen when m_146909_ is below 8, when going up, or when
                    // m_20197_() holds more than two entities; otherwise m_146909_ 20 falls to
                    // glide and 40 to dive.
                    if (this.m_146909_() < 8.0F || this.isGoingUp() || this.m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("skrill.fly"));
                        setShouldPlayFlapping(true);
                    } else if (this.m_146909_() >= 8.0F && this.m_146909_() < 33.0F && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("skrill.glide"));
                        setShouldPlayFlapping(false);
                    } else if (this.m_146909_() >= 33.0F && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("skrill.dive"));
                        setShouldPlayFlapping(false);
                    }
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("skrill.hover"));
                setShouldPlayFlapping(true);
            }
        } else {
            
            // Sitting is chosen only while m_5803_ is false; when m_5803_ is true sleep wins even
            // if sitting, and both return early so the moving check is skipped.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("skrill.sit"));
                return PlayState.CONTINUE;
            } else if (this.m_5803_()) {
                controller.transitionLength(10);
                event.setAnimation(RawAnimation.begin().thenLoop("skrill.sleep"));
                return PlayState.CONTINUE;
            }
            if (this.isMoving()) {
                
                if (this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14.0F || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("skrill.walk"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("skrill.walk"));
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("skrill.idle"));
            }
        }
        return PlayState.CONTINUE;
        }
    }

    
    private <E extends GeoAnimatable> PlayState directController(final AnimationState<E> event) {
        // Values 1 and 2 pick left turns, -1 and -2 right turns, and 0 the straight pose; any
        // other value sets nothing.
        int turnState = getRotationState();
        if (this.isCastingSkill) {
            return PlayState.STOP;
        } else {
        
        // Hovering gets no turn animation; this and the cast check are the only STOP exits.
        if (this.isFlying() && !this.isMoving())
            return PlayState.STOP;
            // Not part of the if above: it runs on every call that passes the two early returns,
            // playing the turn clips at four times speed.
            event.getController().setAnimationSpeed(4.0);
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_right2f"));
                }
                // Checked after the turn choice, so while flying forward and going up or down the
                // tail clip replaces the turn clip just set.
                if (this.isFlyingForward && this.isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.tailup"));
                } else if (this.isFlyingForward && this.isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.turn_straight"));
        }
        return PlayState.CONTINUE;
        }
    }
    
    private <E extends GeoAnimatable> PlayState breathController(final AnimationState<E> event) {

        // Order sets priority: cast roar, then breath, then bite for attacking or eating, then
        // roar only when the mood is ANGRY; the bite and angry roar use thenPlay while the cast
        // roar and breath loop.
        if (this.isCastingSkill) {
            event.setAnimation(RawAnimation.begin().thenLoop("skrill.roar"));
            return PlayState.CONTINUE;
        }
        if (isBreathing()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("skrill.breath"));
            return PlayState.CONTINUE;
        } else if (isAttack() || isEating()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("skrill.bite"));
            return PlayState.CONTINUE;
        } else if (isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("skrill.roar"));
            return PlayState.CONTINUE;
        } else {
            return PlayState.STOP;
        }

    }

    private <E extends GeoAnimatable> PlayState skillController(final AnimationState<E> event) {
        // 绑定技能状态到专用的技能控制器
        if (this.isCastingSkill) {
            // Plays at the same time as the looping roar from breathController, since both react
            // to the same flag.
            event.setAnimation(RawAnimation.begin().thenLoop("skrill.boost"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Transition lengths in ticks: 0 for basic and breath, 35 for the direct turn layer and 1
        // for the skill layer.
        controllers.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<>(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));
        controllers.add(new AnimationController<>(this, "skill_controller", 1, this::skillController));
    }

    private boolean isThunderOrRainyWeather() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Either of the two weather checks counts; the other branch tests the same pair in
            // reverse order.
            return serverLevel.m_46470_() || serverLevel.m_46471_();
        }
        return this.m_9236_().m_46471_() || this.m_9236_().m_46470_();
    }

    /**
     * Chosen once when the cast starts: 200 ticks if rain or thunder holds then, otherwise 6000;
     * later weather changes are handled in m_8119_.
     */
    private int getDynamicSkillCooldown() {
        if (isThunderOrRainyWeather()) {
            return RAINY_SKILL_COOLDOWN_TICKS; // 下雨天10秒冷却
        }
        return BASE_SKILL_COOLDOWN_TICKS; // 晴天5分钟冷却
    }

    private void startEnhanceEffect() {
        this.isEnhanced = true;
        this.enhanceDuration = ENHANCE_DURATION_TICKS;
        // The flag and countdown are set on whichever side calls this, but event 14 is broadcast
        // only when f_46443_ is false; receivers set their own 1200-tick countdown in m_7822_.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte)14); // 发送进入增强状态的事件
        }
    }

    private void stopEnhanceEffect() {
        this.isEnhanced = false;
        this.enhanceDuration = 0;
        // Called from m_8119_ when enhanceDuration runs out, so each side stops on its own
        // countdown; only the side where f_46443_ is false broadcasts 15.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte)15); // 发送退出增强状态的事件
        }
    }

    @Override
    public void performSkill() {
        // Does nothing where f_46443_ is true or while cooling down, so repeated skill requests
        // during a cooldown have no effect.
        if (!this.m_9236_().f_46443_ && this.skillCooldown <= 0) {
            this.lightningDuration = LIGHTNING_DURATION_TICKS;
            this.skillCooldown = getDynamicSkillCooldown();
            this.isCastingSkill = true;
            // Reset so the first bolt lands 5 ticks after the cast starts.
            this.lightningTickInterval = 0;
            this.skillAnimationTimer = LIGHTNING_DURATION_TICKS;
            // Broadcasts event 14 before the event 12 below, so receivers enter the enhanced state
            // before the cast starts.
            startEnhanceEffect();

            // 发送事件到客户端
            this.m_9236_().m_7605_(this, (byte) 12);

        }
    }


    public boolean isCastingSkill() {
        return this.isCastingSkill;
    }

    @Override
    public void m_7822_(byte id) {
        // Each branch acts only where f_46443_ is true; event 12 leaves lightningTickInterval and
        // skillCooldown alone because bolts are fired only where f_46443_ is false.
        if (id == 12) {
            // 开始施放技能
            if (this.m_9236_().f_46443_) {
                this.isCastingSkill = true;
                this.lightningDuration = LIGHTNING_DURATION_TICKS;
                this.skillAnimationTimer = LIGHTNING_DURATION_TICKS;
                spawnSkillStartParticles();
            }
        } else if (id == 13) {
            // 技能施放结束
            if (this.m_9236_().f_46443_) {
                this.isCastingSkill = false;
            }
        } else if (id == 14) {
            // 进入攻击增强状态
            if (this.m_9236_().f_46443_) {
                this.isEnhanced = true;
                this.enhanceDuration = ENHANCE_DURATION_TICKS;
            }
        } else if (id == 15) {
            // 退出攻击增强状态
            if (this.m_9236_().f_46443_) {
                // enhanceDuration is left as is; the flag alone gates every enhanced effect and
                // the countdown in m_8119_.
                this.isEnhanced = false;
            }
        } else {
            // Any other id goes to the parent handler so its events still work.
            super.m_7822_(id);
        }
    }



    public static AttributeSupplier.Builder createAttributes() {
        // Values in order are 120, 6, 0.4, 8 and 0.14 for the listed Attributes fields, plus a
        // Forge swim speed of 1.5.
        return BreathDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22280_, 0.14F)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.5);
    }

    @Override
    public float getRideCameraDistanceBack(){
        return 12.0F;
    }

    private void onPlayerTick() {
            // Polled only where m_5776_ is true and only while the controlling passenger is a
            // Player riding this dragon; the message carries just this entity's m_19879_().
            if (!m_9236_().m_5776_())
                return;
    
            if (this.m_6688_() instanceof Player player) {
                if (player.m_20202_() == this) {
                    if (KeyBinding.SKILL_KEY.m_90859_()) {
                        if (m_9236_().m_5776_()) {
                            Network.INSTANCE.sendToServer(new MessageDragonSkill(m_19879_()));
                        }
                    }
                }
            }
        }
        
        @Override
        public float getAttackDamage() {
            float baseDamage = (float) this.m_21133_(Attributes.f_22281_);
            // Example: a base of 8 becomes 8 × 1.8 = 14.4 while enhanced.
            return isEnhanced ? baseDamage * ENHANCE_ATTACK_MULTIPLIER : baseDamage;
        }
    
        @Override
        public float m_6113_() {
            double baseSpeed = super.m_6113_();
            // Scales whatever the parent returns, so a parent value of 0.4 would become 0.6 while
            // enhanced.
            return (float)(isEnhanced ? baseSpeed * ENHANCE_SPEED_MULTIPLIER : baseSpeed);
        }
    
        @Override
        protected void applyBreathEffect(Player player) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // 使用冷却计数器来控制生成速度
                if (breathEffectCooldown > 0) {
                    breathEffectCooldown--;
                    return;
                }
                
                breathEffectCooldown = 5; // 重置冷却
                
                // 获取玩家视线方向
                Vec3 direction = player.m_20154_().m_82541_();
                // Reach and damage are 12 blocks and 4, or 16 and 6 for titan wing; enhancement
                // doubles damage to 8 or 12.
                double range = isTitanWing() ? 16.0D : 12.0D;
                float breathDamage = isTitanWing() ? 6.0F : 4.0F;
                
                // 如果处于增强状态，增加龙息伤害
                breathDamage = isEnhanced ? breathDamage * ENHANCE_BREATH_MULTIPLIER : breathDamage;
                // The lambda below needs an effectively final copy because breathDamage is
                // reassigned.
                final float finalBreathDamage = breathDamage;
    
                // 在视线方向上获取所有生物
                serverLevel.m_6249_(player, this.m_20191_()
                                .m_82369_(direction.m_82490_(range)).m_82400_(0.5D),
                        target -> target instanceof LivingEntity && target != this && target != player)
                        .forEach(target -> {
                            // The predicate already keeps living entities other than the dragon
                            // and rider; the pattern match gives the typed variable for m_6469_,
                            // with a damage source built from this dragon.
                            if (target instanceof LivingEntity livingTarget) {
                                livingTarget.m_6469_(serverLevel.m_269111_().m_269333_(this), finalBreathDamage);
                            }
                        });
            }
        }


    @Override
    public void m_8119_() {
        // Order matters: input is polled first, the weather adjustment runs before the cooldown
        // decrement, and event 13 waits until the lightning and enhance updates are done.
        super.m_8119_();
        onPlayerTick();
        
        // 检查天气变化并动态调整冷却时间
        if (this.skillCooldown > 0) {
            // wasThunderOrRainy is refreshed only while cooling down, so only a clear-to-rain
            // switch during a cooldown shortens it, e.g. 3000 ticks left becomes 200; rain ending
            // never lengthens it.
            boolean wasRainy = this.wasThunderOrRainy;
            boolean isRainyNow = isThunderOrRainyWeather();
            
            // 如果从晴天变为下雨天，且当前冷却时间大于10秒，立即缩短为10秒
            if (!wasRainy && isRainyNow && this.skillCooldown > RAINY_SKILL_COOLDOWN_TICKS) {
                this.skillCooldown = RAINY_SKILL_COOLDOWN_TICKS;
            }
            
            this.wasThunderOrRainy = isRainyNow;
        }
        
        if (this.skillCooldown > 0) {
            // Stops at 0, which is what performSkill checks for.
            this.skillCooldown--;
        }

        // True only on the tick the cast timer reaches zero, so event 13 goes out once per cast.
        boolean skillEnded = false;

        // lightningDuration is set by performSkill on the server and by event 12 on clients.
        if (this.lightningDuration > 0) {
            this.lightningDuration--;
            this.lightningTickInterval++;
            
            // 技能动画期间计时并生成粒子
            if (this.isCastingSkill) {
                // Receivers count this down too after event 12, so they can clear isCastingSkill
                // themselves; event 13 clears it if it is still set.
                this.skillAnimationTimer--;
                // 生成闪电蓄力粒子
                if (this.m_9236_().m_5776_()) {
                    spawnSkillStartParticles();
                }
                
                if (this.skillAnimationTimer <= 0) {
                    this.isCastingSkill = false;
                    skillEnded = true;
                }
            }

            // 客户端生成闪电预兆粒子
            if (this.m_9236_().f_46443_) {
                // One pair of particles per tick for all 60 ticks, whether or not the cast flag is
                // still set.
                spawnLightningDelayParticles();
            }
            
            // 服务端每5tick触发一次闪电
            if ( this.lightningTickInterval >= LIGHTNING_TRIGGER_INTERVAL && !this.m_9236_().f_46443_) {
                triggerLightningOnSelf();
                this.lightningTickInterval = 0;
            }
        }

        if (this.isEnhanced) {
            this.enhanceDuration--;
            // 为增强状态添加粒子效果
            if (this.m_9236_().f_46443_ && this.enhanceDuration % 5 == 0) {
                RandomSource random = this.m_9236_().f_46441_;
                double x = this.m_20185_() + (random.m_188500_() - 0.5D) * this.m_20205_();
                double y = this.m_20186_() + random.m_188500_() * this.m_20206_();
                double z = this.m_20189_() + (random.m_188500_() - 0.5D) * this.m_20205_();
                this.m_9236_().m_7106_(ParticleTypes.f_175830_, x, y, z, 
                    random.m_188583_() * 0.1D, random.m_188583_() * 0.1D, random.m_188583_() * 0.1D);
                spawnPowerfulParticles();
            }
            // Reaching zero on either side calls stopEnhanceEffect, but only one side broadcasts
            // 15.
            if (this.enhanceDuration <= 0) {
                stopEnhanceEffect();
            }
        }

        // 在服务端检查技能是否结束，然后通知客户端
        if (skillEnded && !this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 13);
        }
    }

    private void spawnSkillStartParticles() {
        RandomSource random = this.m_9236_().f_46441_;
        for (int i = 0; i < 10; i++) {
            // With random term r, x and z offsets are (r - 0.5) × m_20205_ × 2 and y starts half
            // of m_20206_ up plus up to another half; r = 0.75 with m_20205_ 2 gives +1.
            double x = this.m_20185_() + (random.m_188500_() - 0.5D) * this.m_20205_() * 2;
            double y = this.m_20186_() + this.m_20206_() / 2 + random.m_188500_() * this.m_20206_() / 2;
            double z = this.m_20189_() + (random.m_188500_() - 0.5D) * this.m_20205_() * 2;
            this.m_9236_().m_7106_(ModParticleTypes.SKRILL_LIGHTNING_BOLT.get(), x, y, z, random.m_188583_(), random.m_188583_(), random.m_188583_());
        }
    }

    private void spawnPowerfulParticles() {
        if (this.m_9236_().f_46443_) {
            RandomSource random = this.m_9236_().f_46441_;
            for (int i = 0; i < 10; i++) {
                // Here the offset is (r - 1.5) × m_20205_ × 2, so r = 0.5 with m_20205_ 2 gives
                // -4, and y starts at twice m_20206_ above the base.
                double x = this.m_20185_() + (random.m_188500_() - 1.5D) * this.m_20205_() * 2;
                double y = this.m_20186_() + this.m_20206_() * 2 + random.m_188500_() * this.m_20206_() / 2;
                double z = this.m_20189_() + (random.m_188500_() - 1.5D) * this.m_20205_() * 2;
                this.m_9236_().m_7106_(ModParticleTypes.SKRILL_LIGHTNING_BOLT.get(), x, y, z, random.m_188583_(), random.m_188583_(), random.m_188583_());
            }
        }
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack){
        // Accepted only while m_21824_ is false; any stack in the THUNDERDRUM_TAMED_FOOD tag
        // matches.
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.SKRILL_EGG.get();
    }

    @Override
    protected void spawnBreathParticles(Player caster) {
        // Only the controlling Player who is also the caster gets particles, and only where
        // f_46443_ is true.
        if (this.isBreathing() && this.m_6688_() instanceof Player player && player == caster) {
            if (this.m_9236_().f_46443_) {
                Vec3 playerLookVec = player.m_20154_().m_82541_();
                Vec3 throatPos = getThroatPos(this);
                
                // Enhancement doubles the count to 10 and raises speed from 0.8 to 1.2; each
                // particle starts within 0.1 of the throat per axis and moves along the look
                // vector times that speed.
                int particleCount = this.isEnhanced ? 10 : 5;
                double particleSpeed = this.isEnhanced ? 1.2 : 0.8;
                double maxDistance = this.isTitanWing() ? 18.0 : 15.0;
                maxDistance = this.isEnhanced ? maxDistance * 1.5 : maxDistance;

                RandomSource random = this.f_19796_;
                for (int i = 0; i < particleCount; i++) {
                    double startX = throatPos.f_82479_ + (random.m_188500_() - 0.5) * 0.2;
                    double startY = throatPos.f_82480_ - (random.m_188500_() - 0.5) * 0.2;
                    double startZ = throatPos.f_82481_ + (random.m_188500_() - 0.5) * 0.2;

                    double motionX = playerLookVec.f_82479_ * particleSpeed;
                    double motionY = playerLookVec.f_82480_ * particleSpeed;
                    double motionZ = playerLookVec.f_82481_ * particleSpeed;

                    this.m_9236_().m_7106_(
                            ParticleTypes.f_175830_,
                            startX, startY, startZ,
                            motionX, motionY, motionZ
                    );
                }
            }
        }
    }
    
    private int breathEffectCooldown = 0;

    private int breathSoundCooldown = 0;

    @Override
    protected void playBreathLoopSound() {

        // Plays once every five calls: playing sets the counter to 4 and the next four calls only
        // count it down.
        if (breathSoundCooldown > 0) {
            breathSoundCooldown--;
            return;
        }
        breathSoundCooldown = 4; // 重置冷却

        float volume = this.isEnhanced ? 1.5F : 1.0F; // 增强状态下音量更大
        // The ternary covers the whole sum: enhanced gives a fixed 1.2, otherwise 1.0 plus the
        // difference of two random floats times 0.2.
        float pitch = this.isEnhanced ? 1.2F : 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F; // 增强状态下音调更高

        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12089_, 
            SoundSource.NEUTRAL, volume, pitch);
    }

    @Override
    public boolean m_6673_(DamageSource source) {

        // Sources with this tag return true before the parent check runs, which also covers the
        // bolts this dragon summons on itself.
        boolean isLightingDamage = source.m_269533_(DamageTypeTags.f_268725_);


        if(isLightingDamage) {
            return true; // 闪电免疫
        }

        return super.m_6673_(source);
    }

    private void spawnLightningDelayParticles() {
        RandomSource random = this.m_9236_().f_46441_;
        double x = this.m_20185_() + (random.m_188500_() - 0.5D) * this.m_20205_();
        double y = this.m_20186_() + this.m_20206_() + random.m_188500_() * 2;
        double z = this.m_20189_() + (random.m_188500_() - 0.5D) * this.m_20205_();
        // One rising particle and one drifting particle per call, placed within m_20205_ around
        // the centre and from m_20206_ up to 2 more above m_20186_.
        this.m_9236_().m_7106_(ParticleTypes.f_123796_, x, y, z, 0, 0.1, 0);
        this.m_9236_().m_7106_(ParticleTypes.f_175830_, x, y, z, 
            random.m_188583_() * 0.05, random.m_188583_() * 0.05, random.m_188583_() * 0.05);
    }

    /**
     * The radius is 5 blocks, or 8 for titan wing, and enhanced multiplies it by 1.5 (7.5 or 12).
     * Damage is 12, or 18 when enhanced. The dragon itself and its passengers are excluded from the
     * area damage.
     */
    private void triggerLightningOnSelf() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 在当前位置生成闪电
            LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
            if (lightning != null) {
                // When a Player is controlling, it is passed to m_20879_ as a ServerPlayer; this
                // branch only runs on a ServerLevel.
                lightning.m_20219_(Vec3.m_82512_(this.m_20183_()));
                lightning.m_20874_(true);
                if (this.m_6688_() instanceof Player player) {
                    lightning.m_20879_((ServerPlayer) player);
                }
                serverLevel.m_7967_(lightning);

                // 对周围生物造成伤害
                double lightningRange = isTitanWing() ? 8.0D : 5.0D;
                lightningRange = isEnhanced ? lightningRange * 1.5D : lightningRange;
                float lightningDamage = isEnhanced ? 18.0F : 12.0F;

                serverLevel.m_45976_(LivingEntity.class, this.m_20191_()
                    .m_82400_(lightningRange))
                    .forEach(entity -> {
                        // Runs once per bolt, so m_6469_ is called on each target in the area up
                        // to twelve times per cast.
                        if (entity != this && !this.m_20363_(entity) && !entity.m_20147_()) {
                            entity.m_6469_(serverLevel.m_269111_().m_269548_(), lightningDamage);
                        }
                    });
            }
        }
    }

    public boolean isEnhanced() {
        return isEnhanced;
    }
}
