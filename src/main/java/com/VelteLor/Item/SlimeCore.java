package com.VelteLor.Item;

import net.minecraft.world.item.Item;

/**
 * A slime's core: the rare drop that, with a diamond sword, makes that slime's sword and mends it.
 */
public class SlimeCore extends Item {
    /**
     * Adds nothing to Item. What a core does comes from the recipes that name it.
     */
    public SlimeCore(Item.Properties properties) {
        super(properties);
    }
}
