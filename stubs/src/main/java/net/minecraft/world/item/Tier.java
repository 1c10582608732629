// Stand-in for net.minecraft.world.item.Tier (host API, not the real code).
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int m_6609_();

    float m_6624_();

    float m_6631_();

    int m_6604_();

    int m_6601_();

    /** Forge: the blocks that need at least this tier. */
    @Nullable
    default TagKey<Block> getTag() {
        return null;
    }
}
