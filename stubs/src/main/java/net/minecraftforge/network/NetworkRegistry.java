// Stand-in for net.minecraftforge.network.NetworkRegistry (host API, not the real code).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    // Stand-in only: the server-side player of the integrated game (the launcher binds it); sender of client packets.
    public static Supplier<ServerPlayer> serverPlayer = () -> null;

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        return new SimpleChannel(name, version, clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version));
    }
}
