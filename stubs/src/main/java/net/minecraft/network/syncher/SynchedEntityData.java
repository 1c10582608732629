// Stand-in for net.minecraft.network.syncher.SynchedEntityData (host API, not the real code).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new TreeMap<>();
    private final java.util.Set<Integer> dirty = new java.util.TreeSet<>(); // changed since the last data packet

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Ids continue from the nearest superclass that defined any, as in the host. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id;
        if (LAST_ID.containsKey(owner)) {
            id = LAST_ID.get(owner) + 1;
        } else {
            id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        LAST_ID.put(owner, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        int id = key.m_135015_();
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        int id = key.m_135015_();
        if (!values.containsKey(id)) {
            throw new IllegalStateException("Tried to read entity data " + key + " that was never defined for " + entity.getClass().getName());
        }
        return (T) values.get(id);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_276349_(key, value, false); }

    public <T> void m_276349_(EntityDataAccessor<T> key, T value, boolean force) {
        Object old = m_135370_(key);
        if (force || !java.util.Objects.equals(old, value)) {
            values.put(key.m_135015_(), value);
            dirty.add(key.m_135015_());
            entity.m_7350_(key);
        }
    }

    // Stand-in only: the host's tracking sends the values changed since the last packet to the client twin, which applies
    // them like a data packet (a value the client set itself stays until the server changes it).
    public void standInCopyTo(SynchedEntityData twin) {
        java.util.List<Integer> changed = new java.util.ArrayList<>(dirty);
        dirty.clear();
        for (Integer id : changed) {
            Object v = values.get(id);
            if (twin.values.containsKey(id) && !java.util.Objects.equals(twin.values.get(id), v)) {
                twin.values.put(id, v);
                twin.entity.m_7350_(new EntityDataAccessor<>(id, null));
            }
        }
    }
}
