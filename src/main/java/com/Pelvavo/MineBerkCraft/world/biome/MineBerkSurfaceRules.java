/*
 * Builds a surface rule tree for the glow algae river biome, with a GRASS fallback elsewhere.
 * makeStateRule creates the block state rules once as static constants, and the tree reuses them.
 */
package com.Pelvavo.MineBerkCraft.world.biome;

import com.Pelvavo.MineBerkCraft.register.ModBiomes;
import com.Pelvavo.MineBerkCraft.register.ModBlocks;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class MineBerkSurfaceRules {
    /**
     * ModBlocks.GLOW_ALGAE_WATER_BLOCK.get() runs during class initialization, so this class must
     * not load before that registry object is populated.
     */
    private static final SurfaceRules.RuleSource GLOW_WATER = makeStateRule(ModBlocks.GLOW_ALGAE_WATER_BLOCK.get());
    private static final SurfaceRules.RuleSource SAND = makeStateRule(Blocks.f_49992_);
    private static final SurfaceRules.RuleSource GRASS = makeStateRule(Blocks.f_50440_);

    public static SurfaceRules.RuleSource makeRules() {
        // The inner branch, guarded by the GLOW_ALGAE_RIVER key, tries GLOW_WATER under the
        // anchor-63 condition and otherwise SAND; GRASS is the outer second entry.
        return SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(
                        SurfaceRules.m_189416_(ModBiomes.GLOW_ALGAE_RIVER.getKey()),
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(
                                        SurfaceRules.m_189400_(VerticalAnchor.m_158922_(63), 0),
                                        GLOW_WATER
                                ),
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_, SAND)
                        )
                ),
                SurfaceRules.m_189394_(SurfaceRules.f_189375_, GRASS)
        );
    }

    private static SurfaceRules.RuleSource makeStateRule(Block block) {
        return SurfaceRules.m_189390_(block.m_49966_());
    }
}
