// Stand-in for net.minecraft.world.level.storage.loot.LootContext (host API, not the real code).
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/** Plain context: the entity a predicate looks at and the player it was built for. */
public class LootContext {
    @Nullable
    private final Entity thisEntity;

    public LootContext(@Nullable Entity thisEntity, @Nullable Entity origin) {
        this.thisEntity = thisEntity;
    }

    @Nullable
    public Entity getThisEntity() {
        return thisEntity;
    }
}
