/*
 * Implements a tameable water-dwelling dragon mob whose flags, counters and command state live in
 * synced entity data, with GeckoLib animation support through a per-instance cache. Each update
 * pass first runs the superclass logic. updateState then refreshes the ground and air flags,
 * updateCooldowns advances the attack counter and counts disturbance down, and handleAI either
 * freezes the dragon in STAY_HERE or lets it strike a valid target once the cooldown has elapsed.
 * Incoming damage feeds that loop by choosing the attacker as target and priming the cooldown,
 * while hits and interactions set the disturbance counter. Taming and phase progress are clamped
 * counters, breeding places an egg entity beside the parent, and two static checks gate spawning
 * on the blocks and water around a position.
 */
package com.Pelvavo.MineBerkCraft.entity.base.waterDragon;

import com.Pelvavo.MineBerkCraft.entity.TameWaterAnimal;
import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.WaterDragonBreedGoal;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.WaterDragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModTags;

import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WaterDragon extends TameWaterAnimal implements GeoAnimatable, GeoEntity {
    /**
     * Command states are stored by ordinal in CURRENT_STATE and in saved data, so reordering these
     * constants changes what existing stored values mean.
     */
    public enum DragonState {
        FREE, FOLLOW, STAY_HERE
    }

    /**
     * Holds a DragonState ordinal, so only 0 to 2 are valid; getCurrentState indexes values() with
     * it directly.
     */
    protected static final EntityDataAccessor<Integer> CURRENT_STATE = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    /**
     * Backs both the colour and the variant accessors, so setting one changes the other.
     */
    protected static final EntityDataAccessor<Integer> DRAGON_COLOR = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Float> CHANGE_IN_YAW = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> DISTURB_TICKS = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DISTURB_TICKS_ABILITY = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DRAGON_OVERLAY = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    /**
     * Kept within 0..100 by modifyFoodTamingLimiterBar, but both plain setters store any value
     * unclamped.
     */
    protected static final EntityDataAccessor<Integer> FOOD_TAMING_LIMITER_BAR = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    /**
     * Reaching 100 makes isPhaseTwo true; modifyPhase1Progress clamps the value to 0..100.
     */
    protected static final EntityDataAccessor<Integer> PHASE_ONE_PROGRESS = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> TITAN_WING = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_INCAPACITATED = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ABILITY = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DISABLED = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SECOND_ABILITY = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> MARK_ROAR = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_MALE = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ON_GROUND = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    /**
     * Recomputed by updateState on every pass and read by isFlying.
     */
    protected static final EntityDataAccessor<Boolean> AIR_SPACE = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> FOLLOWING = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_ROARING = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Integer> COMMANDS = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> CURRENT_ATTACK = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> TICKS_SINCE_LAST_ATTACK = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> TICKS_SINCE_LAST_ROAR = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> IS_WATER_DRAGON = SynchedEntityData.m_135353_(WaterDragon.class, EntityDataSerializers.f_135035_);
    public LivingEntity owner;
    boolean isOnGround = this.isOnGround();
    private DragonState previousState;
    /**
     * Returned by m_6062_; the constructor passes it to m_20301_, and because field initializers
     * run before the constructor body, it already holds 6000 at that point.
     */
    private int airSet = 6000;
    /**
     * Matches exactly six entity types by identity; m_6779_ combines it with the non-owner player
     * rule, so these types are valid targets whether or not the dragon is tame.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = target -> {
        EntityType<?> type = target.m_6095_();
        return  type == EntityType.f_20520_ || type == EntityType.f_20517_
                || type == EntityType.f_20510_ || type == EntityType.f_20557_
                || type == EntityType.f_20555_ || type == EntityType.f_20558_;
    };
    /**
     * Tag key for minecraft:is_fire in the damage type registry, checked by m_6673_ alongside
     * DamageTypeTags.f_268745_.
     */
    private static final TagKey<DamageType> FIRE_DAMAGE_TAG =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "is_fire"));
    /**
     * Built from this entity and returned unchanged by getAnimatableInstanceCache, which is where
     * GeckoLib keeps this dragon's animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WaterDragon(EntityType<? extends WaterDragon> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F);
        this.m_20301_(this.m_6062_());
    }

    /**
     * Starts from TamableAnimal's base builder and adds no attributes of its own before building.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22265_();
    }

    /**
     * Every accessor read or written elsewhere in the class needs its default defined here,
     * because synced entity data rejects access to undefined keys; the super call defines the
     * superclass entries first. IS_MALE is the only default that varies, taking a random value
     * from m_188499_.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DRAGON_COLOR, 0);
        this.f_19804_.m_135372_(CHANGE_IN_YAW, 0F);
        this.f_19804_.m_135372_(DISTURB_TICKS, 0);
        this.f_19804_.m_135372_(DISTURB_TICKS_ABILITY, 0);
        this.f_19804_.m_135372_(DRAGON_OVERLAY, 0);
        this.f_19804_.m_135372_(COMMANDS, 0);
        this.f_19804_.m_135372_(FOOD_TAMING_LIMITER_BAR, 0);
        this.f_19804_.m_135372_(PHASE_ONE_PROGRESS, 0);
        this.f_19804_.m_135372_(TITAN_WING, false);
        this.f_19804_.m_135372_(IS_INCAPACITATED, false);
        this.f_19804_.m_135372_(ABILITY, false);
        this.f_19804_.m_135372_(DISABLED, false);
        this.f_19804_.m_135372_(SECOND_ABILITY, false);
        this.f_19804_.m_135372_(SLEEPING, false);
        this.f_19804_.m_135372_(ON_GROUND, false);
        this.f_19804_.m_135372_(AIR_SPACE, false);
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(FOLLOWING, false);
        this.f_19804_.m_135372_(IS_ROARING, false);
        this.f_19804_.m_135372_(IS_MALE, this.f_19796_.m_188499_());
        this.f_19804_.m_135372_(CURRENT_ATTACK, 0);
        this.f_19804_.m_135372_(TICKS_SINCE_LAST_ATTACK, 0);
        this.f_19804_.m_135372_(TICKS_SINCE_LAST_ROAR, 0);
        this.f_19804_.m_135372_(MARK_ROAR, false);
        // New dragons start FREE, ordinal 0, which matches the SITTING default of false above.
        this.f_19804_.m_135372_(CURRENT_STATE, DragonState.FREE.ordinal());
        this.f_19804_.m_135372_(IS_WATER_DRAGON, false);
    }


    // --- State & Utility Methods ---

    public boolean isFlying() {
        // True only when off the ground and either m_20160_ holds or AIR_SPACE is set, so a dragon
        // without a rider counts as flying only once it is more than 1.5 above the heightmap
        // surface.
        return !this.m_20096_() && (this.m_20160_() || this.f_19804_.m_135370_(AIR_SPACE));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public boolean getIsWaterDragon() {
        return this.f_19804_.m_135370_(IS_WATER_DRAGON);
    }

    public void setIsWaterDragon(boolean waterDragon) {
        this.f_19804_.m_135381_(IS_WATER_DRAGON, waterDragon);
    }

    public int getDragonColor() { return this.f_19804_.m_135370_(DRAGON_COLOR); }

    public void setDragonColor(int color) { this.f_19804_.m_135381_(DRAGON_COLOR, color); }

    public int getDragonVariant() { return this.f_19804_.m_135370_(DRAGON_COLOR); }

    public void setDragonVariant(int variant) {this.f_19804_.m_135381_(DRAGON_COLOR, variant); }

    public int getDisturbTicks() {return this.f_19804_.m_135370_(DISTURB_TICKS); }

    public void setDisturbTicks(int ticks) {this.f_19804_.m_135381_(DISTURB_TICKS, ticks); }

    public boolean m_5803_() { return this.f_19804_.m_135370_(SLEEPING); }

    public void setSleeping(boolean sleeping) { this.f_19804_.m_135381_(SLEEPING, sleeping);}

    public boolean isOnGround() {return this.f_19804_.m_135370_(ON_GROUND); }

    /**
     * Passes the flag to the superclass first, then mirrors it into ON_GROUND so isOnGround
     * returns the last value handed in here; updateState calls this on every pass.
     */
    public void m_6853_(boolean onGround) { super.m_6853_(onGround); this.f_19804_.m_135381_(ON_GROUND, onGround); }

    public boolean isSitting() { return this.f_19804_.m_135370_(SITTING); }

    public void setSitting(boolean sitting) { this.f_19804_.m_135381_(SITTING, sitting);}

    public int getFoodTamingLimiterBar() { return this.f_19804_.m_135370_(FOOD_TAMING_LIMITER_BAR); }

    public void setFoodTamingLimiterBar(int value) {this.f_19804_.m_135381_(FOOD_TAMING_LIMITER_BAR, value);}

    public boolean isTitanWing() { return this.f_19804_.m_135370_(TITAN_WING); }

    public void setTitanWing(boolean titan) { this.f_19804_.m_135381_(TITAN_WING, titan); }

    public int getTicksSinceLastAttack() { return this.f_19804_.m_135370_(TICKS_SINCE_LAST_ATTACK); }

    public void setTicksSinceLastAttack(int ticks) { this.f_19804_.m_135381_(TICKS_SINCE_LAST_ATTACK, ticks); }

    public int m_6062_() { return this.airSet; }

    public boolean isMale() { return this.f_19804_.m_135370_(IS_MALE); }

    public void setMale(boolean male) { this.f_19804_.m_135381_(IS_MALE, male); }

    protected boolean isCommandItems(ItemStack stack) {
        return stack.m_150930_(Items.f_42398_);
    }

    public boolean isBreedingFood(ItemStack pStack) {
        return pStack.m_150930_(ModItems.DRAGONS_NUTRITION_FOOD.get());
    }

    /**
     * Accepts the five listed items, any stack that isItemStackForTaming accepts (only while
     * untamed), or an item for which m_41472_ holds, m_41473_() reports m_38746_, and the stack is
     * not m_41619_.
     */
    public boolean isFoodEdibleToDragon(ItemStack pStack) {
        Item item = pStack.m_41720_();
        return (pStack.m_150930_(Items.f_42527_) || pStack.m_150930_(Items.f_42526_) || pStack.m_150930_(Items.f_42583_) || pStack.m_150930_(Items.f_42528_)
                || pStack.m_150930_(Items.f_42529_) || this.isItemStackForTaming(pStack)
                || item.m_41472_() && item.m_41473_().m_38746_() && item.m_41473_() != null && !pStack.m_41619_());
    }

    protected boolean isItemStackForTaming(ItemStack stack) {
        // Tamed dragons never treat tagged food as taming food; the ingredient is rebuilt from
        // NIGHT_FURY_TAMED_FOOD on each call.
        return !this.isTame() && Ingredient.m_204132_(ModTags.Items.NIGHT_FURY_TAMED_FOOD).test(stack);
    }

    public void setSleepDisturbTicks(int disturbTicks) {
        this.f_19804_.m_135381_(DISTURB_TICKS, disturbTicks);
    }

    /**
     * Babies, as reported by m_6162_, get pitch 1.4 and adults get 1.0.
     */
    public float getSoundPitch() { return this.m_6162_() ? 1.4F : 1.0F; }

    public boolean isPhaseTwo() { return this.getPhase1Progress() >= 100; }

    public int getPhase1Progress() { return this.f_19804_.m_135370_(PHASE_ONE_PROGRESS);}

    public boolean isDragonIncapacitated() { return this.f_19804_.m_135370_(IS_INCAPACITATED); }

    /**
     * Only true has an effect, resetting COMMANDS to 0; passing false leaves COMMANDS unchanged.
     */
    public void setWandering(boolean wandering) { if (wandering) this.f_19804_.m_135381_(COMMANDS, 0); }

    public int getAirSet() {
        return airSet;
    }

    public boolean isGroundSafe() {
        // Coordinates are floored before the int cast because a plain cast truncates toward zero
        // and would pick the wrong block for negative positions: x = -0.3 must map to -1, not 0.
        // The block checked is the one directly below the floored Y.
        BlockPos blockPos = new BlockPos((int) Math.floor(this.m_20185_()), (int) Math.floor(this.m_20186_()) - 1, (int) Math.floor(this.m_20189_()));
        BlockState blockState = this.m_9236_().m_8055_(blockPos);
        return blockState.m_280296_();
    }

    public Vec3 getThroatPos(WaterDragon entity) {
        // Ignores the entity argument and uses this dragon's own position and f_20883_. With
        // f_20883_ at 90, the offset is x = -2.4, y = 1.5 and z about 0; for a baby, the 0.2 scale
        // shrinks it to (-0.48, 0.3, 0).
        Vec3 bodyOrigin = this.m_20182_();
        // Fixed offset in front of the body, rotated by the body yaw
        double x = -Math.sin(f_20883_ * Math.PI / 180.0) * 2.4;
        double y = 1.5;
        double z = Math.cos(f_20883_ * Math.PI / 180.0) * 2.4;

        // Babies use a much smaller offset
        float scale = this.m_6162_() ? 0.2f : 1.0f;
        return bodyOrigin.m_82549_(new Vec3(x * scale, y * scale, z * scale));
    }

    protected void addParticlesAroundSelf(ParticleOptions particle) {
        // Spawns four particles per call, each with small random speeds from m_188583_ times 0.02.
        // Adults spread X by 0.4 around the throat and babies by 0.1, while Y and Z always use
        // 0.4.
        for(int i = 0; i < 4; ++i) {
            double xSpeed = this.f_19796_.m_188583_() * 0.02D;
            double ySpeed = this.f_19796_.m_188583_() * 0.02D;
            double zSpeed = this.f_19796_.m_188583_() * 0.02D;
            this.m_9236_().m_7106_(particle, this.getRandomThroatX(!this.m_6162_() ? 0.4D : 0.1D), this.getThroatRandomY(0.4D), this.getThroatRandomZ(0.4D), xSpeed, ySpeed, zSpeed);
        }

    }
    public double m_20165_(double pScale) {
        // Adds m_20205_() times pScale to the throat X, with no random term.
        return getThroatPos(this).f_82479_ + this.m_20205_() * pScale;
    }

    public double getRandomThroatX(double pScale) {
        // Offsets the throat X by (2r - 1) times pScale, where r comes from m_188500_. For
        // example, r = 0.75 with pScale 0.4 gives +0.2, and r = 0.25 gives -0.2.
        return getThroatPos(this).f_82479_ + (2.0D * this.f_19796_.m_188500_() - 1.0D) * pScale;
    }

    public double m_20227_(double pScale) {
        return getThroatPos(this).f_82480_ + this.m_20206_() * pScale;
    }

    public double getThroatRandomY(double pScale) {
        // Returns the throat Y plus m_20206_() times pScale, the same value m_20227_ computes;
        // with pScale 0.4 and an m_20206_ of 2.0, it lands 0.8 above the throat.
        return getThroatPos(this).f_82480_ + this.m_20206_() * pScale;
    }

    public double m_20246_(double pScale) {
        // Throat Z plus m_20205_() times pScale, mirroring m_20165_.
        return getThroatPos(this).f_82481_ + this.m_20205_() * pScale;
    }

    public double getThroatRandomZ(double pScale) {
        // Applies the same (2r - 1) times pScale spread as getRandomThroatX, but to the throat Z.
        return getThroatPos(this).f_82481_ + (2.0D * this.f_19796_.m_188500_() - 1.0D) * pScale;
    }

    public int getFoodTameLimiterBar() {
        return this.f_19804_.m_135370_(FOOD_TAMING_LIMITER_BAR);
    }

    public int getFoodTamingPhaseMaximumLevel() {
        return 100;
    }

    public void modifyFoodTamingLimiterBar(int amount) {
        // Clamps the sum into 0..getFoodTamingPhaseMaximumLevel(): at 95, adding 10 stores 100; at
        // 3, adding -10 stores 0. Negative amounts drain the bar.
        this.setFoodTameLimiterBar(Mth.m_14045_(this.getFoodTameLimiterBar() + amount, 0, this.getFoodTamingPhaseMaximumLevel()));
    }

    public void modifyPhase1Progress(int amount) {
        // Uses the same clamping with a fixed cap of 100, so isPhaseTwo turns true once
        // accumulated progress reaches 100.
        this.setPhase1Progress(Mth.m_14045_(this.getPhase1Progress() + amount, 0, 100));
    }

    public void setPhase1Progress(int progress) {
        this.f_19804_.m_135381_(PHASE_ONE_PROGRESS, progress);
    }

    public void setFoodTameLimiterBar(int value) {
        this.f_19804_.m_135381_(FOOD_TAMING_LIMITER_BAR, value);
    }

    public boolean isTamingPhaseBarFull() {
        // Through modifyFoodTamingLimiterBar the bar tops out at 100, so on that path full means
        // exactly 100.
        return this.getFoodTameLimiterBar() >= this.getFoodTamingPhaseMaximumLevel();
    }

    public float getRideCameraDistanceBack() {
        return 0.0f;
    }

    public float getRideCameraDistanceVert() {
        return 0;
    }

    public float getRideCameraDistanceHoriz() {
        return 0;
    }

    public float getRideCameraDistanceFront() {
        // All ride camera distances here are zero; the front value mirrors the back one, so
        // overriding getRideCameraDistanceBack changes both.
        return this.getRideCameraDistanceBack();
    }

    public int getMaxAmountOfVariants() {
        return 1;
    }

    protected double rider1YOffSet() {
        return 0.7;
    }

    // --- Main Update Loop ---

    @Override
    public void m_8119_() {
        // Order matters: the superclass runs first so the ground state read in updateState is
        // current, and cooldowns advance before handleAI compares the attack counter with the
        // cooldown.
        super.m_8119_();
        updateState();
        updateCooldowns();
        handleAI();
    }
    protected void updateState() {
        boolean currentOnGround = super.m_20096_();
        m_6853_(currentOnGround);

        // AIR_SPACE needs a Y more than 1.5 above the MOTION_BLOCKING heightmap position in this
        // column. With that position at Y 64, a dragon at 65.6 is in air space and one at 65.4 is
        // not.
        BlockPos groundPos = m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, m_20183_());
        boolean inAir = !currentOnGround && this.m_20186_() > groundPos.m_123342_() + 1.5D;
        this.f_19804_.m_135381_(AIR_SPACE, inAir);
    }

    protected void updateCooldowns() {
        // The guard stops the counter at Integer.MAX_VALUE instead of letting it wrap to a
        // negative value, which would hold attacks back again.
        if (getTicksSinceLastAttack() < Integer.MAX_VALUE) {
            setTicksSinceLastAttack(getTicksSinceLastAttack() + 1);
        }
        // Disturbance counts down by one per pass and stops at 0; damage sets it to 60 and most
        // interactions set it to 4800.
        if (getDisturbTicks() > 0) {
            setDisturbTicks(getDisturbTicks() - 1);
        }
    }

    protected void handleAI() {
        // STAY_HERE stops navigation through m_26573_, sets motion to Vec3.f_82478_ and returns
        // before any target logic, so a staying dragon never attacks from this method.
        if (getCurrentState() == DragonState.STAY_HERE) {
            m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            return;
        }

        // An untamed, disturbed dragon gets a push whenever m_188503_(20) returns 0: horizontal
        // components of m_188500_() times 0.5 minus 0.25 each, and an upward 0.1.
        if (!isTame() && getDisturbTicks() > 0 && f_19796_.m_188503_(20) == 0) {
            m_20334_(f_19796_.m_188500_() * 0.5 - 0.25, 0.1, f_19796_.m_188500_() * 0.5 - 0.25);
        }

        // A target counts only if m_6779_ accepts it. Once getAttackCooldown() counts have passed,
        // attackTarget runs and the counter resets to 0, even when the target was out of reach and
        // took no damage.
        LivingEntity target = m_5448_();
        if (target != null && m_6779_(target)) {
            if (getTicksSinceLastAttack() >= getAttackCooldown()) {
                attackTarget(target);
                setTicksSinceLastAttack(0);
            }
        }

        if (!isTame() && getDisturbTicks() > 0 && f_19796_.m_188503_(20) == 0) {
            m_20334_(f_19796_.m_188500_() * 0.5 - 0.25, 0.1, f_19796_.m_188500_() * 0.5 - 0.25);
        }

        if (target != null && m_6779_(target)) {
            if (getTicksSinceLastAttack() >= getAttackCooldown()) {
                attackTarget(target);
                setTicksSinceLastAttack(0);
            }
        }
    }

    protected void attackTarget(LivingEntity target) {
        // Damage is dealt only when m_20280_ to the target is below 4.0. The source comes from
        // m_269333_ with this dragon as attacker, and CURRENT_ATTACK is set to 1 after the hit
        // call.
        if (this.m_20280_(target) < 4.0) {
            DamageSources damageSources = this.m_9236_().m_269111_();
            DamageSource damageSource = damageSources.m_269333_(this);
            target.m_6469_(damageSource, getAttackDamage());
            this.f_19804_.m_135381_(CURRENT_ATTACK, 1);
        }
    }

    protected int getAttackCooldown() { return 20; }

    protected float getAttackDamage() {
        // Titan wing dragons deal 8 instead of 5.
        return isTitanWing() ? 8.0f : 5.0f;
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Valid targets are the six prey types or any player who does not own this dragon.
        return PREY_SELECTOR.test(target) || (target instanceof Player && !this.isOwnedBy((Player)target));
    }

    // --- Taming & State Management ---

    public DragonState getCurrentState() {
        // Indexes values() with the stored ordinal; any value outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        return DragonState.values()[this.f_19804_.m_135370_(CURRENT_STATE)];
    }

    public void setCurrentState(DragonState state) {
        // Writes the ordinal, then keeps SITTING in step: true only for STAY_HERE, false for
        // FOLLOW and FREE.
        this.f_19804_.m_135381_(CURRENT_STATE, state.ordinal());
        switch (state) {
            case STAY_HERE -> setSitting(true);
            case FOLLOW, FREE -> setSitting(false);
        }
    }

    public void cycleState(Player player) {
        DragonState current = getCurrentState();
        // Cycles FREE to FOLLOW to STAY_HERE and back to FREE; the player argument is not
        // consulted.
        switch (current) {
            case STAY_HERE -> setCurrentState(DragonState.FREE);
            case FOLLOW -> setCurrentState(DragonState.STAY_HERE);
            case FREE -> setCurrentState(DragonState.FOLLOW);
        }
    }

    public void onRide(Player rider) {
        // Only the owner mounting a staying dragon switches it to FOLLOW; other states and other
        // riders leave the state unchanged.
        if (getCurrentState() == DragonState.STAY_HERE && isOwnedBy(rider)) {
            setCurrentState(DragonState.FOLLOW);
        }
    }

    // --- Breeding System  ---
    public EntityType<? extends WaterDragonEgg> getEggType() { return null; }


    @Nullable
    @Override
    public TameWaterAnimal getBreedOffspring(ServerLevel pLevel, TameWaterAnimal pOtherParent) {
        return null;
    }

    public void breed(ServerLevel level, WaterDragon otherParent) {

        // Produces an egg rather than a baby mob. The egg takes this parent's variant, is marked
        // hatchable with zero ticks left, and is placed half a block up with a horizontal shift of
        // (r - 0.5) on X and Z. Both parents then get age 6000 and have love reset, and byte 18 is
        // broadcast through m_7605_.
        EntityType<? extends WaterDragonEgg> eggType = this.getEggType();
        WaterDragonEgg egg = eggType.m_20615_(level);
        // Returns before touching either parent or the level if no egg could be created.
        if (egg == null) return;

        egg.setDragonVariant(this.getDragonVariant());
        egg.setCanHatch(true);
        egg.setTicksToHatch(0);
        Vec3 pos = this.m_20182_().m_82520_(level.f_46441_.m_188500_() - 0.5, 0.5, level.f_46441_.m_188500_() - 0.5);
        egg.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0);
        level.m_7967_(egg);
        this.setAge(6000);
        otherParent.setAge(6000);
        this.resetLove();
        otherParent.resetLove();
        level.m_7605_(this, (byte)18);
    }

    protected void initOffspringAttributes(WaterDragon offspring, WaterDragon otherParent) {
        // Sex is random, and colour comes from this parent or the other depending on one m_188499_
        // draw. A tame parent hands its owner from m_269323_, cast to Player, to the offspring.
        offspring.setMale(this.f_19796_.m_188499_());
        offspring.setDragonColor(this.f_19796_.m_188499_() ? this.getDragonColor() : otherParent.getDragonColor());
        if (this.isTame()) {
            offspring.tame((Player) this.m_269323_());
        }
        offspring.m_6863_(true);

        // If either parent is titan wing, the offspring gets it only when the m_188500_() draw is
        // below 0.1; otherwise it keeps the default false.
        if ((this.isTitanWing() || otherParent.isTitanWing()) && this.f_19796_.m_188500_() < 0.1) {
            offspring.setTitanWing(true);
        }
    }
    public boolean shouldStopMovingIndependently() {
        // && binds tighter than ||, so this reads: sleeping, or sitting, or incapacitated while
        // m_20160_ is false.
        return this.m_5803_() || this.isSitting() || this.isDragonIncapacitated() && !this.m_20160_();
    }

    public boolean canBreedWith(TameWaterAnimal other) {
        if (other instanceof WaterDragon dragon) {
            // Both must be tame and of opposite sex; any partner that is not a WaterDragon is
            // rejected.
            return this.isTame() && dragon.isTame() && this.isMale() != dragon.isMale();
        }
        return false;
    }

    public boolean isAdult() {
        return !this.m_6162_();
    }

    // --- Misc Methods ---

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Incapacitated dragons, and sources that m_6673_ accepts (including both fire tags),
        // return false before the superclass sees the damage.
        if (isIncapacitated() || this.m_6673_(source)) return false;
        boolean result = super.m_6469_(source, amount);
        if (result) {
            // Runs only after damage was applied: a living attacker becomes the target, and the
            // attack counter jumps to the cooldown so handleAI can strike on its next pass if the
            // target is within reach.
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity livingAttacker) {
                // An owner hitting a tame dragon returns early with no retaliation; the
                // disturbance step below applies only to untamed dragons anyway.
                if (isTame() && isOwnedBy(livingAttacker)) return result;
                this.m_6710_(livingAttacker);
                setTicksSinceLastAttack(getAttackCooldown()); // Immediate retaliation
            }
            // Untamed dragons stay disturbed for 60 counts after any successful hit, including one
            // with no living attacker.
            if (!isTame()) setDisturbTicks(60);
        }
        return result;
    }

    public boolean isIncapacitated() {
        return this.f_19804_.m_135370_(IS_INCAPACITATED);
    }


    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        // Keys written here must match those read in m_7378_; TamingProgress holds the food taming
        // bar and DragonState the ordinal.
        super.m_7380_(tag);
        tag.m_128405_("DragonColor", getDragonColor());
        tag.m_128379_("IsMale", isMale());
        tag.m_128379_("TitanWing", isTitanWing());
        tag.m_128405_("TamingProgress", getFoodTamingLimiterBar());
        tag.m_128405_("PhaseOneProgress", getPhase1Progress());
        tag.m_128379_("Sleeping", this.m_5803_());
        tag.m_128379_("Sitting", this.isSitting());
        tag.m_128379_("Swimming", this.m_6069_());
        tag.m_128405_("DragonState", getCurrentState().ordinal());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        setDragonColor(tag.m_128451_("DragonColor"));
        setMale(tag.m_128471_("IsMale"));
        setTitanWing(tag.m_128471_("TitanWing"));
        setFoodTamingLimiterBar(tag.m_128451_("TamingProgress"));
        setPhase1Progress(tag.m_128451_("PhaseOneProgress"));
        setSleeping(tag.m_128471_("Sleeping"));
        // setCurrentState runs after this and overwrites SITTING from the state, so after loading,
        // the dragon sits exactly when the saved state is STAY_HERE, whatever the Sitting key
        // held.
        setSitting(tag.m_128471_("Sitting"));
        this.m_20282_(tag.m_128471_("Swimming"));
        // A saved ordinal outside 0..2 throws here.
        setCurrentState(DragonState.values()[tag.m_128451_("DragonState")]);
    }

    @Override
    protected void reassessTameGoals() {
    }

    protected void m_8099_() {
        // Goals with lower numbers win when they conflict. The water-seeking goal and the breed
        // goal share priority 0, swimming is 2 with speed 1.0 and interval 8, looking around is 5,
        // and melee is 6 at speed 1.2.
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 8));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                // Looking around runs only while the dragon is FREE and not sitting.
                return super.m_8036_() && WaterDragon.this.getCurrentState() == DragonState.FREE && !WaterDragon.this.isSitting();
            }
        });
        this.f_21345_.m_25352_(6, new MeleeAttackGoal(this, 1.2F, true));
        this.f_21345_.m_25352_(0, new WaterDragonBreedGoal(this, 1.0D));
    }
    protected boolean isMoving() {
        // Compares the horizontal position with f_19790_ and f_19792_. The squared distance must
        // exceed 0.01, which means a move of more than 0.1 blocks, so a shift of 0.08 on X alone
        // (0.0064) does not count.
        double deltaX = this.m_20185_() - this.f_19790_;
        double deltaZ = this.m_20189_() - this.f_19792_;
        return (deltaX * deltaX + deltaZ * deltaZ) > 0.01; // small threshold
    }
    public boolean isRoaring() {
        return this.f_19804_.m_135370_(IS_ROARING);
    }
    public void setRoaring(boolean roaring) {
        this.f_19804_.m_135381_(IS_ROARING, roaring);
    }
    public double getTick(Object o) {
        // Ignores its argument and returns f_19797_.
        return this.f_19797_;
    }

    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> pAnimal, LevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, Random pRandom) {
        // Allows the spawn if the block under pPos carries any of the six block tags; the type,
        // reason and random arguments are not consulted.
        BlockState below = pLevel.m_8055_(pPos.m_7495_());
        return below.m_204336_(BlockTags.f_184228_) ||
                below.m_204336_(BlockTags.f_13029_) ||
                below.m_204336_(BlockTags.f_13035_) ||
                below.m_204336_(BlockTags.f_278411_) ||
                below.m_204336_(BlockTags.f_144282_) ||
                below.m_204336_(BlockTags.f_144283_);
    }
    protected void onPlayerRide(Player player) {

    }
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }
    @Override
    public boolean m_6673_(DamageSource source) {
        // Either tag makes this return true, which m_6469_ uses to turn the damage away; all other
        // sources fall back to the superclass rule.
        boolean isFireDamage = source.m_269533_(DamageTypeTags.f_268745_);
        boolean hasFireDamageTag = source.m_269533_(FIRE_DAMAGE_TAG);
        if (isFireDamage || hasFireDamageTag) {
            return true;
        }
        return super.m_6673_(source);
    }
    @Override
    @NotNull
    public InteractionResult m_6071_(Player pPlayer, @NotNull InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // The breeding path needs the nutrition food, a dragon that shouldStopMovingIndependently
        // does not hold back, and the owner. Only when the level's f_46443_ is false, age is 0 and
        // canFallInLove holds does it consume the item, set love, emit the game event and return
        // SUCCESS.
        if (this.isBreedingFood(itemstack) && !this.shouldStopMovingIndependently() && this.isOwnedBy(pPlayer)) {
            if (!this.m_9236_().f_46443_ && this.getAge() == 0 && this.canFallInLove()) {
                this.usePlayerItem(pPlayer, pHand, itemstack);
                this.setInLove(pPlayer);
                this.m_146852_(GameEvent.f_223708_, this.m_269323_());
                return InteractionResult.SUCCESS;
            }
        }
        // Every other outcome, including the same food when the breeding checks fail, sets
        // disturbance to 4800 counts before the superclass handles the interaction.
        this.setSleepDisturbTicks(4800);
        return super.m_6071_(pPlayer, pHand);
    }

    public static boolean checkWaterDragonSpawnRules(EntityType<? extends WaterAnimal> animalType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Get the sea level configured for this dimension
        int seaLevel = level.m_5736_();

        // Allow spawning from sea level down to 13 blocks below
        int minY = seaLevel - 13;

        // Check Y level is within range
        if (pos.m_123342_() < minY || pos.m_123342_() > seaLevel) {
            // With sea level 63, this rejects any Y below 50 or above 63.
            return false;
        }

        // Make sure block below is water
        if (!level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_)) {
            return false;
        }

        // Check block above the spawn position is water too
        if (!level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_)) {
            return false;
        }

        // Limit number of this mob nearby
        double searchRadiusXZ = 32.0;
        double searchRadiusY = 12.0;
        // The box is built from the centre of pos with sizes 32, 12 and 32, and only entities of
        // exactly animalType are counted, so other water animals never block the spawn.
        AABB searchBox = AABB.m_165882_(pos.m_252807_(), searchRadiusXZ, searchRadiusY, searchRadiusXZ);
        long countNearby = level.m_6443_(WaterAnimal.class, searchBox,
                (e) -> e.m_6095_() == animalType).size();

        int maxPerArea = 1;

        // Because maxPerArea is 1, a single matching entity in the box blocks the spawn.
        if (countNearby >= maxPerArea) {
            return false;
        }

        return true;
    }
}
