/*
 * Implements a tameable water dragon that a player can tame by feeding, saddle, fit with a chest
 * and steer through water, over ground and in the air. Its flight, turn, seat-lock, saddle and
 * chest state lives in synced entity data. That data gets its defaults in m_8097_ and is saved and
 * restored under named NBT keys in m_7380_ and m_7378_. A 17-slot SimpleContainer holds the saddle
 * in slot 0, the chest in slot 1 and storage in slots 2 and up, and updateContainerEquipment turns
 * those slots into the saddle and chest flags. Clicks go through m_6071_ to feeding and taming,
 * the inventory menu, command items or mounting, while m_7023_ turns the owner's input into motion
 * in one of two modes chosen by isFlySystemOpen. Each tick m_8119_ tracks pitch, handles
 * passengers and dropped storage, and keeps the move control and m_20242_ in line with the flying
 * flag.
 */
package com.Pelvavo.MineBerkCraft.entity.base.waterDragon;

import com.Pelvavo.MineBerkCraft.MineBerkCraft;
import com.Pelvavo.MineBerkCraft.entity.TameWaterAnimal;
import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.player.RideWaterDragon;
import com.Pelvavo.MineBerkCraft.entity.base.ai.path.DragonSwimmingPathNavigation;
import com.Pelvavo.MineBerkCraft.entity.base.ai.path.WaterDragonMoveControl;
import com.Pelvavo.MineBerkCraft.entity.base.container.WaterDragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEgg;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonFlapSounds;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideable;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * The class registers itself on dragonContainer in createInventory, so m_5757_ runs on container
 * changes and keeps the saddle and chest flags and their sounds in step with slots 0 and 1.
 */
public class RideableWaterDragon extends WaterDragon implements GeoAnimatable, ContainerListener, Saddleable, PlayerRideable {

    /**
     * Synced flight and turn state. Each key gets its default in m_8097_ and its own NBT key.
     * IS_FLYING starts true, so a fresh dragon counts as flying, and on its first tick m_8119_
     * swaps from the land move control that the constructor installs.
     */
    private static final EntityDataAccessor<Boolean> IS_FLYING = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> TICKS_FLY_WANDERING = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> IN_AIR_TICKS_VEHICLE = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ROTATION_STATE = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_LANDING = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_GOINGUP = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_GOINGDOWN = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_FLAPPING = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> USING_SECOND_NAVIGATOR = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);

    
    /**
     * SEAT_LOCK starts true, which blocks the cargo pickup in m_8119_ until the owner toggles it
     * with a command item while m_6144_ is true.
     */
    private static final EntityDataAccessor<Boolean> DATA_ID_CHEST = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ID_SADDLE = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SEAT_LOCK = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Boolean> HAS_DEEP_FLY = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    /**
     * IS_FLY_SYSTEM_OPEN selects the steering mode in m_7023_. When false, jump starts flight and
     * climbs. When true, double-tap detection, pitch steering and banking are used.
     */
    private static final EntityDataAccessor<Boolean> IS_FLY_SYSTEM_OPEN = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_WING_OPEN = SynchedEntityData.m_135353_(RideableWaterDragon.class, EntityDataSerializers.f_135035_);

    /**
     * Records which move control switchNavigator last installed. m_8119_ compares it with the
     * flying flag and rebuilds the controls only when the two disagree.
     */
    public boolean isLandNavigator;
    public int ticksUnderwater;
    /**
     * m_8107_ copies flapTime into oFlapTime, and m_142039_ compares the two values to find the
     * tick on which a wing flap passes its sound point.
     */
    public float oFlapTime;
    public float flapTime;
	
    protected static final String DRAGON_NEED_SADDLE = "dragonTamer.dragon.needSaddle";
    /**
     * Every setChest call sets this, and m_8119_ clears it. While it is set and no chest is
     * present, the tick loop empties storage slots 2 to 16.
     */
    private boolean hasChestVarChanged = false;
    public SimpleContainer dragonContainer;
    /**
     * Multiplier applied to both speed attributes while the dragon is in water. In m_7023_ it
     * replaces the land and air multipliers of 1.02, 1.0 and 0.1.
     */
    public float waterSpeed = 0.5f;
    /**
     * createInventory rebuilds this around the current container and invalidateCaps sets it to
     * null. getCapability returns it only while it is non-null.
     */
    private LazyOptional<?> itemHandler = null;
    /**
     * Used only by the second steering mode to detect double taps. A press counts as double when
     * it comes less than DOUBLE_JUMP_INTERVAL milliseconds after the previous press of the same
     * key. For example, presses at 1000 and 1200 ms are 200 apart, which is under 300, so
     * isDoubleJump is set.
     */
    private long lastJumpTime = 0;
    private long lastAltTime = 0;
    private static final long DOUBLE_JUMP_INTERVAL = 300;
    private boolean isDoubleJump = false;
    private boolean lastJumpState = false;
    private boolean isJumpingOnce = false;
    private boolean lastAltState = false;
    private boolean isDoubleAlt = false;
    /**
     * The rider's reverse input sets this, and forward thrust in the second mode clears it. While
     * it is set, canControlElevation is true, so jump and the down key climb and dive instead of
     * changing pitch.
     */
    protected boolean isBackFly = false;
    protected boolean isFlyingForward = false;
    
    /**
     * Bank angle in degrees, readable through getCurrentTilt. In the second mode it eases toward
     * turnAmount * MAX_TILT while flying and back toward 0 otherwise.
     */
    private float currentTilt = 0;
    private final float MAX_TILT = 65.0f;
    private final float TILT_SMOOTHNESS = 0.15f;
    /**
     * updateXRotState refreshes these once per tick: the previous tick's pitch, and whether pitch
     * rose or fell since then.
     */
    private float previousXRot;
    private boolean isXRotIncreasing;
    private boolean isXRotDecreasing;
    private static final float ROTATION_THRESHOLD = 0.01f;

    
    /**
     * Starts on the land move control. Because IS_FLYING defaults to true, the first m_8119_
     * switches to the flying control unless loaded data has set the flag false by then.
     */
    public RideableWaterDragon(EntityType<? extends WaterDragon> entityType, Level level) {
        super(entityType, level);
        this.m_21530_();
        this.createInventory();
        this.switchNavigator(true);
        this.isXRotIncreasing = false;
        this.isXRotDecreasing = false;
    }
    
    /**
     * Ignores every argument and returns false without calling the parent, so no fall is ever
     * handled for this dragon.
     */
    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    public boolean isLanding() {
        return this.f_19804_.m_135370_(IS_LANDING);
    }

    public void setIsLanding(boolean isLanding) {
        this.f_19804_.m_135381_(IS_LANDING, isLanding);
    }
    
    @Override
    public boolean isFlying() {
        return this.f_19804_.m_135370_(IS_FLYING);
    }
    

    public void setIsFlying(boolean flying) {
        this.f_19804_.m_135381_(IS_FLYING, flying);
    }
    
    public boolean isUsingSecondNavigator() {
        return this.f_19804_.m_135370_(USING_SECOND_NAVIGATOR);
    }

    public void setIsUsingSecondNavigator(boolean usingSecondNavigator) {
        this.f_19804_.m_135381_(USING_SECOND_NAVIGATOR, usingSecondNavigator);
    }

    public int getTicksFlyWandering() {
        return this.f_19804_.m_135370_(TICKS_FLY_WANDERING);
    }

    public void setTicksFlyWandering(int ticks) {
        this.f_19804_.m_135381_(TICKS_FLY_WANDERING, ticks);
    }
    
    public int getRotationState() {
        return this.f_19804_.m_135370_(ROTATION_STATE);
    }

    public void setRotationState(int rotationState) {
        this.f_19804_.m_135381_(ROTATION_STATE, rotationState);
    }
    
    
    public int getInAirTicksVehicle() {
        return this.f_19804_.m_135370_(IN_AIR_TICKS_VEHICLE);
    }

    public void setInAirTicksVehicle(int inAirTicks) {
        this.f_19804_.m_135381_(IN_AIR_TICKS_VEHICLE, inAirTicks);
    }

    public boolean isGoingUp() {
        return this.f_19804_.m_135370_(IS_GOINGUP);
    }

    public void setIsGoingUp(boolean goingUp) {
        this.f_19804_.m_135381_(IS_GOINGUP, goingUp);
    }

    public boolean isGoingDown() {
        return this.f_19804_.m_135370_(IS_GOINGDOWN);
    }

    public void setIsGoingDown(boolean goingDown) {
        this.f_19804_.m_135381_(IS_GOINGDOWN, goingDown);
    }

    public boolean shouldPlayFlapping() {
        return this.f_19804_.m_135370_(IS_FLAPPING);
    }

    public void setShouldPlayFlapping(boolean flapping) {
        this.f_19804_.m_135381_(IS_FLAPPING, flapping);
    }
    
    public boolean hasDeepFly() {
        return this.f_19804_.m_135370_(HAS_DEEP_FLY);
    }

    public void setHasDeepFly(boolean has) {
        this.f_19804_.m_135381_(HAS_DEEP_FLY, has);
    }
    
    public boolean isFlySystemOpen() {
        return this.f_19804_.m_135370_(IS_FLY_SYSTEM_OPEN);
    }

    public void setIsFlySystemOpen(boolean open) {
        this.f_19804_.m_135381_(IS_FLY_SYSTEM_OPEN, open);
    }
    
    public boolean isWingOpen() {
        return this.f_19804_.m_135370_(IS_WING_OPEN);
    }

    public void setIsWingOpen(boolean open) {
        this.f_19804_.m_135381_(IS_WING_OPEN, open);
    }
    
    public float getCurrentTilt() {
        return currentTilt;
    }
    
    /**
     * Returns the pitch negated, so a nose-down pitch of 30 is reported as -30. Positive pitch is
     * nose-down here: m_7023_ lowers pitch to climb and turns negative pitch into upward lift.
     */
    public float getCurrentTiltX() {
        return -m_146909_();
    }
    
    /**
     * Flags a rise or fall only when pitch moved by more than ROTATION_THRESHOLD since the
     * previous call. For example, 10.0 to 10.005 is a change of 0.005, which clears both flags.
     * m_8119_ calls this once per tick, just after the parent tick.
     */
    private void updateXRotState() {
        float currentXRot = m_146909_();
        float rotationDiff = currentXRot - previousXRot;
        
        if (Math.abs(rotationDiff) > ROTATION_THRESHOLD) {
            isXRotIncreasing = rotationDiff > 0;
            isXRotDecreasing = rotationDiff < 0;
        } else {
            isXRotIncreasing = false;
            isXRotDecreasing = false;
        }
        
        previousXRot = currentXRot;
    }
    
    public boolean isXRotIncreasing() {
        return isXRotIncreasing;
    }
    
    public boolean isXRotDecreasing() {
        return isXRotDecreasing;
    }
    
    public float getPreviousXRot() {
        return previousXRot;
    }
    
    /**
     * previousXRot already holds this tick's pitch once updateXRotState has run. Read after that,
     * this value shows only the pitch change made later in the same tick.
     */
    public float getXRotChange() {
        return m_146909_() - previousXRot;
    }
    
    /**
     * Both branches install the same swimming path navigation; only the move control differs.
     * SmoothSwimmingMoveControl serves the grounded state and WaterDragonMoveControl serves
     * flight.
     */
    public void switchNavigator(boolean useLandNavigationController) {
        if (useLandNavigationController) {
            this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.2F, 0.1F, true);
            this.f_21344_ = new DragonSwimmingPathNavigation(this, m_9236_());
            this.isLandNavigator = true;
        } else {
            this.f_21342_ = new WaterDragonMoveControl(this, this, 1, true);
            this.f_21344_ = new DragonSwimmingPathNavigation(this, m_9236_());
            this.isLandNavigator = false;
        }

    }

	/**
	 * Opens the inventory menu only off the client side and only for the owner. The entity id goes
	 * to the server-side WaterDragonContainer and is also written into the buffer sent with the
	 * open request.
	 */
	public void openGUI(Player playerEntity) {
        if (!this.m_9236_().m_5776_() && this.isOwnedBy(playerEntity)) { 
    	    if (playerEntity instanceof ServerPlayer serverPlayer) {
    	        NetworkHooks.openScreen(serverPlayer, new MenuProvider() {

    	            @Override
    	            public @NotNull Component m_5446_() {
    	                return RideableWaterDragon.this.m_7755_();
    	            }

    	            @Override
    	            public @NotNull AbstractContainerMenu m_7208_(int windowId, @NotNull Inventory playerInventory, @NotNull Player player) {
    	                return new WaterDragonContainer(windowId, playerInventory, RideableWaterDragon.this.m_19879_());
    	            }
    	        }, buf -> buf.writeInt(this.m_19879_()));
    	    }
        }
    }

	/**
	 * The controlling rider is whatever m_146895_ returns, cast to LivingEntity.
	 * canBeControlledByRider and m_7023_ both read it.
	 */
	@Override
    public LivingEntity m_6688_() {
        return (LivingEntity)this.m_146895_();
    }

    /**
     * Only a player who owns the dragon steers it. Any other rider falls through to the parent
     * travel in m_7023_.
     */
    public boolean canBeControlledByRider() {
        return this.m_6688_() instanceof Player player && this.isOwnedBy(player);
    }
	
	 
	/**
	 * Server-side feeding. An untamed dragon with taming food fills its taming bar and phase-one
	 * progress. A tame dragon heals by 4 when hurt. An untamed baby given taming food then rolls
	 * one in seven to be tamed. A non-creative player loses at most one item per call, because the
	 * baby case is left out of the two earlier shrink calls.
	 */
	protected void foodTamingInteraction(Player pPlayer, InteractionHand pHand, ItemStack itemstack) {
		if (!itemstack.m_41619_()) {
	         // Heal amount for a tame dragon. The taming bar receives twice this, 8 per feeding.
	         int nutrition = 4;

	         if (!this.isTame() && this.canBeMounted()) {
	        	 // The bar limit is checked before adding. A bar at any value below the phase
	        	 // maximum still receives the full 8, so it can pass the maximum by up to 7.
	        	 if (isItemStackForTaming(itemstack) && this.m_5448_() == null && this.getFoodTameLimiterBar() < this.getFoodTamingPhaseMaximumLevel()) {
		               this.modifyFoodTamingLimiterBar(nutrition*2 );

		               // getDragonProgressSpeed returns 4 in this class, so each feeding passes 8
		               // to modifyPhase1Progress.
		               modifyPhase1Progress(getDragonProgressSpeed() + 4); // amount of Grace Per Feeding

			           this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11813_, SoundSource.NEUTRAL, 1.0F, this.getSoundPitch(), true);
			           this.addParticlesAroundSelf(new ItemParticleOption(ParticleTypes.f_123752_, itemstack));
		               
	                   // Creative players keep the item, and the client never shrinks the stack
	                   // itself. A baby's bite is used up once, in the baby block below.
	                   if (!pPlayer.m_150110_().f_35937_ && !pPlayer.m_9236_().m_5776_() && !this.m_6162_()) {
	                		itemstack.m_41774_(1);
	                   }
		        }
	         } else if (this.m_21223_() < this.m_21233_()) {
	            this.m_5634_(nutrition);
	            if (!pPlayer.m_150110_().f_35937_ && !pPlayer.m_9236_().m_5776_() && !(this.m_6162_() && isItemStackForTaming(itemstack))) {
              		itemstack.m_41774_(1);
              }
	         }

	         // Runs after the branches above. A baby fed taming food therefore fills the bar first
	         // and then rolls for taming here.
	         if (!this.isTame() && this.isFoodEdibleToDragon(itemstack)) {
	            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11813_, SoundSource.NEUTRAL, 1.0F, this.getSoundPitch(), true);
		        if (this.m_6162_() && isItemStackForTaming(itemstack)) {
		            // A random draw with bound 7 is 0 one time in seven. The event bytes 7 and 6
		            // sent below make m_7822_ show the positive or negative particles.
		            if (this.f_19796_.m_188503_(7) == 0) {
		               this.tame(pPlayer);
		               // Clears navigation and the target, so the newly tamed baby drops whatever
		               // it was doing.
		               this.f_21344_.m_26573_();
		               this.m_6710_(null);
		               this.m_9236_().m_7605_(this, (byte)7);
		               if (!pPlayer.m_150110_().f_35937_ && !pPlayer.m_9236_().m_5776_()) {
		            		   itemstack.m_41774_(1);
		               }
		            } else {
		               this.m_9236_().m_7605_(this, (byte)6);
               if (!pPlayer.m_150110_().f_35937_ && !pPlayer.m_9236_().m_5776_()) {
            	   itemstack.m_41774_(1);
               }	            }
		         }
	         }
	
	         // Every feeding of an untamed dragon in phase two reapplies a 2400-tick effect.
	         if (this.isPhaseTwo() && !this.isTame()) {
	            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400));
	         }
	
	         // Smoke marks a full taming bar. The next click with an item that is neither breeding
	         // food nor edible then completes taming in m_6071_.
	         if (this.isTamingPhaseBarFull() && !this.isTame()) {
	            this.addSmokeParticles();
	         }
		}
	}
	/**
	 * Checks in order: breeding food on a tame adult, a status message for babies, then on the
	 * server feeding, the inventory on m_6047_, finishing taming when the bar is full, and command
	 * items. Anything left over falls to the taming-progress message, mounting, the owner's
	 * inventory or the parent.
	 */
	@Override
	@NotNull
	public InteractionResult m_6071_(@NotNull Player pPlayer, @NotNull InteractionHand pHand) {
		ItemStack itemstack = pPlayer.m_21120_(pHand);
      boolean ownedByPlayer = this.isOwnedBy(pPlayer);
      // Every click sets the sleep-disturb counter to 760 before anything else, whatever the click
      // leads to.
      this.setSleepDisturbTicks(760);
      // Breeding food is used up on both sides for non-creative players, and the early return
      // skips every later branch.
      if (this.isBreedingFood(itemstack) && !this.m_6162_() && this.isTame()) {
          this.setInLove(pPlayer);
          if (!pPlayer.m_150110_().f_35937_) {
        	  itemstack.m_41774_(1);
          }

          return InteractionResult.SUCCESS;
      }

      // A baby clicked with an empty hand only gets a message, and the method continues, so the
      // same click still reaches the later branches.
      if (this.m_6162_() && itemstack.m_41619_()) {
       if (this.isOwnedBy(pPlayer)) {
           pPlayer.m_5661_(Component.m_237110_("dragonTamer.baby.is_owned", new Object[]{this.isOwnedBy(pPlayer)}), true);
       } else {
           pPlayer.m_5661_(Component.m_237110_("dragonTamer.baby.not_owned", new Object[]{!this.isOwnedBy(pPlayer)}), true);
       }
   }

      if (!this.m_9236_().m_5776_()) {

       // canEatWithFoodOnHand(true) is true in every case, so any edible item goes to feeding and
       // returns here, before the inventory and taming branches are checked.
       if (this.isFoodEdibleToDragon(itemstack) && this.canEatWithFoodOnHand(true)) {
           this.foodTamingInteraction(pPlayer, pHand, itemstack);
           this.m_146850_(GameEvent.f_223708_);
           return InteractionResult.SUCCESS;
       }

       	// Command items are excluded, so an owner holding one can still reach the seat-lock toggle
       	// and state cycling below. guiLocked returns false in this class.
       	if(pPlayer.m_6047_() && ownedByPlayer && !guiLocked() && !isCommandItems(itemstack)) {
       		openGUI(pPlayer);
               return InteractionResult.SUCCESS;
       	}

	       	// With a full bar, any player who clicks with an item that is not edible becomes the
	       	// owner. No ownership check applies, because the dragon is still untamed.
	       	if (!this.isTame() && this.isTamingPhaseBarFull()) { 
	               this.tame(pPlayer);
	               this.setOwnerUUID(pPlayer.m_20148_());
	               this.f_21344_.m_26573_();
	               this.m_6710_(null);
	               this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 0.5D, 0.5D, 0.5D);
	               this.m_9236_().m_7605_(this, (byte)7);
	            return InteractionResult.SUCCESS;
	       	}
	
	       	else if (this.isTame() && isCommandItems(itemstack) && this.isOwnedBy(pPlayer)) {
	               // With a command item, the owner toggles the seat lock when m_6144_ is true.
	               // Otherwise cycleState changes the command state and the new state is shown.
	               if (pPlayer.m_6144_()) {
	                    String seatLockOn = "dragonTamer.command.seatLock.on";
	                    String seatLockOff = "dragonTamer.command.seatLock.off";
	               	   this.setSeatLocked(!this.isSeatLocked());
	               	   if (this.isSeatLocked()) {
	                       pPlayer.m_5661_(Component.m_237110_(seatLockOn, new Object[]{this.isSeatLocked()}), true);
	           		} else {
	                       pPlayer.m_5661_(Component.m_237110_(seatLockOff, new Object[]{!this.isSeatLocked()}), true);
	           		   }
	           		return InteractionResult.SUCCESS;
	            	}
	
	               else {
	           		this.cycleState(pPlayer);
	                   showCurrentStateMessage(pPlayer);
	                   return InteractionResult.SUCCESS;}
	            }
	            else if (this.isTame() && isCommandItems(itemstack) && this.isOwnedBy(pPlayer)) {
	               showCurrentStateMessage(pPlayer);
	            }
      }

     // Reached on the client, and on the server when no earlier branch returned. Taming progress
     // appears only for a mountable dragon that is not yet tame.
     if (this.isCommandItems(itemstack)) {
         	int progress = this.getPhase1Progress();
            String phaseText = Integer.toString(progress);

		        if(this.canBeMounted() && !this.isTame()) {
			        pPlayer.m_5661_(Component.m_237115_("taming.phase").m_130946_(phaseText).m_130946_("%"), true);
		        }
	
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
     }

     else if (!this.isBreedingFood(itemstack) && !this.isFoodEdibleToDragon(itemstack)) {
         this.rideInteract(pPlayer, pHand, itemstack);
         return InteractionResult.m_19078_(this.m_9236_().f_46443_);
     }
     
     else if (this.isTame() && this.isOwnedBy(pPlayer) && !this.m_9236_().f_46443_) {
    	 openGUI(pPlayer);
         return InteractionResult.SUCCESS;
     }
     
     else {
     	return super.m_6071_(pPlayer, pHand);
     }
	}
	
	/**
	 * Sends a status-bar message for each of the three handled states. Any other state sends
	 * nothing.
	 */
	private void showCurrentStateMessage(Player p) {
		String dragonSit = "dragonTamer.command.state.sit";
		String dragonFree = "dragonTamer.command.state.wander";
		String dragonFollow = "dragonTamer.command.state.follow";
        WaterDragon.DragonState currentState = this.getCurrentState();

		if (currentState == DragonState.STAY_HERE) {
	        p.m_5661_(Component.m_237115_(dragonSit), true);
	    } else if (currentState == DragonState.FOLLOW) {
	        p.m_5661_(Component.m_237115_(dragonFollow), true);
	    } else if (currentState == DragonState.FREE) {
	        p.m_5661_(Component.m_237115_(dragonFree), true);
	    }
	}
	
	/**
	 * Acts only on a tame dragon. On the server it first turns the player to the dragon's yaw and
	 * pitch so the rider starts facing forward. Without a saddle, a non-creative player gets a
	 * chat message, but mounting and onRide still happen. Sitting, sleeping and the target are
	 * then cleared on both sides.
	 */
	protected void rideInteract(Player pPlayer, InteractionHand pHand, ItemStack itemstack) {
		if (this.canBeMounted() && this.isTame()) {
			if (!this.m_9236_().f_46443_) {
				if (this.isTame()) {
	                pPlayer.m_146922_(this.m_146908_());
	                pPlayer.m_146926_(this.m_146909_());
				}
				
	            if (!this.m_6254_() && !pPlayer.m_7500_()) {
	                if (this.isTame()) {
	                   pPlayer.m_5661_(Component.m_237115_(DRAGON_NEED_SADDLE), false);
	                }
	             }
	            
	             pPlayer.m_20329_(this);
                 this.onRide(pPlayer);
			}

	         if (this.isSitting()) {
	             this.setWandering(true);
	         }
	
	         if (this.m_5803_()) {
	             this.setSleeping(false);
	         }
	
	         if (this.m_5448_() != null) {
	             this.m_6710_(null);
	         }
		}
	}
	
	/**
	 * A creative player clicking an untamed dragon tames it at once and becomes its owner.
	 * Particles are spawned on both sides and the chat message only on the server. The parent
	 * still handles the click afterwards.
	 */
	@Override
    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
 		if (player.m_150110_().f_35937_ && !this.isTame()) {
 			this.setTame(true);
 			this.setOwnerUUID(player.m_20148_());
 			this.owner = player;
 			this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 0.5, 0.5, 0.5);
 			if (!this.m_9236_().f_46443_) {
 				player.m_213846_(Component.m_237115_("entity.dragon.tamed_creative"));
 			}
 		}
 		
 		return super.m_7111_(player, vec, hand);
 	}
	
	protected void addSmokeParticles() {
        this.addParticlesAroundSelf(ParticleTypes.f_123762_);
    }
	 
  
	
	 /**
	  * Tame dragons eat in every case. Untamed ones eat when hunger is ignored or while the taming
	  * bar is not yet full.
	  */
	 public boolean canEatWithFoodOnHand(boolean pIgnoreHunger) {
	      if (this.isTame()) {
	         return true;
	      } else {
	         return pIgnoreHunger ? true : !this.isTamingPhaseBarFull();
	      }
	   }
	
	protected int getDragonProgressSpeed() {
        return 4;
    }
	
	/**
	 * Grouped as (phase two and not incapacitated) or the player's m_7500_ check, so that check
	 * alone is enough even before phase two.
	 */
	protected boolean canBeTameRidden(Player player) {
      return this.isPhaseTwo() && !this.isDragonIncapacitated() || player.m_7500_();
   }
    
    public boolean canBeMounted() {
        return true;
    }

    
    /**
     * Same mounting steps as rideInteract, but it does not require a tame dragon and does not call
     * onRide.
     */
    protected void doPlayerRide(Player pPlayer) {
        if (this.canBeMounted()) {
            if (!this.m_9236_().f_46443_) {
                if (this.isTame()) {
	                pPlayer.m_146922_(this.m_146908_());
	                pPlayer.m_146926_(this.m_146909_());
                }
                
                if (!this.m_6254_() && !pPlayer.m_7500_()) {
                    if (this.isTame()) {
                       pPlayer.m_5661_(Component.m_237115_(DRAGON_NEED_SADDLE), false);
                    }
                 }
    
                pPlayer.m_20329_(this);
            }
            
	         if (this.isSitting()) {
	             this.setWandering(true);
	         }
	
	         if (this.m_5803_()) {
	             this.setSleeping(false);
	         }

             if (this.m_5448_() != null) {
                 this.m_6710_(null);
             }
        }
    }

    @Override
    public void m_20153_() {
        super.m_20153_();
    }


    /**
     * Babies accept no passengers. Adults accept new ones while fewer than getMaxPassengerCapacity
     * are aboard, so with a capacity of 2 a third rider is refused.
     */
    protected boolean m_7310_(Entity pPassenger) {
        if (this.m_6162_()) {
            return false;
        } else {
            return this.m_20197_().size() < this.getMaxPassengerCapacity();
        }
    }

    protected int getMaxPassengerCapacity(){
        return 2;
    }

    @Override
    public void m_142098_(double pX, double pY, double pZ) {
        super.m_142098_(pX, pY, pZ);
    }
    
    /**
     * Spawns seven particles at random points across the bounding box, three quarters of m_20206_
     * above m_20187_. Each has a small random drift scaled by 0.02.
     */
    @Override
    protected void spawnTamingParticles(boolean positive) {
        ParticleOptions particle = positive ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
        for (int i = 0; i < 7; i++) {
            double dx = this.f_19796_.m_188583_() * 0.02;
            double dy = this.f_19796_.m_188583_() * 0.02;
            double dz = this.f_19796_.m_188583_() * 0.02;
            this.m_9236_().m_7106_(particle, this.m_20208_(1.0), this.m_20187_() + this.m_20206_() - this.m_20206_() * 0.25, this.m_20262_(1.0), dx, dy, dz);
        }
    }

    /**
     * foodTamingInteraction and m_6071_ send these bytes through m_7605_. Byte 7 shows the
     * positive particles, 6 the negative ones, and any other byte goes to the parent.
     */
    @Override
    public void m_7822_(byte pId) {
        if (pId == 7) {
            this.spawnTamingParticles(true);
        } else if (pId == 6) {
            this.spawnTamingParticles(false);
        } else {
            super.m_7822_(pId);
        }
    }

    public boolean hasChest() {
        return this.f_19804_.m_135370_(DATA_ID_CHEST);
    }

    /**
     * Marks hasChestVarChanged on every call, even when the value does not change, so the next
     * tick re-checks storage whenever no chest is present.
     */
    public void setChest(boolean chested) {
        this.hasChestVarChanged = true;
        this.f_19804_.m_135381_(DATA_ID_CHEST, chested);
    }
    

    public boolean isSeatLocked() {
        return this.f_19804_.m_135370_(SEAT_LOCK);
    }

    public void setSeatLocked(boolean locked) {
        this.f_19804_.m_135381_(SEAT_LOCK, locked);
    }
    
    public boolean hasSaddle() {
        return this.f_19804_.m_135370_(DATA_ID_SADDLE);
     }

    public void setSaddle(boolean saddle) {
       this.f_19804_.m_135381_(DATA_ID_SADDLE, saddle);
    }


    @Override
    public EntityType<? extends WaterDragonEgg> getEggType() {
        return null;
    }

    @Override
    @Nullable
    public TameWaterAnimal getBreedOffspring(@NotNull ServerLevel level, @NotNull TameWaterAnimal other) {
        return null;
    }

    /**
     * Spawns one egg of this parent's variant, half a block up and up to half a block off
     * horizontally on each axis, ready to hatch at once. Both parents get age 6000 and leave love
     * mode, and the breeding trigger fires only when a love cause is recorded.
     */
    @Override
    public void breed(ServerLevel level, WaterDragon otherParent) {
        EntityType<? extends WaterDragonEgg> eggType = this.getEggType();
        WaterDragonEgg egg = eggType.m_20615_(level);
        if (egg == null) {
            return;
        }
        egg.setDragonVariant(this.getDragonVariant());
        egg.setCanHatch(true);
        egg.setTicksToHatch(0);
        Vec3 pos = this.m_20182_().m_82520_(level.f_46441_.m_188500_() - 0.5, 0.5, level.f_46441_.m_188500_() - 0.5);
        egg.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        level.m_7967_(egg);
        this.setAge(6000);
        otherParent.setAge(6000);
        if (this.getLoveCause() != null) {
            MineBerkCraft.WATER_ANIMALS_BRED.trigger(this.getLoveCause(), this, otherParent, null);
        }
        this.resetLove();
        otherParent.resetLove();
        level.m_7605_(this, (byte)18);
    }

    /**
     * Every key used by the getters and setters above must be registered here with its default
     * before the synced data is read or written.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_FLYING, true);
        this.f_19804_.m_135372_(TICKS_FLY_WANDERING, 0);
        this.f_19804_.m_135372_(ROTATION_STATE, 0);
        this.f_19804_.m_135372_(IN_AIR_TICKS_VEHICLE, 0);
        this.f_19804_.m_135372_(IS_LANDING, false);
        this.f_19804_.m_135372_(IS_GOINGUP, false);
        this.f_19804_.m_135372_(IS_GOINGDOWN, false);
        this.f_19804_.m_135372_(IS_FLAPPING, false);
        this.f_19804_.m_135372_(USING_SECOND_NAVIGATOR, false);
        this.f_19804_.m_135372_(DATA_ID_CHEST, false);
        this.f_19804_.m_135372_(SEAT_LOCK, true);
        this.f_19804_.m_135372_(DATA_ID_SADDLE, false);
        this.f_19804_.m_135372_(HAS_DEEP_FLY, false);
        this.f_19804_.m_135372_(IS_FLY_SYSTEM_OPEN, false);
        this.f_19804_.m_135372_(IS_WING_OPEN, false);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
    	super.m_7380_(pCompound);
        pCompound.m_128379_("is_flying", this.isFlying());
        pCompound.m_128379_("is_landing", this.isLanding());
        pCompound.m_128405_("ticks_fly_wandering", this.getTicksFlyWandering());
        pCompound.m_128405_("in_air_ticks_vehicle", this.getInAirTicksVehicle());
        pCompound.m_128405_("rotation_state", this.getRotationState());
        pCompound.m_128379_("is_goingup", this.isGoingUp());
        pCompound.m_128379_("is_goingdown", this.isGoingDown());
        pCompound.m_128379_("play_flapping", this.shouldPlayFlapping());
        pCompound.m_128379_("is_using_second_navigator", this.isUsingSecondNavigator());
        pCompound.m_128379_("ChestedDragon", this.hasChest());
        pCompound.m_128379_("seat_lock", this.isSeatLocked());
        pCompound.m_128379_("Saddled", this.hasSaddle());
        pCompound.m_128379_("HasSaddle", this.hasSaddle());
        pCompound.m_128379_("HasChest", this.hasChest());
        // Saddle and chest are written under their own keys. The "Items" list holds only storage
        // slots 2 and up, and only when chested.
        if (!this.dragonContainer.m_8020_(0).m_41619_()) {
            pCompound.m_128365_("SaddleItem", this.dragonContainer.m_8020_(0).m_41739_(new CompoundTag()));
        }

        if (!this.dragonContainer.m_8020_(1).m_41619_()) {
            pCompound.m_128365_("ChestItem", this.dragonContainer.m_8020_(1).m_41739_(new CompoundTag()));
        }
        
        // Each stack is stored with its container index in a byte Slot tag. On read the & 255
        // turns it back into 0 to 255, so index 16 round-trips as 16.
        if (this.hasChest()) {
        	ListTag itemList = new ListTag();
        		
        	for (int i = 2; i < this.dragonContainer.m_6643_(); i++) {
                ItemStack itemstack = this.dragonContainer.m_8020_(i);
                if (!itemstack.m_41619_()) {
                   CompoundTag slotTag = new CompoundTag();
                   slotTag.m_128344_("Slot", (byte)i);
                   itemstack.m_41739_(slotTag);
                   itemList.add(slotTag);
                }
             }
        		
        	pCompound.m_128365_("Items", itemList);
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setIsFlying(pCompound.m_128471_("is_flying"));
        this.setIsLanding(pCompound.m_128471_("is_landing"));
        this.setTicksFlyWandering(pCompound.m_128451_("ticks_fly_wandering"));
        this.setInAirTicksVehicle(pCompound.m_128451_("in_air_ticks_vehicle"));
        this.setRotationState(pCompound.m_128451_("rotation_state"));
        this.setIsGoingUp(pCompound.m_128471_("is_goingup"));
        this.setIsGoingDown(pCompound.m_128471_("is_goingdown"));
        this.setShouldPlayFlapping(pCompound.m_128471_("play_flapping"));
        this.setIsUsingSecondNavigator(pCompound.m_128471_("is_using_second_navigator"));
        this.setChest(pCompound.m_128471_("ChestedDragon"));
        this.setSeatLocked(pCompound.m_128471_("seat_lock"));
        this.setSaddle(pCompound.m_128471_("Saddled"));
        
        this.createInventory();
        // Type 10 is the NBT compound id and 9 the list id.
        if (pCompound.m_128425_("SaddleItem", 10)) {
           ItemStack itemstack = ItemStack.m_41712_(pCompound.m_128469_("SaddleItem"));
           // A saved saddle stack is restored only if it matches Items.f_42450_. The chest in slot
           // 1 is restored only if it matches Items.f_42009_.
           if (itemstack.m_150930_(Items.f_42450_)) {
              this.dragonContainer.m_6836_(0, itemstack);
           }
        }
        
        if (pCompound.m_128425_("ChestItem", 10)) {
            ItemStack itemstack = ItemStack.m_41712_(pCompound.m_128469_("ChestItem"));
            if (itemstack.m_150930_(Items.f_42009_)) {
                this.dragonContainer.m_6836_(1, itemstack);
            }
         }
        
        // Storage is loaded only when the chest flag read above is set. Indices outside 2 to 16
        // are skipped, so a tag with Slot 1 cannot overwrite the chest slot.
        if (this.hasChest() && pCompound.m_128425_("Items", 9)) {
            ListTag itemsTag = pCompound.m_128437_("Items", 10);
            
            for (int i = 0; i < itemsTag.size(); i++) {
               CompoundTag itemTag = itemsTag.m_128728_(i);
               int slot = itemTag.m_128445_("Slot") & 255;
               if (slot >= 2 && slot < this.dragonContainer.m_6643_()) {
                  this.dragonContainer.m_6836_(slot, ItemStack.m_41712_(itemTag));
               }
            }
         }
        // This runs after the slots are filled, so "Saddled" and "ChestedDragon" read above are
        // overwritten by whatever ended up in slots 0 and 1.
        this.updateContainerEquipment();
        // Skipped when there is no level and on the client side.
        if (this.m_9236_() != null && !this.m_9236_().f_46443_) {
            this.syncEquipmentStatus(); // Make sure client knows equipment status
        }
    }
    
    private void syncEquipmentStatus() {
        // Force sync to clients
        this.m_20088_().m_135381_(DATA_ID_SADDLE, this.hasSaddle());
        this.m_20088_().m_135381_(DATA_ID_CHEST, this.hasChest());
    }


    /**
     * Adds the RideWaterDragon goal at priority 2, after the parent's goals are registered.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new RideWaterDragon(this));
    }

    /**
     * Every call sets the fly-wandering timer to 200 before the parent decides whether the damage
     * applies. m_8119_ then lowers the timer by one per tick.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        this.setTicksFlyWandering(200);
        return super.m_6469_(pSource, pAmount);
    }

    protected float m_6108_() {
        return 0.9F;
    }
    
    /**
     * Below Y 250 it returns pitch-driven lift of xHeadRot * -0.005, unless the dragon is flying
     * while climbing or diving. For example, xHeadRot -20 gives 0.1. At or above 250 it returns 0.
     */
    private double calculateFlightHeight(double xHeadRot) {
        final double heightThreshold = 250.0;
        
        double y = 0;
        if (this.m_20186_() < heightThreshold) {
            
            y = (!this.isFlying() || (!this.isGoingUp() && !this.isGoingDown())) 
                ? xHeadRot * -0.005 : 0;
        }
        
        return y;
    }

    /**
     * When no owner is steering, movement goes to the parent. In the first mode, key state is read
     * only for a LocalPlayer rider. Any other player leaves jump and down false, which clears the
     * climb and dive flags.
     */
    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        if (this.m_6084_() && !this.isFlySystemOpen()) {
        	
            if (this.m_20160_() && this.canBeControlledByRider()) {
                LivingEntity pilot = this.m_6688_();
                assert pilot != null;
                
                if (pilot instanceof Player player) {
                    boolean isJumping = false;
                    boolean isAltDown = false;
                    
	                if (player instanceof LocalPlayer localPlayer) {
	                	Input playerInput = localPlayer.f_108618_;
		                isJumping = playerInput.f_108572_;
		                isAltDown = KeyBinding.DOWN_KEY.m_90857_();
	                }

	                // In the first mode, jump both starts flight, installing the flying move
	                // control, and climbs. The down key dives only once the dragon is flying.
	                if (isJumping) {
	                	if (!isFlying()) {
	                		setIsFlying(true);
	                		switchNavigator(false);
	                    }
	                    this.setIsGoingUp(true);
	                } else {
	                    this.setIsGoingUp(false);
	                }
                    
                    if (isAltDown && isFlying()) {
                        this.setIsGoingDown(true);
                    } else {
                        this.setIsGoingDown(false);
                    }
                }

                // The dragon takes the rider's yaw. Pitch follows half the rider's pitch while
                // flying and is held at 0 otherwise, so a rider looking 40 down gives the dragon
                // 20.
                pilot.m_5618_(pilot.m_6080_());
                this.m_146922_(pilot.m_146908_());
                
                if (this.isFlying()) {
                    this.m_146926_(pilot.m_146909_() * 0.5f);
                } else {
                	this.m_146926_(0);
                }
                
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;

                // Compares last tick's yaw with the new yaw. Only a change of more than 6 degrees
                // counts. The later assignments override the earlier ones, so a counted turn ends
                // as 2 when yaw dropped and -2 when it rose. For example, 100 to 90 gives yawDiff
                // 10 and state 2.
                if (m_6688_() != null) {
                    byte turnState = 0;
                    final float rotationSpeed = 6.0f;
                    
                    float yawDiff = this.f_19859_ - this.m_146908_();
                    
                    turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff > 0 ? 1 : turnState);
                    turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff > 4 ? 2 : turnState);
                    turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff < 0 ? -1 : turnState);
                    turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff < -4 ? -2 : turnState);
                    
                    this.setRotationState(turnState);
                } else {
                	this.setRotationState(0);
                }
                
                this.m_21567_(pilot.f_20901_);
                
                // Strafe input is halved; forward input passes through unchanged.
                float xxa = pilot.f_20900_ * 0.5f;
                float zza = pilot.f_20902_;

                // Nose-down pitch is halved and nose-up pitch divided by 3.6 before the -0.005
                // scale. Pitch 20 gives 10 and y -0.05; pitch -36 gives -10 and y 0.05.
                double xHeadRot;
                if (this.m_146909_() > 0) {
                    xHeadRot = this.m_146909_() / 2f;
                } else {
                    xHeadRot = this.m_146909_() / 3.6;
                }
                
                // Pitch 45 gives 0.1, which is added to the ground thrust.
                double xHeadRotABS = Math.abs(this.m_146909_()) / 450f;
                double y = xHeadRot * -0.005;

                // Reverse input is cut to a quarter, so -1 becomes -0.25.
                if (zza <= 0.0F) // slower reverse
                {
                    zza *= 0.25F;
                }
                
                // Same rule as in the other mode: the motion is halved, then thrust is added to
                // the halved motion.
                Vec3 delta = this.m_20184_();
                this.m_20334_(delta.f_82479_ / 2, delta.f_82480_ / 2, delta.f_82481_ / 2);
                delta = this.m_20184_();
                
                // Adds forward thrust along the yaw. Flying out of water uses f_22280_ times 1.02.
                // Otherwise f_22279_ is divided by 8, halved, and xHeadRotABS is added. With
                // f_22279_ at 0.3 on land and pitch 0, the push is 0.01875, split by the yaw's
                // sine and cosine.
                if (zza > 0) {
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);
                    
                    boolean isFlying = isFlying() && !this.m_20069_();
                    
                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? this.waterSpeed : 1.02F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? this.waterSpeed : 1.0F) / 8;
                    
                    this.m_20256_(delta.m_82520_(
                        (isFlying ? -speed : -groundSpeed / 2 - xHeadRotABS) * sinYaw, 
                        y, 
                        (isFlying ? speed : groundSpeed / 2 + xHeadRotABS) * cosYaw
                    ));
                } else if (zza < 0) {
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);
                    
                    boolean isFlying = isFlying() && !this.m_20069_();
                    
                    this.isBackFly = true;
                    
                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? this.waterSpeed : 0.1F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? this.waterSpeed : 0.1F) / 8;
                    
                    this.m_20256_(delta.m_82520_(
                        (isFlying ? speed : groundSpeed / 2 + xHeadRotABS) * sinYaw, 
                        y, 
                        (isFlying ? -speed : -groundSpeed / 2 - xHeadRotABS) * cosYaw
                    ));
                }
                
                // Climbing adds 0.1 per tick while thrusting forward and 0.3 otherwise. Diving
                // subtracts 0.2 or 0.4. Climbing wins if both flags are set.
                if (this.isGoingUp()) {
                    this.m_20256_(this.m_20184_().m_82520_(0, zza > 0 ? 0.1 : 0.3, 0));
                } else if (this.isGoingDown()) {
                    this.m_20256_(this.m_20184_().m_82520_(0, zza > 0 ? -0.2 : -0.4, 0));
                }

                // When m_6109_ holds, the parent moves the dragon with the speed taken from
                // f_22280_ and the reduced input vector. Otherwise a player-ridden dragon has its
                // motion set to zero.
                if (this.m_6109_()) {
                    this.m_7910_((float) this.m_21133_(Attributes.f_22280_));
                    super.m_7023_(new Vec3(xxa, y, zza));
                } else if (pilot instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }
                
                this.m_146872_();
            } else {
            	this.setRotationState(0);
            	super.m_7023_(pTravelVector);
            }
        }
        
    	// The first block is skipped whenever this mode is open, so only one steering mode acts
    	// per call.
    	if (this.m_6084_() && this.isFlySystemOpen()) {
    	    if (this.m_20160_() && this.canBeControlledByRider()) {
    	        LivingEntity pilot = this.m_6688_();
    	        assert pilot != null;
    	        
    	        float turnAmount = 0.0f;
    	        boolean isAltDown = false;
    	        boolean isJumping = false;
    	        boolean canControlElevation = false;
    	        
    	        
    	        final double  MIN_FORWARD_SPEED = 0.05;
    	        final double  PITCH_TO_ELEVATION = 0.012;
    	        final float  TILT_SPLIT_RATIO = 0.5f;
    	        
    	        // Deceleration system parameters
    	        final double  Y_SPEED_DECEL_THRESHOLD = 0.1; // Will start decelerating Y speed at this value
    	        final float PITCH_DECEL_RANGE = 35.0f; // Degrees where deceleration is active
    	        final float Y_DECEL_FACTOR = 0.3f; // Strength of Y deceleration
    	        
    	        if (pilot instanceof Player player) {
    	            if (player instanceof LocalPlayer localPlayer) {
    	                Input playerInput = localPlayer.f_108618_;
    	                boolean currentAlt = KeyBinding.DOWN_KEY.m_90857_();
    	                boolean currentJump = playerInput.f_108572_;
    	                long currentTime = System.currentTimeMillis();
    	                
    	                // Releasing jump clears any single-jump request that has not yet been
    	                // used.
    	                if (!currentJump) {
    	                    isJumpingOnce = false;
    	                }				
    	                
    	                // Only the tick where the key goes from up to down counts as a press. A
    	                // second press within DOUBLE_JUMP_INTERVAL ms is a double tap; any other
    	                // press is a single jump. isDoubleJump lasts one tick, because every tick
    	                // that is not a fresh press clears it.
    	                if (currentJump && !lastJumpState) {
    	                    long timeDiff = currentTime - lastJumpTime;
    	                    if (timeDiff > 0 && timeDiff < DOUBLE_JUMP_INTERVAL) {
    	                        isDoubleJump = true;
    	                        isJumpingOnce = false;
    	                    } else {
    	                        isJumpingOnce = true;
    	                    }
    	                    lastJumpTime = currentTime;
    	                } else {
    	                    isDoubleJump = false;
    	                }
    	                
    	                // The down key uses the same press timing but has no single-press state.
    	                // isDoubleAlt is true only on the tick of a quick second press.
    	                if (currentAlt && !lastAltState) {
    	                    long timeDiff = currentTime - lastAltTime;
    	                    if (timeDiff > 0 && timeDiff < DOUBLE_JUMP_INTERVAL) {
    	                        isDoubleAlt = true;
    	                        
    	                    } else {
    	                        isDoubleAlt = false;
    	                    }
    	                    lastAltTime = currentTime;
    	                } else {
    	                    isDoubleAlt = false;
    	                }
    	                
    	                isJumping = currentJump;
    	                isAltDown = currentAlt;
    	                
    	                lastJumpState = currentJump;
    	                lastAltState = currentAlt;
    	                
    	                // turnAmount comes from the input's f_108566_ value. It drives banking,
    	                // turning and sideways drift below.
    	                turnAmount = playerInput.f_108566_;
    	                isAltDown = KeyBinding.DOWN_KEY.m_90857_();
    	            }
    	            
    	            // A double tap of jump while not flying turns flight on and installs the
    	            // flying move control.
    	            if (!isFlying() && isDoubleJump) {
    	            	
    	                this.setIsFlying(true);
    	                switchNavigator(false);
    	                isDoubleJump = false;
    	            }
    	            
    	            // A single jump on the ground sets vertical speed to 1.0 once, and the request
    	            // is then spent.
    	            if (!isFlying() && isJumpingOnce && isOnGround()) {
    	                this.m_20334_(m_20184_().f_82479_, 1.0, m_20184_().f_82481_);
    	                isJumpingOnce = false;
    	            }
    	            
    	            // While flying, jump and the down key control height only when nearly stopped
    	            // (horizontal speed under 0.01) or after backing up. isFlyingForward needs
    	            // forward input and horizontal speed above 0.01. It is recomputed only while
    	            // flying, so it keeps its last value after landing.
    	            if (isFlying()) {
    	                Vec3 delta = this.m_20184_();
    	                double horizontalSpeed = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
    	                canControlElevation = horizontalSpeed < 0.01 || this.isBackFly;
    	                isFlyingForward = this.f_20902_ > 0 && horizontalSpeed > 0.01;
    	            }
    	            
    	            if (isFlying() && isJumping && canControlElevation) {
    	                this.setIsGoingUp(true);
    	            } else {
    	            	this.setIsGoingUp(false);
    	            } 
    	            
    	            if (isAltDown && isFlying() && canControlElevation) {
    	                this.setIsGoingDown(true);
    	            } else {
    	                this.setIsGoingDown(false);
    	            }
    	            
    	            // In forward flight, jump lowers the pitch and the down key raises it by 3
    	            // degrees per tick, or 12 on a double-tap tick, within ±MAX_TILT. With neither
    	            // key, pitch eases back 4 per tick and snaps to 0 inside ±7, where vertical
    	            // speed drops to 80%. From 20 the pitch runs 16, 12, 8, 4, 0.
    	            if (isFlyingForward) {
    	                float pitchSpeedMultiplier = 1.0f;
    	                if (isDoubleJump || isDoubleAlt) {
    	                    pitchSpeedMultiplier = 4.0f;
    	                }
    	                
    	                final float basePitchSpeed = 3.0f;
    	                float pitchAdjustment = basePitchSpeed * pitchSpeedMultiplier;
    	                
    	                float currentPitch = this.m_146909_();
    	                float newPitch;
    	                
    	                if (isJumping) {
    	                    newPitch = Math.max(currentPitch - pitchAdjustment, -MAX_TILT);
    	                } else if (isAltDown) {
    	                    newPitch = Math.min(currentPitch + pitchAdjustment, MAX_TILT);
    	                } else if (currentPitch > 7.0f) { // pitch back to level
    	                    newPitch = currentPitch - 4.0f;
    	                } else if (currentPitch < -7.0f) {
    	                    newPitch = currentPitch + 4.0f;
    	                } else {
    	                    newPitch = 0.0f;
    	                    // Reduce Y speed when leveling out
    	                    Vec3 currentDelta = this.m_20184_();
							this.m_20334_(currentDelta.f_82479_, currentDelta.f_82480_ * 0.80, currentDelta.f_82481_);
    	                }
    	                this.m_146926_(newPitch);
    	            } else if (isFlying() && canControlElevation) {
    	                // Standard vertical movement when not flying forward and can control elevation
    	                if (isJumping) {
    	                    this.setIsGoingUp(true);
    	                } else {
    	                    this.setIsGoingUp(false);
    	                }
    	                
    	                if (isAltDown) {
    	                    this.setIsGoingDown(true);
    	                } else {
    	                    this.setIsGoingDown(false);
    	                }
    	            }
    	        }
    	        
    	        // Store old yaw for body rotation calculation
    	        float oldYaw = this.m_146908_();
    	        
    	        // Handle dragon rotation (independent from rider)
    	        if (isFlying()) {
    	            // Calculate target tilt angle
    	            float targetTilt = turnAmount * MAX_TILT;
    	            
    	            // Smoothly interpolate current tilt towards target tilt
    	            currentTilt = Mth.m_14179_(Math.abs(turnAmount) > 0.2 ? TILT_SMOOTHNESS : 0.3f, currentTilt, targetTilt);
    	        } else {
    	            // When not flying, reset to level
    	            currentTilt = 0;
    	        }
    	        
    	        // Forward flight turns pitch into lift. Pitch -10 at horizontal speed 0.4 with no
    	        // bank gives 0.12 per tick.
    	        if (isFlying() && isFlyingForward) {
    	            Vec3 delta = this.m_20184_();
    	            double horizontalSpeed = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
    	            
    	            float currentPitch = this.m_146909_();
    	            
    	            // Calculate elevation change based on pitch
    	            double baseElevation = -currentPitch * PITCH_TO_ELEVATION;
    	            
    	            // Only speed compensation for very low speeds
    	            float speedCompensate = (float) Math.min(1.0, 0.6 / horizontalSpeed);
    	            // speedCompensate is 1 up to a horizontal speed of 0.6 and shrinks above that,
    	            // for example to 0.5 at speed 1.2.
    	            baseElevation *= speedCompensate;
    	            
    	            // Reduce elevation based on tilt
    	            float tiltFactor = 1.0f - (Math.abs(currentTilt) / MAX_TILT);
    	            // A bank of 65 would give 0, so the 0.15 floor keeps some lift. A bank of 32.5
    	            // gives 0.5.
    	            tiltFactor = Math.max(tiltFactor, 0.15f);
    	            
    	            // Calculate elevation directly from pitch
    	            double adjustedElevation = baseElevation * tiltFactor;
    	            // Lift per tick stays within -0.12 and 0.18. Pitch -20 at low speed with no
    	            // bank gives 0.24, which is clipped to 0.18.
    	            adjustedElevation = Mth.m_14008_(adjustedElevation, -0.12, 0.18);
    	            
    	            // Apply Y movement
    	            this.m_20334_(delta.f_82479_, delta.f_82480_ + adjustedElevation, delta.f_82481_);
    	            
    	            // When vertical speed after the lift exceeds 0.1 either way and pitch is
    	            // within ±35, it is cut to 30%, for example 0.2 to 0.06. Only steeper pitches
    	            // keep a fast climb or dive.
    	            if (Math.abs(this.m_20184_().f_82480_) > Y_SPEED_DECEL_THRESHOLD && 
    	                currentPitch >= -PITCH_DECEL_RANGE &&
    	                currentPitch <= PITCH_DECEL_RANGE) {
    	                Vec3 currentDelta = this.m_20184_();
						this.m_20334_(currentDelta.f_82479_, currentDelta.f_82480_ * Y_DECEL_FACTOR, currentDelta.f_82481_);
    	            }
    	            
    	            // Handle horizontal movement for turning effect
    	            if (Math.abs(turnAmount) > 0.1 && (isJumping || isAltDown)) {
    	                // Calculate turn radius based on tilt (more tilt = faster turn)
    	                float targetYaw = (float) (this.m_146908_() - (currentTilt * Mth.m_14031_(currentTilt * 0.017453292F) * 0.8 * turnAmount) / Mth.m_14154_(turnAmount));
    	                
    	                // Smoothly interpolate current yaw towards target yaw
    	                float smoothedYaw = Mth.m_14179_(0.2f, this.m_146908_(), targetYaw);
    	                
    	                // Apply the smoothed rotation
    	                this.m_146922_(smoothedYaw);
    	                this.f_20883_ = smoothedYaw;
    	                this.f_20885_ = smoothedYaw;
    	                pilot.m_5618_(smoothedYaw);
    	            }
    	            
    	            // Store the current pitch
    	            this.m_146926_(currentPitch);
    	        } 
    	        
    	        // On the ground, sideways input turns yaw directly by turnAmount * 6, so 0.5 turns
    	        // it by 3 degrees.
    	        if (Math.abs(turnAmount) > 0.1 && !isFlying()) {
        	        final float rotationSpeed = 6.0f;

    	            float newYaw = this.m_146908_() - (turnAmount * rotationSpeed);
    	            this.m_146922_(newYaw);
    	            this.f_20883_ = newYaw;
    	            this.f_20885_ = newYaw;
    	            pilot.m_5618_(newYaw);
    	        }
    	        
    	        // This second easing runs on every call after the first, so with full input tilt
    	        // goes 0 to 9.75 and then to about 18.04 in the same tick. Input of 0.1 or less in
    	        // size eases it toward 0.
    	        if (isFlying() && Math.abs(turnAmount) > 0.1) {
    	            float targetTilt = turnAmount * MAX_TILT;
    	            currentTilt = Mth.m_14179_(TILT_SMOOTHNESS, currentTilt, targetTilt);
    	        } else {
    	            currentTilt = Mth.m_14179_(TILT_SMOOTHNESS, currentTilt, 0);
    	        }
    	        
    	        // Body and head yaw are locked to the dragon's yaw, and the rider's body is turned
    	        // to match.
    	        this.m_19915_(this.m_146908_(), this.m_146909_());
    	        this.f_20883_ = this.m_146908_();
    	        this.f_20885_ = this.f_20883_;
    	        pilot.m_5618_(this.m_146908_());
    	        
    	        // Body rotation follows dragon but with its own rotation limits
    	        float dragonDiff = this.m_146908_() - oldYaw;
    	        float maxYawDiff = 95.0f;
    	        
    	        float targetYaw = pilot.m_146908_() + dragonDiff;
    	        float currentYaw = this.m_146908_();
    	        float bodyDiff = Mth.m_14177_(targetYaw - currentYaw);
    	        bodyDiff = Mth.m_14036_(bodyDiff, -maxYawDiff, maxYawDiff);
    	        pilot.m_146922_(currentYaw + bodyDiff);
    	        
    	        // Same turn-state rule as in the first mode.
    	        if (m_6688_() != null) {
    	            byte turnState = 0;
    	            final float rotationSpeed = 6.0f;
    	            
    	            float yawDiff = this.f_19859_ - this.m_146908_();
    	            
    	            turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff > 0 ? 1 : turnState);
    	            turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff > 4 ? 2 : turnState);
    	            turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff < 0 ? -1 : turnState);
    	            turnState = (byte) (Math.abs(yawDiff) > rotationSpeed && yawDiff < -4 ? -2 : turnState);
    	            
    	            this.setRotationState(turnState);
    	        } else {
    	            this.setRotationState(0);
    	        }
    	        
    	        this.m_21567_(pilot.f_20901_);
    	        
    	        float xxa = pilot.f_20900_ * 0.5f;
    	        float zza = pilot.f_20902_;

    	        // Both branches give 0, so y is 0 and thrust in this mode adds no pitch-based
    	        // lift. Height comes from the lift step above and the climb and dive flags.
    	        double xHeadRot;
    	        if (this.m_146909_() > 0) {
    	            xHeadRot = 0;
    	        } else {
    	            xHeadRot = 0;
    	        }
    	        
    	        double xHeadRotABS = Math.abs(this.m_146909_()) / 450f;
    	        double y = xHeadRot * -0.005;
    	        
    	        // Reverse input is cut to a quarter, as in the first mode.
    	        if (zza <= 0.0f) {
    	            zza *= 0.25f;
    	        }
    	        
    	        // delta is read again after the halving, so both thrust branches below build on
    	        // the halved motion.
    	        Vec3 delta = this.m_20184_();
    	        this.m_20334_(delta.f_82479_ / 2, delta.f_82480_ / 2, delta.f_82481_ / 2);
    	        delta = this.m_20184_();
    	        
    	        // While flying with sideways input, a push of 0.13 per unit of turnAmount is added
    	        // at right angles to the heading, before the forward thrust.
    	        if (isFlying() && Math.abs(turnAmount) > 0.1) {
    	            float yawRadians = (float) Math.toRadians(this.m_146908_());
    	            float lateralX = (float) Math.cos(yawRadians) * turnAmount;
    	            float lateralZ = (float) Math.sin(yawRadians) * turnAmount;
    	            
    	            float lateralSpeed = 0.13f;
    	            delta = delta.m_82520_(lateralX * lateralSpeed, 0, lateralZ * lateralSpeed);
    	        }
    	        
    	        if (zza > 0) {
    	            float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
    	            float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);
    	            
    	            // Forward thrust clears isBackFly, so later height control by jump and the
    	            // down key needs the dragon nearly stopped again.
    	            this.isBackFly = false;
    	            boolean isFlying = isFlying() && !this.m_20069_();
    	            
    	            double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? this.waterSpeed : 1.02F);
    	            double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? this.waterSpeed : 1.0F) / 8;
    	            
    	            this.m_20256_(delta.m_82520_(
    	                (isFlying ? -speed : -groundSpeed / 2 - xHeadRotABS) * sinYaw, 
    	                y, 
    	                (isFlying ? speed : groundSpeed / 2 + xHeadRotABS) * cosYaw
    	            ));
    	        } else if (zza < 0) {
    	            float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
    	            float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);
    	            
    	            boolean isFlying = isFlying() && !this.m_20069_();
    	            this.isBackFly = true;
    	            
    	            double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? this.waterSpeed : 0.1F);
    	            double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? this.waterSpeed : 0.1F) / 8;
    	            
    	            this.m_20256_(delta.m_82520_(
    	                (isFlying ? speed : groundSpeed / 2 + xHeadRotABS) * sinYaw, 
    	                y, 
    	                (isFlying ? -speed : -groundSpeed / 2 - xHeadRotABS) * cosYaw
    	            ));
    	        }
    	        
    	        if (this.isGoingUp()) {
    	            this.m_20256_(this.m_20184_().m_82520_(0, zza > 0 ? 0.1 : 0.3, 0));
    	        } else if (this.isGoingDown()) {
    	            this.m_20256_(this.m_20184_().m_82520_(0, zza > 0 ? -0.2 : -0.4, 0));
    	        }
    	        
    	        if (this.m_6109_()) {
    	            this.m_7910_((float) this.m_21133_(Attributes.f_22280_));
    	            super.m_7023_(new Vec3(xxa, y, zza));
    	        } else if (pilot instanceof Player) {
    	            this.m_20256_(Vec3.f_82478_);
    	        }
    	        
    	        this.m_146872_();
    	    } else {
    	    	this.setRotationState(0);
    	    	super.m_7023_(pTravelVector);
    	    }
    	}
    }

    /**
     * True on the tick when the cosine of the flap phase rises through -0.3. For example,
     * oFlapTime 0.7 gives about -0.309 and flapTime 0.72 about -0.187, so a flap is reported.
     */
    public boolean m_142039_() {
        float flap = Mth.m_14089_(this.flapTime * (float)Math.PI * 2.0F);
        float oldFlap = Mth.m_14089_(this.oFlapTime * (float)Math.PI * 2.0F);
        return oldFlap <= -0.3F && flap >= -0.3F;
    }
    
    /**
     * Plays the flap sound only when m_20067_, m_20069_ and m_20077_ are all false, the dragon is
     * flying and the flapping flag is set. Volume is 6, and pitch is 0.4 plus up to 0.3 at random.
     */
    public void m_142043_() {
    	if (!this.m_20067_() && !this.m_20069_() && !this.m_20077_() && isFlying() && shouldPlayFlapping()) {
    		this.m_9236_()
			.m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_246265_(), this.m_5720_(), this.getFlapVol(),
			this.getFlapPitch() + this.f_19796_.m_188501_() * 0.3F, false);
    	}
    }
    
    protected float getFlapVol() {
        return 6.0F;
    }

    protected float getFlapPitch() {
    	return 0.4F;
    }

    /**
     * Skips the ambient sound while flying and when m_7515_ returns null.
     */
    public void m_8032_() {
    	if (!this.isFlying()) {
        SoundEvent sound = this.m_7515_();
        if (sound != null) {
           this.m_5496_(sound, this.m_6121_(), this.m_6100_());
        	}
    	}
    }

    protected SoundEvent getRoarSound() {
        return null;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Copied after the parent step, so m_142039_ compares this tick's phase with the previous
        // one.
        this.oFlapTime = this.flapTime;
    }

   
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updateXRotState();
        // Pickup requires canCarryCargo, which returns false in this class. It also needs a player
        // at the controls, an unlocked seat and a tame dragon.
        if (this.canCarryCargo()) {
            if (this.m_6688_() != null && this.m_6688_() instanceof Player && !this.isSeatLocked() && this.isTame()) {
                this.m_20101_();
                List<Entity> list = this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(0.2F, -0.01F, 0.2F), EntitySelector.m_20421_(this));
                if (!list.isEmpty()) {
                    boolean isServer = !this.m_9236_().f_46443_;

                    for (Entity entity : list) {
                        if (!entity.m_20363_(this)) {
                            // A nearby entity boards only on the server, and only if there is room
                            // and it is not riding. It must also be narrower than the dragon and
                            // living, and none of a water dragon, water animal, player or enemy.
                            if (isServer && this.m_7310_(entity) && !entity.m_20159_() && entity.m_20205_() < this.m_20205_() && !(entity instanceof WaterDragon) && entity instanceof LivingEntity && !(entity instanceof WaterAnimal) && !(entity instanceof Player) && !(entity instanceof Enemy) && !this.isSeatLocked()) {
                                entity.m_20329_(this);
                            }
                            // A tamable animal with the same owner boards without the size and
                            // seat checks. Entities that are not TamableAnimal go to m_7334_.
                            if (entity instanceof TamableAnimal tame ) {
                                if (tame.m_269323_() == this.m_269323_() && this.isTame()) {
                                	tame.m_20329_(this);
                                }
                            } else {
                                this.m_7334_(entity);
                            }
                        }
                    }
                }
            }
        }

        // With passengers aboard, m_20153_ runs when the first passenger is an adult water dragon,
        // or when a tame dragon's controlling rider is not the entity from m_269323_.
        if (this.m_20197_().size() > 0) {
            Entity passenger = this.m_20197_().iterator().next();
            if (passenger instanceof WaterDragon dragonBase) {
                if (!dragonBase.m_6162_()) {
                    this.m_20153_();
                }
            }

            if (this.m_6688_() != this.m_269323_()) {
                if (this.isTame()) {
                    this.m_20153_();
                }
            }
        }
        
        // After setChest flags a change and no chest remains, storage slots 2 to 16 are emptied,
        // with the stacks dropped only on the server. The flag is then cleared.
        if (this.hasChestVarChanged && this.dragonContainer != null && !hasChest()) {
            for(int i = 2; i < 17; ++i) {
                if (!this.dragonContainer.m_8020_(i).m_41619_()) {
                    if (!this.m_9236_().f_46443_) {
                    	this.m_5552_(this.dragonContainer.m_8020_(i), 1.0F);
                    }
                    this.dragonContainer.m_8016_(i);
                }
            }
            this.hasChestVarChanged = false;
        }
        
        // An incapacitated dragon is grounded every tick, and the check below then switches it
        // back to the land move control.
        if(isDragonIncapacitated()) {
        	this.setIsFlying(false);
        }

        if(this.isFlying() && this.isLandNavigator) {
        	this.switchNavigator(false);
        }

        if(!this.isFlying() && !this.isLandNavigator) {
        	this.switchNavigator(true);
        }

        // m_20242_ is given the flying flag every tick.
        if(this.isFlying()) {
        	this.m_20242_(true);
        } else {
        	this.m_20242_(false);
        }
        
        // Every client tick sends the flapping flag and entity id to the server in a
        // MessageDragonFlapSounds.
        if (this.m_9236_().m_5776_()) {
        	boolean playFlap = this.shouldPlayFlapping();
        	int id = this.m_19879_();
    		Network.INSTANCE.sendToServer(new MessageDragonFlapSounds(playFlap, id));
        }
        
        // Counts down by one per tick and stops at -10. After a hit sets it to 200, it reaches -10
        // after 210 ticks.
        if(this.getTicksFlyWandering() > -10) {
        	this.setTicksFlyWandering(this.getTicksFlyWandering()-1);
        }
    }


    /**
     * Looks one and two blocks below the dragon at offsets from -3 to 3 along the two diagonals x
     * = z and x = -z, and calls m_6853_ after each set of four checks.
     */
    protected void onGroundMechanics() {
        int xz, xz4;
        int start = 4;
        Vec3 pos = this.m_20182_();
        for (xz = -start + 1; xz < start; xz++) {
            for (xz4 = -start + 1; xz4 < start; xz4++) {
                BlockPos pos1 = BlockPos.m_274446_(pos.m_82520_(xz, -1, xz));
                BlockPos pos2 = BlockPos.m_274446_(pos.m_82520_(-xz4, -1, xz4));
                BlockPos pos3 = BlockPos.m_274446_(pos.m_82520_(xz, -2, xz));
                BlockPos pos4 = BlockPos.m_274446_(pos.m_82520_(-xz4, -2, xz4));
                if (this.m_9236_().m_8055_(pos1).m_280555_() || this.m_9236_().m_8055_(pos2).m_280555_() || this.m_9236_().m_8055_(pos3).m_280555_() || this.m_9236_().m_8055_(pos4).m_280555_()) {
                    this.m_6853_(true);
                } else {
                    this.m_6853_(false);
                }
            }
        }
    }
    
    public boolean rideableUnderWater() {
        return true;
    }
    
    /**
     * Sends the navigation toward a point on a circle of the given radius around target, at the
     * target's height. The angle grows by 0.5 * speed / radius per tick and runs backward when
     * direction is false. Radius 10, speed 1 and tick 40 give an angle of 2 radians plus
     * angleOffset.
     */
    public void circleEntity(Vec3 target, float radius, float speed, boolean direction, int entityTick, float angleOffset, float multiplier) {
        int directionInt = direction ? 1 : -1;
        double t = directionInt * entityTick * 0.5 * speed / radius + angleOffset;
        Vec3 toMove = target.m_82520_(radius * Math.cos(t), 0, radius * Math.sin(t));
        this.m_21573_().m_26519_(toMove.m_7096_(), toMove.m_7098_(), toMove.m_7094_(), speed * multiplier);
    }

    public boolean canBeRiddenInWater(Entity rider) {
        return true;
    }
    
    protected boolean groundDragon() {
        return false;
    }

    /**
     * Drops every non-empty container stack, saddle and chest included, unless
     * EnchantmentHelper.m_44924_ is true for it.
     */
    protected void m_5907_() {
         if (this.dragonContainer != null) {

            for(int i = 0; i < this.dragonContainer.m_6643_(); ++i) {
               ItemStack itemstack = this.dragonContainer.m_8020_(i);
               if (!itemstack.m_41619_() && !EnchantmentHelper.m_44924_(itemstack)) {
                  this.m_19983_(itemstack);
               }
            }
         }
      }

    /**
     * Builds a new container of getInventorySize slots and stops listening to the old one. Old
     * stacks are carried over to the same index up to the smaller size, and the stacks past it are
     * left behind. It then listens again, re-derives the saddle and chest flags and wraps the new
     * container in a fresh item handler.
     */
    protected void createInventory() {
        SimpleContainer oldContainer = this.dragonContainer;
        
        this.dragonContainer = new SimpleContainer(this.getInventorySize());
        
        if (oldContainer != null) {
            oldContainer.m_19181_(this);
            int copyCount = Math.min(oldContainer.m_6643_(), this.dragonContainer.m_6643_());
            
            for(int j = 0; j < copyCount; ++j) {
               ItemStack itemstack = oldContainer.m_8020_(j);
               if (!itemstack.m_41619_()) {
            	   this.dragonContainer.m_6836_(j, itemstack.m_41777_());
               }
            }
         }

        this.dragonContainer.m_19164_(this);
        this.updateContainerEquipment();
        this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.dragonContainer));
    }

    
    /**
     * Writes to the given container slot only stacks that pass validator, then re-derives the
     * saddle and chest flags.
     */
    private SlotAccess createEquipmentSlotAccess(int slot, Predicate<ItemStack> validator) {

    	return new SlotAccess() {
            @Override
            public @NotNull ItemStack m_142196_() {
                return RideableWaterDragon.this.dragonContainer.m_8020_(slot);
            }

            @Override
            public boolean m_142104_(@NotNull ItemStack stack) {
                if (!validator.test(stack)) {
                    return false;
                }
                RideableWaterDragon.this.dragonContainer.m_6836_(slot, stack);
                RideableWaterDragon.this.updateContainerEquipment();
                return true;
            }
        };
    }
    
    /**
     * Slot 499 exposes the chest flag rather than a container slot. Reading returns a new chest
     * stack or empty. Writing empty removes the chest and writing a chest adds one, each time
     * rebuilding the inventory. Any other item is refused.
     */
    @Override
    public @NotNull SlotAccess m_141942_(int pSlot) {
        return pSlot == 499 ? new SlotAccess() {
            @Override
            public @NotNull ItemStack m_142196_() {
                return RideableWaterDragon.this.hasChest() ? new ItemStack(Items.f_42009_) : ItemStack.f_41583_;
            }

            @Override
            public boolean m_142104_(@NotNull ItemStack stack) {
                if (stack.m_41619_()) {
                    if (RideableWaterDragon.this.hasChest()) {
                        RideableWaterDragon.this.setChest(false);
                        RideableWaterDragon.this.createInventory();
                    }
                    return true;
                }
                if (stack.m_150930_(Items.f_42009_)) {
                    if (!RideableWaterDragon.this.hasChest()) {
                        RideableWaterDragon.this.setChest(true);
                        RideableWaterDragon.this.createInventory();
                    }
                    return true;
                }
                return false;
            }
        } : getBasicSlot(pSlot);
    }

    /**
     * Index 400 maps to container slot 0 and 401 to slot 1, each with its item check. From 500 up
     * the indices map to storage, so 500 is slot 2 and 514 slot 16. Anything else goes to the
     * parent.
     */
    public SlotAccess getBasicSlot(int pSlot) {
        int equipmentIndex = pSlot - 400;
        if (equipmentIndex >= 0 && equipmentIndex < 2 && equipmentIndex < this.dragonContainer.m_6643_()) {
            if (equipmentIndex == 0) {
                return createEquipmentSlotAccess(equipmentIndex, (stack) -> stack.m_41619_() || stack.m_150930_(Items.f_42450_));
            }

            if (equipmentIndex == 1) {
                return createEquipmentSlotAccess(equipmentIndex, (stack) -> stack.m_41619_() || stack.m_150930_(Items.f_42009_));
            }
        }

        int storageIndex = pSlot - 500 + 2;
        return storageIndex >= 2 && storageIndex < this.dragonContainer.m_6643_() ? SlotAccess.m_147292_(this.dragonContainer, storageIndex) : super.m_141942_(pSlot);
    }

    /**
     * Any SaddleItem in slot 0 counts as a saddle, but only the exact Items.f_42009_ item in slot
     * 1 counts as a chest. Flags are written only when they differ, so setChest marks
     * hasChestVarChanged only on a real change here.
     */
    protected void updateContainerEquipment() {
        boolean hasSaddle = !this.dragonContainer.m_8020_(0).m_41619_() && this.dragonContainer.m_8020_(0).m_41720_() instanceof SaddleItem;
        boolean hasChest = !this.dragonContainer.m_8020_(1).m_41619_() && this.dragonContainer.m_8020_(1).m_41720_() == Items.f_42009_;
        
        if (this.hasSaddle() != hasSaddle) {
            this.setSaddle(hasSaddle);
        }
        
        if (this.hasChest() != hasChest) {
            this.setChest(hasChest);
        }
    }

    /**
     * Container listener callback. Sounds play only once f_19797_ is above 20, and only when the
     * saddle or chest goes from absent to present.
     */
    public void m_5757_(Container pInvBasic) {
    	boolean hadSaddle = this.m_6254_();
        boolean hadChest = this.hasChest();
        this.updateContainerEquipment();
        if (this.f_19797_ > 20 && !hadSaddle && this.m_6254_()) {
           this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
        
        if (this.f_19797_ > 20 && !hadChest && this.hasChest()) {
            this.m_5496_(SoundEvents.f_11811_, 0.5F, 1.0F);
        }
    }
    
    /**
     * True only for a living, adult, tame dragon.
     */
    public boolean m_6741_() {
        return this.m_6084_() && !this.m_6162_() && this.isTame();
    }

    public boolean isChestable() {
        return true;
    }
    
    public void m_5853_(@Nullable SoundSource source) {
    	// Replaces slot 0 with a new Items.f_42450_ stack whatever it held. The container's change
    	// notification then reaches m_5757_, which sets the saddle flag.
    	this.dragonContainer.m_6836_(0, new ItemStack(Items.f_42450_));
    }


    public boolean m_6254_() {
        return this.hasSaddle();
    }

    private static final CapabilityToken<IItemHandler> ITEM_HANDLER_TOKEN = new CapabilityToken<IItemHandler>() {};
    
    /**
     * Returns the item handler only while the dragon is alive and only for the IItemHandler
     * capability. Every other request goes to the parent.
     */
    @Override
    public <T> @NotNull LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        Capability<IItemHandler> itemHandlerCapability = CapabilityManager.get(ITEM_HANDLER_TOKEN);
		if (this.m_6084_() && capability == itemHandlerCapability && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        // Clears the field before invalidating, so getCapability falls back to the parent until
        // createInventory builds a new handler.
        super.invalidateCaps();
        if (this.itemHandler != null) {
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }

    }

    /**
     * True when given any container other than the current one, for example one that
     * createInventory has replaced.
     */
    public boolean hasInventoryChanged(Container container) {
        return this.dragonContainer != container;
    }

    /**
     * Fifteen storage slots (17 minus saddle and chest) fill three rows of five.
     */
    public int getInventoryColumns() {
        return 5;
    }
    
    protected int getInventorySize() {
        return 17;
    }
    
    /**
     * The first passenger sits 2 above the dragon's origin. With two passengers, the second sits
     * 2.2 up and 1 behind, turned with the dragon's yaw. With three, the second and third sit 0.4
     * to either side of that spot.
     */
    public void positionRider(@NotNull Entity pPassenger) {
        super.m_7332_(pPassenger);
        if (pPassenger == this.m_20197_().get(0)) {
            pPassenger.m_6034_(this.m_20185_() + this.rider1XOffSet(), this.m_20186_() + this.rider1YOffSet(), this.m_20189_() + this.rider1ZOffSet());
        }

        if (this.m_20197_().size() == 2) {
            Vec3 pos;
            Vec3 pos1;
            if (pPassenger == this.m_20197_().get(1)) {
                pos = new Vec3(0, this.extraRidersYOffset(), -this.extraRidersZOffset());
                pos = pos.m_82524_((float)Math.toRadians(-this.m_146908_()));
                pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }
        } else if (this.m_20197_().size() == 3) {
            Vec3 pos;
            Vec3 pos1;
            if (pPassenger == this.m_20197_().get(1)) {
                pos = new Vec3(this.extraRidersXOffset(), this.extraRidersYOffset(), -this.extraRidersZOffset());
                pos = pos.m_82524_((float)Math.toRadians(-this.m_146908_()));
                pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }

            if (pPassenger == this.m_20197_().get(2)) {
                pos = new Vec3(-this.extraRidersXOffset(), this.extraRidersYOffset(), -this.extraRidersZOffset());
                pos = pos.m_82524_((float)Math.toRadians(-this.m_146908_()));
                pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }
        }
    }

    /**
     * Only water animals are turned. The animal faces the dragon's yaw, then its body and head are
     * set 270 degrees further round.
     */
    protected void setAnimalRotations(Entity pPassenger) {
        if(pPassenger instanceof WaterAnimal animal) {
	        this.m_5618_(this.m_6080_());
	        animal.m_146922_(this.m_146908_());
	        animal.m_5616_(this.m_146908_());
	        animal.f_20883_ = animal.m_146908_();
	        animal.f_20885_ = animal.f_20883_;
	        pPassenger.m_5618_(animal.f_20883_+270);
	        pPassenger.m_5616_(pPassenger.m_6080_()+270);
        }
    }

    
    protected double rider1XOffSet() {
        return 0.0D;
    }

    @Override
    protected double rider1YOffSet() {
        return 2.0D;
    }
    
    protected double rider1ZOffSet() {
        return 0.0D;
    }

    protected double extraRidersXOffset() {
        return 0.4D;
    }
    
    protected double extraRidersYOffset() {
        return 2.2D;
    }
    
    protected double extraRidersZOffset() {
        return 1.0D;
    }

    /**
     * Returning true here would stop the owner opening the inventory in m_6071_.
     */
    public boolean guiLocked() {
        return false;
    }

    /**
     * While this is false, m_8119_ skips picking up nearby entities.
     */
    protected boolean canCarryCargo() {
        return false;
    }
}
