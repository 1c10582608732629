// Stand-in for net.minecraft.nbt.ShortTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short data;

    public ShortTag(short data) { this.data = data; }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_SHORT; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeShort(data); }

    @Override
    public String m_7916_() { return data + "s"; }
}
