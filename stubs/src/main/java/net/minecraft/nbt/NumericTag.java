// Stand-in for net.minecraft.nbt.NumericTag (host API, not the real code).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected abstract Number value();

    /**
     * Truncates float and double values, while Minecraft floors them: -1.5 gives -1 here, -2
     * there.
     */
    public int m_7047_() { return value().intValue(); }

    public float m_7057_() { return value().floatValue(); }

    public double m_7061_() { return value().doubleValue(); }

    public byte m_7063_() { return value().byteValue(); }

    public short m_7053_() { return value().shortValue(); }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return value().toString(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).value().equals(value());
    }

    @Override
    public int hashCode() { return value().hashCode(); }

    @Override
    public String toString() { return m_7916_(); }
}
