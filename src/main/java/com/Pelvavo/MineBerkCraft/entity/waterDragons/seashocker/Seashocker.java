/*
 * Defines a water dragon entity with deep flight, a waterSpeed of 1.7, fixed base attributes, an
 * egg type and a taming rule. Two GeckoLib controllers run together. basicController picks the
 * body loop from isMoving(), isBackFly, sitting and m_5803_(), and turns flapping on while it sets
 * the fly loop. directController picks a tail loop from getRotationState() and the flying state.
 * It is the only controller that returns STOP, which it does while flying without moving.
 */
package com.Pelvavo.MineBerkCraft.entity.waterDragons.seashocker;

import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEgg;
import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.BreathWaterDragon;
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

public class Seashocker extends BreathWaterDragon {




    public Seashocker(EntityType<? extends BreathWaterDragon> entityType, Level level) {
        super(entityType, level);
        setHasDeepFly(true);
        this.waterSpeed = 1.7F;
    }

    /**
     * When moving and not in isBackFly, plays seashocker.fly and turns flapping on; with isBackFly
     * set, the current loop is kept. When not moving, sit plays only if m_5803_() is false,
     * m_5803_() gives sleep, and otherwise idle plays.
     */
    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<E> event) {
        if (isMoving()) {
            if (isMoving()) {
                if(!isBackFly){
                    event.setAnimation(RawAnimation.begin().thenLoop("seashocker.fly"));
                    setShouldPlayFlapping(true);
                }
                return PlayState.CONTINUE;
            }
            setShouldPlayFlapping(true);
        } else {
            // The !m_5803_() test makes sleep win over sit when both flags are set.
            if ((this.isSitting()) && (!this.m_5803_())) {
                event.setAnimation(RawAnimation.begin().thenLoop("seashocker.sit"));
                return PlayState.CONTINUE;
            }
            if (this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("seashocker.sleep"));
                return PlayState.CONTINUE;
            }
            if (isMoving()) {
                event.setAnimation(RawAnimation.begin().thenLoop("seashocker.fly"));
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("seashocker.idle"));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Maps getRotationState() to the seashocker tail loops: 1 and 2 pick tailleft loops, and -1
     * and -2 pick tailright loops. In flight the variants ending in f are used. Any other nonzero
     * value keeps the current loop. While flying without moving it stops, and otherwise it runs at
     * speed 4.
     */
    private <E extends GeoAnimatable> PlayState directController(final AnimationState<E> event) {
        int turnState = this.getRotationState();
        if(this.isFlying() && !isMoving()){
            return PlayState.STOP;
        }
        event.getController().setAnimationSpeed(4.0d);
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailleft_turn1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailleft_turn2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailright_turn1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailright_turn2f"));
                }
                // The vertical tail loops override the turn loop just chosen, but only when flying
                // forward with a nonzero turnState. For example, turnState -2 while descending
                // forward plays taildown.
                if(isFlyingForward && isGoingUp()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailup"));
                }else if(isFlyingForward && isGoingDown()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailleft_turn1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailleft_turn2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailright_turn1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailright_turn2"));
                }
            }
        } else {
            // A straight heading plays tailrot0 both in the air and on the ground.
            event.getController().setAnimation(RawAnimation.begin().thenLoop("seashocker.tailrot0"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Transitions of zero ticks make both loops switch at once. The distinct names let the
        // body controller and the tail controller play together.
        controllers.add(new AnimationController(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController(this, "direct_controller", 0, this::directController));
    }


    @Override
    protected void m_8099_() {
        // Only delegates to the superclass.
        super.m_8099_();
    }

    /**
     * Starts from BreathWaterDragon.m_21552_() and sets five attributes to 160, 5, 0.2, 8 and
     * 0.16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathWaterDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 160.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22280_, 0.16F);
    }


    @Override
    public float getRideCameraDistanceBack() {
        return 12F;
    }

    @Override
    public void m_8119_() {
        // Only delegates to the superclass and adds nothing.
        super.m_8119_();
    }

    @Override
    public EntityType<? extends WaterDragonEgg> getEggType() {
        // Looks up the registered SEASHOCKER_EGG type through get() on each call.
        return ModEntities.SEASHOCKER_EGG.get();
    }



    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Untamed dragons accept any stack in ModTags.Items.THUNDERDRUM_TAMED_FOOD. Once tamed,
        // every stack returns false.
        return (!this.isTame()) && (Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack));
    }

}
