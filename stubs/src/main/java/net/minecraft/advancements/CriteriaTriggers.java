// Stand-in for net.minecraft.advancements.CriteriaTriggers (host API, not the real code).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new LinkedHashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.containsKey(trigger.m_7295_()))
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        TRIGGERS.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    public static CriterionTrigger<?> getCriterion(ResourceLocation id) {
        return TRIGGERS.get(id);
    }
}
