// Stand-in for com.mojang.serialization.Codec (DataFixerUpper API, not the real code).
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Turns serialized data (here only JSON) into a value. */
public interface Codec<A> {
    /** A codec that reads nothing and always gives the value. */
    static <A> Codec<A> unit(A value) {
        return input -> value;
    }

    /** Stand-in only: decodes the JSON, as the host's parse(JsonOps.INSTANCE, input) would. */
    A standInDecode(JsonElement input);
}
