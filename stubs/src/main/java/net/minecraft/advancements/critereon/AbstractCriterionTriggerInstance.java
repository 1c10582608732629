// Stand-in for net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance (host API, not the real code).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ContextAwarePredicate player;

    /**
     * The criterion id is dropped here; Minecraft keeps it in the instance and returns it from
     * getCriterion.
     */
    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.player = player;
    }

    protected ContextAwarePredicate getPlayerPredicate() {
        return player;
    }

    @Override
    public JsonObject m_7683_(SerializationContext context) {
        JsonObject json = new JsonObject();
        json.add("player", player.m_286026_(context));
        return json;
    }
}
