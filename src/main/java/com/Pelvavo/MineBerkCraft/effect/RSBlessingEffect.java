/*
 * Beneficial effect that, while active, raises two attributes through MULTIPLY_TOTAL modifiers
 * with fixed UUID strings.
 */
package com.Pelvavo.MineBerkCraft.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class RSBlessingEffect extends MobEffect {
    public RSBlessingEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B00FF);
        // Добавляем модификаторы атрибутов
        this.m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4E76-8D31-046639646017", 0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // At amplifier 0, the 0.05 scales the final value by 1.05, so 10 becomes 10.5. Higher
        // levels multiply the amount by amplifier + 1.
        this.m_19472_(Attributes.f_22281_, "8218DF6F-8C8E-4877-9E32-157789547128", 0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

}
