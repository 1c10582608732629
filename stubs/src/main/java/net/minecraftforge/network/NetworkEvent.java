// Stand-in for net.minecraftforge.network.NetworkEvent (host API, not the real code).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();

        // Stand-in only: built by SimpleChannel on the receiving side.
        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> f = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                f.complete(null);
            });
            return f;
        }

        public void setPacketHandled(boolean handled) {
        }

        // Stand-in only: runs the queued work on the receiving side's "main thread" after the handler returned.
        public void runEnqueuedWork() {
            while (!work.isEmpty()) work.remove(0).run();
        }
    }
}
