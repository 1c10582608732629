// Stand-in for net.minecraft.network.protocol.Packet (host API, not the real code).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
