package com.Pelvavo.MineBerkCraft.armor.base;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * The material of the gronckle iron armour, a little harder than iron.
 */
public enum GronckleIronMaterial implements ArmorMaterial {
    GRONCKLE_IRON("gronckle_iron", 3, 7, 6, 3);

    private final String name;
    private final int[] defense;

    GronckleIronMaterial(String name, int helmet, int chestplate, int leggings, int boots) {
        this.name = name;
        this.defense = new int[]{helmet, chestplate, leggings, boots};
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.defense[type.ordinal()];
    }

    @Override
    public String m_6082_() {
        return "mineberkcraft:" + this.name;
    }
}
