/*
 * A gas cloud entity that grows over time and puts a paralysis effect on nearby living entities
 * that are not Flightmare. Radius and remaining duration live in synced entity data, so both sides
 * read the same values. Each tick, where m_5776_() is false, the cloud counts its duration down
 * and removes itself at zero. Every 10 ticks it also widens the radius and applies paralysis.
 * Where m_5776_() is true, it only spawns particles. refreshCloud lets callers restore the full
 * lifetime and push the radius up. Only isDetonated is written to NBT.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragonbreath.flightmare;

import com.Pelvavo.MineBerkCraft.entity.dragons.flightmare.Flightmare;
import com.Pelvavo.MineBerkCraft.register.ModEffect;
import com.Pelvavo.MineBerkCraft.register.ModEntities;
import com.Pelvavo.MineBerkCraft.register.ModParticleTypes;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class FlightmareGas extends Entity {

    /**
     * Lifetime in ticks: the countdown in m_8119_ removes the cloud 600 ticks after the last
     * reset, and refreshCloud sets it back to this value.
     */
    private static final int CLOUD_DURATION = 600;
    private static final int PARALYSIS_DURATION = 100;
    private static final int PARALYSIS_AMPLIFIER = 0;
    /**
     * Caps both growth paths. From the default 1.5, the periodic +0.08 reaches 2.94 after 18
     * steps, and the 19th step gives 3.02, which is clamped to 3.0, about 190 ticks in.
     */
    private static final float MAX_CLOUD_RADIUS = 3.0F;
    private static final float EXPAND_STEP = 0.1F;

    private boolean isDetonated = false;

    private static final EntityDataAccessor<Boolean> DATA_IS_IGNITED = SynchedEntityData.m_135353_(FlightmareGas.class, EntityDataSerializers.f_135035_);
    /**
     * Radius is synced because the side that only spawns particles reads it to size the particle
     * spread.
     */
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(FlightmareGas.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_DURATION = SynchedEntityData.m_135353_(FlightmareGas.class, EntityDataSerializers.f_135028_);

    private int tickCounter = 0;
    private float radiusPerTick = 0.01f;
    private float radiusOnUse = -0.05f;
    private int waitTime = 10;
    private int waitTimeCounter = 0;
    private static final int EFFECT_APPLY_INTERVAL_TICKS = 200;
    private static final float EFFECT_APPLY_CHANCE = 0.5F;

    public FlightmareGas(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The position is set before initCloudProperties, because setRadius rebuilds the bounding box
     * around the current coordinates.
     */
    public FlightmareGas(Level level, double x, double y, double z) {
        this(ModEntities.FLIGHTMARE_GAS.get(), level);
        this.m_6034_(x, y, z);

        initCloudProperties();

        this.f_19804_.m_135381_(DATA_IS_IGNITED, false);
    }

    @Override
    protected void m_8097_() {
        // Gives each synced key its starting value: radius 1.5 and duration 600, matching
        // initCloudProperties.
        this.f_19804_.m_135372_(DATA_IS_IGNITED, false);
        this.f_19804_.m_135372_(DATA_RADIUS, 1.5F);
        this.f_19804_.m_135372_(DATA_DURATION, CLOUD_DURATION);
    }

    private void initCloudProperties() {
        this.radiusPerTick = 0.01f;
        this.radiusOnUse = -0.05f;
        this.waitTime = 10;
        this.waitTimeCounter = 0;

        this.setRadius(1.5f);
        this.setDuration(CLOUD_DURATION);
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag compoundTag) {
        // Radius and duration are not read here, so a loaded cloud keeps the starting values from
        // m_8097_.
        this.isDetonated = compoundTag.m_128471_("IsDetonated");
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag compoundTag) {
        compoundTag.m_128379_("IsDetonated", this.isDetonated);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    public void setRadius(float radius) {
        this.f_19804_.m_135381_(DATA_RADIUS, radius);
        this.refreshBoundingBox();
    }

    public int getDuration() {
        return this.f_19804_.m_135370_(DATA_DURATION);
    }

    public boolean isDetonated() {
        return this.isDetonated;
    }

    public void setDuration(int duration) {
        this.f_19804_.m_135381_(DATA_DURATION, duration);
    }

    /**
     * Once isDetonated is true this does nothing. Otherwise it restores the full 600-tick lifetime
     * and grows the radius by 0.1 up to the cap, for example 2.95 becomes 3.0.
     */
    public void refreshCloud() {
        if (!this.isDetonated) {
            this.setDuration(CLOUD_DURATION);
            float newRadius = getRadius() + EXPAND_STEP;
            this.setRadius(Math.min(newRadius, MAX_CLOUD_RADIUS));
            this.radiusPerTick = 0.01f;
        }
    }

    /**
     * The box spans the full radius horizontally but only half of it up and down, so at radius 2
     * it is 4 wide and 2 tall.
     */
    private void refreshBoundingBox() {
        float currentRadius = getRadius();
        this.m_20011_(new AABB(
                this.m_20185_() - currentRadius, this.m_20186_() - currentRadius / 2, this.m_20189_() - currentRadius,
                this.m_20185_() + currentRadius, this.m_20186_() + currentRadius / 2, this.m_20189_() + currentRadius
        ));
    }

    @Override
    public void m_8119_() {
        this.f_19794_ = true;
        super.m_8119_();
        this.f_19794_ = false;
        this.m_20242_(true);

        tickCounter++;
        // Rebuilt every tick because on the particle side the radius changes through data sync
        // without setRadius being called, and the box must follow the entity's current position.
        this.refreshBoundingBox();
        if (!this.m_9236_().m_5776_()) {
            // The countdown comes before the removal check, and the early return skips growth and
            // paralysis on the final tick.
            int remainingDuration = getDuration() - 1;
            this.setDuration(remainingDuration);

            if (remainingDuration <= 0) {
                this.m_146870_();
                return;
            }

            // tickCounter is not saved and starts at 0 for each new instance, so growth and
            // paralysis share one cadence counted from that point.
            if (tickCounter % 10 == 0) {
                float newRadius = getRadius() + 0.08F;
                this.setRadius(Math.min(newRadius, MAX_CLOUD_RADIUS));

                applyParalysisToEntities();
            }
        }
        if (this.m_9236_().m_5776_()) {
            spawnCloudParticles();
        }
    }

    private void applyParalysisToEntities() {
        // The query box is the entity box inflated by 0.5 on each side. At radius 3 the 6-by-3 box
        // becomes 7 by 4.
        AABB effectBox = this.m_20191_().m_82400_(0.5);
        List<LivingEntity> entities = this.m_9236_().m_6443_(
                LivingEntity.class,
                effectBox,
                entity -> !(entity instanceof Flightmare) && entity.m_6084_() && entity.m_5801_()
        );

        for (LivingEntity entity : entities) {
            // Targets that already have paralysis are skipped, so an active effect is not renewed.
            // When the 100-tick effect ends, the next 10-tick check applies a fresh one if the
            // target is still inside.
            if (!entity.m_21023_(ModEffect.PARALYSIS.get())) {
                MobEffectInstance effectInstance = new MobEffectInstance(
                        ModEffect.PARALYSIS.get(),
                        PARALYSIS_DURATION,
                        PARALYSIS_AMPLIFIER,
                        false,
                        true
                );
                // The cloud itself is passed as the source entity of the effect.
                entity.m_147207_(effectInstance, this);
            }
        }
    }

    private void spawnCloudParticles() {
        float currentRadius = this.getRadius();

        // Four particles per tick spread up to ±radius horizontally but only ±radius/4 vertically.
        // That covers the box's full width and half its height, and each particle drifts up at
        // 0.05.
        for (int i = 0; i < 4; i++) {
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * currentRadius * 2;
            double y = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5D) * (currentRadius / 2);
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * currentRadius * 2;

            m_9236_().m_7106_(
                    ModParticleTypes.FLIGHTMARE_GAS.get(),
                    x, y, z,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.05D,
                    0.05D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.05D
            );
        }
    }
}
