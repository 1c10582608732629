// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (host API, not the real code).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean m_7632_() {
        return !f_26494_.m_20159_();
    }

    /** Any air block with something solid below it. */
    @Override
    public boolean m_6342_(BlockPos pos) {
        return f_26495_.m_8055_(pos).m_60795_() && super.m_6342_(pos);
    }

    @Override
    protected double verticalReach() {
        return 1.0D;
    }
}
