/*
 * Implements a 3x3 crafting recipe that wraps plain armor in dragon scales: a non-scale ArmorItem
 * in the center and eight DragonScaleItem stacks of one dragon type and scale type around it.
 * matches validates the grid, then assemble reads the center armor and the first scale found to
 * build the result. The result's item class and material follow the dragon type, with a generic
 * DragonScaleArmorItem for unlisted types. The Serializer carries only the crafting book category,
 * both in JSON and over the network.
 */
package com.Pelvavo.MineBerkCraft.crafting;

import com.Pelvavo.MineBerkCraft.armor.base.DragonScaleMaterial;
import com.Pelvavo.MineBerkCraft.items.DragonScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.DragonScaleItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.DeadlyNadderScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.NightFuryScaleArmorItem;
import com.Pelvavo.MineBerkCraft.items.dragonscalearmors.NightmareScaleArmorItem;
import com.Pelvavo.MineBerkCraft.register.ModItems;
import com.Pelvavo.MineBerkCraft.register.ModRecipes;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DragonScaleArmorRecipe extends CustomRecipe {
    public DragonScaleArmorRecipe(ResourceLocation idIn, CraftingBookCategory categoryIn) {
        super(idIn, categoryIn);
    }

    /**
     * Returns false at the first failing slot, so the checks below only ever see a full 3x3 grid.
     */
    public boolean matches(CraftingContainer inv, @NotNull Level worldIn) {
        if (inv.m_39347_() != 3 || inv.m_39346_() != 3) {
            return false;
        }

        // Starts as the empty stack so the final check fails if the center is never assigned.
        ItemStack centerStack = ItemStack.f_41583_;
        String requiredDragonType = null;
        String requiredScaleType = null;
        int scaleCount = 0;

        for (int i = 0; i < inv.m_39347_(); i++) {
            for (int j = 0; j < inv.m_39346_(); j++) {
                // The index is column-major, with i as the column and j as the row. With width 3
                // the center (i=1, j=1) is slot 1 + 1*3 = 4, and the scan order is 0, 3, 6, 1, 4,
                // 7, 2, 5, 8.
                int slot = i + j * inv.m_39347_();
                ItemStack stack = inv.m_8020_(slot);

                if (i == 1 && j == 1) {
                    if (stack.m_41619_()) {
                        return false; // Center slot should have an item
                    }
                    // The DragonScaleArmorItem test comes first, so such an item is refused
                    // whether or not it would also pass as an ArmorItem.
                    if (stack.m_41720_() instanceof DragonScaleArmorItem) {
                        return false; // Center item cannot be a DragonScaleArmorItem
                    }
                    if (!(stack.m_41720_() instanceof ArmorItem)) {
                        return false; // Center item must be an ArmorItem
                    }
                    centerStack = stack;
                } else {
                    if (stack.m_41619_()) {
                        return false; // Surrounding slots should not be empty
                    }
                    if (!(stack.m_41720_() instanceof DragonScaleItem)) {
                        return false; // Surrounding item must be a DragonScaleItem
                    }
                    String dragonType = DragonScaleItem.getDragonType(stack);
                    String scaleType = DragonScaleItem.getScaleType(stack);
                    // The first scale read fixes both the dragon type and the scale type, and
                    // every later scale must match both. For example, eight night_fury scales fail
                    // if one of them has a different scale type.
                    if (requiredDragonType == null) {
                        requiredDragonType = dragonType;
                        requiredScaleType = scaleType;
                    } else if (!requiredDragonType.equals(dragonType) || !requiredScaleType.equals(scaleType)) {
                        return false;
                    }
                    scaleCount++;
                }
            }
        }

        return !centerStack.m_41619_() && scaleCount == 8;
    }

    /**
     * Keeps no state from matches and re-reads the grid, returning the empty stack if the center
     * or every scale slot is unusable.
     */
    public @NotNull ItemStack assemble(CraftingContainer inv, @NotNull RegistryAccess pRegistryAccess) {
        // 1 + width is the center slot in the same column-major layout: 1 + 3 = 4 for a 3x3 grid.
        ItemStack centerArmor = inv.m_8020_(1 + inv.m_39347_());
        ItemStack firstScale = ItemStack.f_41583_;
        // Takes the first DragonScaleItem in scan order, skipping the center. The inner break only
        // leaves the j loop, so the check after it is what stops the outer loop too.
        for (int i = 0; i < inv.m_39347_(); i++) {
            for (int j = 0; j < inv.m_39346_(); j++) {
                if (i == 1 && j == 1) {
                    continue;
                }
                int slot = i + j * inv.m_39347_();
                ItemStack stack = inv.m_8020_(slot);
                if (stack.m_41720_() instanceof DragonScaleItem) {
                    firstScale = stack;
                    break;
                }
            }
            if (!firstScale.m_41619_()) {
                break;
            }
        }
        if (centerArmor.m_41619_() || firstScale.m_41619_()) {
            return ItemStack.f_41583_;
        }

        if (!(centerArmor.m_41720_() instanceof ArmorItem)) {
            return ItemStack.f_41583_;
        }

        // Get the center armor's slot type
        ArmorItem.Type armorType = ((ArmorItem) centerArmor.m_41720_()).m_266204_();

        String dragonType = DragonScaleItem.getDragonType(firstScale);
        String scaleType = DragonScaleItem.getScaleType(firstScale);
        // The base material name and defense are read from the center armor and passed into the
        // new item's tags.
        ArmorMaterial baseArmorMaterial = ((ArmorItem) centerArmor.m_41720_()).m_40401_();
        String baseMaterial = baseArmorMaterial.m_6082_();
        int baseDefense = ((ArmorItem) centerArmor.m_41720_()).m_40404_();
        // Create the result item stack based on the dragon type
        ItemStack result = null;
        // Each of the three named dragon types gets its own item class and a fixed scale material,
        // and setBaseDefense is applied to the result before it is returned.
        switch (dragonType) {
            case "night_fury" -> {
                result = NightFuryScaleArmorItem.createWithTags(DragonScaleMaterial.NIGHT_FURY, armorType, dragonType, scaleType, baseMaterial, baseDefense);
                DragonScaleArmorItem.setBaseDefense(result, baseDefense);
                return result;
            }
            case "nightmare" -> {
                result = NightmareScaleArmorItem.createWithTags(DragonScaleMaterial.MONSTROUS_NIGHTMARE, armorType, dragonType, scaleType, baseMaterial, baseDefense);
                DragonScaleArmorItem.setBaseDefense(result, baseDefense);
                return result;
            }
            case "deadly_nadder" -> {
                result = DeadlyNadderScaleArmorItem.createWithTags(DragonScaleMaterial.DEADLY_NADDER, armorType, dragonType, scaleType, baseMaterial, baseDefense);
                DragonScaleArmorItem.setBaseDefense(result, baseDefense);
                return result;
            }
            // Any other dragon type keeps the center armor's own material, uses the generic
            // DragonScaleArmorItem and skips setBaseDefense.
            default ->
                    //Set centerArmor material to the base material to pass it down. (Keep old material)
                    result = DragonScaleArmorItem.createWithTags(((ArmorItem) centerArmor.m_41720_()).m_40401_(), armorType, dragonType, scaleType, baseMaterial, baseDefense);
        }

        return result;
    }

    /**
     * Only a 3x3 grid can hold this recipe.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return pWidth == 3 && pHeight == 3;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return ModRecipes.DRAGON_SCALE_ARMOR_SERIALIZER.get();
    }

    /**
     * Builds an example result without a grid: it starts from a new night fury scale stack,
     * defaults the dragon type to night_fury and uses the scale type base. Unlike assemble, the
     * base defense here comes from the material's value for the armor type.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        // Just a dummy
        ItemStack centerStack = new ItemStack(ModItems.NIGHT_FURY_SCALE.get());
        String dragonType = DragonScaleItem.getDragonType(centerStack);
        String scaleType = "base";
        // A null, empty or air type is replaced by night_fury, so the example takes the night fury
        // branch.
        if (dragonType == null || dragonType.isEmpty() || dragonType.equals("air")) {
            dragonType = "night_fury";
        }
        // If the scale item is not an ArmorItem, the example is the empty stack.
        if (centerStack.m_41720_() instanceof ArmorItem centerArmor) {
            String baseMaterial = centerArmor.m_40401_().m_6082_();
            int baseDefense = centerArmor.m_40401_().m_7366_(centerArmor.m_266204_());
            if ("night_fury".equals(dragonType)) {
                return NightFuryScaleArmorItem.createWithTags(DragonScaleMaterial.NIGHT_FURY, centerArmor.m_266204_(), dragonType, scaleType, baseMaterial, baseDefense);
            }
            if ("nightmare".equals(dragonType)) {
                return NightmareScaleArmorItem.createWithTags(DragonScaleMaterial.MONSTROUS_NIGHTMARE, centerArmor.m_266204_(), dragonType, scaleType, baseMaterial, baseDefense);
            }
            if ("deadly_nadder".equals(dragonType)) {
                return DeadlyNadderScaleArmorItem.createWithTags(DragonScaleMaterial.DEADLY_NADDER, centerArmor.m_266204_(), dragonType, scaleType, baseMaterial, baseDefense);
            }
            return DragonScaleArmorItem.createWithTags(centerArmor.m_40401_(), centerArmor.m_266204_(), dragonType, scaleType, baseMaterial, baseDefense);
        } else {
            return ItemStack.f_41583_;
        }
    }

    /**
     * The vanilla-named entry points only delegate to assemble and matches, so the matching and
     * building logic lives in one place.
     */
    @Override
    public @NotNull ItemStack m_5874_(CraftingContainer container, @NotNull RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, @NotNull Level level) {
        return matches(container, level);
    }

    /**
     * Reads and writes the recipe, whose only data besides the id is the crafting book category.
     */
    public static class Serializer implements RecipeSerializer<DragonScaleArmorRecipe> {
        public static final DragonScaleArmorRecipe.Serializer INSTANCE = new DragonScaleArmorRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("mineberkcraft", "dragon_scale_armor");

        @Override
        public @NotNull DragonScaleArmorRecipe m_6729_(@NotNull ResourceLocation recipeId, JsonObject json) {
            // EQUIPMENT is passed as the fallback category for the name read from the category
            // field.
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(json.get("category").getAsString(), CraftingBookCategory.EQUIPMENT);
            return new DragonScaleArmorRecipe(recipeId, category);
        }

        @Override
        public @Nullable DragonScaleArmorRecipe m_8005_(@NotNull ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Must read exactly what the write method writes, which is one CraftingBookCategory
            // enum value.
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
            return new DragonScaleArmorRecipe(recipeId, category);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DragonScaleArmorRecipe recipe) {
            buffer.m_130068_(recipe.m_245232_());
        }
    }
}
