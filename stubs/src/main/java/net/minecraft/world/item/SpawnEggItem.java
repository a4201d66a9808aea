// Stand-in for the game: a spawn egg of an entity type, in two colours.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor,
            Item.Properties properties) {
        // The two colours are dropped.
        super(properties);
        this.defaultType = defaultType;
    }

    protected EntityType<?> getDefaultType() {
        return defaultType;
    }
}
