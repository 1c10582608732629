// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (host API, not the real code).
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** hasVanishingCurse: the stack's Enchantments list names minecraft:vanishing_curse. */
    public static boolean m_44924_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return false;
        }
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            if ("minecraft:vanishing_curse".equals(list.m_128728_(i).m_128461_("id"))) {
                return true;
            }
        }
        return false;
    }
}
