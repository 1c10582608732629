// Stand-in for net.minecraft.world.SimpleContainer (host API, not the real code).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) {
        listeners.add(listener);
    }

    public void m_19181_(ContainerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    /** addItem: merges into matching stacks, then empty slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            ItemStack here = items[i];
            if (!here.m_41619_() && ItemStack.m_150942_(here, rest)) {
                int room = Math.min(m_6893_(), here.m_41741_()) - here.m_41613_();
                int n = Math.min(room, rest.m_41613_());
                if (n > 0) {
                    here.m_41769_(n);
                    rest.m_41774_(n);
                }
            }
        }
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = rest.m_41777_();
                rest.m_41764_(0);
            }
        }
        if (rest.m_41613_() != stack.m_41613_()) {
            m_6596_();
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public void m_6596_() {
        for (ContainerListener l : new ArrayList<>(listeners)) {
            l.m_5757_(this);
        }
    }

    /** createTag: every non-empty stack, in slot order. */
    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack s : items) {
            if (!s.m_41619_()) {
                list.add(s.m_41739_(new CompoundTag()));
            }
        }
        return list;
    }

    /** fromTag: clears, then adds each saved stack as addItem would. */
    public void m_7797_(ListTag list) {
        Arrays.fill(items, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            ItemStack s = ItemStack.m_41712_(list.m_128728_(i));
            if (!s.m_41619_()) {
                m_19173_(s);
            }
        }
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
