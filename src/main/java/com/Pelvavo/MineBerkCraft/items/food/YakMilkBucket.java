package com.Pelvavo.MineBerkCraft.items.food;

import net.minecraft.world.item.MilkBucketItem;

/**
 * A bucket of yak milk, drunk like cow's milk: it clears the drinker's effects and gives the
 * bucket back.
 */
public class YakMilkBucket extends MilkBucketItem {
    public YakMilkBucket(Properties properties) {
        super(properties);
    }
}
