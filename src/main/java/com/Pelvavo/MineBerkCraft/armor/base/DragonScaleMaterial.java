/*
 * Supplies three armour materials with identical numbers that differ only in name and in which
 * scale item repairs them. Each lookup method reads one constructor argument back. The per-piece
 * arrays are indexed by the ordinal of ArmorItem.Type, so their order must follow that enum's
 * order. Durability is derived rather than stored: a fixed per-piece base times the material's
 * multiplier.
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
 * Materials of the scale armour. The defense per piece is the scale layer alone; the crafted
 * armour adds it to the base armour's defense kept in the stack tag.
 */
public enum DragonScaleMaterial implements ArmorMaterial {
    /**
     * Multiplier 15 gives durability 165, 240, 225 and 195 from helmet to boots, with defense 2,
     * 6, 5 and 2, enchantment value 9, and no toughness or knockback resistance.
     */
    NIGHT_FURY("night_fury_scale", 15, 2, 6, 5, 2, 9, SoundEvents.f_11678_, 0.0F, 0.0F,
            () -> Ingredient.m_43929_(ModItems.NIGHT_FURY_SCALE.get())),
    MONSTROUS_NIGHTMARE("monstrous_nightmare_scale", 15, 2, 6, 5, 2, 9, SoundEvents.f_11678_, 0.0F, 0.0F,
            () -> Ingredient.m_43929_(ModItems.NIGHTMARE_SCALE.get())),
    DEADLY_NADDER("deadly_nadder_scale", 15, 2, 6, 5, 2, 9, SoundEvents.f_11678_, 0.0F, 0.0F,
            () -> Ingredient.m_43929_(ModItems.DEADLY_NADDER_SCALE.get()));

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

    DragonScaleMaterial(String name, int durabilityMultiplier, int helmet, int chestplate, int leggings, int boots, int enchantmentValue,
                        SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // Stored in the same helmet, chestplate, leggings, boots order as HEALTH_PER_TYPE, so one
        // ordinal indexes both arrays.
        this.defense = new int[]{helmet, chestplate, leggings, boots};
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // For example, a chestplate of any scale material gets 16 * 15 = 240.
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
        // The supplier is called on each request, so ModItems is read only then and not while the
        // enum constants are built.
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Prefixes the mod namespace, giving for example "mineberkcraft:deadly_nadder_scale".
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
