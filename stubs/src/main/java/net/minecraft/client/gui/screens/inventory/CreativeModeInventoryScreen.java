// Stand-in for the game: the creative inventory, opening on the last selected tab.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;

public class CreativeModeInventoryScreen extends Screen {
    /** The tab the screen opens on (VisualCheck sets it by reflection). */
    private static CreativeModeTab selectedTab;

    /**
     * Ignores its arguments, while the game's screen keeps the player and features.
     */
    public CreativeModeInventoryScreen(LocalPlayer player, FeatureFlagSet enabledFeatures, boolean displayOperatorTab) {
    }
}
