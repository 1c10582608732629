// Stand-in for net.minecraft.world.entity.ai.goal.RandomSwimmingGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Strolls to a random water position within 10 blocks across and 7 up or down. */
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Nullable
    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            double x = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
            double y = f_25725_.m_20186_() + f_25725_.m_217043_().m_188503_(15) - 7;
            double z = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
            Vec3 pos = new Vec3(x, y, z);
            if (f_25725_.m_9236_().m_6425_(BlockPos.m_274446_(pos)).m_205070_(FluidTags.f_13131_)) return pos;
        }
        return null;
    }
}
