// Stand-in for net.minecraft.world.item.crafting.CustomRecipe (host API, not the real code).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        // Ignores id; the real CustomRecipe stores it.
        this.category = category;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return category;
    }
}
