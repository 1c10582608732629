// Stand-in for net.minecraft.world.entity.ai.navigation.GroundPathNavigation (host API, not the real code).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean m_7632_() {
        // Only water counts here; the game also counts lava.
        return f_26494_.m_20096_() || f_26494_.m_20069_() || f_26494_.m_20159_();
    }
}
