// Stand-in for net.minecraft.world.item.crafting.CraftingBookCategory (host API, not the real code).
package net.minecraft.world.item.crafting;

import java.util.Locale;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    /** Looks categories up by their lower-case serialized name. */
    public static final ByName f_244644_ = new ByName();

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static final class ByName {
        public CraftingBookCategory m_262792_(String name, CraftingBookCategory fallback) {
            for (CraftingBookCategory c : values())
                if (c.getSerializedName().equals(name)) return c;
            return fallback;
        }
    }
}
