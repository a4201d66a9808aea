// Stand-in for the loader: a setup event whose listeners may enqueue work for the main thread.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    /** The work runs once every listener has seen the event (ModLoader.postEvent does it). */
    public CompletableFuture<Void> enqueueWork(Runnable task) {
        work.add(task);
        // One future for all tasks, unlike the loader.
        return done;
    }

    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
        done.complete(null);
    }
}
