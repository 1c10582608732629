// Stand-in for net.minecraft.world.level.storage.loot.LootTable (host API, not the real code).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public record LootTable(List<LootPool> pools) {
    public static Builder lootTable() {
        return new Builder();
    }

    /**
     * Unlike the host's builder, this one only collects pools and never builds a table.
     */
    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }
    }
}
