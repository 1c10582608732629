// Stand-in for net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (host API, not the real code).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(() -> {
            try {
                runnable.run();
                f.complete(null);
            } catch (RuntimeException | Error e) {
                f.completeExceptionally(e);
                throw e;
            }
        });
        return f;
    }

    // Stand-in only: the launcher calls this after posting the event, as Forge does on the main thread.
    public void runEnqueuedWork() {
        while (!work.isEmpty()) work.remove(0).run();
    }
}
