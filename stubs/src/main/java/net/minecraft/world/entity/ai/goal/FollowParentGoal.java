// Stand-in for net.minecraft.world.entity.ai.goal.FollowParentGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;

/** A baby walks after the nearest adult of its own class within 8 blocks, keeping 3 to 16 blocks away. */
public class FollowParentGoal extends Goal {
    private final Animal animal;
    @Nullable
    private Animal parent;
    private final double speedModifier;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        // This stub tests the baby check, while the host tests the age counter directly (below
        // zero); the two differ only where a subclass overrides the baby check.
        if (!animal.m_6162_()) return false;
        List<? extends Animal> list = animal.m_9236_().m_45976_(animal.getClass(), animal.m_20191_().m_82377_(8.0D, 4.0D, 8.0D));
        Animal best = null;
        double bestDist = Double.MAX_VALUE;
        for (Animal other : list) {
            if (other == animal || other.m_6162_()) continue;
            double d = animal.m_20280_(other);
            if (d < bestDist) {
                bestDist = d;
                best = other;
            }
        }
        if (best == null || bestDist < 9.0D) return false;
        this.parent = best;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!animal.m_6162_() || parent == null || !parent.m_6084_()) return false;
        double d = animal.m_20280_(parent);
        return d >= 9.0D && d <= 256.0D;
    }

    @Override
    public void m_8056_() { this.timeToRecalcPath = 0; }

    @Override
    public void m_8041_() { this.parent = null; }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = m_183277_(10);
            animal.m_21573_().m_5624_(parent, speedModifier);
        }
    }
}
