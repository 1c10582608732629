// Stand-in for net.minecraft.nbt.Tag (host API, not the real code).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
         TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    // getId
    byte m_7060_();

    // copy
    Tag m_6426_();

    // write payload
    void m_6434_(DataOutput out) throws IOException;

    // getAsString
    String m_7916_();
}
