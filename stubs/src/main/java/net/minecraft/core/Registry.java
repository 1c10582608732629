// Stand-in for net.minecraft.core.Registry (host API, not the real code).
package net.minecraft.core;

public interface Registry<T> extends Iterable<T> {
}
