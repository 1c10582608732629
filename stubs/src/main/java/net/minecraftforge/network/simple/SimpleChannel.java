// Stand-in for net.minecraftforge.network.simple.SimpleChannel (host API, not the real code): an in-process channel.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

public class SimpleChannel {
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final String version;
    private final boolean versionAccepted;
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();

    private static final java.util.List<SimpleChannel> CHANNELS = new java.util.ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version, boolean versionAccepted) {
        CHANNELS.add(this);
        this.name = name;
        this.version = version;
        this.versionAccepted = versionAccepted;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        Codec<?> old = byIndex.get(index);
        if (old != null && old.type() != messageType)
            throw new IllegalArgumentException("Message index " + index + " on channel " + name + " already used by " + old.type().getName());
        Codec<MSG> c = new Codec<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, c);
        byType.put(messageType, c);
    }

    // Stand-in only: every channel made, and its name, for the launcher's listing.
    public static java.util.List<SimpleChannel> standInChannels() { return CHANNELS; }
    public ResourceLocation standInName() { return name; }

    // Stand-in only: the registered messages by discriminator, for the launcher's listing.
    public Map<Integer, Class<?>> standInMessages() {
        Map<Integer, Class<?>> out = new java.util.TreeMap<>();
        byIndex.forEach((i, c) -> out.put(i, c.type()));
        return out;
    }

    public <MSG> void sendToServer(MSG message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, NetworkRegistry.serverPlayer.get());
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        // Forge checks the remote side's version at connection; here a channel whose own version
        // its predicates refused throws on every send.
        if (!versionAccepted) throw new IllegalStateException("Channel " + name + " refused its own version " + version);
        Codec<MSG> out = (Codec<MSG>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(out.index());
        out.encoder().accept(message, buf);

        // Decoding and handling happen at once on the sending thread, with enqueued work right
        // after; Forge handles the message on the receiver's network thread and runs that work on
        // the receiver's main thread.
        Codec<Object> in = (Codec<Object>) byIndex.get(buf.readByte() & 0xFF);
        Object decoded = in.decoder().apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        in.handler().accept(decoded, () -> ctx);
        ctx.runEnqueuedWork();
    }
}
