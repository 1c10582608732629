// Stand-in for net.minecraft.nbt.LongTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long data;

    public LongTag(long data) { this.data = data; }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_LONG; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeLong(data); }

    @Override
    public String m_7916_() { return data + "L"; }
}
