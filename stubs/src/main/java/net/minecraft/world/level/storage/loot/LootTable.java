// Stand-in for the game: a loot table; with no data loaded every table is empty.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    public List<ItemStack> getRandomItems(LootParams params, long seed) {
        return List.of();
    }
}
