// Stand-in for net.minecraft.world.entity.ai.goal.RandomStrollGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Now and then (1 in interval per tick) walks to a random point within 10 blocks at the mob's height. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        this.f_25730_ = interval;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_()) return false;
        if (f_25725_.m_217043_().m_188503_(m_183277_(Math.max(1, f_25730_))) != 0) return false;
        Vec3 pos = m_7037_();
        if (pos == null) return false;
        this.f_25726_ = pos.f_82479_;
        this.f_25727_ = pos.f_82480_;
        this.f_25728_ = pos.f_82481_;
        return true;
    }

    /** getPosition: a random point up to 10 blocks away horizontally. */
    @Nullable
    protected Vec3 m_7037_() {
        // The host asks a random-position helper for a reachable spot within 10 blocks across and
        // 7 up or down, and may find none; this stub always returns a point at the mob's height
        // without checking the ground.
        double angle = Math.PI * 2.0D * f_25725_.m_217043_().m_188500_();
        double dist = 1.0D + f_25725_.m_217043_().m_188500_() * 9.0D;
        return new Vec3(f_25725_.m_20185_() + Math.cos(angle) * dist, f_25725_.m_20186_(), f_25725_.m_20189_() + Math.sin(angle) * dist);
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
