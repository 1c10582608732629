// Stand-in for net.minecraft.world.entity.SlotAccess (host API, not the real code).
package net.minecraft.world.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A readable/writable view of one inventory slot. */
public interface SlotAccess {
    /** NULL: always empty, refuses writes. */
    SlotAccess f_147290_ = new SlotAccess() {
        public ItemStack m_142196_() { return ItemStack.f_41583_; }
        public boolean m_142104_(ItemStack stack) { return false; }
    };

    /** get */
    ItemStack m_142196_();

    /** set */
    boolean m_142104_(ItemStack stack);

    /** forContainer */
    static SlotAccess m_147292_(Container container, int slot) {
        return new SlotAccess() {
            public ItemStack m_142196_() { return container.m_8020_(slot); }

            public boolean m_142104_(ItemStack stack) {
                container.m_6836_(slot, stack);
                return true;
            }
        };
    }
}
