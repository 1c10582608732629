// Stand-in for net.minecraft.data.loot.packs.VanillaChestLoot (host API, not the real code).
package net.minecraft.data.loot.packs;

import net.minecraft.world.level.storage.loot.LootTable;

/** The vanilla chest tables are world data the stand-in does not carry: each starts as an empty builder. */
public class VanillaChestLoot {
    public static LootTable.Builder m_266422_() {
        return LootTable.lootTable();
    }
}
