// Stand-in for the loader: posted on the game bus each client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * Post only; the loader also has Pre.
 */
public abstract class ClientTickEvent extends Event {
    /** Posted at the end of each client tick. */
    public static class Post extends ClientTickEvent {
    }
}
