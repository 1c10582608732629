/*
 * A poison gas cloud that lives for a set number of ticks, slowly grows, sometimes poisons nearby
 * living things, and can be set off into a chain of explosions. Radius, remaining duration and the
 * ignited flag sit in synced entity data, so clients can size and draw the cloud. The countdown,
 * growth and poisoning run only on the server, and particles only on the client. One of four
 * damage types or flint and steel sets the ignited flag; the next server tick calls detonate(),
 * which explodes, ignites nearby clouds so they detonate on their own next tick, and leaves the
 * cloud to be removed a tick later.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.zippleback;

import com.Pelvavo.MineBerkCraft.entity.dragons.zippleback.ZippleBack;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class ZippleBackGasCloud extends Entity {
    private static final int CLOUD_DURATION = 600; // Cloud lifetime (ticks): 30 seconds
    private static final int POISON_DURATION = 100; // Poison duration on entities inside (ticks): 5 seconds
    private static final int POISON_AMPLIFIER = 0; // POISON 1 level

    private static final float MAX_CLOUD_RADIUS = 3.0f; // Max cloud size after expansion
    private static final float EXPAND_STEP = 0.1f; // Expand per event
    /**
     * A plain field, not synced data; only detonate() and the tag read set it, and detonate()
     * returns early when m_5776_ is true.
     */
    private boolean isDetonated = false; // Detonation state

    private static final float EXPLOSION_POWER = 2.0f; // Explosion size
    private static final int DETONATE_POISON_AMPLIFIER = 1; // Heavy poison effect
    private static final int DETONATE_POISON_DURATION = 200; // 10-second heavy poison
    private static final float DETONATE_DETECTION_RANGE = 4.0f; // Chain reaction range
    private static final EntityDataAccessor<Boolean> DATA_IS_IGNITED = SynchedEntityData.m_135353_(ZippleBackGasCloud.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(ZippleBackGasCloud.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_DURATION = SynchedEntityData.m_135353_(ZippleBackGasCloud.class, EntityDataSerializers.f_135028_);

    private int tickCounter = 0;
    /**
     * Added to the radius once every 100 ticks; refreshCloud() resets it to 0.01.
     */
    private float radiusPerTick = 0.01F; // Expand per growth step
    /**
     * Added after each poison pass, so the cloud shrinks by 0.05 each time it poisons.
     */
    private float radiusOnUse = -0.05F;
    private int waitTime = 10; // Wait time (ticks)
    /**
     * Goes up by 10 every 100 ticks and triggers a poison roll at 200, which takes 20 growth
     * steps, i.e. 2000 ticks.
     */
    private int waitTimeCounter = 0;
    private static final int EFFECT_APPLY_INTERVAL_TICKS = 200; // Time between effect evaluation ticks: 10s
    private static final float EFFECT_APPLY_CHANCE = 0.5f; // 50% chance for effect

    public ZippleBackGasCloud(EntityType<? extends ZippleBackGasCloud> entityType, Level level) {
        super(entityType, level);
        this.m_20331_(true);
        initCloudProperties();
        this.f_19804_.m_135381_(DATA_IS_IGNITED, false);
    }

    public boolean m_6087_() {
        return !this.m_213877_() && !isDetonated;
    }

    public ZippleBackGasCloud(Level level, double x, double y, double z) {
        this(ModEntities.ZIPPLEBACK_GAS_CLOUD.get(), level);
        // The position is set before initCloudProperties runs again, so setRadius rebuilds the box
        // around the new position rather than the old one.
        this.m_6034_(x, y, z);
        initCloudProperties();
        this.f_19804_.m_135381_(DATA_IS_IGNITED, false);
    }

    @Override
    protected void m_8097_() {
        // These entries must be registered here before any getter or setter reads or writes them.
        this.f_19804_.m_135372_(DATA_IS_IGNITED, false);
        this.f_19804_.m_135372_(DATA_RADIUS, 1.5f);
        this.f_19804_.m_135372_(DATA_DURATION, CLOUD_DURATION);
    }

    private void initCloudProperties() {
        radiusPerTick = 0.01f;
        radiusOnUse = -0.05f;
        waitTime = 10;
        waitTimeCounter = 0;
        setRadius(1.5f); // Starting radius 1.5 blocks
        setDuration(CLOUD_DURATION);
    }

    public boolean isIgnited() {
        return this.f_19804_.m_135370_(DATA_IS_IGNITED);
    }

    public void setIgnited(boolean ignited) {
        this.f_19804_.m_135381_(DATA_IS_IGNITED, ignited);
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    public void setRadius(float radius) {
        this.f_19804_.m_135381_(DATA_RADIUS, radius);
        // Each radius change rebuilds the box, so the box follows the synced radius.
        this.refreshBoundingBox();
    }

    public int getDuration() {
        return this.f_19804_.m_135370_(DATA_DURATION);
    }

    public void setDuration(int duration) {
        this.f_19804_.m_135381_(DATA_DURATION, duration);
    }

    public boolean isDetonated() {
        return isDetonated;
    }

    private void refreshBoundingBox() {
        float radius = getRadius();
        // The box spans 2r horizontally and r vertically; e.g. r = 1.5 gives 3 × 1.5 × 3 blocks
        // centered on the entity.
        this.m_20011_(new AABB(
                this.m_20185_() - radius,
                this.m_20186_() - radius / 2.0f,
                this.m_20189_() - radius,
                this.m_20185_() + radius,
                this.m_20186_() + radius / 2.0f,
                this.m_20189_() + radius
        ));
    }

    // Trigger ignite when damaged by fire/lightning
    @Override
    public boolean m_6673_(DamageSource damageSource) {
        // Any of the four listed types sets the ignited flag on the server and reports true; after
        // detonation, on the client, or for any other type, the superclass decides.
        if (damageSource.m_276093_(DamageTypes.f_268631_) ||
                damageSource.m_276093_(DamageTypes.f_268468_) ||
                damageSource.m_276093_(DamageTypes.f_268546_) ||
                damageSource.m_276093_(DamageTypes.f_268565_)) {
            if (!isDetonated && !this.m_9236_().m_5776_()) {
                setIgnited(true);
                return true;
            }
        }
        return super.m_6673_(damageSource);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (!isDetonated && !this.m_9236_().m_5776_() && itemStack.m_41720_() instanceof FlintAndSteelItem) {
            if (!player.m_7500_()) {
                // Costs one durability unless m_7500_ is true for the player.
                itemStack.m_41622_(1, player, (user) -> user.m_21190_(hand));
            }

            // Only flags the cloud; the explosion waits for the next server tick, where m_8119_
            // calls detonate().
            setIgnited(true);
            // Sent from the server to the clients; a count of 0 sends one particle with the given
            // motion.
            ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123744_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    0, 0.0, 0.0, 0.0, 1.0);
            return InteractionResult.SUCCESS;
        }
        return super.m_6096_(player, hand);
    }

    public void detonate() {
        // The guard turns repeat calls and client calls into no-ops, which also stops a chain
        // reaction from looping back.
        if (isDetonated || this.m_9236_().m_5776_()) return;

        // Marked before the neighbour search, and the filter also excludes this cloud, so it never
        // re-ignites itself.
        isDetonated = true;
        setIgnited(false);
        this.setDuration(0);

        // A power-2.0 explosion at the cloud's position with BLOCK interaction, with the cloud
        // passed as the source entity.
        this.m_9236_().m_254849_(
                this,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                EXPLOSION_POWER,
                Level.ExplosionInteraction.BLOCK
        );

        // The search box is the cloud's box grown by 4 on every side; e.g. r = 1.5 gives 11 × 9.5
        // × 11 blocks.
        AABB chainExplosionBounds = this.m_20191_().m_82400_(DETONATE_DETECTION_RANGE);
        List<ZippleBackGasCloud> nearbyGasClouds = this.m_9236_().m_6443_(
                ZippleBackGasCloud.class,
                chainExplosionBounds,
                cloud -> !cloud.isDetonated() && cloud != this
        );

        for (ZippleBackGasCloud nearbyCloud : nearbyGasClouds) {
            if (!nearbyCloud.isDetonated() && !this.m_9236_().m_5776_()) {
                // Neighbours are only flagged; each detonates on its own next tick, so the chain
                // spreads one hop per tick.
                nearbyCloud.setIgnited(true);
            }
        }

        ((ServerLevel) this.m_9236_()).m_8767_(
                ParticleTypes.f_123759_,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                0, 0.0, 0.5, 0.0, 1.0
        );
    }

    @Override
    public void m_8119_() {
        // f_19794_ is true only for the superclass tick and is reset right after it.
        this.f_19794_ = true;
        super.m_8119_();
        this.f_19794_ = false;
        this.m_20242_(true);

        tickCounter++;
        // Rebuilt each tick so the box stays centered on the current position.
        this.refreshBoundingBox(); // Fix box to center
        boolean isDead = false;

        // A detonated cloud is removed on the server on the tick after detonate() and does nothing
        // else.
        if (isDetonated) {
            if (!this.m_9236_().m_5776_()) {
                this.m_146870_();
            }
            return;
        }

        if (isIgnited() && !this.m_9236_().m_5776_()) {
            detonate();
            return;
        }

        if (!this.m_9236_().m_5776_()) {
            int currentDuration = getDuration();
            // Example: with 600 left and no refresh, removal comes 600 ticks later.
            currentDuration--;
            setDuration(currentDuration);
            if (currentDuration <= 0) {
                isDead = true;
            }
            else {
                // Growth runs on every hundredth tick; e.g. from 1.5 the radius reaches 1.55 after
                // 500 ticks, and it never passes 3.0 here.
                if(this.tickCounter % 100 == 0){
                    float currentRadius = getRadius();
                    currentRadius += this.radiusPerTick;
                    setRadius(Math.min(currentRadius, MAX_CLOUD_RADIUS)); // Cap radius

                    this.waitTimeCounter += 10; // Grows by 10 every 100 ticks
                    // Once the counter reaches 200, half the time the cloud poisons and shrinks by
                    // 0.05, and the counter restarts either way.
                    if (this.waitTimeCounter >= EFFECT_APPLY_INTERVAL_TICKS) {
                        if (this.f_19796_.m_188501_() < EFFECT_APPLY_CHANCE) { // 50% chance to apply
                            this.applyPoisonEffectToEntities();
                            currentRadius = getRadius();
                            currentRadius += this.radiusOnUse;
                            setRadius(currentRadius);
                        }
                        this.waitTimeCounter = 0;
                    }
                }
            }
        }

        // On the client the duration is never counted down, so isDead stays false there and
        // particles are drawn.
        if (isDead) {
            this.m_146870_();
        }
        else if (this.m_9236_().m_5776_()) {
            this.spawnCloudParticles();
        }

    }

    private void spawnCloudParticles() {
        float radius = this.getRadius();

        for (int i = 0; i < 4; i++) {
            // Each of the 4 particles lands within ±r in x and z and ±r/4 in y of the center; e.g.
            // r = 2 gives x within ±2 and y within ±0.5.
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * radius * 2;
            double y = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * (radius/2);
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * radius * 2;

            // Sideways drift is at most 0.025 per axis, with a steady 0.05 upward.
            this.m_9236_().m_7106_(
                    ModParticleTypes.ZIPPLEBACK_GAS_CLOUD.get(),
                    x, y, z,
                    (this.f_19796_.m_188500_() - 0.5) * 0.05, // Slow horizontal, just idly drift
                    0.05,
                    (this.f_19796_.m_188500_() - 0.5) * 0.05
            );
        }
    }

    private void applyPoisonEffectToEntities() {
        // Searches the cloud's box grown by 0.5 on each side.
        AABB cloudBounds = this.m_20191_().m_82400_(0.5);

        // Skips ZippleBack dragons and keeps only targets for which both m_6084_ and m_5801_ are
        // true.
        List<LivingEntity> affectedEntities = this.m_9236_().m_6443_(
                LivingEntity.class,
                cloudBounds,
                target -> !(target instanceof ZippleBack)
                        && target.m_6084_()
                        && target.m_5801_()
        );

        for (LivingEntity entity : affectedEntities) {
            // Targets already carrying the effect are left alone, so an existing effect is neither
            // restarted nor replaced.
            if (!entity.m_21023_(MobEffects.f_19614_)) {
                // 100 ticks at amplifier 0, with the cloud passed as the source.
                entity.m_147207_(
                        new MobEffectInstance(
                                MobEffects.f_19614_,
                                POISON_DURATION,
                                POISON_AMPLIFIER,
                                false,
                                true
                        ),
                        this
                );
            }
        }
    }

    /**
     * Resets the lifetime to 600 and grows the radius by 0.1, capped at 3.0; e.g. 2.95 becomes
     * 3.0. Detonated clouds are left unchanged.
     */
    public void refreshCloud() {
        if (!isDetonated) {
            setDuration(CLOUD_DURATION);
            float newRadius = getRadius() + EXPAND_STEP;
            setRadius(Math.min(newRadius, MAX_CLOUD_RADIUS));
            radiusPerTick = 0.01F;
        }
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Keys must match those written in m_7380_; setRadius here also rebuilds the box from the
        // loaded radius.
        this.tickCounter = compound.m_128451_("TickCounter");
        this.isDetonated = compound.m_128471_("IsDetonated");
        this.setIgnited(compound.m_128471_("IsIgnited"));
        this.setRadius(compound.m_128457_("Radius"));
        this.setDuration(compound.m_128451_("Duration"));
        this.radiusPerTick = compound.m_128457_("RadiusPerTick");
        this.radiusOnUse = compound.m_128457_("RadiusOnUse");
        this.waitTime = compound.m_128451_("WaitTime");
        this.waitTimeCounter = compound.m_128451_("WaitTimeCounter");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("TickCounter", this.tickCounter);
        compound.m_128379_("IsDetonated", this.isDetonated);
        compound.m_128379_("IsIgnited", this.isIgnited());
        compound.m_128350_("Radius", this.getRadius());
        compound.m_128405_("Duration", this.getDuration());
        compound.m_128350_("RadiusPerTick", this.radiusPerTick);
        compound.m_128350_("RadiusOnUse", this.radiusOnUse);
        compound.m_128405_("WaitTime", this.waitTime);
        compound.m_128405_("WaitTimeCounter", this.waitTimeCounter);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet for this entity so the client creates it with its type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
