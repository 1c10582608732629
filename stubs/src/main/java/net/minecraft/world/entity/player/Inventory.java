// Stand-in for net.minecraft.world.entity.player.Inventory (host API, not the real code).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private int slotWithRoomFor(ItemStack stack) {
        if (canTake(m_8020_(f_35977_), stack)) return f_35977_;
        if (canTake(f_35976_.get(0), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (canTake(f_35974_.get(i), stack)) return i;
        return -1;
    }

    private boolean canTake(ItemStack have, ItemStack stack) {
        return !have.m_41619_() && ItemStack.m_150942_(have, stack) && have.m_41753_() && have.m_41613_() < Math.min(have.m_41741_(), m_6893_());
    }

    /** Host add: fills matching stacks first, then empty slots; the given stack shrinks by what fit. */
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41763_()) {
            int s = slot == -1 ? m_36062_() : slot;
            if (s < 0) return false;
            // The game also sets the new stack's pop-animation timer here; this stub does not.
            f_35974_.set(s, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        int before;
        do {
            before = stack.m_41613_();
            int s = slot == -1 ? slotWithRoomFor(stack) : slot;
            if (s == -1) s = m_36062_();
            if (s == -1) break;
            ItemStack have = m_8020_(s);
            if (have.m_41619_()) {
                m_6836_(s, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
            } else {
                int room = Math.min(have.m_41741_(), m_6893_()) - have.m_41613_();
                int move = Math.min(room, stack.m_41613_());
                have.m_41769_(move);
                stack.m_41774_(move);
            }
        } while (!stack.m_41619_() && stack.m_41613_() < before && slot == -1);
        // When nothing fits, the game in creative mode empties the given stack and reports
        // success; this stub leaves the stack as is and returns false.
        return stack.m_41619_();
    }

    public void m_36071_() {
        for (List<ItemStack> c : compartments) for (int i = 0; i < c.size(); i++) {
            ItemStack s = c.get(i);
            if (!s.m_41619_()) { f_35978_.m_36176_(s, true); c.set(i, ItemStack.f_41583_); }
        }
    }

    private List<ItemStack> compartment(int slot) {
        for (List<ItemStack> c : compartments) { if (slot < c.size()) return c; slot -= c.size(); }
        return null;
    }
    private int local(int slot) {
        for (List<ItemStack> c : compartments) { if (slot < c.size()) return slot; slot -= c.size(); }
        return -1;
    }

    @Override public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    @Override public ItemStack m_8020_(int slot) { List<ItemStack> c = compartment(slot); return c == null ? ItemStack.f_41583_ : c.get(local(slot)); }
    @Override public ItemStack m_8016_(int slot) {
        List<ItemStack> c = compartment(slot);
        if (c == null) return ItemStack.f_41583_;
        ItemStack s = c.get(local(slot));
        c.set(local(slot), ItemStack.f_41583_);
        return s;
    }
    @Override public void m_6836_(int slot, ItemStack stack) { List<ItemStack> c = compartment(slot); if (c != null) c.set(local(slot), stack); }
    /**
     * The game counts each change here; this stub keeps no change count.
     */
    @Override public void m_6596_() {}

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            s.m_41739_(t);
            list.add(t);
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (List<ItemStack> c : compartments) Collections.fill(c, ItemStack.f_41583_);
        for (Tag tag : list) {
            CompoundTag t = (CompoundTag) tag;
            int slot = t.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (s.m_41619_()) continue;
            if (slot < 36) f_35974_.set(slot, s);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, s);
            else if (slot == 150) f_35976_.set(0, s);
        }
    }
}
