// Stand-in for net.minecraft.world.entity.TamableAnimal (host API, not the real code).
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends net.minecraft.world.entity.animal.Animal {
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte) 0);
        this.f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    private boolean flag(int bit) { return (this.f_19804_.m_135370_(f_21798_) & bit) != 0; }
    private void flag(int bit, boolean on) {
        byte b = this.f_19804_.m_135370_(f_21798_);
        this.f_19804_.m_135381_(f_21798_, (byte) (on ? b | bit : b & ~bit));
    }

    public boolean m_21824_() { return flag(4); }
    public void m_7105_(boolean tame) { flag(4, tame); m_5849_(); }
    protected void m_5849_() {}
    public void m_21837_(boolean sitting) { flag(1, sitting); }
    public boolean m_21827_() { return orderedToSit; }

    @Nullable public UUID m_21805_() { return this.f_19804_.m_135370_(f_21799_).orElse(null); }
    public void m_21816_(@Nullable UUID id) { this.f_19804_.m_135381_(f_21799_, Optional.ofNullable(id)); }

    @Nullable
    public LivingEntity m_269323_() {
        UUID id = m_21805_();
        return id == null ? null : m_9236_().m_46003_(id);
    }

    public boolean m_21830_(LivingEntity e) { return e != null && e.m_20148_().equals(m_21805_()); }

    /**
     * Sets only the tame flag and owner; Minecraft also fires the taming trigger for a server
     * player.
     */
    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return true; }

    @Override
    public boolean m_6779_(LivingEntity target) { return !m_21830_(target) && super.m_6779_(target); }

    protected void m_21834_(boolean happy) {}

    @Override
    public void m_7822_(byte id) {
        if (id == 7) m_21834_(true);
        else if (id == 6) m_21834_(false);
        else super.m_7822_(id);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) tag.m_128362_("Owner", m_21805_());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only a UUID-form Owner counts, and a missing one clears owner and tame. Minecraft also
        // converts a name-form owner and leaves both as they are when none is found.
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        } else {
            m_21816_(null);
            m_7105_(false);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
