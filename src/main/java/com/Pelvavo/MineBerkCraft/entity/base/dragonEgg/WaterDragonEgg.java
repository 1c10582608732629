/*
 * Runs an egg mob that counts hatch steps on the server, syncs that count, its variant and its
 * canHatch flag to clients, and replaces itself with a new water dragon when the count is high
 * enough. Player interaction can push the egg, hatch it at once or, in creative, toggle whether it
 * may hatch. Subclasses supply the drop item, the hatchling and the particle block through the
 * hooks near the end.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonEgg;

import com.Pelvavo.MineBerkCraft.entity.base.waterDragon.WaterDragon;
import com.Pelvavo.MineBerkCraft.items.WaterDragonEggItem;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Water-dragon counterpart of DragonEgg: gains a hatch step every 20 ticks while warm, loses one
 * while cold, and hatches into a baby WaterDragon once the steps reach getHatchTime(). Any damage
 * on the server turns it back into its item.
 */
public class WaterDragonEgg extends AgeableMob implements GeoAnimatable {
    private static final EntityDataAccessor<Integer> DRAGON_COLOR =
            SynchedEntityData.m_135353_(WaterDragonEgg.class, EntityDataSerializers.f_135028_);
    /**
     * These are synced so the client's hatch check and progress display see the server's values.
     */
    private static final EntityDataAccessor<Integer> TICK_HATCH_TIME =
            SynchedEntityData.m_135353_(WaterDragonEgg.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> CAN_HATCH =
            SynchedEntityData.m_135353_(WaterDragonEgg.class, EntityDataSerializers.f_135035_);
    /**
     * Set to 100 on the client when a player interacts and counted down each tick, so progress can
     * be shown for about 5 seconds.
     */
    public int displayProgressTicks = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WaterDragonEgg(EntityType<? extends WaterDragonEgg> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // A new egg starts with no hatch steps.
        this.setTicksToHatch(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 10 and movement speed 0, so the egg does not walk by itself.
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22276_, 10)
                .m_22268_(Attributes.f_22279_, 0)
                .m_22268_(Attributes.f_22277_, 0.5);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Eggs never produce offspring.
        return null;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DRAGON_COLOR, 0);
        this.f_19804_.m_135372_(TICK_HATCH_TIME, 0);
        // canHatch defaults to true, so a fresh egg hatches without any toggle.
        this.f_19804_.m_135372_(CAN_HATCH, true);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Same keys as DragonEgg; "daysToHatch" holds the step counter.
        pCompound.m_128405_("dragonVariant", this.getDragonVariant());
        pCompound.m_128405_("daysToHatch", this.getTicksToHatch());
        pCompound.m_128379_("canHatch", this.canHatch());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A tag without canHatch reads as false, so such an egg stops hatching until it is toggled
        // in creative.
        this.setDragonVariant(pCompound.m_128451_("dragonVariant"));
        this.setTicksToHatch(pCompound.m_128451_("daysToHatch"));
        this.setCanHatch(pCompound.m_128471_("canHatch"));
    }

    public int getDragonVariant() { return this.f_19804_.m_135370_(DRAGON_COLOR); }

    public void setDragonVariant(int dragonVariant) { this.f_19804_.m_135381_(DRAGON_COLOR, dragonVariant); }

    public int getTicksToHatch() { return this.f_19804_.m_135370_(TICK_HATCH_TIME); }

    public void setTicksToHatch(int hatchTime) { this.f_19804_.m_135381_(TICK_HATCH_TIME, hatchTime); }

    public boolean canHatch() { return this.f_19804_.m_135370_(CAN_HATCH); }

    public void setCanHatch(boolean canHatch) { this.f_19804_.m_135381_(CAN_HATCH, canHatch); }

    public ResourceLocation getTextureLocation(WaterDragonEgg dragonBase) {
        return null;
    }

    @NotNull
    @Override
    public InteractionResult m_7111_(Player pPlayer, Vec3 pVec, @NotNull InteractionHand pHand) {
        // The main-hand item is checked whatever hand the interaction came through.
        ItemStack stack = pPlayer.m_21205_();
        // Sneaking pushes the egg instead of hatching it.
        if (pPlayer.m_6144_() && pPlayer.m_6047_()) {
            if (!this.m_9236_().m_5776_()) this.pushDragonEgg(pPlayer);
            return InteractionResult.SUCCESS;
        }
        // A Nether Star hatches at once.
        if (stack.m_150930_(Items.f_42686_)) {
            // hatch removes the egg, so any later hatch call below returns at once through the
            // removed check.
            this.hatch();
        }
        // Creative: a stick toggles canHatch, anything else hatches.
        if (pPlayer.m_7500_()) {
            if (stack.m_150930_(Items.f_42398_)) {
                this.setCanHatch(!this.canHatch());
                if (!this.m_9236_().m_5776_()) {
                    // The message is sent only when running on the server side, so it appears
                    // once.
                    pPlayer.m_5661_(Component.m_237115_("canHatch: " + canHatch()), false);
                }
            } else {
                this.hatch();
            }
        }
        if (this.m_9236_().m_5776_()) this.displayProgressTicks = 100;
        InteractionResult ret = super.m_6096_(pPlayer, pHand);
        // Any result that does not consume the action becomes SUCCESS, so the click always counts
        // as handled.
        return ret.m_19077_() ? ret : InteractionResult.SUCCESS;
    }

    protected int getHatchTime() {
        // At one step per 20 ticks while warm, 100 steps take 2000 ticks, or 100 seconds of
        // warmth.
        return 100;
    }

    /** Block light below 10 counts as cold. */
    public boolean isCold() {
        BlockPos pos = this.m_20183_();
        // Only block light at the egg's block position counts, so sky light does not warm it;
        // level 9 is cold and level 10 is warm.
        return this.m_9236_().m_5518_().m_75814_(LightLayer.BLOCK).m_7768_(pos) < 10;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (displayProgressTicks > 0) displayProgressTicks--;
        // Steps change once every 20 ticks, and only on the server.
        if (!this.m_9236_().m_5776_() && this.f_19797_ % 20 == 0) {
            // A warm egg keeps gaining while at or below the hatch time, so the count can reach
            // one more than it (101); a cold egg loses steps down to 0.
            if (!isCold() && this.getTicksToHatch() <= this.getHatchTime()) {
                this.setTicksToHatch(this.getTicksToHatch() + 1);
            } else if (isCold() && this.getTicksToHatch() > 0) {
                this.setTicksToHatch(this.getTicksToHatch() - 1);
            }
        }
        // This runs on both sides every tick with the synced count; while canHatch is false, a
        // full egg simply waits.
        if (this.canHatch() && this.getTicksToHatch() >= this.getHatchTime()) {
            this.hatch();
        }
    }

    /** Spawns a baby water dragon in the egg's place and removes the egg. */
    protected void hatch() {
        // Returns if the egg is already removed, so repeated calls in one tick or one interaction
        // do nothing.
        if (this.m_213877_()) return;
        // Only the server adds the hatchling; the client just removes its copy of the egg.
        if (!this.m_9236_().f_46443_) {
            WaterDragon dragonResult = this.getDragonEggResult();
            // If the entity cannot be created, the egg stays where it is.
            if (dragonResult == null) return;
            dragonResult.setAge(-100000);
            dragonResult.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0);
            dragonResult.setFoodTameLimiterBar(40);
            // The variant is drawn uniformly from 0 to one less than getMaxAmountOfVariants().
            dragonResult.setDragonVariant(f_19796_.m_188503_(dragonResult.getMaxAmountOfVariants()));
            this.m_9236_().m_7967_(dragonResult);
        }
        // The egg is discarded on both sides; only the server copy has spawned a dragon.
        this.m_146870_();
        // Spawns 55 block particles of getBlockParticle() at two thirds of the egg's height,
        // spread a third of its width and height.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, getBlockParticle().m_49966_()),
                    this.m_20185_(), this.m_20227_(0.6666666666666666D), this.m_20189_(), 55, this.m_20205_() / 3.0F, this.m_20206_() / 3.0F, this.m_20205_() / 3.0F, 0.1D);
        }
        // The hatch sound is played locally by the client copy, from its own call to hatch.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12535_, SoundSource.NEUTRAL, 1, 1, false);
        }
    }

    private void pushDragonEgg(Player player) {
        // Horizontal push of 0.35 along the player's look, plus 0.1 up.
        Vec3 lookVec = player.m_20154_().m_82542_(1, 0, 1).m_82541_();
        this.m_20334_(lookVec.m_7096_() * 0.35, 0.1, lookVec.m_7094_() * 0.35);
        // A null player means the sound is withheld from no one, the pusher included.
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12391_, SoundSource.NEUTRAL, 0.5F, 1.0F);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Any source and any amount count; on the client the call does nothing and returns false.
        if (!this.m_213877_() && !this.m_9236_().m_5776_()) {
            // Drops the egg item at the egg's position before discarding the egg.
            this.m_19998_(this.getItemVersion());
            this.m_146870_();
            return true;
        }
        return false;
    }

    protected WaterDragonEggItem getItemVersion() {
        // Each egg type overrides this with its own egg item.
        return ModItems.SCAULDRON_EGG.get();
    }

    protected WaterDragon getDragonEggResult() {
        // Creates a new Scauldron entity in the egg's level; hatch then positions it and adds it
        // to the level.
        return ModEntities.SCAULDRON.get().m_20615_(this.m_9236_());
    }

    public Block getBlockParticle() {
        // The block whose default state is used for the hatch particles.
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

    /** Hatch progress in percent, e.g. 1200 of 2400 steps gives 50. */
    public int getHatchProgress() {
        // Float division then floor, for example 50 of 100 steps gives 50; because the count can
        // pass the hatch time, the result can pass 100.
        return (int) Math.floor(((float) this.getTicksToHatch() / (float) this.getHatchTime()) * 100);
    }
}
