// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (host API, not the real code).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    @Nullable public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }

    public double m_22181_(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return i.m_22135_();
    }



    /** Saves base values (modifiers come back from effects and equipment). */
    public ListTag m_22180_() {
        ListTag list = new ListTag();
        for (AttributeInstance i : instances.values()) {
            CompoundTag t = new CompoundTag();
            // Each entry is keyed by the attribute's description id and no modifiers are written;
            // the host saves the attribute's registry name and its permanent modifiers as well.
            t.m_128359_("Name", i.m_22099_().m_22087_());
            t.m_128347_("Base", i.m_22115_());
            list.add(t);
        }
        return list;
    }

    public void m_22168_(ListTag list) {
        for (Tag tag : list) {
            if (!(tag instanceof CompoundTag t)) continue;
            for (AttributeInstance i : instances.values())
                if (i.m_22099_().m_22087_().equals(t.m_128461_("Name"))) i.m_22100_(t.m_128459_("Base"));
        }
    }
}
