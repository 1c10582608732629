// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions (host API, not the real code).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/** Filter used by target searches: range, optional predicate, combat checks. */
public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0D;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    /** forCombat */
    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    /** forNonCombat */
    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }

    /** range */
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    /** ignoreLineOfSight: the stand-in never checks line of sight, so nothing changes. */
    public TargetingConditions m_148355_() {
        return this;
    }

    /** selector */
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** test(looker, target) */
    public boolean m_26885_(@Nullable LivingEntity looker, LivingEntity target) {
        if (target == null || looker == target) return false;
        if (!target.m_6084_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (looker != null) {
            if (combat && !looker.m_6779_(target)) return false;
            if (range > 0.0D && looker.m_20280_(target) > range * range) return false;
        }
        return true;
    }
}
