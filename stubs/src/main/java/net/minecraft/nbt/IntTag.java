// Stand-in for net.minecraft.nbt.IntTag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    public IntTag(int data) { this.data = data; }

    @Override
    protected Number value() { return data; }

    @Override
    public byte m_7060_() { return TAG_INT; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(data); }

    @Override
    public String m_7916_() { return data + ""; }
}
