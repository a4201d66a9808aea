// Stand-in for the game: the loot parameter sets.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final LootContextParamSet ENTITY = new LootContextParamSet("entity");

    private LootContextParamSets() {
    }
}
