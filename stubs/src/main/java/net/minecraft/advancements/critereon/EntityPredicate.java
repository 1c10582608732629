// Stand-in for net.minecraft.advancements.critereon.EntityPredicate (host API, not the real code).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Plain entity predicate: an optional entity type id ("type" in JSON); no type means any entity. */
public class EntityPredicate {
    public static final EntityPredicate ANY = new EntityPredicate(null);

    @Nullable
    private final ResourceLocation type;

    private EntityPredicate(@Nullable ResourceLocation type) {
        this.type = type;
    }

    public boolean matches(@Nullable Entity entity) {
        // Only the entity type id is tested; Minecraft's EntityPredicate also tests location,
        // effects, NBT, flags and other fields.
        if (this == ANY || type == null) return true;
        return entity != null && type.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
    }

    public JsonElement serializeToJson() {
        JsonObject json = new JsonObject();
        if (type != null) json.addProperty("type", type.toString());
        return json;
    }

    public static EntityPredicate fromJson(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) return ANY;
        // Only "type" is read, and other keys are ignored, whereas Minecraft parses each field of
        // the predicate.
        JsonObject obj = json.getAsJsonObject();
        return obj.has("type") ? new EntityPredicate(new ResourceLocation(obj.get("type").getAsString())) : ANY;
    }

    public static ContextAwarePredicate m_285787_(EntityPredicate predicate) {
        return predicate == ANY ? ContextAwarePredicate.f_285567_ : new ContextAwarePredicate(predicate);
    }

    public static ContextAwarePredicate m_285855_(JsonObject json, String key, DeserializationContext context) {
        return m_285787_(fromJson(json.get(key)));
    }

    public static LootContext m_36616_(ServerPlayer player, Entity entity) {
        return new LootContext(entity, player);
    }

    public static class Builder {
        @Nullable
        private ResourceLocation type;

        public EntityPredicate m_36662_() {
            return type == null ? ANY : new EntityPredicate(type);
        }
    }
}
