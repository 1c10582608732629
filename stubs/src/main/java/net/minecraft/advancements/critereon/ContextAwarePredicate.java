// Stand-in for net.minecraft.advancements.critereon.ContextAwarePredicate (host API, not the real code).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import net.minecraft.world.level.storage.loot.LootContext;

/** A condition on the entity of a LootContext; f_285567_ accepts everything. */
public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate(EntityPredicate.ANY);

    private final EntityPredicate entity;

    ContextAwarePredicate(EntityPredicate entity) {
        this.entity = entity;
    }

    public boolean m_285831_(LootContext context) {
        return entity.matches(context.getThisEntity());
    }

    public JsonElement m_286026_(SerializationContext context) {
        return this == f_285567_ ? JsonNull.INSTANCE : entity.serializeToJson();
    }
}
