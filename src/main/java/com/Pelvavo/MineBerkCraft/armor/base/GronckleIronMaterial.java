/*
 * Supplies one armour material whose lookups return the constructor arguments, with durability
 * computed as a per-piece base times the multiplier. The defense array and HEALTH_PER_TYPE are
 * both indexed by the ArmorItem.Type ordinal, so they must keep that enum's helmet-to-boots order.
 */
package com.Pelvavo.MineBerkCraft.armor.base;

import com.Pelvavo.MineBerkCraft.register.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The material of the gronckle iron armour, a little harder than iron.
 */
public enum GronckleIronMaterial implements ArmorMaterial {
    /**
     * Multiplier 20 gives durability 220, 320, 300 and 260 from helmet to boots, with defense 3,
     * 7, 6 and 3, enchantment value 12, toughness 1 and knockback resistance 0.05.
     */
    GRONCKLE_IRON("gronckle_iron", 20, 3, 7, 6, 3, 12, SoundEvents.f_11677_, 1.0F, 0.05F,
            () -> Ingredient.m_43929_(ModItems.GRONCKLE_IRON.get()));

    // Durability per point of the multiplier, as in the vanilla materials: helmet, chestplate, leggings, boots.
    private static final int[] HEALTH_PER_TYPE = new int[]{11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    GronckleIronMaterial(String name, int durabilityMultiplier, int helmet, int chestplate, int leggings, int boots, int enchantmentValue,
                         SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // Kept in helmet, chestplate, leggings, boots order to match the ordinal lookup below.
        this.defense = new int[]{helmet, chestplate, leggings, boots};
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For example, boots get 13 * 20 = 260.
        return HEALTH_PER_TYPE[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return this.defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // The supplier runs on each call, so the GRONCKLE_IRON item is looked up only when a
        // repair ingredient is asked for.
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Gives "mineberkcraft:gronckle_iron".
        return "mineberkcraft:" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
