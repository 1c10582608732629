// Stand-in for net.minecraft.tags.ItemTags (host API, not the real code).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Holds only five tool tags, where the game's ItemTags declares many more.
 */
public final class ItemTags {
    public static final TagKey<Item> f_271388_ = vanilla("swords");
    public static final TagKey<Item> f_271207_ = vanilla("axes");
    public static final TagKey<Item> f_271360_ = vanilla("pickaxes");
    public static final TagKey<Item> f_271298_ = vanilla("shovels");
    public static final TagKey<Item> f_271138_ = vanilla("hoes");

    private static TagKey<Item> vanilla(String path) {
        return create(new ResourceLocation("minecraft", path));
    }

    public static TagKey<Item> create(ResourceLocation location) {
        return StandInTags.create("item", location);
    }
}
