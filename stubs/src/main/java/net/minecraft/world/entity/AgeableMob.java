// Stand-in for net.minecraft.world.entity.AgeableMob (host API, not the real code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_;
    protected int f_146734_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    /** Server: the age counter; client: only the baby flag is known (-1 or 1). */
    public int m_146764_() {
        if (m_9236_().f_46443_) return this.f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1;
        return f_146733_;
    }

    public void m_146762_(int age) {
        int old = f_146733_;
        f_146733_ = age;
        if (old < 0 && age >= 0 || old >= 0 && age < 0) {
            this.f_19804_.m_135381_(DATA_BABY_ID, age < 0);
            m_30232_();
        }
    }

    protected void m_30232_() {}

    public void m_146758_(int seconds, boolean forced) {
        int age = m_146764_();
        int old = age;
        age += seconds * 20;
        if (age > 0) age = 0;
        int diff = age - old;
        m_146762_(age);
        // The host also starts a particle timer for forced growth and, when the age lands on 0,
        // sets the age to the forced age; neither happens here.
        if (forced) f_146734_ += diff;
    }


    @Override public boolean m_6162_() { return m_146764_() < 0; }
    @Override public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_BABY_ID.equals(key)) m_6210_();
        super.m_7350_(key);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            int age = m_146764_();
            if (age < 0) m_146762_(age + 1);
            else if (age > 0) m_146762_(age - 1);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", m_146764_());
        tag.m_128405_("ForcedAge", f_146734_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
        f_146734_ = tag.m_128451_("ForcedAge");
    }
}
