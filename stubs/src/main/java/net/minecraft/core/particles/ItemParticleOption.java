// Stand-in for net.minecraft.core.particles.ItemParticleOption (host API, not the real code).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;

    /**
     * Drops the item stack, unlike Minecraft, which keeps it.
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
    }

    @Override
    public ParticleType<ItemParticleOption> m_6012_() { return type; }
}
