// Stand-in for net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (host API, not the real code).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/** Sets the stack count to a number drawn from {@code count}. */
public record SetItemCountFunction(UniformGenerator count) {
    public static Builder m_165412_(UniformGenerator count) {
        return new Builder(count);
    }

    public record Builder(UniformGenerator count) {
        public SetItemCountFunction build() {
            return new SetItemCountFunction(count);
        }
    }
}
