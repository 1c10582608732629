// Stand-in for net.minecraft.core.particles.BlockParticleOption (host API, not the real code).
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;

    /**
     * Drops the block state, unlike Minecraft, which keeps it.
     */
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6012_() { return type; }
}
