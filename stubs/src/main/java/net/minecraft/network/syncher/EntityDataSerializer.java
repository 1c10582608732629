// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (host API, not the real code).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** Host createAccessor(id). */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
