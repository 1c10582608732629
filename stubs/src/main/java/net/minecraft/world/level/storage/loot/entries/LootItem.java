// Stand-in for net.minecraft.world.level.storage.loot.entries.LootItem (host API, not the real code).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;

/** One item entry of a pool: the item, its weight and the functions applied to it. */
public record LootItem(Item item, int weight, List<SetItemCountFunction> functions) {
    public static Builder m_79579_(ItemLike item) {
        return new Builder(item);
    }

    public static class Builder {
        private final List<SetItemCountFunction> functions = new ArrayList<>();

        Builder(ItemLike item) {
        }

        public Builder m_79707_(int weight) {
            return this;
        }

        public Builder m_79078_(SetItemCountFunction.Builder function) {
            functions.add(function.build());
            return this;
        }
    }
}
