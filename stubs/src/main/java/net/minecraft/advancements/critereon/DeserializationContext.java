// Stand-in for net.minecraft.advancements.critereon.DeserializationContext (host API, not the real code).
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    private final ResourceLocation id;

    public DeserializationContext(ResourceLocation advancementId) {
        this.id = advancementId;
    }

    public ResourceLocation getAdvancementId() {
        return id;
    }
}
