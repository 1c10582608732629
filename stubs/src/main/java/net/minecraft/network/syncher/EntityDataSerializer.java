// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (host API, not the real code).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** Host copy(T): values are immutable here except where a serializer says otherwise. */
    default T m_7020_(T value) { return value; }

    /** Host createAccessor(id). */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
