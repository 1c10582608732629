// Stand-in for net.minecraft.advancements.CriterionTrigger (host API, not the real code).
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();
}
