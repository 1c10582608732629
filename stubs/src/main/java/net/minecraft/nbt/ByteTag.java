// Stand-in for net.minecraft.nbt.ByteTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte data;

    public ByteTag(byte data) { this.data = data; }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_BYTE; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeByte(data); }

    @Override
    public String m_7916_() { return data + "b"; }
}
