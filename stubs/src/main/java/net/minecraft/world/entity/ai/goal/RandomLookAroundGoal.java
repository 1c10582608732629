// Stand-in for net.minecraft.world.entity.ai.goal.RandomLookAroundGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** About one tick in fifty, looks in a random horizontal direction for 20 to 39 ticks. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_217043_().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        double angle = Math.PI * 2.0D * mob.m_217043_().m_188500_();
        this.relX = Math.cos(angle);
        this.relZ = Math.sin(angle);
        this.lookTime = 20 + mob.m_217043_().m_188503_(20);
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        --lookTime;
        // The 10 and 40 limits are fixed here; the host takes the mob's own head turn speed and
        // maximum pitch, whose defaults are these values.
        mob.m_21563_().m_24950_(mob.m_20185_() + relX, mob.m_20188_(), mob.m_20189_() + relZ, 10.0F, 40.0F);
    }
}
