// Stand-in for net.minecraft.world.level.storage.loot.LootPool (host API, not the real code).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public record LootPool(UniformGenerator rolls, List<LootItem> entries) {
    public static Builder m_79043_() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootItem.Builder> entries = new ArrayList<>();

        /**
         * Ignores the rolls, unlike Minecraft, which keeps them as the pool's roll count.
         */
        public Builder m_165133_(UniformGenerator rolls) {
            return this;
        }

        public Builder m_79076_(LootItem.Builder entry) {
            entries.add(entry);
            return this;
        }
    }
}
