// Stand-in for net.minecraft.world.item.ArmorMaterials (host API, not the real code).
package net.minecraft.world.item;

/** The vanilla armour materials a run needs (of the pieces that scale armour is crafted from or worn with). */
public enum ArmorMaterials implements ArmorMaterial {
    f_40455_("iron", 2, 6, 5, 2),
    f_40456_("gold", 2, 5, 3, 1);

    private final String name;
    private final int[] defense;

    ArmorMaterials(String name, int helmet, int chestplate, int leggings, int boots) {
        this.name = name;
        this.defense = new int[]{helmet, chestplate, leggings, boots};
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public String m_6082_() {
        return name;
    }
}
