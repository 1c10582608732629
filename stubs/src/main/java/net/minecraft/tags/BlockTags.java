// Stand-in for net.minecraft.tags.BlockTags (host API, not the real code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_184228_ = vanilla("animals_spawnable_on");
    public static final TagKey<Block> f_13029_ = vanilla("sand");
    public static final TagKey<Block> f_13035_ = vanilla("leaves");
    public static final TagKey<Block> f_278411_ = vanilla("replaceable");
    public static final TagKey<Block> f_144274_ = vanilla("dirt");
    public static final TagKey<Block> f_13061_ = vanilla("base_stone_overworld");
    public static final TagKey<Block> f_13062_ = vanilla("base_stone_nether");
    public static final TagKey<Block> f_144267_ = vanilla("deepslate_ore_replaceables");
    public static final TagKey<Block> f_144282_ = vanilla("mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = vanilla("mineable/shovel");
    public static final TagKey<Block> f_144262_ = vanilla("coal_ores");
    public static final TagKey<Block> f_144264_ = vanilla("copper_ores");
    public static final TagKey<Block> f_144258_ = vanilla("iron_ores");
    public static final TagKey<Block> f_13043_ = vanilla("gold_ores");
    public static final TagKey<Block> f_144259_ = vanilla("diamond_ores");
    public static final TagKey<Block> f_144260_ = vanilla("redstone_ores");
    public static final TagKey<Block> f_144263_ = vanilla("emerald_ores");
    public static final TagKey<Block> f_144261_ = vanilla("lapis_ores");

    private static TagKey<Block> vanilla(String path) {
        return create(new ResourceLocation("minecraft", path));
    }

    public static TagKey<Block> create(ResourceLocation location) {
        return StandInTags.create("block", location);
    }
}
