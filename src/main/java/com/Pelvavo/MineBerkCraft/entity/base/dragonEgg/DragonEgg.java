/*
 * An egg entity that hatches into a dragon after staying warm long enough. A synced counter rises
 * by one every 20 ticks while block light at the egg is 10 or more, and falls back toward 0 in
 * darker spots. On any tick where hatching is allowed and the counter has reached getHatchTime(),
 * hatch() spawns the dragon from getDragonEggResult() and removes the egg. The variant, counter
 * and hatch flag are synced to clients and saved under NBT keys. Players can push the egg, hatch
 * it with items, or break it back into its item. The renderer shows the progress percentage for a
 * while after a client interaction.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonEgg;

import com.Pelvavo.MineBerkCraft.entity.base.dragon.Dragon;
import com.Pelvavo.MineBerkCraft.items.DragonEggItem;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.google.common.collect.ImmutableList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DragonEgg extends AgeableMob implements GeoAnimatable {
    /**
     * Synced variant number, saved as "dragonVariant". The hatched dragon gets a random variant of
     * its own rather than this one.
     */
    private static final EntityDataAccessor<Integer> DRAGON_COLOR =
            SynchedEntityData.m_135353_(DragonEgg.class, EntityDataSerializers.f_135028_);
//    蛋被放置了多久
    private static final EntityDataAccessor<Integer> TICK_HATCH_TIME =
            SynchedEntityData.m_135353_(DragonEgg.class, EntityDataSerializers.f_135028_);
//    是否可以生出来
    private static final EntityDataAccessor<Boolean> CAN_HATCH =
            SynchedEntityData.m_135353_(DragonEgg.class, EntityDataSerializers.f_135035_);
    protected DragonEgg dragonResult;
    /**
     * Set to 100 on the client when a player interacts, then counted down each tick. The renderer
     * draws the progress label while it is nonzero.
     */
    public int displayProgressTicks = 0;
    public static final ResourceLocation MODEL = new ResourceLocation("mineberkcraft", "geo/egg/egg_model.geo.json");
    protected boolean canHatch;

    public DragonEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // The synced entries are already defined by the time the constructor body runs, so setting
        // them here is allowed.
        this.setTicksToHatch(0);
    }

    public DragonEgg(EntityType<? extends DragonEgg> pEntityType, Level pLevel,boolean canHatch) {
        this(pEntityType,pLevel);
        // Lets the caller fix the hatch flag instead of relying on the default true.
        this.setCanHatch(canHatch);
        this.setTicksToHatch(0);
    }
    public static final AttributeSupplier.Builder createAttributes() {

        // Starts from the base living-entity attributes and overrides some of them.
        AttributeSupplier.Builder builder = LivingEntity.m_21183_();

        //血条
        builder.m_22268_(Attributes.f_22276_, 10);
        //移动速度设为0
        builder.m_22268_(Attributes.f_22279_, 0);
        builder.m_22268_(Attributes.f_22277_, 0.5);

        return builder;
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Eggs spawned as part of a structure cannot hatch, while every other spawn reason allows
        // it.
        pSpawnData = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        if(pReason == MobSpawnType.STRUCTURE){
            this.setCanHatch(false);
        }else{
            this.setCanHatch(true);
        }
        return pSpawnData;
    }

    public boolean m_35506_() {
        return false;
    }
    @Override
    public void m_20219_(Vec3 pVec) {
        super.m_20219_(pVec);
    }
    @Nullable
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // No offspring, so breeding never produces anything.
        return null;
    }
    public float getScaleSize(){
        // Read every frame by the model to scale the "egg" bone.
        return 1.0F;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the three synced entries with their defaults, which every getter and setter
        // needs.
        this.f_19804_.m_135372_(DRAGON_COLOR, 0);
        this.f_19804_.m_135372_(TICK_HATCH_TIME, 0);
        this.f_19804_.m_135372_(CAN_HATCH, true);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("dragonVariant", this.getDragonVariant());
        // The key is named "daysToHatch", but it holds the warmth step counter.
        pCompound.m_128405_("daysToHatch",this.getTicksToHatch());
        pCompound.m_128379_("canHatch",this.canHatch());

    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Missing keys read as 0 or false, so an older save without "canHatch" loads as an egg
        // that cannot hatch.
        this.setDragonVariant(pCompound.m_128451_("dragonVariant"));
        this.setTicksToHatch(pCompound.m_128451_("daysToHatch"));
        this.setCanHatch(pCompound.m_128471_("canHatch"));

    }

    @Override
    public boolean m_6673_(@NotNull DamageSource pSource) {
        return false;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // The egg has no equipment: every slot reads as empty and writes are ignored.
        return ImmutableList.of();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot pSlot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot pSlot, ItemStack pStack) {
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses the standard add-entity packet so clients create the egg when it comes into view.
        return new ClientboundAddEntityPacket(this);
    }

    public int getDragonVariant() {
        return this.f_19804_.m_135370_(DRAGON_COLOR);
    }

    public void setDragonVariant(int dragonVariant) {
        this.f_19804_.m_135381_(DRAGON_COLOR, dragonVariant);
    }

    public int getTicksToHatch() {
        return this.f_19804_.m_135370_(TICK_HATCH_TIME);
    }

    public void setTicksToHatch(int hatchTime) {
        this.f_19804_.m_135381_(TICK_HATCH_TIME, hatchTime);
    }
    public boolean canHatch() {
        return this.f_19804_.m_135370_(CAN_HATCH);
    }

    public void setCanHatch(boolean canHatch) {
        this.f_19804_.m_135381_(CAN_HATCH, canHatch);
    }
    public ResourceLocation getTextureLocation(DragonEgg dragonBase){
        return null;
    }
    public ResourceLocation getModelResource(DragonEgg dragonBase){
        return MODEL;
    }

    @NotNull
    @Override
    public InteractionResult m_7111_(Player pPlayer, Vec3 pVec, @NotNull InteractionHand pHand) {
        // Only the main-hand item is checked.
        ItemStack stack = pPlayer.m_21205_();

        // 玩家潜行时推动龙蛋
        if (pPlayer.m_6144_() && pPlayer.m_6047_()) {
            // 在服务器端处理推动逻辑
            if (!this.m_9236_().m_5776_()) {
                // The push happens only on the server, but SUCCESS is returned on both sides.
                // Sneaking therefore never reaches the hatch branches below.
                this.pushDragonEgg(pPlayer);
            }
            return InteractionResult.SUCCESS;
        }

        // 手持指定物品时孵化
        if (stack.m_150930_(Items.f_42686_)) {
            // The later branches still run after this. hatch() returns early once the egg is
            // removed, so a second hatch call spawns nothing.
            this.hatch();
        }

        // 创造模式孵化逻辑
        if (pPlayer.m_7500_()) {
            if (stack.m_150930_(Items.f_42398_)) {
                // In creative mode, holding this item toggles the hatch flag and reports the new
                // value on the server. Any other held item hatches the egg at once.
                this.setCanHatch(!this.canHatch());
                if (!this.m_9236_().m_5776_()) {
                    pPlayer.m_5661_(Component.m_237115_("canHatch: " + canHatch()), false);
                }
            } else {
                this.hatch();
            }
        }

        // 显示进度
        if (this.m_9236_().m_5776_()) this.displayProgressTicks = 100;

        // 其他默认交互
        InteractionResult ret = super.m_6096_(pPlayer, pHand);
        // The parent's result is used only when it consumed the action. Otherwise the interaction
        // still counts as a success.
        if (ret.m_19077_()) {
            return ret;
        }
        return InteractionResult.SUCCESS;
    }

    // 孵化时长
    protected int getHatchTime(){
        // Counted in warmth steps of 20 ticks each, so 100 steps means 2000 warm ticks.
        return 100;
    }

    protected boolean m_8028_() {
        return false;
    }

    public boolean m_8023_() {
        return true;
    }

    public boolean isCold(){
        BlockPos pos = this.m_20183_();
        // Only block light counts, not sky light. A light level of 9 or less is cold.
        int blockLight = this.m_9236_().m_5518_().m_75814_(LightLayer.BLOCK).m_7768_(pos);
        return blockLight < 10;
    }

    protected boolean hatchParameters(){
        // Reached when the counter is at getHatchTime() or above.
        return this.getTicksToHatch() >= this.getHatchTime();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Counts down on both sides, but only the client ever sets it.
        if(displayProgressTicks > 0) displayProgressTicks--;
        //逻辑控制
        if(!this.m_9236_().m_5776_()){
            // Progress changes only every 20 ticks. Warmth allows the counter to go one past the
            // hatch time (e.g. 100 → 101), while cold lowers it step by step to a floor of 0.
            if(this.f_19797_%20 == 0){
                if(!isCold() && this.getTicksToHatch() <= this.getHatchTime()){
                    this.setTicksToHatch(this.getTicksToHatch()+1);
                }else if(isCold() && this.getTicksToHatch() > 0){
                    this.setTicksToHatch(this.getTicksToHatch()-1);
                }
            }
        }


        // Checked every tick on both sides, so an egg with hatching allowed hatches as soon as the
        // counter reaches the threshold.
        if(this.canHatch() && this.hatchParameters()){
            this.hatch();
        }
    }
    /**
     * 孵化：生成幼龙并移除龙蛋
     */
    protected void hatch(){
        // Guards against a removed egg spawning a second dragon.
        if (this.m_213877_()) return;
        Dragon dragonResult = this.getDragonEggResult();
        assert dragonResult != null;
        // A large negative age makes the spawned dragon start young.
        dragonResult.m_146762_(-100000);
        // The dragon takes the egg's position, with yaw and pitch set to 0.
        dragonResult.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0);
        dragonResult.setFoodTameLimiterBar(40);
        // Picks a random variant from 0 up to one less than the dragon's variant count.
        dragonResult.setDragonVariant(f_19796_.m_188503_(dragonResult.getMaxAmountOfVariants()));
        this.m_9236_().m_7967_(dragonResult);
        this.m_146870_();
        // On the server, shell particles of getBlockParticle() burst from two thirds of the egg's
        // height, spread by a third of its size.
        if(this.m_9236_() instanceof ServerLevel){
            ((ServerLevel) this.m_9236_()).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, getBlockParticle().m_49966_()),
                    this.m_20185_(), this.m_20227_(0.6666666666666666D), this.m_20189_(), this.particleEggShellCount(), this.m_20205_() / 3.0F, this.m_20206_() / 3.0F, this.m_20205_() / 3.0F, 0.1D);
        }
        // The hatch sound is played locally on the client only.
        if(this.m_9236_().f_46443_){
            this.m_9236_().m_7785_(this.m_20182_().m_7096_(), this.m_20182_().m_7098_(), this.m_20182_().m_7094_(), SoundEvents.f_12535_, SoundSource.NEUTRAL, 1, 1, false);
        }
    }
    protected int particleEggShellCount(){
        return 55;
    }
    private void pushDragonEgg(Player player) {
        // 取玩家视线的水平方向
        Vec3 lookVec = player.m_20154_().m_82542_(1, 0, 1).m_82541_(); // 忽略Y轴，保持水平方向

        // 应用推力（只在水平方向）
        double pushForce = 0.35; // 推力大小
        // Replaces the current motion rather than adding to it.
        this.m_20334_(lookVec.m_7096_() * pushForce, 0.1, lookVec.m_7094_() * pushForce);

        // 播放推击音效
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12391_,
                SoundSource.NEUTRAL, 0.5F, 1.0F);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Any damage on the server drops the egg item and removes the egg, whatever the amount. On
        // the client it does nothing and returns false.
        if(!this.m_213877_() && !this.m_9236_().m_5776_()){
            this.m_19998_(this.getItemVersion());
            this.m_146870_();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    protected DragonEggItem getItemVersion(){
        // Default egg item and dragon. Other egg types override these methods to change what they
        // drop and hatch into.
        return ModItems.NIGHT_FURY_EGG.get();
    }

    protected Dragon getDragonEggResult(){
        return ModEntities.NIGHT_FURY.get().m_20615_(this.m_9236_());
    }

    public Block getBlockParticle(){
        // Block whose break particles are used for the shell burst.
        return Blocks.f_50080_;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public double getTick(Object object) {
        return 0;
    }

//    孵化进度（百分比）
    public int getHatchProgress(){
        // The counter as a floored percentage of the hatch time, e.g. 37 of 100 gives 37. Because
        // warmth can push the counter one past the hatch time, it can read 101.
        return ((int) Math.floor(((float)this.getTicksToHatch() / (float)this.getHatchTime()) * 100));
    }
}
