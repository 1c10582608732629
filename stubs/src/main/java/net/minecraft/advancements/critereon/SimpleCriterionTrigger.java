// Stand-in for net.minecraft.advancements.critereon.SimpleCriterionTrigger (host API, not the real code).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Keeps, per player, the criterion instances listening (stand-in for PlayerAdvancements listeners);
 * m_66234_ records every listening instance that passes the player check and the given test.
 */
public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, List<T>> listeners = new HashMap<>();
    private final Map<ServerPlayer, List<T>> completed = new HashMap<>();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    public void addPlayerListener(ServerPlayer player, T instance) {
        listeners.computeIfAbsent(player, p -> new ArrayList<>()).add(instance);
    }

    /** Stand-in only: instances that fired for this player, in order. */
    public List<T> getCompleted(ServerPlayer player) {
        return completed.getOrDefault(player, List.of());
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        List<T> list = listeners.get(player);
        if (list == null || list.isEmpty()) return;
        LootContext self = EntityPredicate.m_36616_(player, player);
        List<T> passed = new ArrayList<>();
        for (T instance : list) {
            if (instance.getPlayerPredicate().m_285831_(self) && test.test(instance)) passed.add(instance);
        }
        for (T instance : passed) {
            list.remove(instance);
            completed.computeIfAbsent(player, p -> new ArrayList<>()).add(instance);
        }
    }
}
