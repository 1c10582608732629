// Stand-in for net.minecraftforge.event.entity.EntityAttributeCreationEvent (host API, not the real code).
package net.minecraftforge.event.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired on the mod bus; what the mod puts here becomes the attribute defaults of each living
 * type (the stand-in keeps them in one global map, as the host's DefaultAttributes does).
 */
public class EntityAttributeCreationEvent extends Event {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    private final Set<EntityType<?>> putHere = new HashSet<>();

    public EntityAttributeCreationEvent() {}

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (!putHere.add(type)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        synchronized (SUPPLIERS) { SUPPLIERS.put(type, supplier); }
    }

    /** Stand-in: the defaults for one type, or null when none were put. */
    @Nullable
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        synchronized (SUPPLIERS) { return SUPPLIERS.get(type); }
    }
}
