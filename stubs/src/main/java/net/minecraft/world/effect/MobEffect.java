// Stand-in for net.minecraft.world.effect.MobEffect (host API, not the real code).
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private static final List<MobEffect> ALL = new ArrayList<>();

    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    /**
     * Category and color are dropped; the host class keeps both and returns them from getCategory
     * and getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        synchronized (ALL) { ALL.add(this); }
    }

    /** Numeric id used when an effect instance is saved (stand-in: order of construction). */
    public static int m_19459_(MobEffect effect) { synchronized (ALL) { return ALL.indexOf(effect); } }
    @Nullable public static MobEffect m_19453_(int id) { synchronized (ALL) { return id >= 0 && id < ALL.size() ? ALL.get(id) : null; } }

    /**
     * These base versions do nothing and never report a due tick; the host base class runs several
     * built-in effects from these two methods.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}
    public boolean m_6584_(int duration, int amplifier) { return false; }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, op));
        return this;
    }


    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((a, m) -> { AttributeInstance i = map.m_22146_(a); if (i != null) i.m_22120_(m.m_22209_()); });
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((a, m) -> {
            AttributeInstance i = map.m_22146_(a);
            if (i != null) {
                i.m_22120_(m.m_22209_());
                i.m_22118_(new AttributeModifier(m.m_22209_(), m.m_22214_() + " " + amplifier, m_7048_(amplifier, m), m.m_22217_()));
            }
        });
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) { return modifier.m_22218_() * (amplifier + 1); }

    @Override public String toString() { return getClass().getSimpleName() + "#" + m_19459_(this); }
}
