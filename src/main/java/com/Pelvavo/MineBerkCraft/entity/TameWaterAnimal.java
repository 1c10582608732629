/*
 * Gives a water mob the owner, taming, age and breeding-love state that water animals otherwise
 * lack. Owner, tame flag and age are synced entity data that clients can read, while the love
 * timer and love cause are plain fields that are only saved. m_8107_ moves age toward zero on the
 * server and runs the love countdown. Subclasses react to taming through reassessTameGoals and
 * produce young through getBreedOffspring.
 */
package com.Pelvavo.MineBerkCraft.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Water animal that can be owned, tamed, bred and grow up: the water counterpart of a tamable
 * land animal. Owner, tame flag and age live in synced data and are saved under "Owner", "Tame"
 * and "Age". A negative age means baby; age counts toward 0 every tick on the server.
 */
public abstract class TameWaterAnimal extends WaterAnimal {
    /**
     * The accessors are registered against this class, so every subclass shares these three synced
     * slots.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(TameWaterAnimal.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> TAME = SynchedEntityData.m_135353_(TameWaterAnimal.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(TameWaterAnimal.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks of love left: it is 600 when set and counted down in m_8107_, and 0 or less means not
     * in love.
     */
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected TameWaterAnimal(EntityType<? extends TameWaterAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * The superclass runs first so its base entity data exists; the defaults here are no owner,
     * untamed and adult age 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(TAME, false);
        this.f_19804_.m_135372_(AGE, 0);
    }

    // --- Owner & taming ---

    public boolean isTame() { return this.f_19804_.m_135370_(TAME); }

    public void setTame(boolean tame) {
        this.f_19804_.m_135381_(TAME, tame);
        // This runs on every change, including loading from a tag, so subclass goals follow the
        // flag.
        this.reassessTameGoals();
    }

    public void tame(Player player) {
        this.setTame(true);
        this.setOwnerUUID(player.m_20148_());
    }

    @Nullable
    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(OWNER_UUID).orElse(null); }

    public void setOwnerUUID(@Nullable UUID uuid) { this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid)); }

    /** The owning player when it is in this level, otherwise null. */
    @Nullable
    public LivingEntity m_269323_() {
        UUID uuid = this.getOwnerUUID();
        // Looks the UUID up among players in the current level, so an owner who is offline or
        // elsewhere gives null.
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        UUID uuid = this.getOwnerUUID();
        // Returns false on a null entity or when no owner is set.
        return uuid != null && entity != null && uuid.equals(entity.m_20148_());
    }

    /** Called whenever the tame flag is set; subclasses swap their goals here. */
    protected void reassessTameGoals() {
    }

    protected void spawnTamingParticles(boolean positive) {
        ParticleOptions particle = positive ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
        // Seven particles, positive or negative by the flag, spread over the body with a small
        // random velocity.
        for (int i = 0; i < 7; ++i) {
            this.m_9236_().m_7106_(particle, this.m_20208_(1.0), this.m_20187_() + 0.5, this.m_20262_(1.0),
                    this.f_19796_.m_188583_() * 0.02, this.f_19796_.m_188583_() * 0.02, this.f_19796_.m_188583_() * 0.02);
        }
    }

    // --- Age ---

    public int getAge() { return this.f_19804_.m_135370_(AGE); }

    public void setAge(int age) { this.f_19804_.m_135381_(AGE, age); }

    public boolean m_6162_() { return this.getAge() < 0; }

    /**
     * -24000 ticks is one full day-night cycle before the baby reaches 0.
     */
    public void m_6863_(boolean baby) { this.setAge(baby ? -24000 : 0); }

    // --- Love & breeding ---

    public boolean isInLove() { return this.inLove > 0; }

    public void setInLove(@Nullable Player player) {
        // 600 ticks is 30 seconds; a null player keeps any earlier love cause.
        this.inLove = 600;
        if (player != null) this.loveCause = player.m_20148_();
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    /**
     * Leaves loveCause unchanged.
     */
    public void resetLove() { this.inLove = 0; }

    public boolean canFallInLove() { return this.inLove <= 0; }

    @Nullable
    public ServerPlayer getLoveCause() {
        if (this.loveCause == null) return null;
        Player player = this.m_9236_().m_46003_(this.loveCause);
        // Returns null when the cause is not a ServerPlayer in this level, for example when that
        // player has left.
        return player instanceof ServerPlayer serverPlayer ? serverPlayer : null;
    }

    /** Same runtime class, not itself, and both in love. */
    public boolean canMate(TameWaterAnimal other) {
        return other != this && other.getClass() == this.getClass() && this.isInLove() && other.isInLove();
    }

    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        // Creative players keep the item; for anyone else one is taken from the stack.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Nullable
    public abstract TameWaterAnimal getBreedOffspring(ServerLevel level, TameWaterAnimal otherParent);

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only the server moves age, and only while the mob is alive, by one per tick toward 0
        // from either side; the synced value carries it to clients.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            int age = this.getAge();
            if (age < 0) this.setAge(age + 1);
            else if (age > 0) this.setAge(age - 1);
        }
        // Any non-zero age, baby or positive, clears love on every tick before the countdown runs.
        if (this.getAge() != 0) this.inLove = 0;
        if (this.inLove > 0) --this.inLove;
    }

    @Override
    public void m_7822_(byte id) {
        // Ids 7 and 6 show the positive and negative taming particles; all other ids go to the
        // superclass.
        if (id == 7) this.spawnTamingParticles(true);
        else if (id == 6) this.spawnTamingParticles(false);
        else super.m_7822_(id);
    }

    // --- Save ---

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID owner = this.getOwnerUUID();
        // Owner is written only when set, as a UUID string.
        if (owner != null) tag.m_128359_("Owner", owner.toString());
        tag.m_128379_("Tame", this.isTame());
        tag.m_128405_("Age", this.getAge());
        tag.m_128405_("InLove", this.inLove);
        if (this.loveCause != null) tag.m_128359_("LoveCause", this.loveCause.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read as null, false or 0, so a bare tag loads as an untamed adult that is
        // not in love.
        this.setOwnerUUID(tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null);
        this.setTame(tag.m_128471_("Tame"));
        this.setAge(tag.m_128451_("Age"));
        this.inLove = tag.m_128451_("InLove");
        this.loveCause = tag.m_128441_("LoveCause") ? UUID.fromString(tag.m_128461_("LoveCause")) : null;
    }
}
