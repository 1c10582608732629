// Stand-in for net.minecraft.world.item.ArmorMaterials (host API, not the real code).
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** The vanilla armour materials a run needs (of the pieces that scale armour is crafted from or worn with). */
public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Only iron and gold exist in this stub; the game's enum also declares leather, chainmail,
     * diamond, turtle and netherite.
     */
    f_40455_("iron", 15, 2, 6, 5, 2, 9, SoundEvents.f_11677_, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    f_40456_("gold", 7, 2, 5, 3, 1, 25, SoundEvents.f_11676_, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42417_));

    /** Durability per unit of the material's multiplier: helmet, chestplate, leggings, boots. */
    private static final int[] HEALTH_PER_TYPE = new int[]{11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    ArmorMaterials(String name, int durabilityMultiplier, int helmet, int chestplate, int leggings, int boots, int enchantmentValue,
                   SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = new int[]{helmet, chestplate, leggings, boots};
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_TYPE[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return sound;
    }

    @Override
    public Ingredient m_6230_() {
        // The supplier runs again on each call, whereas the game caches the ingredient on first
        // use.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
