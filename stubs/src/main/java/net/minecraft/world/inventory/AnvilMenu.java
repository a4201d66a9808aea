// Stand-in for the game: the anvil (two inputs, a result); the stand-in does not combine items.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        // The inventory and access are ignored here, unlike the game's anvil.
        super(containerId, true, true);
    }
}
