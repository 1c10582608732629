/*
 * Declares the dragon scale armor recipe type and its serializer. Each lives in its own deferred
 * register, and both use the path "dragon_scale_armor". Because the two registries are separate,
 * the shared path does not clash. register must be called with the mod event bus so that both
 * entries exist before recipes are loaded.
 */
package com.Pelvavo.MineBerkCraft.register;

import com.Pelvavo.MineBerkCraft.crafting.DragonScaleArmorRecipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "mineberkcraft");

    /**
     * The ResourceLocation given to RecipeType.simple repeats the registered id, so the type's
     * name matches its registry key.
     */
    public static final RegistryObject<RecipeType<DragonScaleArmorRecipe>> DRAGON_SCALE_ARMOR_TYPE =
            RECIPE_TYPES.register("dragon_scale_armor", () -> RecipeType.simple(new ResourceLocation("mineberkcraft", "dragon_scale_armor")));

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "mineberkcraft");

    /**
     * Serializer::new serves as the supplier, so the serializer is built only when the register
     * fires.
     */
    public static final RegistryObject<RecipeSerializer<DragonScaleArmorRecipe>> DRAGON_SCALE_ARMOR_SERIALIZER =
            RECIPE_SERIALIZERS.register("dragon_scale_armor", DragonScaleArmorRecipe.Serializer::new);

    /**
     * Both registers must be attached; a recipe of this type cannot load without its serializer,
     * and the reverse is also true.
     */
    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }

}
