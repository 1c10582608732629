// Stand-in for net.minecraft.world.inventory.TransientCraftingContainer (host API, not the real code).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

/** A width x height crafting grid; slot = column + row * width. */
public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    /**
     * The grid is built without a menu, so setting or removing a slot notifies nothing, unlike the
     * host's grid, which tells its menu to recheck the recipe.
     */
    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = new ArrayList<>();
        for (int i = 0; i < width * height; i++) items.add(ItemStack.f_41583_);
    }

    public int m_39347_() { return width; }

    public int m_39346_() { return height; }

    public int m_6643_() { return items.size(); }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.f_41583_);
        return s;
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public void m_6596_() {
    }
}
