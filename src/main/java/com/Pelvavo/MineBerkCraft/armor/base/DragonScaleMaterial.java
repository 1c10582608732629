package com.Pelvavo.MineBerkCraft.armor.base;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Materials of the scale armour. The defense per piece is the scale layer alone; the crafted
 * armour adds it to the base armour's defense kept in the stack tag.
 */
public enum DragonScaleMaterial implements ArmorMaterial {
    NIGHT_FURY("night_fury_scale", 2, 6, 5, 2),
    MONSTROUS_NIGHTMARE("monstrous_nightmare_scale", 2, 6, 5, 2),
    DEADLY_NADDER("deadly_nadder_scale", 2, 6, 5, 2);

    private final String name;
    private final int[] defense;

    DragonScaleMaterial(String name, int helmet, int chestplate, int leggings, int boots) {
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
