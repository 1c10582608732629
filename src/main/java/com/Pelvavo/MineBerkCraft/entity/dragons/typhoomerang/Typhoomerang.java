/*
 * Defines the Typhoomerang as a BreathDragon and drives its GeckoLib model with three named
 * controllers. Each controller reads the entity's current flight, movement, turn and combat state
 * whenever GeckoLib polls it, then picks an animation clip by name. basicController picks the
 * whole-body clip and, while airborne, also sets the flapping flag. directController layers tail
 * clips keyed by getRotationState(), and breathController plays breath or bite. The other
 * overrides supply fixed values: attribute defaults, ride camera distance, the taming item test
 * and the egg entity type.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.typhoomerang;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModTags;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Typhoomerang extends BreathDragon {
    public Typhoomerang(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        // This is the only per-instance setup here; WhisperingDeath passes true instead.
        setHasDeepFly(false);
    }

    /**
     * Flying and moving picks flap, glide or dive from m_146909_(), isGoingUp() and the passenger
     * count from m_20197_(). For example, 20.0 while not rising with two passengers gives glide,
     * and 40.0 gives dive. A value of 5.0, rising, or three passengers gives flap. Flying without
     * moving gives hover.
     */
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        if (isFlying()) {
            if (isMoving()) {
                // When isBackFly is set while flying and moving, no branch sets a clip and the
                // method falls through to the final CONTINUE.
                if (!isBackFly) {
                    if (m_146909_() < 8.0F || isGoingUp() || m_20197_().size() > 2) {
                        event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.flap"));
                        // The flapping flag is written only in the airborne branches; on the
                        // ground it keeps its last value.
                        this.setShouldPlayFlapping(true);
                    } else if (m_146909_() >= 8.0F && m_146909_() < 33.0F && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.glide"));
                        this.setShouldPlayFlapping(false);
                    } else if (m_146909_() >= 33.0F && !isGoingUp()) {
                        event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.dive"));
                        this.setShouldPlayFlapping(false);
                    }
                    return PlayState.CONTINUE;
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.hover"));
                this.setShouldPlayFlapping(true);
            }

        } else {
            // The m_5803_() test makes sleep win over sit when both are true.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.sit"));
                return PlayState.CONTINUE;
            } else if (this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.sleep"));
                return PlayState.CONTINUE;
            } else if (this.isMoving()) {
                // Run is chosen when m_5448_() is a target that is not m_21224_() and is closer
                // than 14 by m_20270_(), or when m_20160_() is true. For example, a target at
                // distance 10 gives run, while one at 14 gives walk.
                if ((this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14) || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.run"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.walk"));
                }
                return PlayState.CONTINUE;
            }
            event.setAnimation(RawAnimation.begin().thenLoop("typhoomerang.idle"));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Drives only the tail. It returns STOP while hovering, so no tail clip plays, and otherwise
     * plays at speed 4. Turn states 1 and 2 map to left clips and -1 and -2 to right clips, with
     * an f suffix in flight; any other non-zero state sets no clip.
     */
    private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {
        int turnState = this.getRotationState();
        if (isFlying() && !isMoving()) {
            return PlayState.STOP;
        }
        event.getController().setAnimationSpeed(4);
        if (turnState != 0) {
            if (isFlying()) {
                // flying rotation animation
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailleft_turn1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailleft_turn2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailright_turn1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailright_turn2f"));
                }
                // This is checked after the turn clip, so flying forward while rising or sinking
                // replaces it with tailup or taildown. It only happens for a non-zero turn state,
                // because turnState 0 gets tailrot0.
                if (isFlyingForward && isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailup"));
                } else if (isFlyingForward && isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.taildown"));
                }
            } else {
                // walking rotation animation
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailleft_turn1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailleft_turn2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailright_turn1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailright_turn2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.tailrot0"));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Breathing is checked first, so it wins over a bite when both are set. The bite uses thenPlay
     * and plays once instead of looping, and STOP is returned when neither applies.
     */
    private <E extends GeoAnimatable> PlayState breathController(AnimationState<E> event) {
        if (this.isBreathing()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("typhoomerang.breath"));
            return PlayState.CONTINUE;
        }
        if (this.isAttack()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("typhoomerang.bite"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // The third argument is the transition length in ticks. Body and breath clips switch
        // instantly, while tail clips blend over 35 ticks.
        controllers.add(new AnimationController<Typhoomerang>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<Typhoomerang>(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController<Typhoomerang>(this, "breath_controller", 0, this::breathController));
    }

    /**
     * Starts from BreathDragon.m_21552_() and overrides five attribute values; WhisperingDeath
     * sets the same five to its own numbers.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 220)
                .m_22268_(Attributes.f_22284_, 9.0)
                .m_22268_(Attributes.f_22279_, 0.20)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22280_, 0.21F);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }



    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Accepts a stack only while m_21824_() is false and the stack matches the
        // THUNDERDRUM_TAMED_FOOD item tag. The Ingredient is rebuilt from the tag on each call.
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.TYPHOOMERANG_EGG.get();
    }

}
