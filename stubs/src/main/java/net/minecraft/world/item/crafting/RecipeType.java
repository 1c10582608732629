// Stand-in for net.minecraft.world.item.crafting.RecipeType (host API, not the real code).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Unlike vanilla, this type is put in no registry.
     */
    RecipeType<CraftingRecipe> CRAFTING = simple(new ResourceLocation("minecraft", "crafting"));

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        String id = name.toString();
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
