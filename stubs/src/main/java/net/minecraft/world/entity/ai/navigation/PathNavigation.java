// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (host API, not the real code).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * No pathfinding: keeps one target point and, each tick, hands it to the mob's MoveControl, so the
 * mob moves straight toward it. The path is done when the mob is close enough or stop() is called.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected int f_26498_;
    @Nullable
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** canUpdatePath */
    protected abstract boolean m_7632_();

    /** isStableDestination: a block below to stand on. */
    public boolean m_6342_(BlockPos pos) {
        return !f_26495_.m_8055_(pos.m_7495_()).m_60795_();
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    /** moveTo(entity, speed): heads for where the entity is now. */
    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    /** isDone */
    public boolean m_26571_() { return target == null; }

    /** stop */
    public void m_26573_() { this.target = null; }

    /** How close (horizontally) counts as arrived. */
    protected double reachDistance() {
        return Math.max(0.5D, f_26494_.m_20205_() / 2.0D);
    }

    /** tick */
    public void m_7638_() {
        ++this.f_26498_;
        if (target == null || !m_7632_()) return;
        double dx = target.f_82479_ - f_26494_.m_20185_();
        double dy = target.f_82480_ - f_26494_.m_20186_();
        double dz = target.f_82481_ - f_26494_.m_20189_();
        double r = reachDistance();
        if (dx * dx + dz * dz <= r * r && Math.abs(dy) <= verticalReach()) {
            m_26573_();
            return;
        }
        f_26494_.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }

    /** Vertical tolerance for arriving: ground mobs can't change height on their own. */
    protected double verticalReach() {
        return f_26494_.m_20069_() ? 1.0D : Double.MAX_VALUE;
    }
}
