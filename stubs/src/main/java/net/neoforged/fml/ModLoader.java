// Stand-in for the loader: the loaded mods, in load order, and posting events to their buses.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;

public final class ModLoader {
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** The container of the mod id, created (with its bus) the first time it is asked for. */
    public static ModContainer container(String modId) {
        // Unlike the game's mod list, an unknown id gets a new container here.
        return MODS.computeIfAbsent(modId, ModContainer::new);
    }

    public static List<ModContainer> mods() {
        return new ArrayList<>(MODS.values());
    }

    /** Posts the event on every mod's bus; the work a setup event's listeners enqueued runs after. */
    public static <T extends Event & IModBusEvent> T postEvent(T event) {
        for (ModContainer mod : MODS.values()) {
            mod.getEventBus().post(event);
        }
        if (event instanceof ParallelDispatchEvent setup) {
            setup.runEnqueuedWork();
        }
        return event;
    }
}
