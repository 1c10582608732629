/*
 * Defines a dragon whose animations, rider skill and gas breath are all driven by its flight,
 * posture and mood state. Three GeckoLib controllers registered in registerControllers read that
 * state each frame: basicController picks the body loop, directController the turn or tail loop,
 * and breathController the breath, bite or roar. Each tick m_8119_ runs onPlayerTick, which sends
 * a MessageDragonSkill when the riding player presses SKILL_KEY. performSkill broadcasts event 12,
 * which m_7822_ turns into a reset of fireEffectDuration. Breath is split between
 * spawnBreathParticles, which emits particles for the rider, and applyBreathEffect, which places
 * or refreshes a FlightmareGas cloud in a ServerLevel.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.flightmare;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare.FlightmareGas;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Flightmare extends BreathDragon {

    /**
     * Starts at 0 and is set to MAX_FIRE_DURATION (2400) whenever event 12 reaches m_7822_.
     */
    private int fireEffectDuration = 0;
    private static final int MAX_FIRE_DURATION = 2400;

    public Flightmare(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        // Deep flying is switched off at construction, before any tick or animation runs.
        this.setHasDeepFly(false);
    }

    /**
     * Chooses the body loop in a fixed priority. In flight, moving picks flap, glide or dive from
     * m_146909_() and climbing, and standing still hovers. On the ground, sitting comes first,
     * then sleeping, then walking or running, and anything else idles.
     */
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        AnimationController<E> controller = event.getController();
        // Reset to 0 on every call, so only the sleep branch, which raises it to 10, blends in;
        // every other switch is instant.
        controller.transitionLength(0);

        if (this.isFlying()) {
            if (this.isMoving()) {
                // When isBackFly is set while moving in flight, nothing is set here and the method
                // falls through to the last CONTINUE, so the loop already playing keeps running.
                if (!this.isBackFly) {
                    // Flap wins when m_146909_() is below 8, the dragon is going up, or m_20197_()
                    // has more than two entries. For example, a value of 20 while not climbing
                    // glides, and a value of 40 dives.
                    if ((this.m_146909_() < 8f) || this.isGoingUp() || this.m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin()
                                .thenLoop("flightmare.flap"));
                        // The flapping flag follows the chosen loop: true for flap and hover,
                        // false for glide and dive.
                        this.setShouldPlayFlapping(true);
                    } else if (this.m_146909_() >= 8f && this.m_146909_() < 33f && !this.isGoingUp()) {

                        event.setAnimation(RawAnimation.begin()
                                .thenLoop("flightmare.glide"));
                        this.setShouldPlayFlapping(false);
                    } else if (this.m_146909_() >= 33f && !this.isGoingUp()) {
                        event.setAnimation(RawAnimation.begin()
                                .thenLoop("flightmare.dive"));
                        this.setShouldPlayFlapping(false);
                    }
                    return PlayState.CONTINUE;

                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("flightmare.hover"));
                this.setShouldPlayFlapping(true);
            }
        } else {
            // Sitting applies only while m_5803_() is false; if both hold, the sleep branch below
            // runs instead.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin()
                        .thenLoop("flightmare.sit"));
                return PlayState.CONTINUE;
            }

            else {
                if (this.m_5803_()) {
                    controller.transitionLength(10);
                    event.setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.sleep"));
                    return PlayState.CONTINUE;
                } else if (this.isMoving()) {
                    // Run is chosen when m_5448_() is a non-null entity whose m_21224_() is false
                    // and whose m_20270_ value is under 14, or whenever m_20160_() is true.
                    // Otherwise ground movement walks.
                    if ((this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14.0f)
                            || this.m_20160_()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("flightmare.run"));
                    } else
                        event.setAnimation(RawAnimation.begin().thenLoop("flightmare.walk"));
                    return PlayState.CONTINUE;
                } else {
                    event.setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.idle"));
                }
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Drives the turn layer from getRotationState(): 1 and 2 give left turns, -1 and -2 give right
     * turns, and 0 gives straight. Flying uses the variants ending in f. Any other non-zero value
     * sets nothing and leaves the last loop running.
     */
    private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {
        int turnState = this.getRotationState();
        // Hovering in place stops this controller, so no turn or tail loop overlays the hover.
        if (this.isFlying() && !this.isMoving())
            return PlayState.STOP;

        // Turn loops play at four times normal speed; this is set on every call that gets past the
        // hover check.
        event.getController().setAnimationSpeed(4);
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_right2f"));
                }

                // These checks run after the turn choice, so flying forward while climbing or
                // descending replaces the turn loop just set with a tail loop. They are reached
                // only when turnState is non-zero.
                if (this.isFlyingForward && this.isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("flightmare.tailup"));
                } else if (this.isFlyingForward && this.isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("flightmare.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin()
                            .thenLoop("flightmare.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin()
                    .thenLoop("flightmare.turn_straight"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Breath comes first. Next is a one-shot bite while isAttack() or isEating() holds, then a
     * one-shot roar only when isRoar() is set and the mood is ANGRY; otherwise the controller
     * stops.
     */
    private <E extends GeoAnimatable> PlayState breathController(AnimationState<E> event) {
        if (isBreathing()) {
            event.getController()
                    .setAnimation(RawAnimation.begin().thenLoop("flightmare.breath"));
            return PlayState.CONTINUE;
        }

        if (!this.isAttack() && !this.isEating()) {

            if (this.isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY) {
                event.getController().setAnimation(RawAnimation.begin().thenPlay("flightmare.roar"));
                return PlayState.CONTINUE;
            } else
                return PlayState.STOP;

        } else {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("flightmare.bite"));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition lengths are 0 ticks for the basic and breath controllers and 35 for the turn
        // controller; basicController overrides its own value on each call.
        controllers.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<>(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));
    }

    @Override
    public void performSkill() {
        // Runs only where f_46443_ is false. Byte 12 is sent with m_7605_ and comes back through
        // m_7822_, so both places must use the same id.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 12);
        }
    }

    @Override
    public void m_7822_(byte id) {
        // Id 12 is consumed here without calling super; every other id goes to the base class.
        if (id == 12) {
            this.fireEffectDuration = MAX_FIRE_DURATION;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Starts from BreathDragon.m_21552_() and adds six values: five vanilla Attributes plus
     * Forge's SWIM_SPEED at 1.5.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22280_, 0.14F)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.5D);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12f;
    }

    /**
     * Works only when m_5776_() is true, m_6688_() is a Player, and that player's m_20202_() is
     * this dragon. On each tick where SKILL_KEY.m_90859_() is true, one MessageDragonSkill
     * carrying m_19879_() is sent to the server.
     */
    private void onPlayerTick() {
        if (!this.m_9236_().m_5776_())
            return;
        Entity rider = this.m_6688_();
        if (!(rider instanceof Player player))
            return;
        if (player.m_20202_() == this) {
            if (KeyBinding.SKILL_KEY.m_90859_()) {
                if (this.m_9236_().m_5776_()) {
                    Network.INSTANCE.sendToServer(new MessageDragonSkill(this.m_19879_()));
                }
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the base tick on every tick, so the skill key is polled only while this
        // dragon ticks.
        this.onPlayerTick();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return super.m_6071_(player, hand);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Two tempt goals are added after the base goals: priority 2 at speed 1.5 for the glow
        // algae water bucket, and priority 3 at speed 1.25 for the bottle.
        this.f_21345_.m_25352_(2, new TemptGoal(this, 1.5, Ingredient.m_43929_(
                ModItems.GLOW_ALGAE_WATER_BUCKET.get()),
                false));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25, Ingredient.m_43929_(
                ModItems.GLOW_ALGAE_WATER_BOTTLE.get()),
                false));
    }

    @Override
    protected void spawnBreathParticles(Player caster) {
        // Client side only, and only for the player riding the dragon
        if (!this.isBreathing())
            return;
        // Any caster other than the m_6688_() Player of this dragon returns early, so each rider
        // sees only its own breath.
        if (!(this.m_6688_() instanceof Player rider) || rider != caster)
            return;

        if (this.m_9236_().f_46443_) {
            Vec3 throatPos = getThroatPos(this);
            Vec3 lookVec = caster.m_20154_().m_82541_(); // rider's look direction

            // Particles start at the throat and move along the rider's look direction
            for (int i = 0; i < 6; i++) {
                // Offsets along the look ray run from 0.3 at i = 0 to about 0.467 at i = 5 in
                // steps of 0.2/6, which puts six puffs in a short line ahead of the throat.
                double alongRayOffset = 0.2 * (i / 6.0);
                Vec3 particlePos = throatPos.m_82549_(lookVec.m_82490_(0.3 + alongRayOffset));
                // Each particle gets a velocity of 0.08 times the normalised look vector, so the
                // gas drifts where the rider looks.
                this.m_9236_().m_7106_(
                        ModParticleTypes.FLIGHTMARE_GAS.get(),
                        particlePos.m_7096_(),
                        particlePos.m_7098_(),
                        particlePos.m_7094_(),
                        lookVec.m_7096_() * 0.08,
                        lookVec.m_7098_() * 0.08,
                        lookVec.m_7094_() * 0.08);
            }
        }
    }

    @Override
    protected void applyBreathEffect(Player player) {
        // Returns at once unless the level is a ServerLevel, so clouds are created only on that
        // side.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel))
            return;

        // The gas cloud sits at the end of a ray from the throat along the rider's look direction
        Vec3 throatPos = getThroatPos(this);
        Vec3 direction = player.m_20154_().m_82541_();

        // Titan wing dragons reach 8 blocks and others 6. For example, from a throat at (10, 64,
        // 10) looking along +X, the ray ends at (16, 64, 10).
        double range = this.isTitanWing() ? 8.0 : 6.0;
        Vec3 rayEndPos = throatPos.m_82549_(direction.m_82490_(range));

        // Reuse a cloud already near the end of the ray
        FlightmareGas existingCloud = null;
        // A cube 0.4 blocks wide centred on the ray end; an end at (16, 64, 10) spans 15.8 to 16.2
        // on X. If the end moves more than 0.2 on an axis, the search can come back empty and a
        // new cloud is spawned.
        AABB rayEndBounds = new AABB(
                rayEndPos.f_82479_ - 0.2, rayEndPos.f_82480_ - 0.2, rayEndPos.f_82481_ - 0.2,
                rayEndPos.f_82479_ + 0.2, rayEndPos.f_82480_ + 0.2, rayEndPos.f_82481_ + 0.2);

        // Only the first cloud returned is used; any others in the box are left as they are.
        for (FlightmareGas c : serverLevel.m_45976_(FlightmareGas.class, rayEndBounds)) {
            existingCloud = c;
            break;
        }

        if (existingCloud != null) {
            // A cloud already at this spot gets refreshCloud() instead of a second cloud being
            // spawned on top of it.
            existingCloud.refreshCloud();
        } else {
            FlightmareGas gasCloud = new FlightmareGas(
                    ModEntities.FLIGHTMARE_GAS.get(),
                    serverLevel);
            // A new cloud is placed exactly at the ray end before it is added to the level.
            gasCloud.m_6034_(rayEndPos.f_82479_, rayEndPos.f_82480_, rayEndPos.f_82481_);
            serverLevel.m_7967_(gasCloud);
        }

        var hitBox = this.m_20191_().m_82369_(direction.m_82490_(range)).m_82400_(2.0);
        var targets = serverLevel.m_6249_(player, hitBox, target -> target instanceof LivingEntity && target != this
                && target != player);
        for (var target : targets) {
            // The gas does no damage to targets
        }
    }

    @Override
    protected void dropDragonLoot(DamageSource ds) {
        super.dropDragonLoot(ds);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.FLIGHTMARE_EGG.get();
    }
}
