// Stand-in for the game: the smithing table (template, base, addition, result); with no recipes
// loaded no slot takes anything and there is no result.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class SmithingMenu extends AbstractContainerMenu {
    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, false, false, false);
    }
}
