// Stand-in for net.minecraft.world.inventory.TransientCraftingContainer (host API, not the real code).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A width x height crafting grid; slot = column + row * width. */
public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = new ArrayList<>();
        for (int i = 0; i < width * height; i++) items.add(ItemStack.f_41583_);
    }

    public int m_39347_() { return width; }

    public int m_39346_() { return height; }

    public int m_6643_() { return items.size(); }

    public boolean m_7983_() {
        for (ItemStack s : items) if (!s.m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.f_41583_);
        return s;
    }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        int n = Math.min(count, s.m_41613_());
        ItemStack out = s.m_41777_();
        out.m_41774_(out.m_41613_() - n);
        s.m_41774_(n);
        if (s.m_41619_()) items.set(slot, ItemStack.f_41583_);
        return out;
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
    }

    public List<ItemStack> m_280657_() {
        return List.copyOf(items);
    }
}
