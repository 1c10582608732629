/*
 * Defines a water dragon entity. Each frame it picks looping GeckoLib animations from its movement
 * state, and it also sets its base attribute values, its egg type and its taming rule. Two
 * animation controllers run side by side. basicController chooses the body loop from the flying,
 * moving, sitting, sleeping and target state. directController lays a tail loop over it, chosen
 * from getRotationState(). The body controller also calls setShouldPlayFlapping on each flying
 * branch, so that flag tracks the wing animation it last chose.
 */
package com.Pelvavo.MineBerkCraft.entity.waterDragons.scauldron;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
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

public class Scauldron extends BreathWaterDragon {
    public Scauldron(EntityType<? extends BreathWaterDragon> entityType, Level level) {
        super(entityType, level);
        // Deep flight and a waterSpeed of 1.7 are set in the constructor, so both hold before any
        // controller or tick runs.
        setHasDeepFly(true);
        this.waterSpeed = 1.7F;
    }

    /**
     * Picks the body loop on each animation frame. In the air, a moving dragon that is not in
     * isBackFly flaps, glides or dives depending on m_146909_(), with cut points at 8 and 33. For
     * example, 20 with no climb and at most two riders gives glide, and 40 gives dive. When
     * isBackFly is set, the current loop is left as it is. A flying dragon that is not moving
     * hovers. On the ground the order is sit, then sleep, then run or walk, then idle.
     */
    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<E> event) {
        if (isFlying()) {
            if (isMoving()) {
                if (!isBackFly) {
                    // Flap while climbing, pitched up or carrying more than two riders; otherwise glide or dive by pitch
                    if ((this.m_146909_() < 8.0F) || (isGoingUp()) || (this.m_20197_().size() > 2)) {
                        event.setAnimation(RawAnimation.begin().thenLoop("scauldron.flap"));
                        setShouldPlayFlapping(true);
                    } else if ((this.m_146909_() >= 8.0F) && (this.m_146909_() < 33.0F) && (!isGoingUp())) {
                        event.setAnimation(RawAnimation.begin().thenLoop("scauldron.glide"));
                        setShouldPlayFlapping(false);
                    } else if ((this.m_146909_() >= 33.0F) && (!isGoingUp())) {
                        event.setAnimation(RawAnimation.begin().thenLoop("scauldron.dive"));
                        setShouldPlayFlapping(false);
                    }
                }
                // Returning here stops the hover assignment below from overwriting the moving
                // choice, and this includes the isBackFly case.
                return PlayState.CONTINUE;
            }
            // Flapping stays on while hovering, so the flag matches a wing animation that keeps
            // moving in place.
            event.setAnimation(RawAnimation.begin().thenLoop("scauldron.hover"));
            setShouldPlayFlapping(true);
        } else {
            // The !m_5803_() test makes sleep win over sit when both flags are set.
            if ((this.isSitting()) && (!this.m_5803_())) {
                event.setAnimation(RawAnimation.begin().thenLoop("scauldron.sit"));
                return PlayState.CONTINUE;
            }
            if (this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("scauldron.sleep"));
                return PlayState.CONTINUE;
            }
            if (isMoving()) {
                // Runs when m_5448_() is non-null, its m_21224_() is false and m_20270_ to it is
                // under 14, or whenever m_20160_() is true. For example, a target at distance 10
                // gives run, while one at 20 gives walk unless m_20160_() holds.
                if (((this.m_5448_() != null) && (!this.m_5448_().m_21224_()) && (this.m_20270_(this.m_5448_()) < 14.0F)) || (this.m_20160_())) {
                    event.setAnimation(RawAnimation.begin().thenLoop("scauldron.run"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("scauldron.walk"));
                }
                return PlayState.CONTINUE;
            }
            event.setAnimation(RawAnimation.begin().thenLoop("scauldron.idle"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Maps getRotationState() to a tail loop: 1 and 2 pick tailleft loops, and -1 and -2 pick
     * tailright loops. In flight the variants ending in f are used. Any other nonzero value leaves
     * the current loop unchanged. While flying without moving it returns STOP, so no tail loop
     * plays over the hover. Otherwise the speed is set to 4 on every call.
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
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailleft_turn1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailleft_turn2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailright_turn1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailright_turn2f"));
                }
                // When flying forward and climbing or descending, tailup or taildown replaces the
                // turn loop just set. This check only runs for a nonzero turnState, so turnState 1
                // while climbing forward plays tailup.
                if(isFlyingForward && isGoingUp()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailup"));
                }else if(isFlyingForward && isGoingDown()){
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailleft_turn1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailleft_turn2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailright_turn1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailright_turn2"));
                }
            }
        } else {
            // A turnState of 0 plays tailrot0 both in the air and on the ground, so the up and
            // down tail loops never play without a turn.
            event.getController().setAnimation(RawAnimation.begin().thenLoop("scauldron.tailrot0"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use a transition time of 0, so loops switch at once. Their distinct
        // names let the body loop and the tail loop play together.
        controllers.add(new AnimationController(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController(this, "direct_controller", 0, this::directController));
    }


    @Override
    protected void m_8099_() {
        // Only delegates to the superclass and adds nothing.
        super.m_8099_();
    }

    /**
     * Starts from BreathDragon.m_21552_() and sets five attributes to the fixed values 160, 5,
     * 0.2, 8 and 0.16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathDragon.m_21552_()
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
    public EntityType<? extends WaterDragonEgg> getEggType() {
        // Looks up the registered SCAULDRON_EGG type through get() on each call.
        return ModEntities.SCAULDRON_EGG.get();
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public boolean m_6040_() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // A stack counts as taming food only while the dragon is untamed and the stack is in
        // ModTags.Items.THUNDERDRUM_TAMED_FOOD. Once the dragon is tamed, every stack returns
        // false.
        return (!this.isTame()) && (Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack));
    }
}
