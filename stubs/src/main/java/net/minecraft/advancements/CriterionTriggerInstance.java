// Stand-in for net.minecraft.advancements.CriterionTriggerInstance (host API, not the real code).
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation getCriterion();

    JsonObject m_7683_(SerializationContext context);
}
