/*
 * Builds a rideable, tameable dragon entity on top of Dragon, keeping its flight, equipment and
 * animation flags in synced entity data so that client and server read the same values. In
 * m_6071_, the held item decides the outcome: food taming, breeding, command cycling, the
 * inventory screen or mounting. m_7023_ turns the driver's key state into velocity through one of
 * two control schemes, chosen by isFlySystemOpen. The per-tick m_8119_ updates rotation tracking,
 * eating and bite timers, passenger checks, drops after chest removal, the land or flight
 * navigator and gravity. A 17-slot container holds the saddle in slot 0, the chest in slot 1 and
 * cargo in slots 2 to 16; it is saved, restored, and exposed through slot accesses and an
 * item-handler capability.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragon;

import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.FollowOwnerGoal;
import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.player.RideDragon;
import com.Pelvavo.MineBerkCraft.entity.base.ai.path.DragonFlyingPathNavigation;
import com.Pelvavo.MineBerkCraft.entity.base.ai.path.DragonMoveControl;
import com.Pelvavo.MineBerkCraft.entity.base.container.DragonContainer;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.entity.dragons.nightfury.NightFury;
import com.Pelvavo.MineBerkCraft.network.Network;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonBite;
import com.Pelvavo.MineBerkCraft.network.message.MessageDragonFlapSounds;
import com.Pelvavo.MineBerkCraft.util.KeyBinding;
import com.Pelvavo.MineBerkCraft.util.RiderTiltHelper;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideable;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.animal.Animal;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * the base entity
 */
public class RideableDragon extends Dragon implements GeoAnimatable, ContainerListener, Saddleable, PlayerRideable {

    /**
     * Each key is created against RideableDragon.class in the static block and given its starting
     * value in m_8097_. The getter and setter pairs below are the only way this class reads or
     * writes them.
     */
    private static final EntityDataAccessor<Boolean> IS_FLYING;
    private static final EntityDataAccessor<Integer> TICKS_FLY_WANDERING;
    private static final EntityDataAccessor<Integer> IN_AIR_TICKS_VEHICLE;
    private static final EntityDataAccessor<Integer> ROTATION_STATE;
    private static final EntityDataAccessor<Boolean> IS_LANDING;
    private static final EntityDataAccessor<Boolean> IS_GOINGUP;
    private static final EntityDataAccessor<Boolean> IS_GOINGDOWN;
    private static final EntityDataAccessor<Boolean> IS_FLAPPING;
    private static final EntityDataAccessor<Boolean> USING_SECOND_NAVIGATOR;
    private static final EntityDataAccessor<Boolean> DATA_ID_CHEST;
    private static final EntityDataAccessor<Boolean> DATA_ID_SADDLE;
    private static final EntityDataAccessor<Boolean> HAS_DEEP_FLY;
    private static final EntityDataAccessor<Boolean> IS_FLY_SYSTEM_OPEN;
    private static final EntityDataAccessor<Boolean> IS_WING_OPEN;
    private static final EntityDataAccessor<Boolean> DATA_IS_BITE_ATTACKING;
    /**
     * Records which controller pair switchNavigator last installed. m_8119_ compares it with
     * isFlying() so that controllers are rebuilt only when the two disagree, not on every tick.
     */
    public boolean isLandNavigator;
    public int ticksUnderwater;
    /**
     * m_8107_ copies flapTime here before advancing it, so m_142039_ can compare the wing phase of
     * this tick with the previous one.
     */
    public float oFlapTime;
    public float flapTime;
    /**
     * Set by every setChest call, including one that does not change the value. m_8119_ consumes
     * and clears it, dropping cargo slots 2 to 16 when the chest flag is false.
     */
    private boolean hasChestVarChanged = false;
    /**
     * Slot 0 is the saddle, slot 1 the chest item, and slots 2 and up are cargo. It is replaced as
     * a whole by createInventory, so code holding an older reference can be compared with
     * hasInventoryChanged.
     */
    public SimpleContainer dragonContainer;
    /**
     * In both control schemes of m_7023_, replaces the speed factor whenever m_20069_() is true.
     * For example, with a flying attribute of 0.4, forward speed becomes 0.2 instead of 0.408.
     */
    public float waterSpeed = 0.5F;
    /**
     * Set by createInventory to wrap the current container. getCapability hands it out, and
     * invalidateCaps sets it back to null, after which getCapability falls through to the parent.
     */
    private LazyOptional<?> itemHandler = null;

    // 双跳检测相关变量
    private long lastJumpTime = 0;
    /**
     * Measured in milliseconds, because it is compared with differences of
     * System.currentTimeMillis(). The same window is reused for the double-press detection of the
     * down key.
     */
    private static final long DOUBLE_JUMP_INTERVAL = 300; // 双跳事件阈值
    /**
     * True only on the tick a second jump press lands inside the window. The next tick without a
     * fresh press clears it.
     */
    private boolean isDoubleJump = false;
    /**
     * Holds the jump key state of the previous tick, so a press is counted once on its rising edge
     * rather than on every held tick.
     */
    private boolean lastJumpState = false;
    /**
     * Marks a single press. It is cleared on key release, on a double press, or after the ground
     * hop it triggers in m_7023_.
     */
    private boolean isJumpingOnce = false;

    // 双alt检测相关变量
    private long lastAltTime = 0;
    /**
     * Previous-tick state of the down key, used for rising-edge detection in the same way as
     * lastJumpState.
     */
    private boolean lastAltState = false;
    /**
     * True only on the tick a second down-key press arrives within DOUBLE_JUMP_INTERVAL. In
     * forward flight it quadruples the pitch step for that tick.
     */
    private boolean isDoubleAlt = false;

    // 用于判断是否后飞和向前飞行
    protected boolean isBackFly = false; // 默认关闭后飞
    /**
     * Recomputed each flight-system tick while flying. It requires positive forward input on the
     * dragon and horizontal speed above 0.01. m_8119_ keeps isFlying set on the ground while it
     * holds.
     */
    protected boolean isFlyingForward = false; // 标识是否向前飞行

    // 添加转向时的倾斜角度控制变量
    private float currentTilt = 0.0f;
    /**
     * A full turn input of 1.0 targets a 65 degree roll. The pitch-to-elevation step also divides
     * by this to scale climb down as roll grows.
     */
    private final float MAX_TILT = 65.0f;           // 最大倾斜角度
    private static final float TURN_SPEED = 2.5f;  // 转向速度敏感度
    /**
     * Interpolation factor for the roll. Starting from 0 with full turn input, one step toward 65
     * gives 9.75 degrees.
     */
    private final float TILT_SMOOTHNESS = 0.15f;    // 倾斜平滑系数

    // 跟踪上一帧的X旋转状态
    private float previousXRot;
    private boolean isXRotIncreasing;
    private boolean isXRotDecreasing;

    // 定义一个微小阈值，避免浮点数精度问题
    private static final float ROTATION_THRESHOLD = 0.01f;

    // 撕咬相关字段
    private int eatingTime = 20; // 默认吃食物时间为20刻
    /**
     * Set to MAX_BITE_COOLDOWN by a client-side bite and decremented in m_8119_. A new bite is
     * allowed only when it reads 0.
     */
    protected int biteCooldown = 0; // 撕咬冷却时间
    private static final int MAX_BITE_COOLDOWN = 20; // 最大撕咬冷却时间（1秒）
    /**
     * Half-width, in blocks, of the horizontal square searched around the head position in
     * performBiteAttack.
     */
    private static final double BITE_RANGE = 4.0D; // 撕咬范围（格数）
    private static final EntityDataAccessor<Boolean> IS_EAT;

    public RideableDragon(EntityType<? extends Dragon> type, Level level) {
        super(type, level);

        this.m_21530_(); // persistence required
        this.createInventory(); // creates inventory
        // Starts on the ground controllers, matching the false default of IS_FLYING. m_8119_ swaps
        // to the flight pair once flying is set.
        switchNavigator(true);

        // 初始化X旋转状态字段
        this.isXRotIncreasing = false;
        this.isXRotDecreasing = false;
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    /**
     * The pairs below store their values in synced entity data rather than in fields, so values
     * the server sets are sent to tracking clients. The m_8097_ defaults apply until the first
     * write.
     */
    public boolean isLanding() {
        return this.f_19804_.m_135370_(IS_LANDING);
    }

    public void setIsLanding(boolean isLanding) {
        this.f_19804_.m_135381_(IS_LANDING, isLanding);
    }

    /**
     * Drives the navigator swap and the gravity toggle in m_8119_, and selects the flying branches
     * of both control schemes in m_7023_.
     */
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

    /**
     * Holds -2, 0 or 2 as computed from the yaw change in m_7023_. Any path outside the rider
     * block resets it to 0.
     */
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

    /**
     * Set true on the client when a bite is started in handleBiteAttack, and cleared there once
     * the cooldown falls below 7.
     */
    public boolean isAttack() {
        return this.f_19804_.m_135370_(DATA_IS_BITE_ATTACKING);
    }

    public void setBiteAttacking(boolean attacking) {
        this.f_19804_.m_135381_(DATA_IS_BITE_ATTACKING, attacking);
    }

    public boolean hasDeepFly() {
        return this.f_19804_.m_135370_(HAS_DEEP_FLY);
    }

    public void setHasDeepFly(boolean has) {
        this.f_19804_.m_135381_(HAS_DEEP_FLY, has);
    }

    /**
     * Chooses which of the two rider-control blocks in m_7023_ runs. The two blocks test opposite
     * values, so at most one runs per call.
     */
    public boolean isFlySystemOpen() {
        return this.f_19804_.m_135370_(IS_FLY_SYSTEM_OPEN);
    }

    public void setIsFlySystemOpen(boolean open) {
        this.f_19804_.m_135381_(IS_FLY_SYSTEM_OPEN, open);
    }

    /**
     * Starts true in m_8097_. In the flight-system scheme, the client writes it every tick as the
     * inverse of the wing key, so holding the key folds the wings.
     */
    public boolean isWingOpen() {
        return this.f_19804_.m_135370_(IS_WING_OPEN);
    }

    public void setIsWingOpen(boolean open) {
        this.f_19804_.m_135381_(IS_WING_OPEN, open);
    }

    // 获取当前倾斜角度
    public float getCurrentTilt() {
        return this.currentTilt;
    }

    /**
     * Returns the X rotation with its sign flipped, so an X rotation of 20 reads as -20.
     */
    public float getCurrentTiltX() {
        return -m_146909_();
    }

    // 获取是否正在吃食物
    public boolean isEating() {
        return this.f_19804_.m_135370_(IS_EAT);
    }

    // 设置是否正在吃食物
    public void setIsEat(boolean isEat) {
        this.f_19804_.m_135381_(IS_EAT, isEat);
    }

    // 更新X旋转状态
    private void updateXRotState() {
        // With previousXRot 10.0, a current value of 10.005 differs by 0.005, which is under the
        // threshold, so both flags become false. A current value of 12.0 differs by 2.0 and sets
        // only the increasing flag.
        float currentXRot = this.m_146909_();
        float rotationDiff = currentXRot - this.previousXRot;

        // 使用阈值判断旋转方向，避免浮点数精度问题
        if (Math.abs(rotationDiff) > ROTATION_THRESHOLD) {
            this.isXRotIncreasing = rotationDiff > 0;
            this.isXRotDecreasing = rotationDiff < 0;
        } else {
            // 相等或非常接近时，不认为是增加或减少
            this.isXRotIncreasing = false;
            this.isXRotDecreasing = false;
        }

        // 更新上一帧值
        this.previousXRot = currentXRot;
    }

    // 判断X旋转是否增加
    public boolean isXRotIncreasing() {
        return this.isXRotIncreasing;
    }

    // 判断X旋转是否减少
    public boolean isXRotDecreasing() {
        return this.isXRotDecreasing;
    }

    // 获取上一帧的X旋转值
    public float getPreviousXRot() {
        return this.previousXRot;
    }

    // 获取X旋转变化量
    public float getXRotChange() {
        // Once updateXRotState has run for this tick, previousXRot equals the current value, so
        // this returns 0 until the X rotation changes again.
        return this.m_146909_() - this.previousXRot;
    }

    /**
     * Installs freshly built move-control and navigation objects each call, so any path held by
     * the previous navigator is discarded.
     */
    public void switchNavigator(boolean useLandNavigationController) {
        if (useLandNavigationController) {
            this.f_21342_ = new MoveControl(this);
            this.f_21344_ = new GroundPathNavigation(this, this.m_9236_());
            this.isLandNavigator = true;
        } else {
            this.f_21342_ = new DragonMoveControl(this, this, 1, true);
            this.f_21344_ = new DragonFlyingPathNavigation(this, this.m_9236_());
            this.isLandNavigator = false;
        }
    }

    public void openGUI(Player playerEntity) {
        // The screen opens only when m_5776_() is false, the player passes m_21830_ and the player
        // is a ServerPlayer. The extra buffer carries this entity's id, which DragonContainer also
        // receives, so the menu on the other side can locate the same dragon.
        if (!this.m_9236_().m_5776_() && this.m_21830_(playerEntity) && playerEntity instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                @NotNull
                public Component m_5446_() {
                    return RideableDragon.this.m_7755_();
                }

                @NotNull
                public AbstractContainerMenu m_7208_(int windowId, @NotNull Inventory playerInventory, @NotNull Player player) {
                    return new DragonContainer(windowId, playerInventory, RideableDragon.this.m_19879_());
                }
            }, (buf) -> {
                buf.writeInt(this.m_19879_());
            });
        }
    }

    @Override
    public LivingEntity m_6688_() {
        // Only the first passenger is considered. If it is not a LivingEntity the result is null,
        // even when a later passenger is living.
        Entity passenger = this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
        return passenger instanceof LivingEntity ? (LivingEntity) passenger : null;
    }

    // check if can be ridden
    public boolean canBeControlledByRider() {
        // True only when the driver from m_6688_ is a Player that also passes m_21830_, so a
        // non-owner rider does not steer through m_7023_.
        return this.m_6688_() instanceof Player player && this.m_21830_(player);
    }

    protected void foodTamingInteraction(Player pPlayer, InteractionHand pHand, ItemStack itemstack) {
        if (!itemstack.m_41619_()) {
            // Each successful feed adds nutrition times the multiplier from m_216332_(1, 5). A
            // roll of 3, for example, adds 12 to both the limiter bar and phase-1 progress.
            int nutrition = 4; // Base nutrition for taming
            RandomSource random = RandomSource.m_216327_();
            int randomMultiplier = random.m_216332_(1, 5); // Multiplier for random taming progress

            // Feeding for health
            if (!this.m_21824_() && this.canBeMounted() && this.getDragonMood() != DragonMood.ANGRY && this.getDragonMood() != DragonMood.ALERT && !this.isEating()) {
                // Ignores the item once the limiter bar reaches the phase maximum, so extra
                // feeding in the same phase adds no progress.
                if (this.isItemStackForTaming(itemstack) && this.getFoodTameLimiterBar() < this.getFoodTamingPhaseMaximumLevel()) {
                    this.modifyFoodTamingLimiterBar(nutrition * randomMultiplier);
                    this.modifyPhase1Progress(nutrition * randomMultiplier);
                    // Starts the eating window that m_8119_ counts down. Until it ends, this
                    // branch is skipped.
                    this.setIsEat(true);
                    this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11813_, SoundSource.NEUTRAL, 1.0F, this.getSoundPitch(), true);
                    this.addParticlesAroundSelf(new ItemParticleOption(ParticleTypes.f_123752_, itemstack));

                    // A baby's bite is used up once, in the baby block below.
                    if (!pPlayer.m_150110_().f_35937_  && !pPlayer.m_9236_().m_5776_() && !this.m_6162_()) {
                        itemstack.m_41774_(1);
                    }
                }
            } else {
                // Heals 4 only when m_21223_() is below m_21233_(). The item is kept when the
                // f_35937_ ability is set, on the client, or when a taming item is fed to a baby,
                // because the baby block consumes that one.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(4);
                    if (!pPlayer.m_150110_().f_35937_  && !pPlayer.m_9236_().m_5776_() && !(this.m_6162_() && this.isItemStackForTaming(itemstack))) {
                        itemstack.m_41774_(1);
                    }
                }
            }

            // Baby feeding
            if (!this.m_21824_() && this.isFoodEdibleToDragon(itemstack)) {
                this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11813_, SoundSource.NEUTRAL, 1.0F, this.getSoundPitch(), true);

                if (this.m_6162_() && this.isItemStackForTaming(itemstack)) {
                    // m_188503_(7) == 0 gives a 1-in-7 chance per feed, and the Forge tame event
                    // must not be cancelled. On success the owner is set, navigation stops, the
                    // target is cleared and status byte 7 is broadcast.
                    if (this.f_19796_.m_188503_(7) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                        this.m_21828_(pPlayer);
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        this.m_9236_().m_7605_(this, (byte) 7);

                        if (!pPlayer.m_150110_().f_35937_  && !pPlayer.m_9236_().m_5776_()) {
                            itemstack.m_41774_(1);
                        }
                    } else {
                        // A failed roll broadcasts byte 6, which m_7822_ turns into the second
                        // particle type, and still consumes one item.
                        this.m_9236_().m_7605_(this, (byte) 6);
                        if (!pPlayer.m_150110_().f_35937_  && !pPlayer.m_9236_().m_5776_()) {
                            itemstack.m_41774_(1);
                        }
                    }
                }
            }

            // Additional effects for phase 2
            if (this.isPhaseTwo() && !this.m_21824_()) {
                // While in phase two and untamed, every feeding reapplies the effect for 2400
                // ticks.
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400));
            }

            if (this.isTamingPhaseBarFull() && !this.m_21824_()) {
                // Smoke marks a full taming bar on a dragon that is not yet tamed. The next
                // interaction that reaches the m_6071_ taming check completes the taming.
                this.addSmokeParticles();
            }
        }
    }

    @Override
    @NotNull
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        boolean ownedByPlayer = this.m_21830_(pPlayer);

        // Breeding food acts only on tamed adults and returns before any other check, so it
        // neither feeds nor opens the screen.
        if (this.isBreedingFood(itemstack) && !m_6162_() && m_21824_()) {
            this.m_27595_(pPlayer);
            if (!pPlayer.m_150110_().f_35937_ ) {
                itemstack.m_41774_(1);
            }
            return InteractionResult.SUCCESS;
        }

        // The baby ownership message shows on both sides for an empty hand and does not return, so
        // the empty hand still reaches rideInteract below.
        if (this.m_6162_() && itemstack.m_41619_()) {
            String ownedKey = "mineberkcraft.baby.is_yours";
            String notOwnedKey = "mineberkcraft.baby.not_yours";

            if (this.m_21830_(pPlayer)) {
                pPlayer.m_5661_(Component.m_237110_(ownedKey, this.m_21830_(pPlayer)), true);
            } else {
                pPlayer.m_5661_(Component.m_237110_(notOwnedKey, !this.m_21830_(pPlayer)), true);
            }
        }

        // The checks in this block run in order on the server. Feeding comes before the screen, so
        // an owner holding food feeds the dragon even while m_6047_() is true.
        if (!this.m_9236_().m_5776_()) { // Server side interactions
            // canEatWithFoodOnHand(true) returns true for every dragon, so here any edible item
            // goes to foodTamingInteraction.
            if (isFoodEdibleToDragon(itemstack) && this.canEatWithFoodOnHand(true)) {
                this.foodTamingInteraction(pPlayer, pHand, itemstack);
                this.m_146850_(GameEvent.f_223708_);
                return InteractionResult.SUCCESS;
            }

            // With m_6047_() true, the owner opens the inventory screen unless guiLocked() or a
            // command or breeding item is held.
            if (pPlayer.m_6047_() && ownedByPlayer && !this.guiLocked() && !this.isCommandItems(itemstack) && !this.isBreedingFood(itemstack)) {
                this.openGUI(pPlayer);
                return InteractionResult.SUCCESS;
            }

            // Completes taming for a full bar when the mood is neither ANGRY nor ALERT. It sets
            // the owner twice over (m_21828_ and the UUID), stops navigation, clears the target
            // and broadcasts byte 7 for the happy particles.
            if (!this.m_21824_() && this.isTamingPhaseBarFull() && this.getDragonMood() != DragonMood.ANGRY && this.getDragonMood() != DragonMood.ALERT) {
                this.m_21828_(pPlayer);
                this.m_21816_(pPlayer.m_20148_());
                this.f_21344_.m_26573_();
                this.m_6710_(null);
                this.m_9236_().m_7106_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 0.5, 0.5, 0.5);
                this.m_9236_().m_7605_(this, (byte) 7);
                return InteractionResult.SUCCESS;
            }

            // Both sides of the m_6144_ check cycle the state once and then announce the new
            // state.
            if (this.m_21824_() && this.isCommandItems(itemstack) && this.m_21830_(pPlayer)) {
                if (pPlayer.m_6144_()) {
                    this.cycleState(pPlayer);
                    this.showCurrentStateMessage(pPlayer);
                    return InteractionResult.SUCCESS;
                } else {
                    this.cycleState(pPlayer);
                    this.showCurrentStateMessage(pPlayer);
                    return InteractionResult.SUCCESS;
                }
            }

            if (this.m_21824_() && this.isCommandItems(itemstack) && this.m_21830_(pPlayer)) {
                this.showCurrentStateMessage(pPlayer);
            }
        }

        // A command item that gets this far shows the phase-1 percentage on an untamed, mountable
        // dragon, and then returns without mounting. For example, progress 40 shows "40%" after
        // the taming.phase text.
        if (this.isCommandItems(itemstack)) {
            int phase1Progress = this.getPhase1Progress();
            String progressText = Integer.toString(phase1Progress);

            if (this.canBeMounted() && !this.m_21824_()) {
                pPlayer.m_5661_(Component.m_237115_("taming.phase").m_130946_(progressText).m_130946_("%"), true);
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Any item that is neither breeding food nor edible, including an empty hand, goes to
        // rideInteract.
        if (!this.isBreedingFood(itemstack) && !this.isFoodEdibleToDragon(itemstack)) {
            this.rideInteract(pPlayer, pHand, itemstack);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Only breeding or edible items reach this point. Breeding food goes to the parent class,
        // and edible items on a tamed dragon held by its owner on the server open the screen.
        if (this.m_21824_() && this.m_21830_(pPlayer) && !this.m_9236_().f_46443_ && !this.isBreedingFood(itemstack)) {
            this.openGUI(pPlayer);
            return InteractionResult.SUCCESS;
        } else {
            return super.m_6071_(pPlayer, pHand);
        }
    }

    // 抽象的消息显示方法
    private void showCurrentStateMessage(Player player) {
        String dragonSit = "mineberkcraft.command.state.sit";
        String dragonFree = "mineberkcraft.command.state.wander";
        String dragonFollow = "mineberkcraft.command.state.follow";

        // DragonState values other than the three below produce no message.
        DragonState currentState = this.getCurrentState();

        if (currentState == DragonState.STAY_HERE) {
            player.m_5661_(Component.m_237115_(dragonSit), true);
        } else if (currentState == DragonState.FOLLOW) {
            player.m_5661_(Component.m_237115_(dragonFollow), true);
        } else if (currentState == DragonState.FREE) {
            player.m_5661_(Component.m_237115_(dragonFree), true);
        }
    }

    protected void rideInteract(Player pPlayer, InteractionHand pHand, ItemStack itemstack) {
        // The passed stack is replaced with the one currently in the hand.
        itemstack = pPlayer.m_21120_(pHand);

        // Mounting needs a mountable, tamed dragon that passes m_7341_. The rider's rotations are
        // copied from the dragon before m_20329_, so the rider starts out facing the same way.
        if (this.canBeMounted() && this.m_21824_() && this.m_7341_(this)) {
            if (!this.m_9236_().f_46443_) {
                if (this.m_21824_()) {
                    pPlayer.m_146922_(this.m_146908_());
                    pPlayer.m_146926_(this.m_146909_());
                }

                // Without a saddle, and with m_7500_() false, the warning is sent but the mount
                // still goes ahead on the next line.
                if (!this.m_6254_() && !pPlayer.m_7500_() && this.m_21824_()) {
                    pPlayer.m_5661_(Component.m_237115_("mineberkcraft.dragon.needSaddle"), false);
                }
                pPlayer.m_20329_(this);
                this.onRide(pPlayer);
            }

            // Mounting a sitting dragon switches it to wandering and drops any current target.
            if (this.isSitting()) { this.setWandering(true); }
            if (m_5448_() != null) { m_6710_(null); }
        }

        // A rider who is already on and has m_6144_() true is dismounted, and the roll added to
        // their view is reset.
        if (!this.m_9236_().f_46443_ && pPlayer.m_20365_(this) && pPlayer.m_6144_()) {
            pPlayer.m_8127_();
            com.Pelvavo.MineBerkCraft.util.RiderTiltHelper.resetRiderTilt(pPlayer);
        }

        // Runs for every call, whether or not a mount happened.
        this.setSleepDisturbTicks(100);
    }

    @Override
    @javax.annotation.Nonnull
    public InteractionResult m_7111_(Player player, @javax.annotation.Nonnull Vec3 vec, @javax.annotation.Nonnull InteractionHand hand)
    {
        ItemStack itemstack = player.m_21120_(hand);
        // With the f_35937_ ability set, an untamed dragon is tamed at once: the tame flag, the
        // owner UUID and the owner field are set together. Particles show on the client and a chat
        // message goes out on the server.
        if (player.m_150110_().f_35937_ && !this.m_21824_()) {
            this.m_7105_(true);
            this.m_21816_(player.m_20148_());
            this.owner = player;

            if (this.m_9236_().f_46443_) {
                this.m_9236_().m_7106_(ParticleTypes.f_123750_,
                        this.m_20185_(),
                        this.m_20186_() + 1.0,
                        this.m_20189_(),
                        0.5, 0.5, 0.5);
            }

            if (!this.m_9236_().f_46443_) {
                player.m_213846_(Component.m_237115_("mineberkcraft.entity.dragon.tamed_creative"));
            }
        }

        // Always defers to the parent afterwards, whether or not this method tamed the dragon.
        return super.m_7111_(player, vec, hand);
    }

    protected void addSmokeParticles(){
        this.addParticlesAroundSelf(ParticleTypes.f_123762_);
    } // addSmokeParticles

    public boolean canEatWithFoodOnHand(boolean pIgnoreHunger) {
        // A tamed dragon always accepts food. An untamed one refuses only when the caller passes
        // false and the taming bar is full.
        if (this.m_21824_()) {
            return true;
        } else {
            return pIgnoreHunger || !this.isTamingPhaseBarFull();
        }
    }

    protected int getDragonProgressSpeed() { return 4; }


    protected boolean canBeTameRidden(Player player){
        // The operators group as (isPhaseTwo() && !isDragonIncapacitated()) || m_7500_(). A
        // phase-two dragon that is incapacitated can therefore still be ridden when m_7500_() is
        // true.
        return isPhaseTwo() && !isDragonIncapacitated() || player.m_7500_() ;
    } // canBeTameRidden

    public boolean canBeMounted(){
        // Returns true here. Subclasses can return false to block mounting, the food-taming branch
        // and the progress display.
        return true;
    }

    @Override
    public void m_20153_() {
        // 下骑前重置所有骑手的倾斜角度
        for (Entity passenger : this.m_20197_()) {
            if (passenger instanceof Player player) {
                com.Pelvavo.MineBerkCraft.util.RiderTiltHelper.resetRiderTilt(player);
            }
        }
        super.m_20153_();
    } // m_20153_

    // adds rider
    protected boolean m_7310_(@NotNull Entity pPassenger) {
        // With the default capacity of 2, a dragon carrying 1 passenger accepts another and one
        // carrying 2 refuses. A dragon for which m_6162_() is true refuses all.
        if (this.m_6162_()) return false;
        return this.m_20197_().size() < this.getMaxPassengerCapacity();
    } // m_7310_

    protected int getMaxPassengerCapacity(){
        return 2;
    } // getMaxPassengerCapacity

    @Override
    public void m_142098_(double pX, double pY, double pZ) {
        super.m_142098_(pX, pY, pZ);
    } // m_142098_

    protected void m_21834_(boolean happy) {
        // Seven particles are spawned at a height of m_20187_() plus three quarters of m_20206_().
        // With a height of 4, that is 3 blocks above the base value.
        ParticleOptions particle = happy ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;

        for(int i = 0; i < 7; ++i) {
            double offsetX = this.f_19796_.m_188583_() * 0.02;
            double offsetY = this.f_19796_.m_188583_() * 0.02;
            double offsetZ = this.f_19796_.m_188583_() * 0.02;
            this.m_9236_().m_7106_(particle, this.m_20208_(1.0), this.m_20187_() + this.m_20206_() - this.m_20206_() * 0.25, this.m_20262_(1.0), offsetX, offsetY, offsetZ);
        }

    } // m_21834_

    // add particle to self
    @Override
    public void m_7822_(byte pId) {
        // Handles the two status bytes broadcast by the taming code and passes all others to the
        // parent.
        if (pId == 7) {
            this.m_21834_(true);
        } else if (pId == 6) {
            this.m_21834_(false);
        } else {
            super.m_7822_(pId);
        }
    } // m_7822_

    public boolean hasChest() {
        return this.f_19804_.m_135370_(DATA_ID_CHEST);
    } // hasChest

    public void setChest(boolean chested) {
        // The flag is set before the synced value so that m_8119_ sees the change on its next
        // tick, even when the value stays the same.
        this.hasChestVarChanged = true;
        this.f_19804_.m_135381_(DATA_ID_CHEST, chested);
    } // setChest

    public boolean hasSaddle() {
        return this.f_19804_.m_135370_(DATA_ID_SADDLE);
    }

    public void setSaddle(boolean saddle) {
        this.f_19804_.m_135381_(DATA_ID_SADDLE, saddle);
    }

    @Override
    public EntityType<? extends DragonEgg> getEggType() {
        // breed uses whatever this returns to spawn the egg.
        return null;
    } // getEggType


    @Nullable
    @Override
    public AgeableMob m_142606_(@NotNull ServerLevel serverLevel, @NotNull AgeableMob other) {
        // Returns null for every partner. Egg laying goes through breed instead.
        return null;
    }


    @Override
    public void breed(ServerLevel level, Dragon otherParent) {
        // Only another RideableDragon can be the partner. The egg gets this dragon's variant,
        // regardless of the partner's.
        if (!(otherParent instanceof RideableDragon)) return;

        EntityType<? extends DragonEgg> eggType = this.getEggType();
        DragonEgg egg = eggType.m_20615_(level);
        if (egg == null) return;

        egg.setDragonVariant(this.getDragonVariant());
        egg.setCanHatch(true);
        egg.setTicksToHatch(0);

        // The egg lands halfway between the parents and 1 block up. With this dragon at (0, 64, 0)
        // and the partner at (4, 64, 2), the offset is (2, 0, 1) plus (0, 1, 0), giving (2, 65,
        // 1).
        Vec3 pos = this.m_20182_().m_82549_(
                otherParent.m_20182_().m_82546_(this.m_20182_()).m_82490_(0.5).m_82520_(0, 1, 0)
        );
        egg.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0);

        level.m_7967_(egg);

        // Both parents get the same 12000 value through m_146762_ and the same m_27594_ reset.
        // Status byte 18 is then broadcast from this dragon.
        this.m_146762_(12000);
        otherParent.m_146762_(12000);

        this.m_27594_();
        otherParent.m_27594_();

        level.m_7605_(this, (byte) 18);
    }

    /**
     * Empty hook that subclasses fill with their own skill.
     */
    public void performSkill() {
    } // performSkill

    static {
        // Boolean keys use serializer f_135035_, and the three integer keys (wander ticks, air
        // ticks, rotation state) use f_135028_.
        IS_FLYING = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        TICKS_FLY_WANDERING = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135028_);
        IN_AIR_TICKS_VEHICLE = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135028_);
        ROTATION_STATE = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135028_);
        IS_LANDING = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_GOINGUP = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_GOINGDOWN = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_FLAPPING = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        USING_SECOND_NAVIGATOR = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        DATA_ID_CHEST = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        DATA_ID_SADDLE = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        HAS_DEEP_FLY = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_FLY_SYSTEM_OPEN = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_WING_OPEN = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        DATA_IS_BITE_ATTACKING = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
        IS_EAT = SynchedEntityData.m_135353_(RideableDragon.class, EntityDataSerializers.f_135035_);
    } // static

    @Override
    protected void m_8097_() {
        // Calls the parent first so its keys are defined before these. Only IS_WING_OPEN starts
        // true; every other flag starts false and every counter 0.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_FLYING, false);
        this.f_19804_.m_135372_(TICKS_FLY_WANDERING, 0);
        this.f_19804_.m_135372_(ROTATION_STATE, 0);
        this.f_19804_.m_135372_(IN_AIR_TICKS_VEHICLE, 0);
        this.f_19804_.m_135372_(IS_LANDING, false);
        this.f_19804_.m_135372_(IS_GOINGUP, false);
        this.f_19804_.m_135372_(IS_GOINGDOWN, false);
        this.f_19804_.m_135372_(IS_FLAPPING, false);
        this.f_19804_.m_135372_(USING_SECOND_NAVIGATOR, false);
        this.f_19804_.m_135372_(DATA_ID_CHEST, false);
        this.f_19804_.m_135372_(DATA_ID_SADDLE, false);
        this.f_19804_.m_135372_(HAS_DEEP_FLY, false);
        this.f_19804_.m_135372_(IS_FLY_SYSTEM_OPEN, false);
        this.f_19804_.m_135372_(IS_WING_OPEN, true);
        this.f_19804_.m_135372_(DATA_IS_BITE_ATTACKING, false);
        this.f_19804_.m_135372_(IS_EAT, false);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        // The saddle and chest flags are each written under two tag names. Loading reads only
        // "ChestedDragon" and "Saddled".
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
        pCompound.m_128379_("Saddled", this.hasSaddle());
        pCompound.m_128379_("HasSaddle", this.hasSaddle());
        pCompound.m_128379_("HasChest", this.hasChest());

        // The saddle and chest slots are saved as single tags. Empty slots are skipped, and
        // loading then leaves those slots empty.
        if (!this.dragonContainer.m_8020_(0).m_41619_()) {
            pCompound.m_128365_("SaddleItem", this.dragonContainer.m_8020_(0).m_41739_(new CompoundTag()));
        }

        if (!this.dragonContainer.m_8020_(1).m_41619_()) {
            pCompound.m_128365_("ChestItem", this.dragonContainer.m_8020_(1).m_41739_(new CompoundTag()));
        }

        // Cargo is written only while a chest is present. Each non-empty stack carries its slot
        // index as a byte, so slots 2 to 16 fit easily.
        if (this.hasChest()) {
            ListTag listtag = new ListTag();
            for (int i = 2; i < this.dragonContainer.m_6643_(); ++i) {
                ItemStack itemstack = this.dragonContainer.m_8020_(i);
                if (!itemstack.m_41619_()) {
                    CompoundTag compoundtag = new CompoundTag();
                    compoundtag.m_128344_("Slot", (byte) i);
                    itemstack.m_41739_(compoundtag);
                    listtag.add(compoundtag);
                }
            }
            pCompound.m_128365_("Items", listtag);
        }
    } // m_7380_

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The constructor normally builds the container already. This covers loading before it
        // exists.
        if (this.dragonContainer == null) {
            this.createInventory();
        }
        this.setIsFlying(pCompound.m_128471_("is_flying"));
        this.setIsLanding(pCompound.m_128471_("is_landing"));
        this.setTicksFlyWandering(pCompound.m_128451_("ticks_fly_wandering"));
        this.setInAirTicksVehicle(pCompound.m_128451_("in_air_ticks_vehicle"));
        this.setRotationState(pCompound.m_128451_("rotation_state"));
        this.setIsGoingUp(pCompound.m_128471_("is_goingup"));
        this.setIsGoingDown(pCompound.m_128471_("is_goingdown"));
        this.setShouldPlayFlapping(pCompound.m_128471_("play_flapping"));
        this.setIsUsingSecondNavigator(pCompound.m_128471_("is_using_second_navigator"));
        // The chest flag must be restored before the cargo check below, which reads hasChest().
        // setChest also raises hasChestVarChanged for the next tick.
        this.setChest(pCompound.m_128471_("ChestedDragon"));
        this.setSaddle(pCompound.m_128471_("Saddled"));

        // Rebuilding copies the current slots into a new container and registers the listener
        // again.
        this.createInventory();
        // Tag type 10 is a compound. A stored stack is restored only if it matches the expected
        // item, so any other item is dropped from the load.
        if (pCompound.m_128425_("SaddleItem", 10)) {
            ItemStack itemstack = ItemStack.m_41712_(pCompound.m_128469_("SaddleItem"));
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

        // Items must be a list tag (type 9) of compounds. The & 255 reads the signed slot byte as
        // 0 to 255, and any slot outside 2 to size-1 is ignored.
        if (this.hasChest() && pCompound.m_128425_("Items", 9)) {
            ListTag itemsTag = pCompound.m_128437_("Items", 10);
            for (int i = 0; i < itemsTag.size(); ++i) {
                CompoundTag itemTag = itemsTag.m_128728_(i);
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot >= 2 && slot < this.dragonContainer.m_6643_()) {
                    this.dragonContainer.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
        // Recomputes the saddle and chest flags from slots 0 and 1, which overrides the booleans
        // read above whenever they disagree with the restored items.
        this.updateContainerEquipment();
        // Runs only when m_9236_() is not null and f_46443_ is false.
        if (this.m_9236_() != null && !this.m_9236_().f_46443_) {
            this.syncEquipmentStatus();
        }
    }

    private void syncEquipmentStatus() {
        CompoundTag data = new CompoundTag();
        data.m_128379_("Saddled", this.hasSaddle());
        data.m_128379_("Chested", this.hasChest());
        // Writes the current saddle and chest values back into the synced data through m_20088_().
        this.m_20088_().m_135381_(DATA_ID_SADDLE, this.hasSaddle());
        this.m_20088_().m_135381_(DATA_ID_CHEST, this.hasChest());
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Added after the parent's goals: riding at priority 2, then following the owner at
        // priority 3 with speed 2.0.
        this.f_21345_.m_25352_(2, new RideDragon(this));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 2.0D));
    }

    // WHEN HURT
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Every hurt call sets the wander counter to 200 before the parent decides whether damage
        // applies. m_8119_ then counts it down by one per tick.
        this.setTicksFlyWandering(200);
        return super.m_6469_(pSource, pAmount);
    } // m_6469_

    // WATER SLOWDOWN
    protected float m_6108_() {
        return 0.9F;
    } // m_6108_

    private double calculateFlightHeight(double xHeadRot){
        // Below y 250, an xHeadRot of 20 gives -0.1. The result is 0 at y 250 and above, or while
        // flying with the up or down flag set.
        if (this.m_20186_() < 250) {
            return this.isFlying() && (this.isGoingUp() || this.isGoingDown()) ? 0.0D : (xHeadRot * -0.005D);
        } return 0.0D;
    } // calculateFlightHeight


    //// ======== MOUNTED ======== ////
    @Override
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        // The two control blocks test opposite isFlySystemOpen values. This first one steers with
        // the rider's X rotation, adds vertical thrust from the jump and down keys, and rises into
        // flight on the first jump.
        if (this.m_6084_() && !this.isFlySystemOpen()) {
            // Needs a passenger that can control the dragon. Otherwise the rotation state is reset
            // and the parent moves the dragon with the incoming vector.
            if (this.m_20160_() && this.canBeControlledByRider()) { // 这个是在龙骑着的状态

                LivingEntity pilot = this.m_6688_();
                assert pilot != null;

                if (pilot instanceof Player player) // 如果是玩家骑乘的龙
                {
                    boolean isJumping = false;
                    boolean isAltDown = false;

                    // 获取骑手的跳跃和Alt键状态
                    if (player instanceof net.minecraft.client.player.LocalPlayer localPlayer) {
                        Input playerInput = localPlayer.f_108618_;
                        isJumping = playerInput.f_108572_;
                        isAltDown = KeyBinding.DOWN_KEY.m_90857_();
                    }

                    // 处理跳跃状态
                    if (isJumping) {
                        if (!this.isFlying()) {
                            this.setIsFlying(true);
                            this.switchNavigator(false);
                        }
                        this.setIsGoingUp(true);
                    } else {
                        this.setIsGoingUp(false);
                    }

                    // 处理下降状态
                    if (isAltDown && this.isFlying()) {
                        this.setIsGoingDown(true);
                    } else {
                        this.setIsGoingDown(false);
                    }
                }

                pilot.m_5618_(pilot.m_6080_());

                // 设置龙的朝向与骑手一致
                this.m_146922_(pilot.m_146908_());
                    // In flight the dragon takes half the rider's X rotation, so a rider looking
                    // down at 40 gives 20. On the ground it is levelled to 0.
                    if (this.isFlying()) {
                        this.m_146926_(pilot.m_146909_() * 0.5f);
                    } else {
                        this.m_146926_(0f);
                    }
                this.m_19915_(this.m_146908_(), this.m_146909_());
                // Both fields are set to the dragon's yaw so that body and head follow the rider.
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_; // the two vars

                float strafe = pilot.f_20900_ * 0.5f; // 这个是左右移动 左是负 右是正
                float forward = pilot.f_20902_; // 这个是前后移动 向前动是正 向后是负

                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }

                if (this.m_6688_() != null) {
                    byte turnState = 0;
                    float rotationSpeed = 6.0F;
                    // The state comes from f_19859_ minus the current yaw. A difference within ±6
                    // gives 0. Because any value past 6 also passes the 4 test, 7 gives 2 and -9
                    // gives -2.
                    float yawDiff = this.f_19859_ - this.m_146908_();
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff > 0.0F) ? (byte) 1 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff > 4.0F) ? (byte) 2 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff < 0.0F) ? (byte) -1 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff < -4.0F) ? (byte) -2 : turnState;
                    this.setRotationState(turnState);
                } else {
                    this.setRotationState(0);
                }

                this.m_21567_(pilot.f_20901_);


                float xxa = pilot.f_20900_ * 0.5F;
                float zza = pilot.f_20902_;   // 控制键方向

                double xHeadRot, xHeadRotABS, y;

                // Positive X rotation is halved and negative divided by 3.6, so 30 becomes 15 (y =
                // -0.075) and -36 becomes -10 (y = 0.05). xHeadRotABS is |X rotation| / 450, about
                // 0.067 for 30.
                if (this.m_146909_() > 0) {
                    xHeadRot = this.m_146909_()/2;
                } else {
                    xHeadRot = this.m_146909_()/3.6;
                } xHeadRotABS = (Math.abs(this.m_146909_()))/450f;
                y = xHeadRot * -0.005D;

                // Backward input keeps a quarter of its strength, so -1.0 becomes -0.25.
                if (zza <= 0.0F) zza *= 0.25F;

                Vec3 delta = this.m_20184_();
                // Velocity is halved every tick before new thrust is added, so with no input 0.8
                // falls to 0.4 and then 0.2.
                this.m_20334_(delta.f_82479_ / 2.0D, delta.f_82480_ / 2.0D, delta.f_82481_ / 2.0D);
                delta = this.m_20184_();

                // Forward thrust follows the yaw as (-sin, cos). At yaw 90, x gets -speed and z
                // none. In flight, speed is the f_22280_ attribute times 1.02. On the ground it is
                // f_22279_ / 8 / 2 plus xHeadRotABS.
                if (zza > 0.0F) { // 控制键向前
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);

                    boolean isFlying = this.isFlying() && !this.m_20069_();
                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? (double)this.waterSpeed : 1.02F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? (double)this.waterSpeed : 1.0F) / 8.0D;

                    this.m_20256_(delta.m_82520_((isFlying ? -speed : (-groundSpeed/2 - xHeadRotABS)) * sinYaw, y, (isFlying ? speed : (groundSpeed/2 + xHeadRotABS)) * cosYaw));
                } else if (zza < 0.0F) { // 控制键向后 后飞
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);

                    boolean isFlying = this.isFlying() && !this.m_20069_();
                    isBackFly = true; // 设置后飞标志

                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? (double)this.waterSpeed : 0.1F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? (double)this.waterSpeed : 0.1F) / 8.0D;

                    this.m_20256_(delta.m_82520_((isFlying ? speed : (groundSpeed/2 + xHeadRotABS)) * sinYaw, y, (isFlying ? -speed : (-groundSpeed/2 - xHeadRotABS)) * cosYaw));

                }

                // handle jumping and sinking
                if (this.isGoingUp()) {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, zza > 0.0F ? 0.1D : 0.3D, 0.0D));
                } else if (this.isGoingDown()) {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, zza > 0.0F ? -0.2D : -0.4D, 0.0D));
                }

                // When m_6109_() is true, the speed comes from f_22280_ and the parent applies the
                // movement. Otherwise a Player pilot's dragon has its velocity zeroed on this
                // side.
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

        // The flight-system scheme: a double jump takes off, forward flight climbs or dives by
        // pitch, turning rolls the dragon, and direct up and down are allowed only when hovering
        // or flying backward.
        if (this.m_6084_() && this.isFlySystemOpen()) {
            if (this.m_20160_() && this.canBeControlledByRider()) {
                LivingEntity pilot = this.m_6688_();
                assert pilot != null;

                float turnAmount = 0.0f;
                boolean isAltDown = false;
                boolean isJumping = false;
                boolean isWingOpen = false;
                boolean canControlElevation = false;

                final double MIN_FORWARD_SPEED = 0.05;
                // Pitch-to-climb gain: a pitch of -20 gives a base climb of 0.24 before speed and
                // roll scaling.
                final double PITCH_TO_ELEVATION = 0.012;
                final float TILT_SPLIT_RATIO = 0.5f;
                final double Y_SPEED_DECEL_THRESHOLD = 0.1;
                final float PITCH_DECEL_RANGE = 35.0f;
                final float Y_DECEL_FACTOR = 0.3f;

                if (pilot instanceof Player player) {
                    // Keys and turn input are read only on the LocalPlayer instance. For other
                    // riders turnAmount stays 0 and the wings count as folded.
                    if (player instanceof net.minecraft.client.player.LocalPlayer localPlayer) {
                        Input playerInput = localPlayer.f_108618_;
                        boolean currentAlt = KeyBinding.DOWN_KEY.m_90857_();
                        boolean currentJump = playerInput.f_108572_;
                        isWingOpen = !KeyBinding.WING_KEY.m_90857_();
                        turnAmount = playerInput.f_108566_;
                        long currentTime = System.currentTimeMillis();

                        this.setIsWingOpen(isWingOpen);

                        // 更新骑手的倾斜状态（用于第一人称视角侧倾效果）
                        if (this.isFlying()) {
                            // Feeds the same turn input to the rider's view roll, but only in
                            // flight.
                            com.Pelvavo.MineBerkCraft.util.RiderTiltHelper.updateRiderTilt(player, turnAmount);
                        }

                        // 双跳检测逻辑
                        if (!currentJump) {
                            this.isJumpingOnce = false;
                        }

                        // Counts rising edges only. Presses at 1000 and 1200 ms differ by 200,
                        // which is under 300 and so a double jump. Presses 300 ms apart count as
                        // two single presses.
                        if (currentJump && !this.lastJumpState) {
                            long timeDiff = currentTime - this.lastJumpTime;

                            if (timeDiff > 0 && timeDiff < DOUBLE_JUMP_INTERVAL) {
                                this.isDoubleJump = true;
                                this.isJumpingOnce = false;
                            } else {
                                this.isJumpingOnce = true;
                            }

                            // Stored on every rising edge, so a third quick press pairs with the
                            // second.
                            this.lastJumpTime = currentTime;
                        } else {
                            // Any tick without a fresh press clears the double-jump flag, so it
                            // lasts a single tick.
                            this.isDoubleJump = false;
                        }

                        // 双alt检测逻辑
                        if (currentAlt && !this.lastAltState) {
                            long timeDiff = currentTime - this.lastAltTime;

                            if (timeDiff > 0 && timeDiff < DOUBLE_JUMP_INTERVAL) {
                                this.isDoubleAlt = true;
                            } else {
                                this.isDoubleAlt = false;
                            }

                            this.lastAltTime = currentTime;
                        } else {
                            this.isDoubleAlt = false;
                        }

                        isJumping = currentJump;
                        isAltDown = currentAlt;
                        this.lastJumpState = currentJump;
                        this.lastAltState = currentAlt;
                        turnAmount = playerInput.f_108566_;
                        isAltDown = KeyBinding.DOWN_KEY.m_90857_();
                    }

                    // 处理双跳状态
                    if (!this.isFlying() && this.isDoubleJump) {
                        this.setIsFlying(true);
                        this.switchNavigator(false);
                        this.isDoubleJump = false;
                    }

                    // A single press on the ground sets vertical speed to 1.0, keeps horizontal
                    // speed, and clears the press flag, so holding the key hops once.
                    if (!this.isFlying() && this.isJumpingOnce && this.isOnGround()) {
                        this.m_20334_(this.m_20184_().f_82479_, 1.0D, this.m_20184_().f_82481_);
                        this.isJumpingOnce = false;
                    }

                    // Direct up and down control is granted only when nearly stationary
                    // (horizontal speed under 0.01) or after backward input.
                    if (this.isFlying()) {
                        Vec3 delta = this.m_20184_();
                        double horizontalSpeed = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
                        canControlElevation = horizontalSpeed < 0.01 || this.isBackFly;

                        this.isFlyingForward = (this.f_20902_ > 0) && (horizontalSpeed > 0.01);
                    }

                    // While moving forward these flags stay false, and pitch steering below takes
                    // over vertical motion.
                    if (this.isFlying() && isJumping && canControlElevation) {
                        this.setIsGoingUp(true);
                    } else {
                        this.setIsGoingUp(false);
                    }

                    if (isAltDown && this.isFlying() && canControlElevation) {
                        this.setIsGoingDown(true);
                    } else {
                        this.setIsGoingDown(false);
                    }

                    // Jump pitches up by 3 per tick and the down key pitches down by 3, becoming
                    // 12 on a double-press tick, both held within ±65. With neither key, the pitch
                    // eases by 4 per tick until it is within ±7, then snaps to 0 and keeps 80% of
                    // the vertical speed.
                    if (this.isFlyingForward) {
                        float pitchSpeedMultiplier = 1.0f;

                        if (this.isDoubleJump || this.isDoubleAlt) {
                            pitchSpeedMultiplier = 4.0f; // 双跳或双Alt时俯仰速度加快
                        }

                        float pitchAdjustment = 3.0f * pitchSpeedMultiplier;
                        float currentPitch = m_146909_();
                        float newPitch;

                        if (isJumping) {
                            newPitch = Math.max(currentPitch - pitchAdjustment, -65f);
                        } else if (isAltDown) {
                            newPitch = Math.min(currentPitch + pitchAdjustment, 65f);
                        } else {
                            if (currentPitch > 7.0f) {
                                newPitch = currentPitch - 4.0f;
                            } else if (currentPitch < -7.0f) {
                                newPitch = currentPitch + 4.0f;
                            } else {
                                newPitch = 0.0f;
                                Vec3 currentDelta = this.m_20184_();
                                this.m_20334_(currentDelta.f_82479_, currentDelta.f_82480_ * 0.8, currentDelta.f_82481_);
                            }
                        }

                        this.m_146926_(newPitch);
                    } else {
                        if (this.isFlying() && canControlElevation) {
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
                }

                // Kept so that the turn made by the dragon this tick can be measured and passed on
                // to the rider's view below.
                float oldYaw = this.m_146908_();

                // 飞行时的转向和倾斜效果
                if (this.isFlying() && isWingOpen) {
                    float targetTilt = turnAmount * MAX_TILT;
                    currentTilt = Mth.m_14179_(
                            Math.abs(turnAmount) > 0.2 ? TILT_SMOOTHNESS : 0.3f,
                            currentTilt, targetTilt);
                } else if (!this.isFlying() || isWingOpen) {
                    currentTilt = 0.0f;
                }

                // 向前飞行时由俯仰角控制升降
                if (this.isFlying() && this.isFlyingForward) {
                    Vec3 delta = this.m_20184_();
                    double horizontalSpeed = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
                    float currentPitch = this.m_146909_();
                    double baseElevation = -currentPitch * PITCH_TO_ELEVATION;
                    float speedCompensate = (float) Math.min(1.0, 0.6 / horizontalSpeed);
                    baseElevation *= speedCompensate;
                    float tiltFactor = 1.0f - Math.abs(currentTilt) / MAX_TILT;
                    tiltFactor = Math.max(tiltFactor, 0.15f);
                    double adjustedElevation = baseElevation * tiltFactor;
                    adjustedElevation = Mth.m_14008_(adjustedElevation, -0.12, 0.18);
                    final float TILT_MAX_FOR_ELEVATION = 45.0f;
                    // Past 45 degrees of roll, pitch gives no climb at all.
                    if (Math.abs(currentTilt) > TILT_MAX_FOR_ELEVATION) {
                        adjustedElevation = 0.0;
                    }
                    this.m_20334_(delta.f_82479_, delta.f_82480_ + adjustedElevation, delta.f_82481_);

                    // 俯仰角较小时抑制垂直速度
                    if (Math.abs(this.m_20184_().f_82480_) > Y_SPEED_DECEL_THRESHOLD && currentPitch >= -PITCH_DECEL_RANGE && currentPitch <= PITCH_DECEL_RANGE) {
                        Vec3 currentDelta = this.m_20184_();
                        this.m_20334_(currentDelta.f_82479_, currentDelta.f_82480_ * Y_DECEL_FACTOR, currentDelta.f_82481_);
                    }

                    // A turn made while holding jump or down bends the yaw by tilt * sin(tilt) *
                    // 0.8 toward the turn side. The yaw moves 20% of the way there each tick, and
                    // the same value is copied to the body fields and the pilot.
                    if (Math.abs(turnAmount) > 0.1 && (isJumping || isAltDown)) {
                        float targetYaw = (float) (this.m_146908_()
                                - currentTilt * Mth.m_14031_(currentTilt * 0.017453292F) * 0.8 * turnAmount / Mth.m_14154_(turnAmount));
                        float smoothedYaw = Mth.m_14179_(0.2f, this.m_146908_(), targetYaw);
                        this.m_146922_(smoothedYaw);
                        this.f_20883_ = smoothedYaw;
                        this.f_20885_ = smoothedYaw;
                        pilot.m_5618_(smoothedYaw);
                    }
                    // Writes back the pitch read at the start of the block.
                    this.m_146926_(currentPitch);
                }

                // 地面转向
                if (Math.abs(turnAmount) > 0.1 && !this.isFlying()) {
                    float rotationSpeed = 6.0f;
                    float newYaw = this.m_146908_() - turnAmount * rotationSpeed;
                    this.m_146922_(newYaw);
                    this.f_20883_ = newYaw;
                    this.f_20885_ = newYaw;
                    pilot.m_5618_(newYaw);
                }

                // With folded wings, turning adds turnAmount * 12 each tick and wraps the result
                // with m_14091_ at 360, giving a continuous roll.
                if (this.isFlying() && Math.abs(turnAmount) > 0.1 && isWingOpen) {
                    float targetTilt = turnAmount * MAX_TILT;
                    currentTilt = Mth.m_14179_(TILT_SMOOTHNESS, currentTilt, targetTilt);
                } else if (this.isFlying() && Math.abs(turnAmount) > 0.1 && !isWingOpen) {
                    // 收翼时持续翻滚
                    float addedTilt = turnAmount * 12.0f;
                    currentTilt += addedTilt;
                    currentTilt = Mth.m_14091_(currentTilt, 360.0F);
                } else {
                    // Without turn input the roll heads back to 0 by the shorter side. A roll of
                    // 350 wraps to above 180, is treated as -10 and moves toward 0. Values within
                    // 0.5 snap to 0.
                    float normalizedTilt = Mth.m_14091_(currentTilt, 360.0F);
                    float interpolateTarget;
                    interpolateTarget = 0.0f;

                    if (normalizedTilt > 180.0F) {
                        float equivalentNegativeTilt = currentTilt - 360.0F;
                        currentTilt = Mth.m_14179_(TILT_SMOOTHNESS, equivalentNegativeTilt, interpolateTarget);
                    } else {
                        currentTilt = Mth.m_14179_(TILT_SMOOTHNESS, currentTilt, interpolateTarget);
                    }

                    currentTilt = Mth.m_14177_(currentTilt);
                    if (Math.abs(currentTilt) < 0.5F) {
                        currentTilt = 0.0f;
                    }
                }

                // 更新方向旋转
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                pilot.m_5618_(this.m_146908_());

                // 角色视角跟随逻辑
                float dragonDiff = this.m_146908_() - oldYaw;
                float maxYawDiff = 95.0f;
                float targetYaw = pilot.m_146908_() + dragonDiff;
                float currentYaw = this.m_146908_();
                float bodyDiff = Mth.m_14177_(targetYaw - currentYaw);
                bodyDiff = Mth.m_14036_(bodyDiff, -maxYawDiff, maxYawDiff);
                pilot.m_146922_(currentYaw + bodyDiff);

                // 基础移动逻辑
                float strafe = pilot.f_20900_ * 0.5f;
                float forward = pilot.f_20902_;

                if (forward <= 0.0F) forward *= 0.25F;

                // 转向状态设置
                if (this.m_6688_() != null) {
                    byte turnState = 0;
                    float rotationSpeed = 6.0F;
                    float yawDiff = this.f_19859_ - this.m_146908_();
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff > 0.0F) ? (byte) 1 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff > 4.0F) ? (byte) 2 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff < 0.0F) ? (byte) -1 : turnState;
                    turnState = (Math.abs(yawDiff) > rotationSpeed && yawDiff < -4.0F) ? (byte) -2 : turnState;
                    this.setRotationState(turnState);
                } else {
                    this.setRotationState(0);
                }

                this.m_21567_(pilot.f_20901_);

                float xxa = pilot.f_20900_ * 0.5F;
                float zza = pilot.f_20902_;
                double xHeadRot, xHeadRotABS, y;

                // Both branches set 0, so y stays 0 in this scheme. Vertical motion comes from the
                // pitch climb and the up and down flags instead.
                if (this.m_146909_() > 0) {
                    xHeadRot = 0;
                } else {
                    xHeadRot = 0;
                }

                xHeadRotABS = (Math.abs(this.m_146909_())) / 450f;
                y = xHeadRot * -0.005D;

                if (zza <= 0.0F) zza *= 0.25F;

                Vec3 delta = this.m_20184_();
                this.m_20334_(delta.f_82479_ / 2.0D, delta.f_82480_ / 2.0D, delta.f_82481_ / 2.0D);
                delta = this.m_20184_();

                // In flight, turning also adds a sideways push of 0.13 times the input along (cos
                // yaw, sin yaw).
                if (this.isFlying() && Math.abs(turnAmount) > 0.1) {
                    float yawRadians = (float) Math.toRadians(this.m_146908_());
                    float lateralX = (float) Math.cos(yawRadians) * turnAmount;
                    float lateralZ = (float) Math.sin(yawRadians) * turnAmount;

                    float lateralSpeed = 0.13f;
                    delta = delta.m_82520_(lateralX * lateralSpeed, 0.0, lateralZ * lateralSpeed);
                }

                if (zza > 0.0F) {
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);

                    // Forward input ends backward-flight mode, so the next tick hands vertical
                    // control back to pitch.
                    this.isBackFly = false;

                    boolean isFlying = this.isFlying() && !this.m_20069_();
                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? (double) this.waterSpeed : 1.02F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? (double) this.waterSpeed : 1.0F) / 8.0D;

                    this.m_20256_(delta.m_82520_((isFlying ? -speed : (-groundSpeed/2 - xHeadRotABS)) * sinYaw, y, (isFlying ? speed : (groundSpeed/2 + xHeadRotABS)) * cosYaw));

                } else if (zza < 0.0F) {
                    float sinYaw = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                    float cosYaw = Mth.m_14089_(this.m_146908_() * 0.017453292F);

                    boolean isFlying = this.isFlying() && !this.m_20069_();
                    // Backward input enables direct up and down control through
                    // canControlElevation on the next tick.
                    this.isBackFly = true;

                    double speed = this.m_21133_(Attributes.f_22280_) * (this.m_20069_() ? (double) this.waterSpeed : 0.1F);
                    double groundSpeed = this.m_21133_(Attributes.f_22279_) * (this.m_20069_() ? (double) this.waterSpeed : 0.1F) / 8.0D;

                    this.m_20256_(delta.m_82520_((isFlying ? speed : (groundSpeed/2 + xHeadRotABS)) * sinYaw, y, (isFlying ? -speed : (-groundSpeed/2 - xHeadRotABS)) * cosYaw));
                }

                if (this.isGoingUp()) {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, zza > 0.0F ? 0.1D : 0.3D, 0.0D));
                } else if (this.isGoingDown()) {
                    this.m_20256_(this.m_20184_().m_82520_(0.0D, zza > 0.0F ? -0.2D : -0.4D, 0.0D));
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

    // true once per wing-beat cycle
    public boolean m_142039_() {
        // flapTime * 2π is one wing cycle per unit. When the cosine crosses -0.3 upward, for
        // example from 0.69 (about -0.37) to 0.732 (about -0.11), this returns true. At 0.042 per
        // tick that happens about every 24 ticks.
        float flapCos = Mth.m_14089_(flapTime * 6.2831855F);
        float oldFlapCos = Mth.m_14089_(oFlapTime * 6.2831855F);
        return oldFlapCos <= -0.3F && flapCos >= -0.3F;
    } // m_142039_

    public void m_142043_() {
        // Plays only in flight with the flapping flag set, and only when m_20067_, m_20069_ and
        // m_20077_ are all false. The pitch is getFlapPitch() plus up to 0.3 times m_188501_().
        if (!this.m_20067_() && !this.m_20069_() && !this.m_20077_() && isFlying() && this.shouldPlayFlapping()) {
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_246265_(), this.m_5720_(), this.getFlapVol(), this.getFlapPitch() + this.f_19796_.m_188501_() * 0.3F, false);
        }
    } // m_142043_

    protected float getFlapVol(){
        // Loud flap volume; subclasses can override it together with getFlapPitch.
        return 6.0F;
    } // getFlapVol

    protected float getFlapPitch(){
        return 0.4F;
    } // getFlapPitch

    public void m_8032_() {
        // The ambient sound is skipped while flying.
        if (!this.isFlying()) {
            SoundEvent soundevent = this.m_7515_();
            if (soundevent != null) {
                this.m_5496_(soundevent, this.m_6121_(), this.m_6100_());
            }
        }

    } // m_8032_

    /**
     * Hook with no sound here. No shown code calls it.
     */
    protected SoundEvent getRoarSound(){
        return null;
    } // getRoarSound

    @Override
    public void m_8107_() { // dragon
        super.m_8107_();
        // Copies the phase before advancing it, so m_142039_ compares consecutive ticks.
        this.oFlapTime = this.flapTime;
        this.flapTime += this.getFlapSpeedPerFlyingDragon();
    } // m_8107_

    private float getFlapSpeedPerFlyingDragon(){
        // NightFury advances 0.04 per tick, a 25-tick cycle. All other dragons advance 0.042,
        // about 24 ticks.
        if (this instanceof NightFury) { // add more custom speeds here
            return 0.04F;
        } return 0.042F;
    } // flapping wings

    @Override
    public void m_8119_()
    {
        // Order matters: rotation tracking, landing, timers, bite input, cargo, passenger checks,
        // chest drops, grounding, and then the navigator and gravity switches that depend on the
        // final isFlying value.
        super.m_8119_();

        // 更新X旋转状态（增加/减少判断）
        updateXRotState();

        // Touching the ground clears flight unless the flight-system scheme reports forward
        // flight.
        if(this.m_20096_() && !isFlyingForward){
            this.setIsFlying(false);
        }

        // 更新撕咬冷却时间
        if (this.biteCooldown > 0) {
            this.biteCooldown--;
        }
        // The eating window lasts 20 ticks: 20 counts down to 0, then resets to 20 and clears the
        // flag.
        if (this.eatingTime > 0 && this.isEating()) {
            this.eatingTime--;
            if (this.eatingTime == 0) {
                this.eatingTime = 20; // 重置吃食物时间为20刻
                this.setIsEat(false); // 结束吃食物状态
            }
        }

        // 撕咬检测
        handleBiteAttack();

        // Runs only when canCarryCargo() is true (false in this class), a Player drives and the
        // dragon is tamed. Entities in the box, grown 0.2 sideways and shrunk 0.01 vertically, are
        // then checked one by one.
        if (this.canCarryCargo() && this.m_6688_() != null && this.m_6688_() instanceof Player && m_21824_()) {
            this.m_20101_(); // check inside blocks
            List<Entity> list = this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(0.2F, -0.01F, 0.2F), EntitySelector.m_20421_(this));
            if (!list.isEmpty()) {
                boolean notClientSide = !this.m_9236_().f_46443_;
                for (Entity entity : list) {
                    if (!entity.m_20363_(this)) {
                        // On the server, a free living entity narrower than the dragon boards as
                        // cargo when it is not a Dragon, WaterAnimal, Player or Enemy.
                        if (notClientSide && this.m_7310_(entity) && !entity.m_20159_())
                            if (entity.m_20205_() < this.m_20205_() && !(entity instanceof Dragon) && entity instanceof LivingEntity
                                    && !(entity instanceof WaterAnimal) && !(entity instanceof Player) && !(entity instanceof Enemy)) {
                                entity.m_20329_(this);
                            }
                        // Tamable animals board when they share this dragon's owner. Every other
                        // entity is passed to m_7334_ instead.
                        if (entity instanceof TamableAnimal tame) {
                            if (tame.m_269323_() == this.m_269323_() && this.m_21824_()) {
                                tame.m_20329_(this);
                            }
                        } else {
                            this.m_7334_(entity);
                        }

                    }
                }
            }
        }

        // this is to avoid people riding higher dragons than them
        if(!this.m_20197_().isEmpty() ) {
            Object firstPassenger = this.m_20197_().stream().iterator().next();

            // If the first passenger is a Dragon for which m_6162_() is false, every passenger is
            // ejected.
            if(firstPassenger instanceof Dragon dragonBase){
                if(!dragonBase.m_6162_()){
                    this.m_20153_();
                }
            }

            // On a tamed dragon, a driver other than the owner makes every passenger dismount.
            if(this.m_6688_() != this.m_269323_() && m_21824_()) m_20153_();
        }

        // Drop inventory
        if(this.hasChestVarChanged && this.dragonContainer != null && !this.hasChest()) {
            // The 17 here matches getInventorySize. Stacks are dropped only on the server but
            // emptied on both sides, so the client view clears as well.
            for (int i = 2; i < 17; i++) {
                if (!this.dragonContainer.m_8020_(i).m_41619_()) {
                    if (!this.m_9236_().f_46443_) {
                        this.m_5552_(this.dragonContainer.m_8020_(i), 1.0F);
                    }

                    this.dragonContainer.m_8016_(i);
                }
            }
            this.hasChestVarChanged = false;
        }

        // An incapacitated dragon is grounded, and the navigator and gravity switches below follow
        // in the same tick.
        if (this.isDragonIncapacitated()) {
            this.setIsFlying(false);
        }

        // swap navigators
        if(this.isFlying() && isLandNavigator){
            switchNavigator(false);
        } else if(!this.isFlying() && !isLandNavigator){
            switchNavigator(true);
        }

        if(this.isFlying()){
            this.m_20242_(true); //  has no gravity
        } else {
            this.m_20242_(false); // has gravity
        }

        // wing flap packet
        if(this.m_9236_().m_5776_()) {
            boolean playFlap = this.shouldPlayFlapping();
            int id = this.m_19879_();
            Network.INSTANCE.sendToServer(new MessageDragonFlapSounds(playFlap,id));
        }

        // Counts down by one per tick but stops at -10, so the 200 set on hurt reaches the floor
        // after 210 ticks.
        if ( this.getTicksFlyWandering() > - 10)
            this.setTicksFlyWandering(this.getTicksFlyWandering() - 1);
    }

    protected void handleBiteAttack() {
        // 处理骑手的撕咬输入
        Entity rider = this.m_6688_();
        // Runs only with a Player as m_6688_, so unridden dragons never bite through this path.
        if (!(rider instanceof Player player)) {
            return;
        }

        if (this.m_9236_().f_46443_) { // 客户端
            boolean isXKeyPressed = KeyBinding.ATTACK_KEY.m_90857_();

            // m_8119_ decrements the cooldown before calling this, so after a press at 20 the flag
            // stays on until the cooldown drops to 6, about 14 ticks. The server is told to
            // perform the bite through MessageDragonBite.
            if (isXKeyPressed && this.biteCooldown == 0) {
                // 可以撕咬
                this.setBiteAttacking(true);

                Network.INSTANCE.sendToServer(new MessageDragonBite(this.m_19879_()));

                // 重置撕咬冷却
                this.biteCooldown = MAX_BITE_COOLDOWN;
            }
            if (this.biteCooldown < 7) {
                this.setBiteAttacking(false);
            }

        } else {
            // 服务端更新撕咬冷却和攻击状态
            if (this.biteCooldown > 0) {
                this.biteCooldown--;
                this.setBiteAttacking(false);
            }
        }
    }

    public void performBiteAttack(Player rider) {
        // The head point is the m_20299_(1.0f) position moved one unit along m_20154_().
        Vec3 headPos = this.m_20299_(1.0f).m_82549_(this.m_20154_().m_82490_(1.0)); // 头部位置往前一点
        double range = BITE_RANGE;

        // Calculate bounding box for bite range
        float bbHeight = this.m_20206_();

        // The box spans ±4 horizontally around the head, from a dragon height below it to 1 above
        // it. With height 3 and the head at y 70, it covers y 67 to 71.
        AABB biteArea = new AABB(
                headPos.f_82479_ - range, headPos.f_82480_ - bbHeight, headPos.f_82481_ - range,
                headPos.f_82479_ + range, headPos.f_82480_ + 1.0, headPos.f_82481_ + range
        );

        // Candidates must pass m_6084_() and be neither the rider nor this dragon. The one with
        // the smallest m_20238_ value to the head point is bitten.
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, biteArea,
                target -> target.m_6084_() && target != rider && target != this);

        // 找到最近的目标
        Optional<LivingEntity> nearestTarget = targets.stream()
                .min(Comparator.comparingDouble(target -> target.m_20238_(headPos)));

        nearestTarget.ifPresent(target -> {
            // 播放攻击音效
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12316_, SoundSource.NEUTRAL, 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);

            // 如果是客户端，只显示粒子效果
            if (this.m_9236_().m_5776_()) {
                // 显示攻击粒子效果
                for (int i = 0; i < 5; i++) {
                    Vec3 targetPos = target.m_20318_(1.0f);
                    this.m_9236_().m_7106_(
                            ParticleTypes.f_123797_,
                            targetPos.f_82479_ + (this.f_19796_.m_188500_() - 0.5) * target.m_20205_(),
                            targetPos.f_82480_ + this.f_19796_.m_188500_() * target.m_20206_(),
                            targetPos.f_82481_ + (this.f_19796_.m_188500_() - 0.5) * target.m_20205_(),
                            0, 0, 0
                    );
                }
            } else {
                // 服务器端造成实际伤害
                DamageSources damageSources = this.m_9236_().m_269111_();
                // Damage uses a source built from this dragon and the value from
                // getAttackDamage(), and applies only when m_6779_ accepts the target. A hit that
                // lands makes the target this dragon's target.
                DamageSource damageSource = damageSources.m_269333_(this);

                if (target.m_6084_() && m_6779_(target)) {
                    boolean damaged = target.m_6469_(damageSource, this.getAttackDamage());
                    if (damaged) {
                        this.m_6710_(target);
                    }
                }
            }
        });
    }


    /*
     * used for rideable dragons that can stand on the ground
     * */
    // hangingOverLedge
    protected void onGroundMechanics() {
        // the precise location of the dragon model, used to precisely locate edges
        int start = 4;
        Vec3 pos = this.m_20182_();
        // Both loops run from -3 to 3, 49 passes in all. Each pass tests one diagonal column
        // (x+xz1, z+xz1) and one opposite diagonal column (x-xz4, z+xz4), at one and two blocks
        // below.
        for (int xz1 = -start+1; xz1 < start; xz1++) {
            for (int xz4 = -start+1; xz4 < start; xz4++) {
                BlockPos pos1 = BlockPos.m_274446_(pos.m_82520_(xz1, -1, xz1));
                BlockPos pos2 = BlockPos.m_274446_(pos.m_82520_(-xz4, -1, xz4));
                BlockPos pos3 = BlockPos.m_274446_(pos.m_82520_(xz1, -2, xz1));
                BlockPos pos4 = BlockPos.m_274446_(pos.m_82520_(-xz4, -2, xz4));
                if (this.m_9236_().m_8055_(pos1).m_280555_() ||
                        this.m_9236_().m_8055_(pos2).m_280555_() ||
                        this.m_9236_().m_8055_(pos3).m_280555_() ||
                        this.m_9236_().m_8055_(pos4).m_280555_()) {
                    // Each pass calls m_6853_ with whether any of the four block states passes
                    // m_280555_().
                    this.m_6853_(true);
                } else {
                    this.m_6853_(false);
                }
            }
        }
    } // onGroundMechanics

    // could be expanded to non animals with some moving
    public void circleEntity(Vec3 target, float radius, float speed, boolean direction, int circleFrame/*clock*/, float offset, float moveSpeedMultiplier ) {
        int directionInt = direction ? 1 : -1; // positive = clockwise, negative = counterClockWise;
        // With radius 5, speed 1, frame 10, clockwise and offset 0, t = 10 * 0.5 / 5 = 1 radian.
        // The next point is then target + (5cos1, 0, 5sin1), about (2.70, 0, 4.21), at the
        // target's height.
        double t = (directionInt * circleFrame * 0.5 * speed )/radius + offset;
        Vec3 movePos = target.m_82520_(radius * Math.cos(t), 0, radius * Math.sin(t));
        // Navigation moves toward that point at speed times moveSpeedMultiplier, so advancing
        // circleFrame each call walks the circle.
        this.m_21573_().m_26519_(movePos.m_7096_(), movePos.m_7098_(), movePos.m_7094_(), speed * moveSpeedMultiplier);
    } // circleEntity
    /**
     * Hook returning true for every rider here.
     */
    public boolean canBeRiddenInWater(Entity rider){
        return true;
    } // canBeRiddenInWater

    /**
     * Hook returning false here.
     */
    protected boolean groundDragon(){
        return false;
    } // groundDragon


    protected void m_5907_() {
        // Every non-empty slot is dropped, including the saddle and chest slots. Stacks for which
        // EnchantmentHelper.m_44924_ returns true are skipped.
        if (this.dragonContainer != null) {
            for(int i = 0; i < this.dragonContainer.m_6643_(); ++i) {
                ItemStack itemstack = this.dragonContainer.m_8020_(i);
                if (!itemstack.m_41619_() && !EnchantmentHelper.m_44924_(itemstack)) {
                    this.m_19983_(itemstack);
                }
            }

        }
    } // m_5907_


    protected void createInventory() {
        // Replaces the container with a new one of getInventorySize() slots. Up to min(old, new)
        // slots are copied, so shrinking loses the trailing slots.
        SimpleContainer oldContainer = this.dragonContainer;
        this.dragonContainer = new SimpleContainer(this.getInventorySize());
        if (oldContainer != null) {
            // The old container gets this entity through m_19181_ and the new one through
            // m_19164_, so m_5757_ follows only the current container.
            oldContainer.m_19181_(this);
            int keptSlots = Math.min(oldContainer.m_6643_(), this.dragonContainer.m_6643_());

            for(int j = 0; j < keptSlots; ++j) {
                ItemStack itemstack = oldContainer.m_8020_(j);
                if (!itemstack.m_41619_()) {
                    this.dragonContainer.m_6836_(j, itemstack.m_41777_());
                }
            }
        }
        this.dragonContainer.m_19164_(this);
        // The saddle and chest flags are recomputed from the copied slots, and a new handler wraps
        // the new container. Capability users must fetch it again to see the replacement.
        this.updateContainerEquipment();
        this.itemHandler = LazyOptional.of(() -> {
            return new InvWrapper(this.dragonContainer);
        });
    } // createInventory

    private SlotAccess createEquipmentSlotAccess(final int slot, final Predicate<ItemStack> validator) {
        return new SlotAccess() {
            @NotNull
            public ItemStack m_142196_() {
                return RideableDragon.this.dragonContainer.m_8020_(slot);
            }

            // A stack the validator rejects returns false and leaves the slot as it was. An
            // accepted one is stored and the equipment flags are refreshed at once.
            public boolean m_142104_(@NotNull ItemStack stack) {
                if (!validator.test(stack)) {
                    return false;
                } else {
                    RideableDragon.this.dragonContainer.m_6836_(slot, stack);
                    RideableDragon.this.updateContainerEquipment();
                    return true;
                }
            }
        };
    } // createEquipmentSlotAccess

    @Override
    @NotNull
    public SlotAccess m_141942_(int pSlot) {
        // Slot 499 is a virtual chest toggle. Reading it gives a new chest stack or an empty
        // stack. Setting an empty stack removes the chest, setting a chest adds one, and any other
        // item is refused.
        return pSlot == 499 ? new SlotAccess() {
            @NotNull
            public ItemStack m_142196_() {
                return RideableDragon.this.hasChest() ? new ItemStack(Items.f_42009_) : ItemStack.f_41583_;
            }

            public boolean m_142104_(@NotNull ItemStack stack) {
                if (stack.m_41619_()) {
                    if (RideableDragon.this.hasChest()) {
                        // Removing the chest rebuilds the container and leaves hasChestVarChanged
                        // set, so the next tick drops the cargo.
                        RideableDragon.this.setChest(false);
                        RideableDragon.this.createInventory();
                    }

                    return true;
                } else if (stack.m_150930_(Items.f_42009_)) {
                    if (!RideableDragon.this.hasChest()) {
                        RideableDragon.this.setChest(true);
                        RideableDragon.this.createInventory();
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } : this.getBasicSlot(pSlot);
    } // m_141942_

    public SlotAccess getBasicSlot(int pSlot) {
        // 400 maps to the saddle slot and 401 to the chest slot. Each accepts an empty stack or
        // its one item type.
        int equipmentSlot = pSlot - 400;
        if (equipmentSlot >= 0 && equipmentSlot < 2 && equipmentSlot < this.dragonContainer.m_6643_()) {
            if (equipmentSlot == 0) {
                return this.createEquipmentSlotAccess(equipmentSlot, (stack) -> {
                    return stack.m_41619_() || stack.m_150930_(Items.f_42450_);
                });
            }

            if (equipmentSlot == 1) {
                return this.createEquipmentSlotAccess(equipmentSlot, (stack) -> {
                    return stack.m_41619_() || stack.m_150930_(Items.f_42009_);
                });
            }
        }

        // Cargo indices start at 500: 500 becomes slot 2 and 514 becomes slot 16. 515 gives slot
        // 17, which is outside the 17 slots, so the parent handles it.
        int cargoSlot = pSlot - 500 + 2;
        return cargoSlot >= 2 && cargoSlot < this.dragonContainer.m_6643_() ? SlotAccess.m_147292_(this.dragonContainer, cargoSlot) : super.m_141942_(pSlot);
    } // getBasicSlot

    protected void updateContainerEquipment() {
        // The saddle counts when slot 0 holds any SaddleItem. The chest counts only for the exact
        // f_42009_ item in slot 1.
        boolean hasSaddle = !this.dragonContainer.m_8020_(0).m_41619_() && this.dragonContainer.m_8020_(0).m_41720_() instanceof SaddleItem;
        boolean hasChest = !this.dragonContainer.m_8020_(1).m_41619_() && this.dragonContainer.m_8020_(1).m_41720_() == Items.f_42009_;

        // Writes only on a change, so hasChestVarChanged is raised here only when the chest status
        // flips.
        if (this.hasSaddle() != hasSaddle) {
            this.setSaddle(hasSaddle);
        }

        if (this.hasChest() != hasChest) {
            this.setChest(hasChest);
        }
    } // updateContainerEquipment

    public void m_5757_(Container pInvBasic) {
        boolean wasSaddled = this.m_6254_();
        boolean wasChested = this.hasChest();
        this.updateContainerEquipment();
        // Sounds play only once f_19797_ exceeds 20, and only when the saddle or chest has just
        // appeared. Removing either stays silent.
        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }

        if (this.f_19797_ > 20 && !wasChested && this.hasChest()) {
            this.m_5496_(SoundEvents.f_11811_, 0.5F, 1.0F);
        }

    } // m_5757_

    public boolean m_6741_() { // can be saddled
        // True only for a dragon that passes m_6084_, is tamed, and for which m_6162_() is false.
        return this.m_6084_() && !this.m_6162_() && (this.m_21824_());
    } // m_6741_

    public boolean isChestable(){
        return true;
    } // isChestable

    public void m_5853_(@Nullable SoundSource soundCategory) {
        // The sound category is ignored. The new stack goes straight into slot 0, and flags follow
        // through the container's listener.
        this.dragonContainer.m_6836_(0, new ItemStack(Items.f_42450_));
    } // m_5853_

    public boolean m_6254_() {
        return this.hasSaddle();
    } // m_6254_

    /**
     * Token used to look up the item-handler capability on each getCapability call.
     */
    private static final CapabilityToken<IItemHandler> ITEM_HANDLER_TOKEN = new CapabilityToken<IItemHandler>() {
    };

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        Capability<IItemHandler> itemHandlerCapability = CapabilityManager.get(ITEM_HANDLER_TOKEN);
        // The wrapper is returned only while m_6084_() holds and invalidateCaps has not run.
        // Everything else falls to the parent.
        if (this.m_6084_() && capability == itemHandlerCapability && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(capability, facing);
    } // getCapability

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before invalidating, so a lookup made during invalidation
            // already falls through to the parent.
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    } // invalidateCaps

    public boolean hasInventoryChanged(Container container) {
        // True once createInventory has replaced the container that a caller captured earlier.
        return this.dragonContainer != container;
    } // hasInventoryChanged

    public int getInventoryColumns() {
        // Five columns lay the 15 cargo slots out as three rows.
        return 5;
    } // getInventoryColumns

    protected int getInventorySize()
    {
        // The 17 slots are split as 2 equipment slots plus 15 cargo slots. The drop loop in
        // m_8119_ relies on this count.
        return 17; // 2 + 15
    } // getInventorySize


    // Rider position are here.
    protected void m_19956_(@NotNull Entity pPassenger, @NotNull Entity.MoveFunction pCallback) { // entities mounts
        List<Entity> passengers = this.m_20197_();
        // Positions are set only for entities that are currently passengers.
        if (passengers == null || passengers.isEmpty() || !passengers.contains(pPassenger)) {
            return;
        }
        // The driver sits at the dragon's x and z plus the rider-1 offsets. Its height is the top
        // of m_20191_().m_82376_() plus rider1YOffSet(), less 0.5.
        if (pPassenger == passengers.get(0)) {
            pPassenger.m_6034_(this.m_20185_() + rider1XOffSet(),
                    this.m_20186_() + this.m_20191_().m_82376_() + rider1YOffSet() - .5d,
                    this.m_20189_() + rider1ZOffSet());
        }

        if (passengers.size() >= 2) {
            if (pPassenger == passengers.get(1)) {
                // With two passengers the second sits 0.2 up and 1.0 behind, the offset turned by
                // the yaw. At yaw 0 that is (x, y + 0.2, z - 1.0).
                Vec3 pos = new Vec3(0, extraRidersYOffset(), -extraRidersZOffset());
                pos = pos.m_82524_((float) Math.toRadians(-this.m_146908_()));
                Vec3 pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }
        }

        // The three-seat layout needs a capacity above the default 2. It then moves the second
        // passenger 0.4 to one side and puts the third 0.4 to the other, both behind the driver.
        if (passengers.size() >= 3) {
            if (pPassenger == passengers.get(1)) {
                Vec3 pos = new Vec3(extraRidersXOffset(), extraRidersYOffset(), -extraRidersZOffset());
                pos = pos.m_82524_((float) Math.toRadians(-this.m_146908_()));
                Vec3 pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }
            if (pPassenger == passengers.get(2)) {
                Vec3 pos = new Vec3(-extraRidersXOffset(), extraRidersYOffset(), -extraRidersZOffset());
                pos = pos.m_82524_((float) Math.toRadians(-this.m_146908_()));
                Vec3 pos1 = pos.m_82520_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                pPassenger.m_6034_(pos1.f_82479_, pos1.f_82480_, pos1.f_82481_);
                this.setAnimalRotations(pPassenger);
            }
        }
    } // m_19956_

    protected void setAnimalRotations(Entity pPassenger) {
        // Only Animal passengers are turned. They take the dragon's yaw, then body and head are
        // set 270 degrees from it, so at dragon yaw 0 the body reads 270.
        if (pPassenger instanceof Animal passengerAnimal) {

            // Also copies the dragon's own m_6080_() into its m_5618_, every time an animal
            // passenger is placed.
            this.m_5618_(this.m_6080_());
            passengerAnimal.m_146922_(this.m_146908_());
            passengerAnimal.m_5616_(this.m_146908_());
            passengerAnimal.f_20883_ = passengerAnimal.m_146908_();
            passengerAnimal.f_20885_ = passengerAnimal.f_20883_;

            pPassenger.m_5618_(passengerAnimal.f_20883_ + 270f);
            pPassenger.m_5616_(pPassenger.m_6080_() + 270f);

        }
    } // setAnimalRotations

    // Make sure to change hitbox to match offsets
    // rider 1 aka player, but only matters for dragon other than mounts
    protected double rider1XOffSet() {
        return 0.0d;
    } // rider1XOffSet
    @Override
    protected double rider1YOffSet() {
        return 0.0d;
    } // rider1YOffSet
    protected double rider1ZOffSet() {
        return 0.0d;
    } // rider1ZOffSet
    protected double extraRidersXOffset() {
        // Sideways spacing used only in the three-passenger layout.
        return 0.4d;
    }// extraRidersXOffset
    /**
     * Height and rear distance shared by every passenger after the driver.
     */
    protected double extraRidersYOffset() {
        return 0.2d;
    }// extraRidersYOffset
    protected double extraRidersZOffset() {
        return 1.0d;
    }// extraRidersZOffset

    public boolean guiLocked() {
        // Returning true in a subclass stops the m_6047_ path in m_6071_ from opening the
        // inventory screen.
        return false;
    } // guiLocked

    // transport
    protected boolean canCarryCargo(){
        // Returning true in a subclass turns on the cargo pickup block in m_8119_.
        return false;
    } // canCarryCargo

}
