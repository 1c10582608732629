// Stand-in for net.minecraft.world.item.Items (host API, not the real code).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these items exist in this stub, while vanilla Items has a field for every item in the game.
 */
public class Items {
    public static final Item f_41852_ = add("air", new Item(new Item.Properties()));
    public static final Item f_41905_ = add("stone", new Item(new Item.Properties()));
    public static final Item f_42594_ = add("cobblestone", new Item(new Item.Properties()));
    public static final Item f_42009_ = add("chest", new Item(new Item.Properties()));
    public static final Item f_42398_ = add("stick", new Item(new Item.Properties()));
    public static final Item f_42399_ = add("bowl", new Item(new Item.Properties()));
    public static final Item f_42402_ = add("feather", new Item(new Item.Properties()));
    public static final Item f_42405_ = add("wheat", new Item(new Item.Properties()));
    public static final Item f_42409_ = add("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42416_ = add("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = add("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42446_ = add("bucket", new BucketItem(() -> net.minecraft.world.level.material.Fluids.f_76191_, new Item.Properties().m_41487_(16)));
    public static final Item f_42455_ = add("milk_bucket", new MilkBucketItem(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42450_ = add("saddle", new SaddleItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42469_ = add("iron_chestplate", new ArmorItem(ArmorMaterials.f_40455_, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item f_42471_ = add("iron_boots", new ArmorItem(ArmorMaterials.f_40455_, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item f_42476_ = add("golden_helmet", new ArmorItem(ArmorMaterials.f_40456_, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item f_42485_ = add("porkchop", food(3, 0.3F, true));
    public static final Item f_42526_ = add("cod", food(2, 0.1F, false));
    public static final Item f_42527_ = add("salmon", food(2, 0.1F, false));
    public static final Item f_42528_ = add("tropical_fish", food(1, 0.1F, false));
    public static final Item f_42529_ = add("pufferfish", food(1, 0.1F, false));
    public static final Item f_42574_ = add("shears", new Item(new Item.Properties().m_41503_(238)));
    public static final Item f_42579_ = add("beef", food(3, 0.3F, true));
    public static final Item f_42581_ = add("chicken", food(2, 0.3F, true));
    public static final Item f_42583_ = add("rotten_flesh", food(4, 0.1F, true));
    public static final Item f_42590_ = add("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42658_ = add("mutton", food(2, 0.3F, true));
    public static final Item f_42686_ = add("nether_star", new Item(new Item.Properties()));
    public static final Item f_42697_ = add("rabbit", food(3, 0.3F, true));

    /**
     * These foods are built with no status effects, so chicken, rotten flesh and pufferfish never
     * give the hunger or poison that vanilla's versions can.
     */
    private static Item food(int nutrition, float saturation, boolean meat) {
        FoodProperties.Builder b = new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation);
        return new Item(new Item.Properties().m_41489_((meat ? b.m_38757_() : b).m_38767_()));
    }

    private static Item add(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }

    /** Stand-in: makes sure the vanilla items are in ForgeRegistries.ITEMS. */
    static void bootstrap() {
    }
}
