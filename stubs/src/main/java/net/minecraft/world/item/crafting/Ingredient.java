// Stand-in for net.minecraft.world.item.crafting.Ingredient (host API, not the real code).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Accepts a stack whose item is one of the listed items, or is in the tag. */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike like : items) list.add(like.m_5456_());
        return new Ingredient(List.copyOf(list), null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An empty stack fails even when no items are listed, while vanilla's empty ingredient
        // accepts an empty stack.
        if (stack == null || stack.m_41619_()) return false;
        if (tag != null) return stack.m_204117_(tag);
        for (Item item : items)
            if (stack.m_150930_(item)) return true;
        return false;
    }
}
