// Stand-in for net.minecraft.advancements.CriterionTriggerInstance (host API, not the real code).
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.SerializationContext;

public interface CriterionTriggerInstance {
    JsonObject m_7683_(SerializationContext context);
}
