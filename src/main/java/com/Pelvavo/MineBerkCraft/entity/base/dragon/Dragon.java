/*
 * Runs the shared behaviour of a tamable, GeckoLib-animated dragon whose state lives mostly in
 * synced entity data accessors, which m_8097_ gives defaults and m_7380_/m_7378_ save and load.
 * Each update, m_8119_ refreshes the ground and air flags and the cooldowns. It then recomputes
 * mood from personality and nearby entities, runs a time-of-day sleep cycle, drains satiation and
 * finally runs handleAI, which handles staying in place and melee hits. Mood changes go through
 * triggerMoodByEvent, which respects the MOOD_LOCKED flag shared by the sleep logic and
 * checkEntityApproach. Damage, feeding, breeding into an egg entity, spawn limits and loot drops
 * are handled by separate hooks that read the same synced fields.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragon;

import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.DragonBreedGoal;
import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.DragonLookAtPlayerGoal;
import com.Pelvavo.MineBerkCraft.entity.base.ai.dragonGoal.DragonRandomLookAroundGoal;
import com.Pelvavo.MineBerkCraft.entity.base.dragonEgg.DragonEgg;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModTags;

import java.util.List;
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
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.extensions.IForgeEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Dragon extends TamableAnimal implements IForgeEntity, GeoAnimatable, GeoEntity {
    /**
     * Ordinals of these constants are stored in CURRENT_STATE and saved as the "DragonState" int,
     * and getCurrentState and m_7378_ index values() with them, so reordering or inserting
     * constants changes what existing dragons load as.
     */
    public enum DragonState {
        FREE,          //自由
        FOLLOW,        //跟随
        STAY_HERE      //待命（原地不动）
    }
    /**
     * The ordinal of a mood is what DRAGON_MOOD holds, and getDragonMood turns it back with
     * values()[...]. Constant order is therefore part of the synced and runtime meaning.
     */
    public enum DragonMood {
        ANGRY,      // 愤怒（攻击实体）
        ALERT,      // 警觉
        RELAX,      // 放松
        CURIOUS,    // 好奇
        HAPPY,      // 愉快
        FEAR        // 恐惧
    }
    /**
     * Every accessor declared below is given a default in m_8097_. A new accessor must get one
     * there too, or reading it fails.
     */
    protected static final EntityDataAccessor<Integer> CURRENT_STATE = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DRAGON_MOOD = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DRAGON_COLOR = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<String> DATA_DRAGON_COLOR = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135030_);
    protected static final EntityDataAccessor<Float> CHANGE_IN_YAW = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> DISTURB_TICKS = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DISTURB_TICKS_ABILITY = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DRAGON_OVERLAY = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> FOOD_TAMING_LIMITER_BAR = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> PHASE_ONE_PROGRESS = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> TITAN_WING = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_INCAPACITATED = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ABILITY = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DISABLED = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SECOND_ABILITY = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> MARK_ROAR = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_MALE = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SLEEPING = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ON_GROUND = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> AIR_SPACE = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> FOLLOWING = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_ROARING = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Integer> COMMANDS = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> CURRENT_ATTACK = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> TICKS_SINCE_LAST_ATTACK = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> TICKS_SINCE_LAST_ROAR = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> IS_WATER_DRAGON = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    /**
     * Kept between 0 and getMaxSatiation by setSatiation. It starts full, drains while a tamed
     * dragon moves and is refilled by m_7111_.
     */
    protected static final EntityDataAccessor<Integer> SATIATION = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DRAGON_PERSONALITY = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    /**
     * Set by triggerMoodByEvent and counted down by updateMood. While it is above 0,
     * checkEntityApproach does nothing but skip.
     */
    protected static final EntityDataAccessor<Integer> MOOD_REMAIN_TICKS = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<String> LAST_MOOD_TRIGGER = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135030_);
    /**
     * One flag serves two writers: the sleep logic in m_8119_ sets and clears it on falling asleep
     * and waking, and checkEntityApproach sets or clears it after each scan. While it is true,
     * updateMood and triggerMoodByEvent leave the mood alone.
     */
    protected static final EntityDataAccessor<Boolean> MOOD_LOCKED = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135035_);
    /**
     * Set to 40 by triggerMood and lowered by one per update in checkEntityApproach. A new scan
     * starts only when it has reached 0.
     */
    protected static final EntityDataAccessor<Integer> ENTITY_APPROACH_COOLDOWN = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135028_);

    public LivingEntity owner;
    boolean isOnGround = isOnGround();
    private DragonState previousState;
    /**
     * Returned by m_6062_. It seeds the starting air in the constructor and sets the FloatGoal
     * threshold in m_8099_, 6000 * 0.2 = 1200.
     */
    private int airSet = 6000;
    /**
     * True only for the six entity types compared here; any other type of LivingEntity fails.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (prey) -> {
        EntityType<?> type = prey.m_6095_();
        return type == EntityType.f_20520_ || type == EntityType.f_20517_ || type == EntityType.f_20510_ || type == EntityType.f_20557_ || type == EntityType.f_20555_ || type == EntityType.f_20558_;
    };
    private static final TagKey<DamageType> FIRE_DAMAGE_TAG = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "is_fire"));
    /**
     * Created once per dragon and handed out unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    /**
     * The field initialisers, including the isOnGround snapshot and the animation cache, run after
     * super returns and before the body below.
     */
    public Dragon(EntityType<? extends Dragon> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F);
        // Starts the air value at m_6062_, which is airSet, 6000.
        this.m_20301_(this.m_6062_());
        // Gender and personality are rolled only when m_5776_ is false. Otherwise the m_8097_
        // defaults stay: male, personality ordinal 0, mood ordinal 0.
        if (!this.m_9236_().m_5776_()) {
            this.initGenderAndPersonality();
        }
    }
    /**
     * Builds on the TamableAnimal attribute set without adding any. getAttackDamage later reads
     * Attributes.f_22281_ from what the entity type registers.
     */
    public static AttributeSupplier setAttributes() {
        return TamableAnimal.m_21552_()
                .m_22265_();
    }
    /**
     * Called by the superclass constructor, so these defaults exist before the constructor body or
     * initGenderAndPersonality writes any of them.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DRAGON_COLOR, 0);
        this.f_19804_.m_135372_(CHANGE_IN_YAW, 0.0F);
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
        this.f_19804_.m_135372_(IS_MALE, true);
        this.f_19804_.m_135372_(CURRENT_ATTACK, 0);
        this.f_19804_.m_135372_(TICKS_SINCE_LAST_ATTACK, 0);
        this.f_19804_.m_135372_(TICKS_SINCE_LAST_ROAR, 0);
        this.f_19804_.m_135372_(MARK_ROAR, false);
        this.f_19804_.m_135372_(CURRENT_STATE, DragonState.FREE.ordinal());
        this.f_19804_.m_135372_(DRAGON_PERSONALITY, 0);
        this.f_19804_.m_135372_(DRAGON_MOOD, 0);
        this.f_19804_.m_135372_(IS_WATER_DRAGON, false);
        this.f_19804_.m_135372_(DATA_DRAGON_COLOR, "");
        // Satiation starts at getMaxSatiation, 200 in this class, so a new dragon is full.
        this.f_19804_.m_135372_(SATIATION, getMaxSatiation());
        this.f_19804_.m_135372_(MOOD_REMAIN_TICKS, 0);
        // "INIT" marks a mood that no event has set yet. updateMood and triggerMoodByEvent
        // overwrite it with their own reason strings.
        this.f_19804_.m_135372_(LAST_MOOD_TRIGGER, "INIT");
        this.f_19804_.m_135372_(MOOD_LOCKED, false);
        this.f_19804_.m_135372_(ENTITY_APPROACH_COOLDOWN, 0);
    }
    /**
     * The mood is set straight from the chosen personality's base mood, so updateMood has nothing
     * to revert until an event changes it.
     */
    private void initGenderAndPersonality() {
        this.f_19804_.m_135381_(IS_MALE, this.f_19796_.m_188499_());
        int personalityCount = DragonPersonality.values().length;
        // The ordinal is drawn uniformly from a fresh RandomSource, while the gender above uses
        // the entity's own f_19796_.
        int randomPersonalityOrdinal = RandomSource.m_216327_().m_188503_(personalityCount);
        this.f_19804_.m_135381_(DRAGON_PERSONALITY, randomPersonalityOrdinal);
        this.setDragonMood(DragonPersonality.values()[randomPersonalityOrdinal].getBaseMood());
    }
    /**
     * Needs m_20096_ to be false and then any one of m_20160_, the AIR_SPACE flag written by
     * updateState, or m_20069_.
     */
    public boolean isFlying() {
        return !this.m_20096_() && (this.m_20160_() || this.f_19804_.m_135370_(AIR_SPACE) || this.m_20069_());
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){

    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    public boolean getIsWaterDragon() {
        return this.f_19804_.m_135370_(IS_WATER_DRAGON);
    }

    public void setIsWaterDragon(boolean waterDragon) {
        this.f_19804_.m_135381_(IS_WATER_DRAGON, waterDragon);
    }

    /**
     * The color and variant accessors below read and write the same DRAGON_COLOR integer, so
     * setting either changes both getters.
     */
    public int getDragonColor() {
        return this.f_19804_.m_135370_(DRAGON_COLOR);
    }

    public void setDragonColor(int color) {
        this.f_19804_.m_135381_(DRAGON_COLOR, color);
    }

    public int getDragonVariant() {
        return this.f_19804_.m_135370_(DRAGON_COLOR);
    }

    public void setDragonVariant(int variant) {
        this.f_19804_.m_135381_(DRAGON_COLOR, variant);
    }

    public int getDisturbTicks() {
        return this.f_19804_.m_135370_(DISTURB_TICKS);
    }

    public void setDisturbTicks(int ticks) {
        this.f_19804_.m_135381_(DISTURB_TICKS, ticks);
    }

    public boolean m_5803_() {
        return this.f_19804_.m_135370_(SLEEPING);
    }
    public void setSleeping(boolean sleeping) {
        this.f_19804_.m_135381_(SLEEPING, sleeping);
    }
    public boolean isOnGround() {
        return this.f_19804_.m_135370_(ON_GROUND);
    }

    /**
     * Mirrors the value into ON_GROUND so that isOnGround and the synced data agree with what
     * super received. updateState calls this every update.
     */
    public void m_6853_(boolean onGround) {
        super.m_6853_(onGround);
        this.f_19804_.m_135381_(ON_GROUND, onGround);
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
    }

    public int getFoodTamingLimiterBar() {
        return this.f_19804_.m_135370_(FOOD_TAMING_LIMITER_BAR);
    }

    public void setFoodTamingLimiterBar(int value) {
        this.f_19804_.m_135381_(FOOD_TAMING_LIMITER_BAR, value);
    }
    public boolean isTitanWing() {
        return this.f_19804_.m_135370_(TITAN_WING);
    }
    public void setTitanWing(boolean titan) {
        this.f_19804_.m_135381_(TITAN_WING, titan);
    }

    public int getTicksSinceLastAttack() {
        return this.f_19804_.m_135370_(TICKS_SINCE_LAST_ATTACK);
    }

    public void setTicksSinceLastAttack(int ticks) {
        this.f_19804_.m_135381_(TICKS_SINCE_LAST_ATTACK, ticks);
    }

    /**
     * True for the first 20 updates after an attack, since handleAI resets the counter to 0 and
     * getAttackCooldown is 20.
     */
    public boolean isRoar() {
        return this.getTicksSinceLastAttack() < this.getAttackCooldown();
    }
    public int m_6062_() {
        return this.airSet;
    }
    public boolean isMale() {
        return this.f_19804_.m_135370_(IS_MALE);
    }

    public void setMale(boolean male) {
        this.f_19804_.m_135381_(IS_MALE, male);
    }
    /**
     * Matches any stack in the DRAGON_INTERACTION_ITEM item tag.
     */
    protected boolean isCommandItems(ItemStack stack) {
        return Ingredient.m_204132_(ModTags.Items.DRAGON_INTERACTION_ITEM).test(stack);
    }
    public boolean isBreedingFood(ItemStack stack) {
        return stack.m_150930_(ModItems.DRAGONS_NUTRITION_FOOD.get());
    }
    /**
     * True for the eight listed items, for taming food while untamed, or for any item with food
     * properties whose m_38746_ check passes and whose stack is not empty.
     */
    public boolean isFoodEdibleToDragon(ItemStack stack) {
        Item item = stack.m_41720_();
        return stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42583_) ||
                stack.m_150930_(Items.f_42658_) || stack.m_150930_(Items.f_42485_) ||
                stack.m_150930_(Items.f_42697_) || stack.m_150930_(Items.f_42528_) ||
                stack.m_150930_(Items.f_42529_) || this.isItemStackForTaming(stack) ||
                (item.m_41472_() && item.m_41473_().m_38746_() && ((item.m_41473_() != null) &&
                !stack.m_41619_()));
    }
    /**
     * Taming food counts only while m_21824_ is false; the same stack is not taming food for a
     * dragon where it is true.
     */
    protected boolean isItemStackForTaming(ItemStack stack) {
        return !m_21824_() && Ingredient.m_204132_(ModTags.Items.NIGHT_FURY_TAMED_FOOD).test(stack);
    }
    public void setSleepDisturbTicks(int disturbTicks) {
        this.f_19804_.m_135381_(DISTURB_TICKS, disturbTicks);
    }
    public float getSoundPitch() {
        return this.m_6162_() ? 1.4F : 1.0F;
    }
    /**
     * Phase two begins at 100, which modifyPhase1Progress clamps to as its upper end. For example
     * 95 + 10 is clamped to 100 and the check passes.
     */
    public boolean isPhaseTwo() {
        return this.getPhase1Progress() >= 100;
    }
    public int getPhase1Progress() {
        return this.f_19804_.m_135370_(PHASE_ONE_PROGRESS);
    }
    public boolean isDragonIncapacitated() {
        return this.f_19804_.m_135370_(IS_INCAPACITATED);
    }
    /**
     * Only true writes anything, setting COMMANDS to 0; false leaves the value as it is.
     */
    public void setWandering(boolean wandering) {
        if (wandering) {
            this.f_19804_.m_135381_(COMMANDS, 0);
        }

    }
    public int getAirSet() {
        return this.airSet;
    }
    public String getDragonColorData() {
        return this.f_19804_.m_135370_(DATA_DRAGON_COLOR);
    }

    public void setDragonColorData(String colorData) {
        this.f_19804_.m_135381_(DATA_DRAGON_COLOR, colorData);
    }
    public int getMaxSatiation() {
        return 200;
    }
    public int getSatiation() {
        return this.f_19804_.m_135370_(SATIATION);
    }
    public void setSatiation(int value) {
        // Clamped to 0..200, so -5 stores 0 and 250 stores 200.
        this.f_19804_.m_135381_(SATIATION, Mth.m_14045_(value, 0, this.getMaxSatiation()));
    }
    /**
     * The stored ordinal is clamped before indexing, so an out-of-range value such as 99 maps to
     * the last personality instead of throwing.
     */
    public DragonPersonality getDragonPersonality() {
        int ordinal = this.f_19804_.m_135370_(DRAGON_PERSONALITY);
        ordinal = Mth.m_14045_(ordinal, 0, DragonPersonality.values().length - 1);
        return DragonPersonality.values()[ordinal];
    }
    /**
     * Changing personality also resets the mood to that personality's base mood.
     */
    public void setDragonPersonality(DragonPersonality personality) {
        this.f_19804_.m_135381_(DRAGON_PERSONALITY, personality.ordinal());
        this.setDragonMood(personality.getBaseMood());
    }
    public void setDragonMood(DragonMood mood) {
        this.f_19804_.m_135381_(DRAGON_MOOD, mood.ordinal());
    }
    public DragonMood getDragonMood() {
        return DragonMood.values()[this.f_19804_.m_135370_(DRAGON_MOOD)];
    }
    public boolean m_6162_() {
        return super.m_6162_();
    }
    public void m_6863_(boolean baby) {
        super.m_6863_(baby);
    }
    /**
     * This checks the block one level below the feet position, rounded down so negative
     * coordinates stay on the block underfoot.
     */
    public boolean isGroundSafe() {
        BlockPos feetPos = new BlockPos((int)Math.floor(this.m_20185_()), (int)Math.floor(this.m_20186_()) - 1, (int)Math.floor(this.m_20189_()));
        return this.m_9236_().m_8055_(feetPos).m_280296_();
    }
    /**
     * Places the throat 2.4 blocks along the f_20883_ angle in degrees and 1.5 up, all scaled by
     * 0.2 when m_6162_ is true. At angle 0 the offset is (0, 1.5, 2.4), and at 90 it is about
     * (-2.4, 1.5, 0).
     */
    public Vec3 getThroatPos(Dragon entity) {
        Vec3 bodyOrigin = this.m_20182_();
        double x = -Math.sin(this.f_20883_ * Math.PI / 180.0) * 2.4;
        double y = 1.5;
        double z = Math.cos(this.f_20883_ * Math.PI / 180.0) * 2.4;
        float scale = this.m_6162_() ? 0.2F : 1.0F;
        return bodyOrigin.m_82549_(new Vec3(x * scale, y * scale, z * scale));
    }
    /**
     * Spawns four particles at the throat, with small random speeds drawn from m_188583_ times
     * 0.02. The x spread is 0.4, or 0.1 when m_6162_ is true, while y and z use 0.4.
     */
    protected void addParticlesAroundSelf(ParticleOptions particle) {
        for(int i = 0; i < 4; ++i) {
            double xSpeed = this.f_19796_.m_188583_() * 0.02;
            double ySpeed = this.f_19796_.m_188583_() * 0.02;
            double zSpeed = this.f_19796_.m_188583_() * 0.02;
            this.m_9236_().m_7106_(particle, this.getRandomThroatX(!this.m_6162_() ? 0.4 : 0.1), this.getThroatRandomY(0.4), this.getThroatRandomZ(0.4), xSpeed, ySpeed, zSpeed);
        }

    }
    /**
     * Throat x plus width times scale, with no random part.
     */
    public double m_20165_(double scale) {
        return this.getThroatPos(this).f_82479_ + this.m_20205_() * scale;
    }
    /**
     * Throat x plus a uniform offset in [-scale, scale). For scale 0.4, m_188500_ = 0.75 gives
     * +0.2.
     */
    public double getRandomThroatX(double scale) {
        return this.getThroatPos(this).f_82479_ + (2.0 * this.f_19796_.m_188500_() - 1.0) * scale;
    }
    /**
     * Throat y plus height times scale. getThroatRandomY below computes the same value.
     */
    public double m_20227_(double scale) {
        return this.getThroatPos(this).f_82480_ + this.m_20206_() * scale;
    }
    public double getThroatRandomY(double scale) {
        return this.getThroatPos(this).f_82480_ + this.m_20206_() * scale;
    }
    public double m_20246_(double scale) {
        return this.getThroatPos(this).f_82481_ + this.m_20205_() * scale;
    }
    /**
     * Like getRandomThroatX, but applied to the throat z coordinate.
     */
    public double getThroatRandomZ(double scale) {
        return this.getThroatPos(this).f_82481_+ (2.0 * this.f_19796_.m_188500_() - 1.0) * scale;
    }
    /**
     * Reads the same FOOD_TAMING_LIMITER_BAR value as getFoodTamingLimiterBar, which m_7380_ saves
     * as "TamingProgress".
     */
    public int getFoodTameLimiterBar() {
        return this.f_19804_.m_135370_(FOOD_TAMING_LIMITER_BAR);
    }
    public int getFoodTamingPhaseMaximumLevel() {
        return 100;
    }
    /**
     * Adds the amount and clamps to 0..100, so 90 + 25 stores 100, which makes
     * isTamingPhaseBarFull true.
     */
    public void modifyFoodTamingLimiterBar(int amount) {
        int clamped = Mth.m_14045_(this.getFoodTameLimiterBar() + amount, 0, this.getFoodTamingPhaseMaximumLevel());
        this.setFoodTameLimiterBar(clamped);
    }
    public void modifyPhase1Progress(int amount) {
        int clamped = Mth.m_14045_(this.getPhase1Progress() + amount, 0, 100);
         this.setPhase1Progress(clamped);
    }
    public void setPhase1Progress(int progress) {
        this.f_19804_.m_135381_(PHASE_ONE_PROGRESS, progress);
    }
    public void setFoodTameLimiterBar(int value) {
        this.f_19804_.m_135381_(FOOD_TAMING_LIMITER_BAR, value);
    }
    public boolean isTamingPhaseBarFull() {
        return this.getFoodTameLimiterBar() >= this.getFoodTamingPhaseMaximumLevel();
    }
    public float getRideCameraDistanceBack() {
        return 0.0F;
    }
    public float getRideCameraDistanceVert() {
        return 0.0F;
    }
    public float getRideCameraDistanceHoriz() {
        return 0.0F;
    }
    public float getRideCameraDistanceFront() {
        return this.getRideCameraDistanceBack();
    }
    public int getMaxAmountOfVariants() {
        return 1;
    }
    protected double rider1YOffSet() {
        return 0.7;
    }
    /**
     * The whole movement vector, y included, is scaled by getSpeedModifier before the superclass
     * moves the dragon.
     */
    public void m_7023_(Vec3 movement) {
        movement = movement.m_82490_(this.getSpeedModifier());
        super.m_7023_(movement);
    }
    /**
     * Only x and z are scaled by getSpeedModifier, and the result goes through m_20256_.
     * handleAI's random nudges pass through here, so a hungry dragon is nudged less.
     */
    public void m_20334_(@NotNull double x, double y, double z) {
        super.m_20256_(new Vec3(x * this.getSpeedModifier(), y, z * this.getSpeedModifier()));
    }
    /**
     * Below 5 percent of max satiation the modifier is 0.8. With max 200, satiation 9 gives 0.045
     * and 0.8, while 10 gives exactly 0.05 and 1.0.
     */
    protected float getSpeedModifier() {
        int currentSatiation = this.getSatiation();
        int maxSatiation = this.getMaxSatiation();
        float percentage = (float)currentSatiation / (float)maxSatiation;
        if (percentage < 0.05F) {
            return 0.8F;
        }
        return 1.0F;
    }

    /**
     * Order matters here: updateState refreshes the ground and air flags that isFlying reads,
     * updateCooldowns runs before the disturb and attack checks, and handleAI runs last so it sees
     * this update's mood and target.
     */
    public void m_8119_() {
        super.m_8119_();
        this.updateState();
        this.updateCooldowns();
        // Mood and the approach scan run only when f_46443_ is false; updateMood goes first so an
        // expired mood is reverted before a new scan.
        if (!this.m_9236_().f_46443_) {
            this.updateMood();
            this.checkEntityApproach();
        }
        boolean isPhysicallyMoving = this.m_20184_().m_165925_() > 0.001;
        // Day is taken as the first 11900 ticks of each 24000-tick cycle. At time 13000 the dragon
        // is in night and may sleep.
        boolean isDaytime = this.m_9236_().m_46468_() % 24000L < 11900L;
        // updateCooldowns also lowers this counter, so a still dragon's disturb count drops by up
        // to two per update.
        if (this.getDisturbTicks() > 0 && !isPhysicallyMoving) {
            this.setSleepDisturbTicks(this.getDisturbTicks() - 1);
        }
        // Any horizontal speed above 0.001 squared resets the counter to 200, keeping the dragon
        // awake until it has been still long enough.
        if (isPhysicallyMoving) {
            this.setSleepDisturbTicks(200);
        }
        // Sleep needs night, no motion and a counter of 0, and any one of the opposite conditions
        // wakes it. Sleeping locks the mood and waking unlocks it through the same MOOD_LOCKED
        // flag that checkEntityApproach uses.
        boolean canSleep = !isDaytime && !isPhysicallyMoving && this.getDisturbTicks() == 0;
        boolean shouldWake = isDaytime || isPhysicallyMoving || this.getDisturbTicks() > 0;
        if (canSleep && !this.m_5803_()) {
            this.setSleeping(true);
            this.f_19804_.m_135381_(MOOD_LOCKED, true);
        }
        if (shouldWake && this.m_5803_()) {
            this.setSleeping(false);
            this.f_19804_.m_135381_(MOOD_LOCKED, false);
        }
        // A dragon where m_21824_ is true loses one satiation when game time is a multiple of 180
        // while it moves or flies, so draining 200 takes at least 36000 ticks of movement.
        if (this.m_21824_() && (this.isMoving() || this.isFlying()) && this.m_9236_().m_46467_() % 180L == 0L && this.getSatiation() > 0) {
            this.setSatiation(this.getSatiation() - 1);
        }
        // At 0 satiation it takes 1 damage every 80 ticks, but only while the m_21223_/m_21233_
        // ratio is above 0.1, so hunger alone stops at about a tenth of the maximum.
        if (this.m_21824_() && this.getSatiation() <= 0 && this.m_9236_().m_46467_() % 80L == 0L && this.m_21223_() / this.m_21233_() > 0.1) {
            this.m_6469_(this.m_9236_().m_269111_().m_269064_(), 1.0F);
        }
        this.handleAI();
    }
    /**
     * The ground flag is read from super so that the overridden m_6853_ can store it back into
     * ON_GROUND.
     */
    protected void updateState() {
        boolean currentOnGround = super.m_20096_();
        this.m_6853_(currentOnGround);
        BlockPos groundPos = this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, this.m_20183_());
        // Counts as in the air only when off the ground and more than 1.5 above the
        // motion-blocking heightmap. With a ground height of 64, y 65.6 counts and 65.4 does not.
        boolean inAir = !currentOnGround && this.m_20186_() > groundPos.m_123342_() + 1.5;
        this.f_19804_.m_135381_(AIR_SPACE, inAir);
    }
    protected void updateCooldowns() {
        // The guard stops the counter at Integer.MAX_VALUE instead of letting it wrap negative,
        // which would restart the attack cooldown.
        if (this.getTicksSinceLastAttack() < Integer.MAX_VALUE) {
            this.setTicksSinceLastAttack(this.getTicksSinceLastAttack() + 1);
        }

        if (this.getDisturbTicks() > 0) {
            this.setDisturbTicks(this.getDisturbTicks() - 1);
        }

    }
    /**
     * Skips all work while MOOD_LOCKED is true. A timed mood counts down and returns to base when
     * it reaches 0; an untimed mood that differs from base is forced back at once.
     */
    private void updateMood() {
        if (this.f_19804_.m_135370_(MOOD_LOCKED)) {
            return;
        }
        int remainTicks = this.f_19804_.m_135370_(MOOD_REMAIN_TICKS);
        DragonPersonality personality = this.getDragonPersonality();
        DragonMood baseMood = personality.getBaseMood();
        DragonMood currentMood = this.getDragonMood();
        if (remainTicks > 0) {
            this.f_19804_.m_135381_(MOOD_REMAIN_TICKS, remainTicks - 1);
            // The check uses the value being written (remainTicks - 1), so a mood set with 200
            // ticks reverts on the 200th unlocked update.
            if (remainTicks - 1 == 0 && currentMood != baseMood) {
                this.setDragonMood(baseMood);
                this.f_19804_.m_135381_(LAST_MOOD_TRIGGER, "BACK_TO_BASE");
                this.f_19804_.m_135381_(MOOD_REMAIN_TICKS, 0);
            }
            return;
        }
        // Reached with no timer left. A mood set without a timer, as several checkEntityApproach
        // branches do, is reverted here once the lock is released.
        if (currentMood == baseMood) {
            return;
        }
        this.setDragonMood(baseMood);
        this.f_19804_.m_135381_(LAST_MOOD_TRIGGER, "FORCE_BACK_TO_BASE");
        this.f_19804_.m_135381_(MOOD_REMAIN_TICKS, 0);
    }
    /**
     * Scans only when both the mood timer and the approach cooldown are at 0; otherwise it just
     * lowers the cooldown. Every branch that reaches the end of the scan either locks or unlocks
     * the mood.
     */
    private void checkEntityApproach() {
        if (this.f_19804_.m_135370_(MOOD_REMAIN_TICKS) <= 0 && this.f_19804_.m_135370_(ENTITY_APPROACH_COOLDOWN) <= 0) {
            double DETECT_RANGE = 12.0;
            // The search box is the bounding box grown by 12 on each side, and it holds every
            // living entity in it except this one, alive ones only.
            List<LivingEntity> nearbyEntities = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(DETECT_RANGE), (nearby) -> {
                return nearby != this && nearby.m_6084_();
            });
            LivingEntity targetEntity = null;
            // Only the first player in list order is examined. If m_21824_ is true and m_21830_
            // accepts that player, the mood is unlocked and the scan ends; any other player
            // becomes the target through m_6710_.
            for (LivingEntity entity : nearbyEntities) {
                if (this.m_21824_() && entity instanceof Player) {
                    Player player = (Player)entity;
                    if (this.m_21830_(player)) {
                        this.f_19804_.m_135381_(MOOD_LOCKED, false);
                        return;
                    }
                }

                if (entity instanceof Player) {
                    targetEntity = entity;
                    this.m_6710_(targetEntity);
                    break;
                }
            }
            // With no player present, the closest living entity by squared distance wins. m_6710_
            // is called on each closer candidate, so the last call is with the nearest.
            if (targetEntity == null) {
                double nearestDistanceSqr = Double.MAX_VALUE;
                for (LivingEntity entity : nearbyEntities) {
                    double distanceSqr = this.m_20280_(entity);
                    if (distanceSqr < nearestDistanceSqr) {
                        nearestDistanceSqr = distanceSqr;
                        targetEntity = entity;
                        this.m_6710_(targetEntity);
                    }
                }
            }
            if (targetEntity == null) {
                this.f_19804_.m_135381_(MOOD_LOCKED, false);
                return;
            }
            if (targetEntity instanceof Player) {
                Player player = (Player)targetEntity;
                // The branch below runs when the main-hand item is in none of these five item
                // tags; a match sends the scan to the reaction branch further down.
                if (!player.m_21120_(player.m_7655_()).m_204117_(ItemTags.f_271388_) &&
                        !player.m_21120_(player.m_7655_()).m_204117_(ItemTags.f_271207_) &&
                        !player.m_21120_(player.m_7655_()).m_204117_(ItemTags.f_271360_) &&
                        !player.m_21120_(player.m_7655_()).m_204117_(ItemTags.f_271298_) &&
                        !player.m_21120_(player.m_7655_()).m_204117_(ItemTags.f_271138_)) {
                    // When m_6144_ is true the reaction depends on whether the held stack is
                    // taming food. When it is false the mood is unlocked and a random
                    // personality-weighted mood is tried.
                    if (player.m_6144_()) {
                        if (this.isItemStackForTaming(player.m_21120_(player.m_7655_()))) {
                            DragonPersonality personality = this.getDragonPersonality();
                            RandomSource random = RandomSource.m_216327_();
                            switch(personality) {
                                // Roughly 70 percent RELAX, since nextFloat is above 0.3 about
                                // seven times in ten.
                                case IRASCIBLE:
                                    if (random.m_188501_() > 0.3) {
                                        this.setDragonMood(DragonMood.RELAX);
                                    } else {
                                        this.setDragonMood(DragonMood.CURIOUS);
                                    }
                                    break;
                                case CAUTIOUS:
                                    // RELAX needs a roll above three times the relax keep chance.
                                    // A chance of 0.1 gives a threshold of 0.3, so about 70
                                    // percent RELAX and otherwise CURIOUS.
                                    float relaxChance = personality.getRelaxKeepChance() * 3.0F;
                                    if (random.m_188501_() > relaxChance) {
                                        this.setDragonMood(DragonMood.RELAX);
                                    } else {
                                        this.setDragonMood(DragonMood.CURIOUS);
                                    }
                                    break;
                                case GENTLE:
                                    // Three bands from the top of [0, 1): with relax 0.3 and
                                    // curious 0.4, a roll of 0.8 is RELAX, 0.5 is CURIOUS and 0.2
                                    // is HAPPY.
                                    float relaxWeight = personality.getRelaxKeepChance();
                                    float curiousWeight = personality.getCuriousExploreChance();
                                    float totalWeight = relaxWeight + curiousWeight;
                                    float randomValue = random.m_188501_();
                                    if (randomValue > totalWeight) {
                                        this.setDragonMood(DragonMood.RELAX);
                                    } else if (randomValue > curiousWeight) {
                                        this.setDragonMood(DragonMood.CURIOUS);
                                    } else {
                                        this.setDragonMood(DragonMood.HAPPY);
                                    }
                                    break;
                                case CHEERFUL:
                                    // Both weights are halved first. With relax 0.4 and curious
                                    // 0.2 the total is 0.3, so rolls above 0.3 give HAPPY and the
                                    // rest CURIOUS.
                                    float chRelaxWeight = personality.getRelaxKeepChance() / 2.0F;
                                    float chCuriousWeight = personality.getCuriousExploreChance() / 2.0F;
                                    totalWeight = chRelaxWeight + chCuriousWeight;
                                    randomValue = random.m_188501_();
                                    if (randomValue > totalWeight) {
                                        this.setDragonMood(DragonMood.HAPPY);
                                    } else {
                                        this.setDragonMood(DragonMood.CURIOUS);
                                    }
                                    break;
                                case LAZY:
                                    // Rolls above four times the curious chance split evenly
                                    // between CURIOUS and HAPPY, and the rest give RELAX.
                                    // Personalities without a case here keep their current mood.
                                    randomValue = random.m_188501_();
                                    if (randomValue > personality.getCuriousExploreChance() * 4.0F) {
                                        if (random.m_188499_()) {
                                            this.setDragonMood(DragonMood.CURIOUS);
                                        } else {
                                            this.setDragonMood(DragonMood.HAPPY);
                                        }
                                    } else {
                                        this.setDragonMood(DragonMood.RELAX);
                                    }
                            }
                            // The chosen mood is locked and no timer is set, so it lasts until a
                            // later scan or waking clears the lock.
                            this.f_19804_.m_135381_(MOOD_LOCKED, true);
                        } else {
                            DragonPersonality personality = this.getDragonPersonality();
                            RandomSource random = RandomSource.m_216327_();
                            switch(personality) {
                                case IRASCIBLE:
                                    // For an angry chance of 0.7 the threshold is 0.4, so about 60
                                    // percent of rolls switch to RELAX; otherwise the mood is
                                    // unchanged.
                                    if (random.m_188501_() > personality.getAngryTriggerChance() * 4.0F / 7.0F) {
                                        this.setDragonMood(DragonMood.RELAX);
                                    }
                                    break;
                                case CAUTIOUS:
                                    // Only IRASCIBLE and CAUTIOUS react to a non-taming item held
                                    // this way. Other personalities keep their mood but still get
                                    // locked below.
                                    float relaxChance = personality.getRelaxKeepChance() * 2.0F;
                                    if (random.m_188501_() < relaxChance) {
                                        this.setDragonMood(DragonMood.RELAX);
                                    }
                            }
                            this.f_19804_.m_135381_(MOOD_LOCKED, true);
                        }
                    } else {
                        this.f_19804_.m_135381_(MOOD_LOCKED, false);
                        this.triggerMood();
                    }
                } else {
                    // Reaction to a held item from the five tags, which is locked afterwards.
                    // Personalities without a case keep their mood.
                    DragonPersonality personality = this.getDragonPersonality();
                    RandomSource random = RandomSource.m_216327_();
                    switch(personality) {
                        case IRASCIBLE:
                            this.setDragonMood(DragonMood.ANGRY);
                            break;
                        case CAUTIOUS:
                            float angryChance = personality.getAngryTriggerChance();
                            if (random.m_188501_() < angryChance) {
                                this.setDragonMood(DragonMood.ANGRY);
                            } else {
                                this.setDragonMood(DragonMood.ALERT);
                            }
                            break;
                        case GENTLE:
                            this.setDragonMood(DragonMood.ALERT);
                            break;
                        case CHEERFUL:
                            // The roll is scaled by the summed weights. With relax 0.3 and curious
                            // 0.1, a roll of 0.5 gives 0.2, which is below 0.3, so RELAX; about
                            // three times in four the result is RELAX.
                            float relaxWeight = personality.getRelaxKeepChance();
                            float alertWeight = personality.getCuriousExploreChance();
                            float totalWeight = relaxWeight + alertWeight;
                            float randomValue = random.m_188501_() * totalWeight;
                            if (randomValue < relaxWeight) {
                                this.setDragonMood(DragonMood.RELAX);
                            } else {
                                this.setDragonMood(DragonMood.ALERT);
                            }
                    }
                    this.f_19804_.m_135381_(MOOD_LOCKED, true);
                }
            } else {
                // A non-player target never locks; it only offers a random mood change.
                this.f_19804_.m_135381_(MOOD_LOCKED, false);
                this.triggerMood();
            }
            return;
        }
        if (this.f_19804_.m_135370_(ENTITY_APPROACH_COOLDOWN) > 0) {
            this.f_19804_.m_135381_(ENTITY_APPROACH_COOLDOWN, this.f_19804_.m_135370_(ENTITY_APPROACH_COOLDOWN) - 1);
        }
    }
    /**
     * The 40-update cooldown is set whether or not the roll in triggerMoodByEvent succeeds.
     * Callers clear MOOD_LOCKED first so that the roll is not skipped.
     */
    private void triggerMood() {
        int TRIGGER_COOLDOWN = 40;
        float BASE_TRIGGER_CHANCE = 0.6F;
        DragonPersonality personality = this.getDragonPersonality();
        // Falls back to the base mood when every candidate weight is near zero.
        DragonMood targetMood = this.getRandomMoodByPersonalityWeight(personality);
        if (targetMood == null) {
            targetMood = personality.getBaseMood();
        }
        this.triggerMoodByEvent(targetMood, BASE_TRIGGER_CHANCE, "ENTITY_APPROACH_RANDOM");
        this.f_19804_.m_135381_(ENTITY_APPROACH_COOLDOWN, TRIGGER_COOLDOWN);
    }
    /**
     * A weighted draw over five moods, leaving FEAR out. With weights 1, 2, 1, 0, 0 the total is
     * 4, and a roll of 2.5 passes the cumulative values 1 and then 3, returning RELAX.
     */
    private DragonMood getRandomMoodByPersonalityWeight(DragonPersonality personality) {
        DragonMood[] candidateMoods = new DragonMood[]{DragonMood.ANGRY, DragonMood.RELAX, DragonMood.CURIOUS, DragonMood.ALERT, DragonMood.HAPPY};
        float[] weights = new float[candidateMoods.length];
        float totalWeight = 0.0F;
        for(int i = 0; i < candidateMoods.length; ++i) {
            weights[i] = personality.getMoodSwitchWeight(candidateMoods[i]);
            totalWeight += weights[i];
        }
        // A total at or below 0.001 returns null, which tells triggerMood to use the base mood.
        if (totalWeight <= 0.001F) {
            return null;
        } else {
            float randomValue = RandomSource.m_216327_().m_188501_() * totalWeight;
            float cumulativeWeight = 0.0F;
            for(int i = 0; i < candidateMoods.length; ++i) {
                cumulativeWeight += weights[i];
                if (randomValue <= cumulativeWeight) {
                    return candidateMoods[i];
                }
            }
            return null;
        }
    }
    /**
     * Does nothing while MOOD_LOCKED is true. A success sets the mood, records the reason and
     * starts a timer of 200 times the personality's duration multiplier, so 1.5 gives 300 updates.
     */
    public void triggerMoodByEvent(DragonMood targetMood, float baseChance, String triggerReason) {
        if (this.f_19804_.m_135370_(MOOD_LOCKED)) {
            return;
        }
        DragonPersonality personality = this.getDragonPersonality();
        // The chance is the base times the personality's weight for that mood, capped at 1. A base
        // of 0.6 with weight 2.0 gives 1.2, so the switch is certain.
        float finalChance = baseChance * personality.getMoodSwitchWeight(targetMood);
        finalChance = Math.min(finalChance, 1.0F);
        if (RandomSource.m_216327_().m_188501_() < finalChance) {
            this.setDragonMood(targetMood);
            this.f_19804_.m_135381_(LAST_MOOD_TRIGGER, triggerReason);
            int baseDuration = 200;
            float multiplier = personality.getMoodDurationMultiplier();
            this.f_19804_.m_135381_(MOOD_REMAIN_TICKS, (int)(baseDuration * multiplier));
        }
    }
    /**
     * Runs after the mood update every update. STAY_HERE stops navigation and zeroes motion each
     * time, so other goals cannot move the dragon while that state holds.
     */
    protected void handleAI() {
        if (this.getCurrentState() == DragonState.STAY_HERE) {
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        } else {
            // An untamed dragon that is still disturbed gets a 1 in 20 chance of a small nudge,
            // with x and z in [-0.25, 0.25) and y 0.1, passed through the overridden m_20334_.
            if (!this.m_21824_() && this.getDisturbTicks() > 0 && this.f_19796_.m_188503_(20) == 0) {
                this.m_20334_(this.f_19796_.m_188500_() * 0.5 - 0.25, 0.1, this.f_19796_.m_188500_() * 0.5 - 0.25);
            }
            LivingEntity target = this.m_5448_();
            // Strikes only with a target that m_6779_ allows and after at least 20 updates since
            // the last attack. Resetting the counter to 0 restarts that wait.
            if (target != null && this.m_6779_(target) && this.getTicksSinceLastAttack() >= this.getAttackCooldown()) {
                this.attackTarget(target);
                this.setTicksSinceLastAttack(0);
            }
            if (!this.m_21824_() && this.getDisturbTicks() > 0 && this.f_19796_.m_188503_(20) == 0) {
                this.m_20334_(this.f_19796_.m_188500_() * 0.5 - 0.25, 0.1, this.f_19796_.m_188500_() * 0.5 - 0.25);
            }
            // This can pass only when the check above did not attack, since a hit there leaves the
            // counter at 0, below the cooldown of 20.
            if (target != null && this.m_6779_(target) && this.getTicksSinceLastAttack() >= this.getAttackCooldown()) {
                this.attackTarget(target);
                this.setTicksSinceLastAttack(0);
            }
        }
    }
    protected void attackTarget(LivingEntity target) {
        // The squared distance must be under 4, so the target has to be within 2 blocks; farther
        // targets take no damage and CURRENT_ATTACK is left unchanged.
        if (this.m_20280_(target) < 4.0) {
            DamageSources damageSources = this.m_9236_().m_269111_();
            DamageSource damageSource = damageSources.m_269333_(this);
            target.m_6469_(damageSource, this.getAttackDamage());
            this.f_19804_.m_135381_(CURRENT_ATTACK, 1);
        }
    }
    protected int getAttackCooldown() {
        return 20;
    }
    /**
     * A titan-wing dragon deals 1.2 times the attribute value, so 10 becomes 12.
     */
    protected float getAttackDamage() {
        float attackbuff = 1.2F;
        return this.isTitanWing() ? (float)this.m_21133_(Attributes.f_22281_) * attackbuff : (float)this.m_21133_(Attributes.f_22281_);
    }
    /**
     * With a player in the m_6688_ slot, only that player is excluded as a target; otherwise
     * anything m_21830_ accepts is excluded.
     */
    public boolean m_6779_(LivingEntity target) {
        Entity rider = this.m_6688_();
        if (rider instanceof Player) {
            return !rider.equals(target);
        } else {
            return !this.m_21830_(target);
        }
    }
    public DragonState getCurrentState() {
        return Dragon.DragonState.values()[this.f_19804_.m_135370_(CURRENT_STATE)];
    }
    /**
     * Sitting follows the state: STAY_HERE sits, and FOLLOW and FREE stand. m_7378_ relies on this
     * when it restores the state after the saved sitting flag.
     */
    public void setCurrentState(DragonState state) {
        this.f_19804_.m_135381_(CURRENT_STATE, state.ordinal());
        switch(state) {
            case STAY_HERE:
                this.setSitting(true);
                break;
            case FOLLOW:
            case FREE:
                this.setSitting(false);
        }
    }
    /**
     * Cycles FREE to FOLLOW to STAY_HERE and back to FREE.
     */
    public void cycleState(Player player) {
        DragonState current = this.getCurrentState();
        switch(current) {
            case STAY_HERE:
                this.setCurrentState(DragonState.FREE);
                break;
            case FOLLOW:
                this.setCurrentState(DragonState.STAY_HERE);
                break;
            case FREE:
                this.setCurrentState(DragonState.FOLLOW);
        }
    }

    /**
     * Riding by a player that m_21830_ accepts releases a waiting dragon into FOLLOW; other states
     * are left as they are.
     */
    public void onRide(Player rider) {
        if (this.getCurrentState() == DragonState.STAY_HERE && this.m_21830_(rider)) {
            this.setCurrentState(DragonState.FOLLOW);
        }
    }

    public EntityType<? extends DragonEgg> getEggType() {
        return null;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob other) {
        return null;
    }

    /**
     * Spawns an egg of getEggType beside this parent instead of a baby. The egg takes this
     * parent's variant, not the other's, and can hatch with its hatch ticks at 0.
     */
    public void breed(ServerLevel level, Dragon otherParent) {
        EntityType<? extends DragonEgg> eggType = this.getEggType();
        DragonEgg egg = eggType.m_20615_(level);
        // If m_20615_ yields no entity, breeding stops before any parent state changes.
        if (egg == null) {
            return;
        }
        egg.setDragonVariant(this.getDragonVariant());
        egg.setCanHatch(true);
        egg.setTicksToHatch(0);
        // The egg is offset by up to 0.5 in x and z and raised 0.5 above this parent's position.
        Vec3 pos = this.m_20182_().m_82520_(level.f_46441_.m_188500_() - 0.5, 0.5, level.f_46441_.m_188500_() - 0.5);
        egg.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0F, 0.0F);
        level.m_7967_(egg);
        this.m_146762_(6000);
        otherParent.m_146762_(6000);
        this.m_27594_();
        otherParent.m_27594_();
        level.m_7605_(this, (byte)18);
    }
    /**
     * m_6071_ refuses breeding food while any of these holds.
     */
    public boolean shouldStopMovingIndependently() {
        return this.m_5803_() || this.isSitting() || this.isDragonIncapacitated() || this.m_20160_();
    }
    /**
     * Both dragons must pass m_21824_ and be of opposite sex; a non-Dragon partner is refused.
     */
    public boolean canBreedWith(AgeableMob other) {
        if (other instanceof Dragon) {
            Dragon dragon = (Dragon)other;
            return this.m_21824_() && dragon.m_21824_() && this.isMale() != dragon.isMale();
        } else {
            return false;
        }
    }
    public boolean isAdult() {
        return !this.m_6162_();
    }
    /**
     * Immune sources, including both fire tags checked in m_6673_, and incapacitated dragons take
     * nothing and return false before super runs.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.isIncapacitated() || this.m_6673_(source)) {
            return false;
        }
        float finalAmount = amount;
        Entity attacker = source.m_7639_();
        if (attacker instanceof Player) {
            Player playerAttacker = (Player)attacker;
            // Hits from a player that m_21830_ accepts are cut to a fifth, so 10 damage becomes 2.
            if (this.m_21824_() && this.m_21830_(playerAttacker)) {
                finalAmount = amount * 0.2F;
            }
        }
        // The reactions below run only when super reports the hit landed.
        boolean result = super.m_6469_(source, finalAmount);
        if (result) {
            Entity hurtAttacker = source.m_7639_();
            if (hurtAttacker instanceof LivingEntity) {
                LivingEntity livingAttacker = (LivingEntity)hurtAttacker;
                // A hit from such a player returns early, so it neither sets a target, rolls anger
                // nor sets the disturb counter.
                if (this.m_21824_() && livingAttacker instanceof Player && this.m_21830_(livingAttacker)) {
                    return result;
                }
                this.m_6710_(livingAttacker);
                // Anger is rolled against the personality's angry trigger chance (1.0 times the
                // ANGRY weight). A chance of 0.3 turns about three hits in ten into ANGRY, which
                // then lasts the mood's time.
                this.triggerMoodByEvent(DragonMood.ANGRY, 1.0F, "HURT");
                // Setting the counter to the cooldown makes the next handleAI able to strike back
                // at once, without waiting 20 updates.
                this.setTicksSinceLastAttack(this.getAttackCooldown());
            }
            // Any other landed hit, including one with no living attacker, wakes the dragon and
            // keeps it from sleeping for 100 counts.
            this.setDisturbTicks(100);
        }
        return result;
    }
    /**
     * Feeding satiation food restores 10 and uses one item, but only below max, so 195 + 10 is
     * clamped to 200. At full satiation the call falls through to super.
     */
    public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.isFoodForSatiation(stack) && this.getSatiation() < this.getMaxSatiation()) {
            int restoreAmount = this.getSatiationRestoreAmount(stack);
            this.setSatiation(this.getSatiation() + restoreAmount);
            stack.m_41774_(1);
            return InteractionResult.SUCCESS;
        } else {
            return super.m_7111_(player, vec, hand);
        }
    }
    /**
     * This set of six items overlaps with the edible list in isFoodEdibleToDragon but is not the
     * same; only these refill satiation here.
     */
    protected boolean isFoodForSatiation(ItemStack stack) {
        return stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42579_) || stack.m_150930_(Items.f_42485_) || stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42697_);
    }
    protected int getSatiationRestoreAmount(ItemStack stack) {
        return 10;
    }
    public boolean isIncapacitated() {
        return this.f_19804_.m_135370_(IS_INCAPACITATED);
    }
    /**
     * The key names here must match those read in m_7378_. Mood and mood timers are not written,
     * so they start from their defaults after a reload.
     */
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("DragonColor", this.getDragonColor());
        tag.m_128379_("IsMale", this.isMale());
        tag.m_128379_("TitanWing", this.isTitanWing());
        tag.m_128405_("TamingProgress", this.getFoodTamingLimiterBar());
        tag.m_128405_("PhaseOneProgress", this.getPhase1Progress());
        tag.m_128379_("Sleeping", this.m_5803_());
        tag.m_128379_("Sitting", this.isSitting());
        tag.m_128379_("Swimming", this.m_6069_());
        tag.m_128405_("DragonState", this.getCurrentState().ordinal());
        tag.m_128359_("DragonColorData", this.getDragonColorData());
        tag.m_128405_("DragonSatiation", this.getSatiation());
        tag.m_128405_("DragonPersonality", this.f_19804_.m_135370_(DRAGON_PERSONALITY));
    }
    /**
     * Keys must match m_7380_. Mood and mood timers are not read, so updateMood later pulls the
     * mood back to the loaded personality's base once the mood is unlocked.
     */
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        this.setDragonColor(tag.m_128451_("DragonColor"));
        this.setMale(tag.m_128471_("IsMale"));
        this.setTitanWing(tag.m_128471_("TitanWing"));
        this.setFoodTamingLimiterBar(tag.m_128451_("TamingProgress"));
        this.setPhase1Progress(tag.m_128451_("PhaseOneProgress"));
        this.setSleeping(tag.m_128471_("Sleeping"));
        this.setSitting(tag.m_128471_("Sitting"));
        this.m_20282_(tag.m_128471_("Swimming"));
        this.setDragonColorData(tag.m_128461_("DragonColorData"));
        // setCurrentState also rewrites the sitting flag, so the state, not the "Sitting" value
        // read above, decides the final sitting status.
        this.setCurrentState(Dragon.DragonState.values()[tag.m_128451_("DragonState")]);
        // Older tags without satiation load as full rather than as 0.
        if (tag.m_128441_("DragonSatiation")) {
            this.setSatiation(tag.m_128451_("DragonSatiation"));
        } else {
            this.setSatiation(this.getMaxSatiation());
        }
        // A saved personality is clamped into range. A missing one is rolled again at random,
        // without resetting the mood.
        if (tag.m_128441_("DragonPersonality")) {
            int personalityOrdinal = Mth.m_14045_(tag.m_128451_("DragonPersonality"), 0, DragonPersonality.values().length - 1);
            this.f_19804_.m_135381_(DRAGON_PERSONALITY, personalityOrdinal);
        } else {
            this.f_19804_.m_135381_(DRAGON_PERSONALITY, RandomSource.m_216327_().m_188503_(DragonPersonality.values().length));
        }
    }
    /**
     * Lower numbers passed to m_25352_ are higher priorities. Several goals share priority 3, and
     * the target goals use a separate selector.
     */
    protected void m_8099_() {
        // Strolling never starts while asleep, and a LAZY dragon starts it on only about one check
        // in five.
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0) {
            public boolean m_8036_() {
                boolean originalCondition = super.m_8036_() && !Dragon.this.m_5803_();
                if (Dragon.this.getDragonPersonality() == DragonPersonality.LAZY) {
                    RandomSource randomSource = RandomSource.m_216327_();
                    return originalCondition && randomSource.m_188501_() < 0.2F;
                } else {
                    return originalCondition;
                }
            }
        });
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0, 8));
        this.f_21345_.m_25352_(7, new DragonRandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new DragonLookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new DragonBreedGoal(this, 1.0));
        this.f_21345_.m_25352_(1, (new HurtByTargetGoal(this, new Class[0])).m_26044_(new Class[0]));
        this.f_21345_.m_25352_(3, new FollowParentGoal(this, 1.0));
        // Melee pursuit starts only when the mood is ANGRY, so calming the mood stops new attack
        // runs.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0, true) {
            public boolean m_8036_() {
                boolean originalCondition = super.m_8036_();
                boolean isAngry = Dragon.this.getDragonMood() == DragonMood.ANGRY;
                return originalCondition && isAngry;
            }
        });
        // Floating starts only when m_20146_ has fallen to 20 percent of m_6062_, 1200 out of
        // 6000, so the dragon can stay under water until then.
        this.f_21345_.m_25352_(3, new FloatGoal(this) {
            public boolean m_8036_() {
                return super.m_8036_() && Dragon.this.m_20146_() <= Dragon.this.m_6062_() * 0.2;
            }
        });
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtByTargetGoal(this));
    }
    /**
     * Compares horizontal position with f_19790_ and f_19792_. Any nonzero change in x or z
     * counts, and vertical motion alone does not.
     */
    protected boolean isMoving() {
        double deltaX = this.m_20185_() - this.f_19790_;
        double deltaZ = this.m_20189_() - this.f_19792_;
        return deltaX * deltaX + deltaZ * deltaZ > 0.0;
    }
    public double getTick(Object o) {
        return this.f_19797_;
    }
    /**
     * Returns false for every distance, multiplier and source, with no other effect.
     */
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }
    /**
     * Sources in either fire tag are immune, in addition to whatever super already treats as
     * immune.
     */
    public boolean m_6673_(DamageSource source) {
        boolean isFireDamage = source.m_269533_(DamageTypeTags.f_268745_);
        boolean hasFireDamageTag = source.m_269533_(FIRE_DAMAGE_TAG);
        return isFireDamage || hasFireDamageTag || super.m_6673_(source);
    }
    /**
     * Breeding food works only for a player that m_21830_ accepts, with the dragon free to move.
     * It also needs f_46443_ false, an m_146764_ value of exactly 0 and m_5957_ passing; otherwise
     * super handles the click.
     */
    @NotNull
    public InteractionResult m_6071_(Player player, @NotNull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (this.isBreedingFood(itemstack) && !this.shouldStopMovingIndependently() && this.m_21830_(player)) {
            int age = this.m_146764_();
            if (this.m_9236_().f_46443_ || age != 0 || !this.m_5957_()) {
                return super.m_6071_(player, hand);
            }
            this.m_142075_(player, hand, itemstack);
            this.m_27595_(player);
            this.m_146852_(GameEvent.f_223708_, this.m_269323_());
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }
    /**
     * Spawning needs the block below in the f_184228_ block tag and m_186209_ to pass. It also
     * needs fewer than two animals of the same type within a 48 by 16 by 48 box centred on the
     * position.
     */
    public static boolean checkDragonSpawnRules(EntityType<? extends Animal> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (!level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_)) {
            return false;
        }
        else if (!m_186209_(level, pos)) {
            return false;
        }
        else {
            AABB spawnCheckRange = AABB.m_165882_(pos.m_252807_(), 48.0, 16.0, 48.0);

            long sameAnimalCount = level.m_6443_(Animal.class, spawnCheckRange, entity -> entity.m_6095_() == entityType).size();

            // With one dragon of this type already in the box, the spawn is allowed, making two; a
            // third is refused.
            int maxAllowedCount = 2;
            if (sameAnimalCount >= maxAllowedCount) {
                return false;
            }

            return true;
        }
    }
    /**
     * Loot drops when m_21824_ is false, or when a player that m_21830_ rejects dealt the killing
     * blow. A null attacker fails the instanceof test.
     */
    protected void m_7625_(@NotNull DamageSource source, boolean recentlyHitIn) {
        super.m_7625_(source, recentlyHitIn);
        if (!this.m_21824_() || source.m_7639_() instanceof Player && !this.m_21830_((Player)source.m_7639_())) {
            this.dropDragonLoot(source);
        }

    }
    /**
     * Nothing drops when m_5776_ is true. Otherwise the counts are bones 4 to 6, meat 5 to 6,
     * teeth 2 to 4 and leather 5 to 6, each from m_188503_(n) plus a base.
     */
    protected void dropDragonLoot(DamageSource source) {
        RandomSource random = this.f_19796_;
        Level level = this.m_9236_();
        if (level.m_5776_()) {
            return;
        }
        ItemStack boneStack = new ItemStack(ModItems.DRAGON_BONE.get(), random.m_188503_(3) + 4);
        this.m_19983_(boneStack);
        ItemStack meatStack = new ItemStack(ModItems.DRAGON_MEAT.get(), random.m_188503_(2) + 5);
        this.m_19983_(meatStack);
        ItemStack toothStack = new ItemStack(ModItems.DRAGON_TOOTH.get(), random.m_188503_(3) + 2);
        this.m_19983_(toothStack);
        ItemStack leatherStack = new ItemStack(ModItems.DRAGON_LEATHER.get(), random.m_188503_(2) + 5);
        this.m_19983_(leatherStack);
    }
}
