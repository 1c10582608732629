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
        private UniformGenerator rolls = new UniformGenerator(1, 1);
        private final List<LootItem.Builder> entries = new ArrayList<>();

        public Builder m_165133_(UniformGenerator rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootItem.Builder entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, entries.stream().map(LootItem.Builder::build).toList());
        }
    }
}
