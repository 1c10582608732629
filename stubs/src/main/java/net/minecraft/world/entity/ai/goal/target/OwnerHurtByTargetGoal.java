// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** A tame animal targets whatever last hurt its owner. */
public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_()) return false;
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner == null) return false;
        this.ownerLastHurtBy = ownerFoe(owner);
        return ownerFoeTime(owner) != timestamp && m_26150_(ownerLastHurtBy, TargetingConditions.m_148352_())
                && tameAnimal.m_7757_(ownerLastHurtBy, owner);
    }

    /** The owner's last attacker and when it struck; OwnerHurtTargetGoal looks at the owner's last victim instead. */
    LivingEntity ownerFoe(LivingEntity owner) { return owner.m_21188_(); }
    int ownerFoeTime(LivingEntity owner) { return owner.m_21213_(); }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(ownerLastHurtBy);
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner != null) this.timestamp = ownerFoeTime(owner);
    }
}
