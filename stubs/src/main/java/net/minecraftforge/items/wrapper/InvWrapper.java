// Stand-in for net.minecraftforge.items.wrapper.InvWrapper (host API, not the real code).
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !inv.m_7013_(slot, stack)) {
            return stack;
        }
        ItemStack here = inv.m_8020_(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!here.m_41619_() && !ItemStack.m_150942_(here, stack)) {
            return stack;
        }
        int room = limit - here.m_41613_();
        if (room <= 0) {
            return stack;
        }
        int n = Math.min(room, stack.m_41613_());
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(here.m_41613_() + n);
            inv.m_6836_(slot, placed);
        }
        if (n == stack.m_41613_()) {
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(n);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = inv.m_8020_(slot);
        if (amount <= 0 || here.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int n = Math.min(amount, here.m_41613_());
        if (simulate) {
            ItemStack copy = here.m_41777_();
            copy.m_41764_(n);
            return copy;
        }
        ItemStack taken = inv.m_7407_(slot, n);
        inv.m_6596_();
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.m_7013_(slot, stack);
    }
}
