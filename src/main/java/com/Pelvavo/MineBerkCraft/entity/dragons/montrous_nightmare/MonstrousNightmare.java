/*
 * Defines a breath-dragon entity with a timed fire state, its GeckoLib animation choices, and its
 * item interactions and loot. When its rider presses the skill key where m_5776_ is true,
 * onPlayerTick sends a MessageDragonSkill to the server. performSkill toggles the fire state on
 * the server and broadcasts event 12 or 13, which m_7822_ applies on clients. Each m_8119_ call
 * then counts fireEffectDuration down on both sides until it reaches zero, spawning particles on
 * the client and burning nearby living entities on the server. Three animation controllers read
 * the same flight, turn and attack flags and pick their loops independently.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.montrous_nightmare;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.BreathDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.items.dragonscales.NightmareScale;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonSkill;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModTags;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.items.ItemHandlerHelper;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class MonstrousNightmare extends BreathDragon {
    
    /**
     * Read by the renderer, the particles and the damage check. It is set on the server by
     * performSkill and on clients by m_7822_, and each side clears its own copy when the countdown
     * ends.
     */
    private boolean isOnFireEffect = false;
    /**
     * Counts how many m_8119_ calls the fire state has left. Each start resets it to
     * MAX_FIRE_DURATION, and each m_8119_ call lowers it by one while the state is on.
     */
    private int fireEffectDuration = 0;
    private static final int MAX_FIRE_DURATION = 2400;

    public MonstrousNightmare(EntityType<? extends BreathDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(false);
    }
    private <E extends GeoAnimatable> PlayState basicController(AnimationState<E> event) {
        AnimationController<E> controller = event.getController();
        // Loops cut in instantly by default. Only the sleep branch below sets a blend of 10.
        controller.transitionLength(0);
        
        if (this.isFlying()) {
            if (this.isMoving()) {
                // While isBackFly is set, this method sets no animation. Otherwise m_146909_ picks
                // the loop: below 10, or going up, or more than two m_20197_ entries gives flap;
                // 10 to under 30 gives glide; 30 and above gives dive. For example, a value of 25
                // while not rising with one entry gives glide.
                if(isBackFly){
                    
                } else if (m_146909_() < 10 || isGoingUp() || this.m_20197_().size() > 2) {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightmare.flap"));
                    // setShouldPlayFlapping tracks whether the chosen loop flaps. It is true for
                    // flap and hover and false for glide and dive.
                    this.setShouldPlayFlapping(true);
                } else if (m_146909_() >= 10 && m_146909_() < 30 && !isGoingUp()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightmare.glide"));
                    this.setShouldPlayFlapping(false);
                } else if (m_146909_() >= 30 && !isGoingUp()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightmare.dive"));
                    this.setShouldPlayFlapping(false);
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("nightmare.hover"));
                this.setShouldPlayFlapping(true);
            }
        } else { 
            // Sit plays only while m_5803_ is false. When m_5803_ is true, the sleep loop wins
            // even if the dragon is sitting.
            if (this.isSitting() && !this.m_5803_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("nightmare.sit"));
            } else if (this.m_5803_()) {
                controller.transitionLength(10);
                event.setAnimation(RawAnimation.begin().thenLoop("nightmare.sleep"));
            } else if (this.isMoving()) {
                // && binds tighter than ||, so run plays when a live m_5448_ target is closer than
                // 14. It also plays whenever m_20160_ is true, with or without a target.
                if (this.m_5448_() != null && !this.m_5448_().m_21224_() && this.m_20270_(this.m_5448_()) < 14 || this.m_20160_()) {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightmare.run"));
                } else {
                    event.setAnimation(RawAnimation.begin().thenLoop("nightmare.walk"));
                }
            } else {
                event.setAnimation(RawAnimation.begin().thenLoop("nightmare.idle"));
            }
        }
        return PlayState.CONTINUE;
    }
    /**
     * getRotationState picks the turn loop: 1 and 2 play the left loops, -1 and -2 the right
     * loops, and 0 plays straight, with separate variants while flying. The method returns STOP
     * while hovering, so no turn pose plays then.
     */
    private <E extends GeoAnimatable> PlayState directController (AnimationState<E> event) {
        int turnState = this.getRotationState();
        if (this.isFlying() && !this.isMoving()) {
            return PlayState.STOP;
        }
        // Turn loops play at four times normal speed.
        event.getController().setAnimationSpeed(4);
        if (turnState != 0) {
            if (this.isFlying()) {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_left1f"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_left2f"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_right1f"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_right2f"));
                }
                // This check comes after the turn choice. While isFlyingForward and climbing or
                // descending, the tail loop replaces the turn loop just set, and this only happens
                // when turnState is nonzero.
                if (this.isFlyingForward && this.isGoingUp()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.tailup"));
                } else if (this.isFlyingForward && this.isGoingDown()) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.taildown"));
                }
            } else {
                if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_left1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_left2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_right1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_right2"));
                }
            }
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.turn_straight"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Checked in priority order: the breath loop first, then a one-shot bite for attacking or
     * eating, then a one-shot roar only when the mood is ANGRY. If none applies, STOP idles this
     * layer.
     */
    private <E extends GeoAnimatable> PlayState breathController (AnimationState<E> event) {
        if (this.isBreathing()) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("nightmare.breath"));
        } else if (this.isAttack() || this.isEating()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("nightmare.bite"));
        } else if (this.isRoar() && getDragonMood() == Dragon.DragonMood.ANGRY) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("nightmare.roar"));
        } else {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The three controllers run side by side. Only direct_controller starts with a blend, of
        // 35, so turns ease in while body and breath changes cut in.
        controllers.add(new AnimationController(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController(this, "direct_controller", 35, this::directController));
        controllers.add(new AnimationController(this, "breath_controller", 0, this::breathController));
    }

    
    /**
     * Either way the countdown is reset: turning on starts a full MAX_FIRE_DURATION, and turning
     * off zeroes it.
     */
    public void toggleFireEffect() {
        if (isOnFireEffect) {
            stopFireEffect();
        } else {
            startFireEffect();
        }
    }
    
    public void startFireEffect() {
        isOnFireEffect = true;
        fireEffectDuration = MAX_FIRE_DURATION;
    }
    
    
    public void stopFireEffect() {
        isOnFireEffect = false;
        fireEffectDuration = 0;
    }
    
    
    
    @Override
    public void performSkill() {
        // Only the server toggles the effect. Event id 12 (on) or 13 (off) is then sent through
        // m_7605_ so clients can mirror it in m_7822_.
        if (!this.m_9236_().f_46443_) {
            toggleFireEffect();
            this.m_9236_().m_7605_(this, (byte) (isOnFireEffect ? 12 : 13));
        }
    }
    
    @Override
    public void m_7822_(byte id) {
        if (id == 12 || id == 13) {
            // The client takes the server's new value, so a client that started tracking while
            // the effect was on still matches after the next toggle.
            isOnFireEffect = id == 12;
            if (isOnFireEffect) {
                // Only the on event restarts the client countdown. The off event leaves
                // fireEffectDuration as it was, but with the flag false, m_8119_ no longer reads
                // it.
                fireEffectDuration = MAX_FIRE_DURATION;
            }
        } else {
            // Other ids go to the parent so that its own events still work.
            super.m_7822_(id);
        }
    }

    /**
     * Starts from the parent's builder and overrides five vanilla attributes, then sets Forge swim
     * speed to 1.5.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return BreathDragon.m_21552_().m_22268_(Attributes.f_22276_, 120.0F).m_22268_(Attributes.f_22284_, 6.0F).m_22268_(Attributes.f_22279_, 0.4).m_22268_(Attributes.f_22281_, 8.0F).m_22268_(Attributes.f_22280_, 0.14F).m_22268_(ForgeMod.SWIM_SPEED.get(), 1.5F);
    }

    @Override
    public float getRideCameraDistanceBack() {
        return 12F;
    }

    /**
     * Runs only where m_5776_ is true, and only when the controlling passenger is a Player whose
     * m_20202_ is this dragon. On each such call while SKILL_KEY reports m_90859_, it sends one
     * message carrying this entity's m_19879_.
     */
    private void onPlayerTick() {
        if (!this.m_9236_().m_5776_()) return;
        
        Entity rider = this.m_6688_();
        if (rider instanceof Player) {
            Player player = (Player)rider;
            if (player.m_20202_() == this) {
                if (KeyBinding.SKILL_KEY.m_90859_() && this.m_9236_().m_5776_()) {
                    Network.INSTANCE.sendToServer(new MessageDragonSkill(this.m_19879_()));
                }
            }
        }
    }

    @Override
    public void m_8119_() {
        // Each call runs the parent logic first, then the key check, then the fire countdown.
        super.m_8119_();
        
        this.onPlayerTick();
        
        if (this.isOnFireEffect) {
            // Each side lowers its own count. At zero, each side clears its own flag without
            // sending event 13. So after a start, 2400 calls produce effects, and the next call
            // turns the state off.
            if (this.fireEffectDuration > 0) {
                this.fireEffectDuration--;
                if (this.m_9236_().f_46443_) {
                    this.spawnFireParticles();
                } else {
                    this.checkAndDamageNearbyEntities();
                }
            } else {
                this.isOnFireEffect = false;
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);
        
        // Item f_42574_ makes one NightmareScale, passed to m_5552_ with 0.5, and costs the held
        // stack 1 through m_41622_, whose callback runs m_21190_ for this hand. Both sides return
        // here, so super never sees this item.
        if (heldItem.m_41720_() == Items.f_42574_) {
            if (!this.m_9236_().m_5776_()) {
                ItemStack scaleStack = NightmareScale.createFromDragon(this);
                this.m_5552_(scaleStack, 0.5f);
                heldItem.m_41622_(1, player, p -> p.m_21190_(hand));
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12344_, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        
        // On the server, item f_42590_ is exchanged for one NIGHTMARE_SALIVA. The held stack
        // shrinks only when the player's m_150110_ f_35937_ flag is false. On the client this
        // branch does nothing and the call falls through to super.
        if (heldItem.m_41720_() == Items.f_42590_) {
            if (!this.m_9236_().f_46443_) {
                ItemStack salivaBottle = new ItemStack(ModItems.NIGHTMARE_SALIVA.get());
                // If the registered item gives an empty stack, nothing is taken and the click
                // falls through to super.
                if (!salivaBottle.m_41619_()) {
                    if (!player.m_150110_().f_35937_) {
                        heldItem.m_41774_(1);
                    }
                    ItemHandlerHelper.giveItemToPlayer(player, salivaBottle);
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11770_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
            }
        }
        
        return super.m_6071_(player, hand);
    }
    

    /**
     * Each of the five iterations places two particles of different types at the same point. That
     * point is offset on x and z by (m_188500_ - 0.5) times m_20205_ and raised on y by m_188500_
     * times m_20206_. Each particle drifts by m_188583_ scaled by 0.02 per axis.
     */
    private void spawnFireParticles() {
        if (this.m_9236_().f_46443_) {
            RandomSource random = this.m_9236_().f_46441_;
            
            for (int i = 0; i < 5; i++) {
                double x = this.m_20185_() + (random.m_188500_() - 0.5) * this.m_20205_();
                double y = this.m_20186_() + random.m_188500_() * this.m_20206_();
                double z = this.m_20189_() + (random.m_188500_() - 0.5) * this.m_20205_();
                
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123744_,
                    x, y, z,
                    random.m_188583_() * 0.02,
                    random.m_188583_() * 0.02,
                    random.m_188583_() * 0.02
                );
                
                this.m_9236_().m_7106_(
                    ParticleTypes.f_123762_,
                    x, y, z,
                    random.m_188583_() * 0.02,
                    random.m_188583_() * 0.02,
                    random.m_188583_() * 0.02
                );
            }
        }
    }
    

    public boolean isOnFireEffect() {
        return isOnFireEffect;
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Accepts stacks matching the THUNDERDRUM_TAMED_FOOD tag, and only while m_21824_ is
        // false.
        return !this.m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg>  getEggType() {
        return ModEntities.NIGHTMARE_EGG.get();
    }
    
    private void handleCollisionDamage(LivingEntity entity) {
        // Skips itself, its passengers and any m_20147_ entity. The others take 1 damage and
        // get m_20254_(2) on every server call while the effect runs.
        if (this.isOnFireEffect() && !entity.m_20147_() && entity != this && !this.m_20363_(entity)) {
            DamageSources damageSources = this.m_9236_().m_269111_();
            entity.m_6469_(damageSources.m_269549_(), 1.0F);
            entity.m_20254_(2);
        }
    }

    private void checkAndDamageNearbyEntities() {
        // Collects each LivingEntity in the m_20191_ box passed through m_82400_(1.5) and runs
        // each one through handleCollisionDamage, which filters out this dragon and its
        // passengers.
        this.m_9236_().m_45976_(LivingEntity.class,
            this.m_20191_().m_82400_(1.5))
            .forEach(this::handleCollisionDamage);
    }
    
    @Override
    protected void dropDragonLoot(DamageSource source) {
        super.dropDragonLoot(source);

        // Adds one NightmareScale stack to the parent's loot, with its amount given by
        // m_188503_(3) plus 5.
        ItemStack titanScaleStack = NightmareScale.createFromDragon(this, f_19796_.m_188503_(3) + 5);
        this.m_19983_(titanScaleStack);
    }
}
