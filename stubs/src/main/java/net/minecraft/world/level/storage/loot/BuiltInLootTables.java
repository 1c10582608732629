// Stand-in for net.minecraft.world.level.storage.loot.BuiltInLootTables (host API, not the real code).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    public static final ResourceLocation f_78759_ = new ResourceLocation("minecraft", "chests/abandoned_mineshaft");
    public static final ResourceLocation f_78764_ = new ResourceLocation("minecraft", "chests/desert_pyramid");
}
