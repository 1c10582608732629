// Stand-in for net.minecraft.nbt.FloatTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    public FloatTag(float data) { this.data = data; }

    /**
     * Always new here; the host shares one tag for 0.0.
     */
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_FLOAT; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeFloat(data); }

    @Override
    public String m_7916_() { return data + "f"; }
}
