/*
 * Defines a small ShootDragon that can perch on a player. Interacting with it when m_21830_ passes
 * and no command item, taming or breeding food is held (and it is not sitting) calls ridePlayer,
 * which mounts it on the player and sets the synced DATA_ON_HEAD flag. Whenever m_6083_ finds its
 * m_20202_ entity to be a Player, updateTerrorRide applies effects scaled by the dragon's slot
 * among the player's passengers, pins it to that slot's spot and dismounts it when a leave
 * condition holds. Dismounting through m_8127_ clears DATA_ON_HEAD, and client-side mounts and
 * dismounts are reported to the server with DragonRideMessage.
 */
package com.Pelvavo.MineBerkCraft.entity.dragons.terribleterror;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.ShootDragon;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.DragonRideMessage;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModTags;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class TerribleTerror extends ShootDragon {


    /**
     * Synced perch flag: false by default, set true in ridePlayer, cleared in m_8127_ and read
     * through isOnHead.
     */
    private static final EntityDataAccessor<Boolean> DATA_ON_HEAD = SynchedEntityData.m_135353_(TerribleTerror.class, EntityDataSerializers.f_135035_);
    /**
     * Synced optional UUID, empty by default; updateTerrorRide writes an empty value through
     * setLastMountedPlayerUUID before each dismount.
     */
    protected static final EntityDataAccessor<Optional<UUID>> LAST_PLAYER = SynchedEntityData.m_135353_(TerribleTerror.class, EntityDataSerializers.f_135041_);

    public TerribleTerror(EntityType<? extends ShootDragon> entityType, Level level) {
        super(entityType, level);
        this.setHasDeepFly(false);
    }

    /**
     * Checks run in priority order: riding state, then hovering or moving, then sitting or
     * sleeping, then Idle as the fallback; the first match sets a looping clip and returns
     * CONTINUE.
     */
    private <E extends GeoAnimatable> PlayState basicController(final AnimationState<E> event) {
        if (this.m_20159_()) {
            //The dragon is riding another entity

            Entity entity = this.m_20202_();
            // A vehicle that is not a player always shows the perched Sit loop.
            if (!(entity instanceof Player player)) {
                event.setAnimation(RawAnimation.begin().thenLoop("Sit"));
                return PlayState.CONTINUE;
            }


            // Every player case returns here, since the last branch covers whatever the first one
            // excludes. For example, a player with m_20096_ and m_21255_ both false gets
            // PlayerHeadFlying.
            if (player.m_20096_() || player.m_20069_() || player.m_20077_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("PlayerHeadIdle"));
                return PlayState.CONTINUE;
            } else if (player.m_21255_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("Flap"));
                return PlayState.CONTINUE;
            } else if (!player.m_20096_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("PlayerHeadFlying"));
                return PlayState.CONTINUE;
            }
        }
        if (this.isFlying() && !this.isMoving()) {
            event.setAnimation(RawAnimation.begin().thenLoop("Hover"));
            return PlayState.CONTINUE;
        } else if (this.isMoving() && !this.shouldStopMovingIndependently()) {
            if (!this.m_20096_()) {
                event.setAnimation(RawAnimation.begin().thenLoop("Flap"));
                return PlayState.CONTINUE;
            } else if (shouldPlayFlapping()) {
                event.setAnimation(RawAnimation.begin().thenLoop("Hover"));
                return PlayState.CONTINUE;
            }else if(!this.isSitting()) {
                event.setAnimation(RawAnimation.begin().thenLoop("Walk"));
                return PlayState.CONTINUE;
            }

        }
        // Sit is shown only while m_5803_ is false, so Sleep wins when both hold.
        if (this.isSitting() && !this.m_5803_()) {
            event.setAnimation(RawAnimation.begin().thenLoop("Sit"));
            return PlayState.CONTINUE;
        } else if (this.m_5803_()) {
            event.setAnimation(RawAnimation.begin().thenLoop("Sleep"));
            return PlayState.CONTINUE;
        }

        event.setAnimation(RawAnimation.begin().thenLoop("Idle"));
        return PlayState.CONTINUE;
    }

    /**
     * Returns STOP while hovering; otherwise plays tail clips at speed 4 chosen by
     * getRotationState. 1 and 2 are left turns, -1 and -2 are right turns, 0 is tailrot0, and
     * flying uses the "f" variants. Any other nonzero value leaves the current clip unchanged.
     */
    private <E extends GeoAnimatable> PlayState directController(final AnimationState<E> event) {
        int turnState = this.getRotationState();
        if (this.isFlying() && !this.isMoving()) {
            return PlayState.STOP;
        } else {
            event.getController().setAnimationSpeed(4);
            if (turnState != 0) {
                if (this.isFlying()) {
                    if (turnState == 1) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailleft_turn1f"));
                    } else if (turnState == 2) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailleft_turn2f"));
                    } else if (turnState == -1) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailright_turn1f"));
                    } else if (turnState == -2) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailright_turn2f"));
                    }

                    // Set after the turn clip, so when flying forward while going up or down this
                    // replaces it.
                    if (this.isFlyingForward && this.isGoingUp()) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailup"));
                    } else if (this.isFlyingForward && this.isGoingDown()) {
                        event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.taildown"));
                    }
                } else if (turnState == 1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailleft_turn1"));
                } else if (turnState == 2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailleft_turn2"));
                } else if (turnState == -1) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailright_turn1"));
                } else if (turnState == -2) {
                    event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailright_turn2"));
                }
            } else {
                event.getController().setAnimation(RawAnimation.begin().thenLoop("gronckle.tailrot0"));
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Plays Breath or Bite once (thenPlay, not a loop). Shooting takes priority over attacking,
     * and STOP is returned when neither holds.
     */
    private <E extends GeoAnimatable> PlayState breathController(final AnimationState<E> event) {
        if (this.isShooting()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("Breath"));
            return PlayState.CONTINUE;
        } else if (this.isAttack()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("Bite"));
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<TerribleTerror>(this, "basic_controller", 0, this::basicController));
        controllers.add(new AnimationController<TerribleTerror>(this, "breath_controller", 0, this::breathController));

    }

    @Override
    protected void m_8097_() {
        // Defaults for both synced keys are registered after the parent's, and before any get or
        // set on f_19804_ can use them.
        super.m_8097_();

        this.f_19804_.m_135372_(LAST_PLAYER, Optional.empty());
        this.f_19804_.m_135372_(DATA_ON_HEAD, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from ShootDragon.m_21552_() and sets this dragon's values; SWIM_SPEED is Forge's
        // attribute, set to 1.2.
        return ShootDragon.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22280_, 0.18000000715255737D)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.2f);
    }


    @Override
    public float getRideCameraDistanceBack() {
        return 12.0f;
    }

    //Riding on a player

    public boolean isOnHead() {
        return this.f_19804_.m_135370_(DATA_ON_HEAD);
    }

    public void setLastMountedPlayerUUID(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(LAST_PLAYER, Optional.ofNullable(uuid));
    }


    @Override
    protected double rider1YOffSet() {
        return 3.0D;
    }

    @Override
    public void m_8119_() {
        // Only delegates, but m_6083_ also calls this directly while perched on a player.
        super.m_8119_();
    }





    /**
     * Three cases: no m_20202_ entity or a non-player one defers to super. A player runs the perch
     * update when m_20159_ is false or player.m_6084_ holds. Otherwise the dragon dismounts.
     */
    @Override
    public void m_6083_() {
        Entity entity = this.m_20202_();
        if (entity == null) {
            super.m_6083_();
            return;
        }
        if (entity instanceof Player player) {
            if (!this.m_20159_() || player.m_6084_()) {
                // Motion is zeroed before m_8119_ so the perch update, not physics, sets the
                // position.
                this.m_20334_(0, 0, 0);
                this.m_8119_();
                updateTerrorRide(player);
            } else {
                this.m_8127_();
                // Only when m_9236_().m_5776_() holds is the server told of the dismount.
                if(m_9236_().m_5776_())
                    Network.INSTANCE.sendToServer(new DragonRideMessage(this.m_19879_(), false));
            }

        } else {
            super.m_6083_();
        }

    }

    @NotNull
    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack heldItem = pPlayer.m_21120_(pHand);
        if (!this.isCommandItems(heldItem)) {
            // Non-command items still fall to super when m_21830_ fails, when the stack is taming
            // or breeding food, or when sitting; only the remaining case perches.
            if (!this.m_21830_(pPlayer) || this.isItemStackForTaming(heldItem) || this.isBreedingFood(heldItem) || this.isSitting()) {
                return super.m_6071_(pPlayer, pHand);
            } else {
                this.ridePlayer(pPlayer);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        } else {
            return super.m_6071_(pPlayer, pHand);
        }
    }

    /**
     * Does nothing for a null or m_21224_ player. The passenger count under 3 caps a player at
     * three perched dragons, in slots 0 to 2. For example, a player carrying two gets a third at
     * index 2.
     */
    protected void ridePlayer(Player player) {

        if (player == null) {
            return;
        }

        if (player.m_21224_()) {
            return;
        }

        if (player.m_20197_().size() < 3 ) {
            this.m_7998_(player, true);
            this.f_19804_.m_135381_(DATA_ON_HEAD, true);
            if(m_9236_().m_5776_())
                Network.INSTANCE.sendToServer(new DragonRideMessage(this.m_19879_(), true));
            return;
        }
    }



    @Override
    public boolean m_7341_(Entity pEntity) {
        return false;
    }

    @Override
    public boolean m_7998_(@NotNull Entity pEntity, boolean pForce) {
        // A forced mount sets m_20331_(true), which m_8127_ resets to false, so the two stay
        // paired.
        if(pForce){
            this.m_20331_(true);
        }
        return super.m_7998_(pEntity, pForce);
    }

    @Override
    public void m_8127_() {
        super.m_8127_();
        this.m_20331_(false);
        this.f_19804_.m_135381_(DATA_ON_HEAD, false);
    }

    @Override
    protected boolean isItemStackForTaming(ItemStack stack) {
        // Accepts the THUNDERDRUM_TAMED_FOOD tag, and only while m_21824_ is false.
        return !this.m_21824_() && Ingredient.m_204132_(ModTags.Items.THUNDERDRUM_TAMED_FOOD).test(stack);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        return ModEntities.TERRIBLE_TERROR_EGG.get();
    }

    /**
     * The slot index is this dragon's position in the player's passenger list. It drives effect
     * amplifiers and placement. If the dragon is not in the list, indexOf gives -1, so the
     * amplifier is -1 and no slot branch moves it.
     */
    public void updateTerrorRide(Entity passenger) {
        if (passenger instanceof Player player) {

            int index = passenger.m_20197_().indexOf(this);

            // Both effects last 600 ticks with amplifier equal to the slot, so slot 2 gives
            // amplifier 2. They are reapplied on each call, which keeps them from expiring.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, index, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 600, index, false, false));
            // Slots 1 and 2 add a third effect whose amplifier comes from Mth.m_14045_(index, 0,
            // 1).
            if (index > 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, Mth.m_14045_(index, 0, 1), false, false));
            }

            Vec3 playerPos = player.m_20182_();

            // Slot 0 sits 1.8 up and 0.2 behind the player's f_20883_ facing. At f_20883_ = 0,
            // offsetX = 0 and offsetZ = -0.2.
            if (index == 0) {
                float offset = -0.2F;
                double offsetX = offset * -Math.sin(player.f_20883_ * Math.PI / 180.0);
                double offsetZ = offset * Math.cos(player.f_20883_ * Math.PI / 180.0);
                double offsetY = 1.8;
                this.m_6034_(playerPos.f_82479_ + offsetX, playerPos.f_82480_ + offsetY, playerPos.f_82481_ + offsetZ);
            } else if (index == 1) {
                float offset = 0.4F;
                float angle = 0.017453292F * (player.f_20883_ - 90.0F);
                double offsetX = offset * Math.sin(Math.PI + angle);
                double offsetZ = offset * Math.cos(angle);
                double offsetY = 1.2;
                this.m_6034_(playerPos.f_82479_ + offsetX, playerPos.f_82480_ + offsetY, playerPos.f_82481_ + offsetZ);
            } else if (index == 2) {
                float offset = 0.4F;
                float angle = 0.017453292F * (player.f_20883_ + 90.0F);
                double offsetX = offset * Math.sin(Math.PI + angle);
                double offsetZ = offset * Math.cos(angle);
                double offsetY = 1.2;
                this.m_6034_(playerPos.f_82479_ + offsetX, playerPos.f_82480_ + offsetY, playerPos.f_82481_ + offsetZ);
            }

            if (player.m_20159_()) {
                if(!player.m_21255_())
                    player.m_5618_(player.m_6080_());
            }

            // Copies the player's yaw and f_20883_ into both this dragon's f_20883_ and f_20885_,
            // so it faces where the player faces.
            this.m_146922_(player.m_146908_());
            this.f_20883_ = player.f_20883_;
            f_20885_ = f_20883_;

            // Any listed condition ends the perch. Before dismounting, LAST_PLAYER is cleared and
            // all three effects are removed, and the server is told when m_5776_ holds.
            if ((player.m_6144_() && player.m_20096_() && passenger.m_20202_() == null) || this.m_21224_() || this.m_213877_() || player.m_21224_() || player.m_213877_() || player.m_5842_() || player.m_6067_() || player.m_20143_() ) {
                this.setLastMountedPlayerUUID(null);
                this.m_8127_();
                player.m_21195_(MobEffects.f_19591_);
                player.m_21195_(MobEffects.f_19603_);
                player.m_21195_(MobEffects.f_19596_);
                if(m_9236_().m_5776_())
                    Network.INSTANCE.sendToServer(new DragonRideMessage(this.m_19879_(), false));
            }
            // While m_21255_ holds, the effects added above are stripped in the same call, so they
            // stay off without dismounting.
            if (player.m_21255_()) {
                player.m_21195_(MobEffects.f_19591_);
                player.m_21195_(MobEffects.f_19603_);
                player.m_21195_(MobEffects.f_19596_);
            }
        }
    }
}
