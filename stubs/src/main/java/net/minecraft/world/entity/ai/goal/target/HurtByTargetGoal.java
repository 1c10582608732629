// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Targets the mob that last hurt this one (each hit once); can alert nearby mobs of the same class. */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_();
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        // The game also ignores a player attacker while the universal-anger game rule is on; this
        // stub never checks that rule.
        if (attacker == null || f_26135_.m_21213_() == timestamp) return false;
        for (Class<?> c : toIgnoreDamage) {
            if (c.isAssignableFrom(attacker.getClass())) return false;
        }
        return m_26150_(attacker, HURT_BY_TARGETING);
    }

    /** setAlertOthers */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        this.f_26137_ = f_26135_.m_5448_();
        this.timestamp = f_26135_.m_21213_();
        if (alertSameType) alertOthers();
    }

    protected void alertOthers() {
        double range = m_7623_();
        List<? extends Mob> others = f_26135_.m_9236_().m_6443_(f_26135_.getClass(),
                f_26135_.m_20191_().m_82377_(range, 10.0D, range), e -> true);
        LivingEntity attacker = f_26135_.m_21188_();
        for (Mob other : others) {
            // The game also skips mobs allied with the attacker or, for tame mobs, ones with
            // another owner; this stub does neither.
            if (other == f_26135_ || other.m_5448_() != null || other == attacker) continue;
            boolean ignored = false;
            for (Class<?> c : toIgnoreAlert) {
                if (other.getClass() == c) ignored = true;
            }
            if (!ignored) other.m_6710_(attacker);
        }
    }
}
