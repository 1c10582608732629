/*
 * Defines the Stormcutter dragon: a BreathDragon with deep flight enabled, its own taming food
 * check, egg type, camera distance and base attributes, plus three GeckoLib animation controllers.
 * Each controller callback reads the entity's flight, movement, posture and turn state when it is
 * evaluated and picks a looping or one-shot clip from the stormcutter animation set. The basic
 * controller drives body motion and also toggles the flapping flag, the direct controller layers
 * tail turning, and the breath controller layers breath, bite and roar.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.stormcutter;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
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

public class StormCutter extends BreathDragon {

	public StormCutter(EntityType<? extends BreathDragon> entityType, Level level) {
		super(entityType, level);
		this.setHasDeepFly(true);
	}

	@Override
	public float getRideCameraDistanceBack() {
		return 12;
	}

	@Override
	protected boolean isItemStackForTaming(ItemStack stack) {
		// A stack tames only while m_21824_ is false and the item is in the THUNDERDRUM_TAMED_FOOD
		// tag; once m_21824_ is true nothing counts as taming food.
		return !this.m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
	}

	@Override
	public EntityType<? extends DragonEgg> getEggType() {
		return ModEntities.STORMCUTTER_EGG.get();
	}

	private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
		if (isFlying()) {
			if (this.isMoving()) {
				if (!isBackFly) {
					// Bands on m_146909_: below 8, or climbing, or more than two entries in
					// m_20197_ gives flap; 8 up to 33 gives glide; 33 and above gives dive. For
					// example a value of 20 while not climbing selects glide and clears the
					// flapping flag.
					if ((this.m_146909_() < 8.0F) || isGoingUp() || this.m_20197_().size() > 2) {
						event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.flap"));
						this.setShouldPlayFlapping(true);
					} else if ((this.m_146909_() >= 8.0F && this.m_146909_() < 33.0F) && !isGoingUp()) {
						event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.glide"));
						this.setShouldPlayFlapping(false);
					} else if (this.m_146909_() >= 33.0F && !isGoingUp()) {
						event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.dive"));
						this.setShouldPlayFlapping(false);
					}
					return PlayState.CONTINUE;
				}
			} else {
				// Hovering in place loops the hover clip and keeps the flapping flag on.
				event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.hover"));
				this.setShouldPlayFlapping(true);
			}
		} else {
			// Sitting is shown only when m_5803_ is false, so m_5803_ takes priority and gives the
			// sleep clip instead.
			if (this.isSitting() && !this.m_5803_()) {
				event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.sit"));
				return PlayState.CONTINUE;
			} else if (this.m_5803_()) {
				event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.sleep"));
				return PlayState.CONTINUE;
			} else if (this.isMoving()) {
				// Runs when m_20160_ is true, or when m_5448_ is non-null, its m_21224_ is false
				// and the m_20270_ distance to it is under 14; otherwise walks.
				if ((this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14) || this.m_20160_()) {
					event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.run"));
				} else {
					event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.walk"));
				}
				return PlayState.CONTINUE;
			} else {
				event.setAnimation(RawAnimation.begin().thenLoop("stormcutter.idle"));
			}
		}
		return PlayState.CONTINUE;
	}

	private <E extends GeoAnimatable> PlayState directController(AnimationState<E> event) {
		int turnState = getRotationState();
		// Hovering stops the tail layer entirely, so only the basic controller's hover clip plays.
		if (isFlying() && !isMoving()) {
			return PlayState.STOP;
		} else {
			event.getController().setAnimationSpeed(4);
			// turnState uses 1 and 2 for left tail turns and -1 and -2 for right; 0 gives the
			// neutral tailrot0 clip, and other nonzero values match no turn clip.
			if (turnState != 0) {
				if (isFlying()) {
					if (turnState == 1) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailleft_turn1f"));
					} else if (turnState == 2) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailleft_turn2f"));
					} else if (turnState == -1) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailright_turn1f"));
					} else if (turnState == -2) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailright_turn2f"));
					}
					// Checked after the turn clips, so when flying forward while climbing or
					// descending the tail up or down clip is the last one set.
					if (isFlyingForward && isGoingUp()) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailup"));
					} else if (isFlyingForward && isGoingDown()) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.taildown"));
					}
				} else {
					if (turnState == 1) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailleft_turn1"));
					} else if (turnState == 2) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailleft_turn2"));
					} else if (turnState == -1) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailright_turn1"));
					} else if (turnState == -2) {
						event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailright_turn2"));
					}
				}
			} else {
				event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.tailrot0"));
			}
		}
		return PlayState.CONTINUE;
	}

	private <E extends GeoAnimatable> PlayState breathController(AnimationState<E> event) {
		// Priority order: breathing, then bite for attack or eating, then roar only while angry;
		// with none of these the layer stops.
		if (this.isBreathing()) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("stormcutter.breath"));
			return PlayState.CONTINUE;
		} else if (this.isAttack() || this.isEating()) {
			// Bite and roar use thenPlay, so they run once instead of looping like breath.
			event.getController().setAnimation(RawAnimation.begin().thenPlay("stormcutter.bite"));
			return PlayState.CONTINUE;
		} else if ((this.isRoar() && this.getDragonMood() == Dragon.DragonMood.ANGRY)) {
			event.getController().setAnimation(RawAnimation.begin().thenPlay("stormcutter.roar"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The third argument is the transition length in ticks: the tail layer blends over 35
		// ticks while the other two switch immediately.
		controllers.add(new AnimationController<>(this, "basic_controller", 0, this::basicController));
		controllers.add(new AnimationController<>(this, "direct_controller", 35, this::directController));
		controllers.add(new AnimationController<>(this, "breath_controller", 0, this::breathController));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the BreathDragon base attribute set and overrides five values on it.
		return BreathDragon.m_21552_().m_22268_(Attributes.f_22276_, 120.0D) // Max
																		// Hp
				.m_22268_(Attributes.f_22284_, 9.0) // Armor
				.m_22268_(Attributes.f_22279_, 0.3D) // Movement Speed
				.m_22268_(Attributes.f_22281_, 9.0D) // Attack Damage
				.m_22268_(Attributes.f_22280_, 0.2F); // Flying Speed
	}

	@Override
	public void m_8119_() {
		// Only delegates to the superclass.
		super.m_8119_();
	}

}
