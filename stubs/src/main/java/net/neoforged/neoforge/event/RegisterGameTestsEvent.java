// Stand-in for the loader: mods name the classes whose game tests the loader collects.
package net.neoforged.neoforge.event;

import java.util.LinkedHashSet;
import java.util.Set;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    private final Set<Class<?>> holders = new LinkedHashSet<>();

    /** A class with @GameTest methods and/or @GameTestGenerator functions. */
    public void register(Class<?> testClass) {
        holders.add(testClass);
    }

    public Set<Class<?>> getGameTestHolders() {
        return holders;
    }
}
