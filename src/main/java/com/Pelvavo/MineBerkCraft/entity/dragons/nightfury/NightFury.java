/*
 * Defines a rideable, fire-shooting dragon with a rare white color variant, GeckoLib animation
 * choices and a night-vision skill. The color is rolled in the constructor, saved to and loaded
 * from the "DragonColor" tag, and copied into DATA_DRAGON_COLOR so getCurrentVariant can answer on
 * either side. Four animation controllers read the dragon's flight, turn and attack state and pick
 * looping or one-shot clips. On the m_5776_ side, onPlayerTick sends a MessageDragonSkill while
 * the rider holds the skill key. performSkill grants night vision and restarts nightVisionTimer,
 * which m_8119_ counts up to remove the effect, while the inherited chargeTime sets both fireball
 * explosion power and speed.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.nightfury;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.ShootDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.night_fury.NightFuryFireball;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightFuryScale;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class NightFury extends ShootDragon {
    /**
     * Charge value at which the ratio used by getExplosionPower and shootFireball reaches 1; it is
     * read through getMaxChargeTime so a subclass can change it.
     */
    private static final int NIGHT_FURY_MAX_CHARGE = 40;
    /**
     * Power returned once the charge ratio reaches 0.4, which with the maximum of 40 means
     * chargeTime 16 or more.
     */
    private static final int MAX_EXPLOSION_POWER = 5;
    private float lastXRot = 0.0F;
    /**
     * Starts one past NIGHT_VISION_DURATION, so m_8119_ neither counts nor removes anything until
     * performSkill first resets it to 0.
     */
    private int nightVisionTimer = NIGHT_VISION_DURATION + 1;
    /**
     * Ticks after the last performSkill at which m_8119_ removes the night vision it granted with a
     * length of 1000.
     */
    private static final int NIGHT_VISION_DURATION = 100;

    /**
     * Each name is the string stored in the tag and in DATA_DRAGON_COLOR, and the one matched by
     * the texture switches in the model and renderer.
     */
    public enum DragonColor {
        BASE("base"),
        WHITE("white");


        private final String name;

        DragonColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Linear search by name. A null or unknown name matches nothing and falls back to BASE
         * instead of throwing, so a bad saved or synced value still gives a usable color.
         */
        public static DragonColor fromName(String name) {
            for (DragonColor color : DragonColor.values()) {
                if (color.getName().equals(name)) {
                    return color;
                }
            }
            return BASE; // Значение по умолчанию
        }
    }
    /**
     * Holds the color on the side where m_5776_ is false. getCurrentVariant treats null as BASE.
     */
    private DragonColor currentVariant;

    private DragonColor getRandomDragonColorWithWeight() {
        final int BASE_WEIGHT = 99;
        final int WHITE_WEIGHT = 1;
        final int TOTAL_WEIGHT = BASE_WEIGHT + WHITE_WEIGHT;

        // TOTAL_WEIGHT of 100 is passed as the bound. A draw under 99 gives BASE and any other
        // draw gives WHITE, so only the single slot above the base weight yields the white
        // variant.
        int randomValue = f_19796_.m_188503_(TOTAL_WEIGHT);

        if (randomValue < BASE_WEIGHT) {
            return DragonColor.BASE;
        } else {
            return DragonColor.WHITE;
        }
    }

    public DragonColor getCurrentVariant() {
        // When m_5776_ is true, the field is never rolled, so the color comes from the synced
        // DATA_DRAGON_COLOR string. The other side uses the field, falling back to BASE when it is
        // null.
        if (m_9236_().m_5776_()) {
            return DragonColor.fromName(this.f_19804_.m_135370_(DATA_DRAGON_COLOR));
        } else {
            return currentVariant != null ? currentVariant : DragonColor.BASE;
        }
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Replaces the rolled color only when the key exists, so a save without it keeps the
        // constructor's roll. The data entry is set too, so the other side sees the loaded color.
        if (tag.m_128441_("DragonColor")) {
            this.currentVariant = DragonColor.fromName(tag.m_128461_("DragonColor"));
            this.f_19804_.m_135381_(DATA_DRAGON_COLOR, currentVariant.getName());
        }
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Going through getCurrentVariant means a null field is written as "base".
        tag.m_128359_("DragonColor", getCurrentVariant().getName());
    }


    public NightFury(EntityType<? extends ShootDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(true);

        // Only the side where m_5776_ is false rolls a color. If m_7378_ later finds a saved
        // DragonColor, it overwrites this roll.
        if (!level.m_5776_() && this.currentVariant == null) {
            // Случайное определение цвета при первом создании
            this.currentVariant = getRandomDragonColorWithWeight();
            this.f_19804_.m_135381_(DATA_DRAGON_COLOR, currentVariant.getName());
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<NightFury> event) {
        AnimationController<?> controller = event.getController();


        // Reset to zero on every call, so only the sleep branch below blends in; every other state
        // change cuts over at once.
        controller.transitionLength(0);

        if (this.isFlying()) {
            if (this.isMoving()) {
                // While isBackFly is set, no clip is chosen, and the controller keeps whatever it
                // was already playing.
                if (!this.isBackFly) {
                    // Pitch bands from m_146909_, all requiring open wings: under 8 flaps, 8 to
                    // under 33 glides, and 33 and above dives. Climbing, or more than two entries
                    // in m_20197_, forces flapping at any pitch. For example, pitch 20 while not
                    // climbing glides, but the same pitch while climbing flaps. Closed wings play
                    // turn_body.
                    if ((this.m_146909_() < 8 || this.isGoingUp() || this.m_20197_().size() > 2) && this.isWingOpen()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("nightfury.flap"));
                        this.setShouldPlayFlapping(true);
                    } else if (this.m_146909_() >= 8 && this.m_146909_() < 33 && !this.isGoingUp() && this.isWingOpen()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("nightfury.glide"));
                        this.setShouldPlayFlapping(false);
                    } else if (this.m_146909_() >= 33 && !this.isGoingUp() && this.isWingOpen()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("nightfury.dive"));
                        this.setShouldPlayFlapping(false);
                    } else if (!this.isWingOpen()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_body"));
                        this.setShouldPlayFlapping(false);
                    }
                }
            } else {
                // Flying without moving always hovers and switches flapping on.
                event.setAnimation(RawAnimation.begin().thenLoop("nightfury.hover"));
                this.setShouldPlayFlapping(true);

            }
        } else {
            // Sitting gives way to m_5803_: a dragon that is both sitting and m_5803_ plays sleep,
            // with a 10-tick blend.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("nightfury.sit"));
            } else if (this.m_5803_()) {

                controller.transitionLength(10);

                event.setAnimation(RawAnimation.begin().thenLoop("nightfury.sleep"));
            } else if (this.isMoving()) {
                // Runs when its m_5448_ target is not m_21224_ and is closer than 14 by m_20270_,
                // or when m_20160_ is true; otherwise it walks.
                if ((this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14) || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightfury.run"));

                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightfury.walk"));
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("nightfury.idle"));
            }
        }
        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState directController(final AnimationState<E> event) {
        int turnState = this.getRotationState();

        // Stops while hovering so no turn clip plays over the hover. Otherwise the controller
        // plays at four times speed.
        if (this.isFlying() && !this.isMoving()) {
            return PlayState.STOP;
        }
        event.getController().setAnimationSpeed(4);

        // A turnState of 1 or 2 is a left turn, -1 or -2 a right turn, and 0 goes straight; flying
        // uses the f-suffixed clips. Any other value sets nothing and keeps the previous clip.
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_right2f"));
                }
                // When flying forward and also climbing or descending, the tail clip is set after
                // the turn clip, so the tail clip is the one that plays.
                if (this.isFlyingForward) {

                    if (this.isGoingUp()) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.tailup"));
                    } else if (this.isGoingDown()) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.taildown"));
                    }
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_straight"));
        }

        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState highController(final AnimationState<E> event) {
        // Also stops while hovering. Otherwise it tilts the tail from the pitch trend at speed 3:
        // decreasing pitch plays tailup, increasing pitch plays taildown, and neither plays
        // turn_straight.
        if (this.isFlying() && !this.isMoving()) {
            return PlayState.STOP;
        }
        event.getController().setAnimationSpeed(3);

        if (this.isFlyingForward) {
            if (this.isXRotDecreasing()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.tailup"));
            } else if (this.isXRotIncreasing()) {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.taildown"));
            } else {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_straight"));
            }

        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nightfury.turn_straight"));
        }

        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState breathController(final AnimationState<E> event) {
        // Priority order is shooting first, then bite for attacking or eating, then roar only
        // while the mood is ANGRY. thenPlay makes these one-shot clips, and returning STOP when
        // none applies leaves this layer idle.
        if (this.isShooting()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("nightfury.breath"));
        } else if (this.isAttack() || this.isEating()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("nightfury.bite"));
        } else if (this.isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("nightfury.roar"));
        } else {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        AnimationController<NightFury> basicController = new AnimationController<>(this, "basic_controller", 0, this::basicController);
        // Only direct_controller gets a 35-tick transition, so turn clips blend in gradually while
        // the other three controllers switch instantly.
        AnimationController<NightFury> directController = new AnimationController<>(this, "direct_controller", 35, this::directController);
        AnimationController<NightFury> highController = new AnimationController<>(this, "high_controller", 0, this::highController);
        AnimationController<NightFury> breathController = new AnimationController<>(this, "breath_controller", 0, this::breathController);

        controllers.add(basicController);
        controllers.add(directController);
        controllers.add(highController);
        controllers.add(breathController);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);

        // The held item is compared by identity with Items.f_42574_; any other item falls through
        // to the superclass interaction.
        if (heldItem.m_41720_() == Items.f_42574_) {
            // The scale drop, the one point of item damage and the sound happen only where m_5776_
            // is false. Both sides return the result of m_19078_ for their own side.
            if (!this.m_9236_().m_5776_()) {
                ItemStack scaleStack = NightFuryScale.createFromDragon(this);

                this.m_5552_(scaleStack, 0.5F);

                heldItem.m_41622_(1, player, (p) -> p.m_21190_(hand));

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12344_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    @Override
    protected void shootFireball(Player player) {
        // Returns early outside a ServerLevel, so the fireball is only created and added on the
        // server.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 eyePos = this.m_146892_();
        // Aim comes from the rider's normalised look direction, not from the dragon's facing. The
        // spawn point still starts from the dragon's eye position.
        Vec3 lookVec = player.m_20154_().m_82541_();  // Направление взгляда игрока

        NightFuryFireball fireball = ModEntities.NIGHT_FURY_FIREBALL.get().m_20615_(serverLevel);
        if (fireball == null) return;

        // Power is fixed at launch from the current chargeTime; see getExplosionPower.
        fireball.setExplosionPower(this.getExplosionPower());
        fireball.m_5602_(player);
        fireball.m_20334_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_);

        // Смещение позиции огненного шара относительно камеры (вперед и чуть ниже)
        double forwardOffset = 0.5; // Смещение вперед
        double downwardOffset = -0.3; // Смещение вниз

        // Позиционируем огненный шар с учетом смещения
        Vec3 spawnPos = eyePos.m_82549_(lookVec.m_82490_(forwardOffset));
        // The spawn point is half a unit along the look direction from the dragon's eye, then
        // lowered by 0.3 on y only, so the drop does not tilt with the aim.
        fireball.m_6034_(
                spawnPos.f_82479_,
                spawnPos.f_82480_ + downwardOffset,
                spawnPos.f_82481_
        );

        // Скорость зависит от времени заряда
        float speed = 2.0f + (float) chargeTime / (float) this.getMaxChargeTime() * 2.8f; // Макс. скорость при полном заряде

        // Устанавливаем движение огненного шара как луч взгляда игрока
        fireball.m_20334_(
                lookVec.f_82479_ * speed,
                lookVec.f_82480_ * speed,
                lookVec.f_82481_ * speed
        );

        // Speed rises linearly from 2.0 at zero charge to 4.8 at chargeTime 40. For example,
        // chargeTime 20 gives 2.0 + 0.5 × 2.8 = 3.4, which scales each component of the unit look
        // vector before the entity is added.
        serverLevel.m_7967_(fireball);

        // Pitch varies around 1.0 by the difference of two m_188501_ draws times 0.2.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11705_, SoundSource.NEUTRAL,
                1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }


    protected int getMaxChargeTime() {
        return NIGHT_FURY_MAX_CHARGE;
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.NIGHT_FURY_EGG.get();
    }



    @Override
    protected int getExplosionPower() {
        // The ratio is bucketed. With a maximum of 40, chargeTime 0–7 gives power 1, 8–15 gives 3,
        // and 16 or more gives 5, so full power is reached at 40% charge. Any negative ratio also
        // gives 1.
        float chargeRatio = (float) chargeTime / (float) this.getMaxChargeTime();

        if (chargeRatio < 0.2) {
            return 1; // LOW
        } else if (chargeRatio < 0.4) {
            return 3; // MEDIUM
        } else {
            return MAX_EXPLOSION_POWER; // HIGH
        }
    }

    //длительность анимации
    @Override
    protected int getShootDuration() {
        return 12;
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 11F;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        this.onPlayerTick();

        // performSkill restarts the timer at 0. On the tick it reaches 100, m_21195_ is called once
        // with the effect performSkill grants; the timer then rests past 100 until the next use.
        // The call goes to m_269323_'s result, while performSkill uses m_6688_'s.
        if (nightVisionTimer < NIGHT_VISION_DURATION) {

            nightVisionTimer++;
        }
        if (nightVisionTimer == NIGHT_VISION_DURATION) {
            Entity rider = this.m_269323_();
            if (rider instanceof Player) {
                Player player = (Player) rider;
                player.m_21195_(MobEffects.f_19611_);
            }
            nightVisionTimer++;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the m_21552_ builder and sets six values, the last being Forge's SWIM_SPEED
        // attribute.
        return m_21552_()
                .m_22268_(Attributes.f_22276_, 90.0f)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 30.0)
                .m_22268_(Attributes.f_22280_, 0.2f)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.5);
    }

    private void onPlayerTick() {
        // Runs on every m_8119_ call but acts only on the m_5776_ side, and only for a Player that
        // is this dragon's m_6688_ and whose m_20202_ is this dragon. A message carrying m_19879_
        // is sent on each call in which SKILL_KEY.m_90859_() is true.
        if (!this.m_9236_().m_5776_()) return;

        Entity rider = this.m_6688_();
        if (!(rider instanceof Player player)) return;

        if (player.m_20202_() == this && KeyBinding.SKILL_KEY.m_90859_() && this.m_9236_().m_5776_()) {
            Network.INSTANCE.sendToServer(new MessageDragonSkill(this.m_19879_()));
        }
    }

    @Override
    public void performSkill() {
        Entity rider = this.m_6688_();
        // The effect, the timer reset and the particle all happen only when m_6688_ is a Player;
        // otherwise the call does nothing.
        if (rider instanceof Player) {
            Player player = (Player) rider;
            // Resetting nightVisionTimer here puts the m_21195_ call 100 ticks after the skill.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000, 0, false, false, true));
            nightVisionTimer = 0;

            // Добавляем серверную часть для спавна частиц
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                Vec3 headPos = this.m_146892_();
                serverLevel.m_8767_(
                        ModParticleTypes.NIGHT_FURY_SOUND.get(),
                        headPos.f_82479_, headPos.f_82480_, headPos.f_82481_,
                        1, 0.0D, 0.0D, 0.0D, 0.0D
                );
            }
        }
    }

    @Override
    protected void dropDragonLoot(DamageSource damageSource) {
        super.dropDragonLoot(damageSource);
        // Adds one extra scale stack after the superclass loot, with a count of 5 plus
        // m_188503_(3).
        ItemStack titanScaleStack = NightFuryScale.createFromDragon(this, this.f_19796_.m_188503_(3) + 5);
        m_19983_(titanScaleStack);
    }
}
