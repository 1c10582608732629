package com.Pelvavo.MineBerkCraft.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Freezes the entity in two ways: attribute modifiers set in the constructor, and resets applied
 * on every tick below.
 */
public class ParalysisEffect extends MobEffect {
    private static final UUID PARALYSIS_UUID = UUID.fromString("9aedf660-1234-4f6c-baac-5f7a61f3e4a1");

    public ParalysisEffect() {
        super(MobEffectCategory.HARMFUL, 0x3322BB);
        // With MULTIPLY_TOTAL, -0.99 scales the value to 1%, so a speed of 0.1 becomes 0.001. The
        // -1.0 below scales to exactly zero.
        this.m_19472_(Attributes.f_22279_, PARALYSIS_UUID.toString(), -0.99, AttributeModifier.Operation.MULTIPLY_TOTAL); // Остановка движения
        this.m_19472_(Attributes.f_22283_, PARALYSIS_UUID.toString(), -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL); // Остановка атаки
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Остановка движения
        entity.m_20334_(0.0, entity.m_20184_().f_82480_, 0.0); // Обнуляет горизонтальную скорость
        // The vertical velocity was kept above, so the entity still falls.
        entity.m_6862_(false); // Запрещает прыжок

        // Принудительная остановка активных действий
        if (entity.m_6117_()) {
            entity.m_5810_(); // Останавливает использование предметов (например, меча, щита)
        }

        // Принудительная остановка взгляда
        if (entity.m_6084_()) { // Проверка, что сущность жива
            // Each tick the previous-tick rotation is copied back, so the view cannot drift while
            // the effect lasts.
            entity.m_146922_(entity.f_19859_); // Фиксирует yaw (вращение по горизонтали)
            entity.m_146926_(entity.f_19860_); // Фиксирует pitch (вращение по вертикали)
        }

        entity.f_20921_ = 0.0F; // Сбрасывает анимацию удара
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // Эффект применяется каждый тик для остановки движения
    }
    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return super.m_7048_(amplifier, modifier); // Можно модифицировать стандартное поведение
    }
}
