// Stand-in for net.minecraft.core.Holder (host API, not the real code).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

/** A registry entry as the host hands it out; here it only tells its id. */
public interface Holder<T> {
    /** is(ResourceLocation): whether this entry is registered under the id. */
    boolean m_203373_(ResourceLocation id);
}
