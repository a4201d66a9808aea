// Stand-in for the game: a menu, here a list of slots; with no recipes loaded it never shows a result.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    private final List<Slot> slots = new ArrayList<>();

    /**
     * Here containerId is dropped, unlike the game.
     */
    protected AbstractContainerMenu(int containerId, boolean... inputsAccept) {
        for (boolean accepts : inputsAccept) {
            slots.add(new Slot(accepts));
        }
        slots.add(new Slot(false)); // the result
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }
}
