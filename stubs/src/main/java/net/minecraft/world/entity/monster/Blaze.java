// Stand-in for net.minecraft.world.entity.monster.Blaze (host API, not the real code).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Only named by the mod as a parameter type; no behaviour of its own. */
public class Blaze extends Mob implements Enemy {
    public Blaze(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
    }
}
