// Stand-in for the game: the smithing table (template, base, addition, result), with no recipes to offer.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** With no recipes loaded, no input slot takes anything and there is no result. */
public class SmithingMenu extends AbstractContainerMenu {
    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, false, false, false);
    }
}
