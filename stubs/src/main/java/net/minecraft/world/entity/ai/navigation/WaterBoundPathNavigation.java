// Stand-in for net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation (host API, not the real code).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean m_7632_() {
        return f_26494_.m_20069_() || f_26494_.m_20159_();
    }

    /** Any position that is not a solid block (air or liquid). */
    @Override
    public boolean m_6342_(BlockPos pos) {
        return f_26495_.m_8055_(pos).m_60795_() || f_26495_.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    @Override
    protected double verticalReach() {
        return 1.0D;
    }
}
