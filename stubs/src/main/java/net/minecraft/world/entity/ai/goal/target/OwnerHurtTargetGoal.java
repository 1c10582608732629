// Stand-in for net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** A tame animal targets whatever its owner last hurt. */
public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    @Override
    LivingEntity ownerFoe(LivingEntity owner) { return owner.m_21214_(); }

    @Override
    int ownerFoeTime(LivingEntity owner) { return owner.m_21215_(); }
}
