/*
 * A base class for scale items that keeps one dragon type per item instance. Its static methods
 * read and write the dragon and scale types on a stack's NBT tag, using the same key strings as
 * DragonScaleArmorItem.
 */
package com.Pelvavo.MineBerkCraft.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class DragonScaleItem extends Item {
    public static final String DATA_DRAGON_TYPE = "dragonType";
    public static final String DATA_DRAGON_SCALE = "scaleType";




    public DragonScaleItem(String dragonType, Properties properties) {
        super(properties);
        this.dragonType = dragonType;
    }


    private final String dragonType;


    /**
     * Both getters return their fallback, "unknown" or "base", when the stack has no tag or the
     * tag lacks the key.
     */
    public static String getDragonType(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("dragonType")) {
            return stack.m_41783_().m_128461_("dragonType");
        }
        return "unknown";
    }

    public static String getScaleType(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("scaleType")) {
            return stack.m_41783_().m_128461_("scaleType");
        }
        return "base";
    }

    public static void setDragonType(ItemStack stack, String dragonType) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("dragonType", dragonType);
    }

    public static void setScaleType(ItemStack stack, String scaleType) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("scaleType", scaleType);
    }

    /**
     * Returns the type fixed at construction, which can differ from the type stored on any given
     * stack.
     */
    public String getDragonType() {
        return dragonType;
    }



}
