// Stand-in for net.minecraft.nbt.DoubleTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    public DoubleTag(double data) { this.data = data; }

    /**
     * Always new here; the host shares one tag for 0.0.
     */
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_DOUBLE; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(data); }

    @Override
    public String m_7916_() { return data + "d"; }
}
