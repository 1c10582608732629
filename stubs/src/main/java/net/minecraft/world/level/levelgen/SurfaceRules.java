// Stand-in for net.minecraft.world.level.levelgen.SurfaceRules (host API, not the real code).
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/** Surface rules as plain values; no world generator evaluates them in the stand-in. */
public class SurfaceRules {
    public interface RuleSource {
    }

    public interface ConditionSource {
    }

    /** Tries each rule in order; the first that places a block wins. */
    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
    }

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }

    public record BlockRuleSource(BlockState resultState) implements RuleSource {
    }

    public record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
    }

    public record YConditionSource(VerticalAnchor anchor, int surfaceDepthMultiplier, boolean addStoneDepth) implements ConditionSource {
    }

    /** Stone-depth check on the floor side (ON_FLOOR) with the given offset. */
    public record StoneDepthCheck(int offset, boolean addSurfaceDepth, String surfaceType) implements ConditionSource {
    }

    public static final ConditionSource f_189375_ = new StoneDepthCheck(0, false, "floor");

    public static RuleSource m_198272_(RuleSource... rules) {
        if (rules.length == 0) throw new IllegalArgumentException("Need at least 1 rule for a sequence");
        return new SequenceRuleSource(List.of(rules));
    }

    public static RuleSource m_189394_(ConditionSource condition, RuleSource rule) {
        return new TestRuleSource(condition, rule);
    }

    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) {
        return new BiomeConditionSource(List.of(biomes));
    }

    public static ConditionSource m_189400_(VerticalAnchor anchor, int surfaceDepthMultiplier) {
        return new YConditionSource(anchor, surfaceDepthMultiplier, false);
    }

    public static RuleSource m_189390_(BlockState state) {
        return new BlockRuleSource(state);
    }
}
