// Stand-in for net.minecraft.world.entity.ai.goal.TryFindWaterGoal (host API, not the real code).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;

/** A mob on dry ground heads for the first water block within 2 blocks around and below it. */
public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20096_() && !mob.m_20069_();
    }

    @Override
    public void m_8056_() {
        BlockPos start = mob.m_20183_();
        for (int dy = -2; dy <= 0; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos pos = start.m_7918_(dx, dy, dz);
                    if (mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                        mob.m_21573_().m_26519_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 1.0D);
                        return;
                    }
                }
            }
        }
    }
}
