/*
 * Axid slime variant: it reports SlimeVariant.AXID and overrides the BaseSlime hooks with a 0.25
 * envelop chance and a 6.0 ram range, leaving all else to BaseSlime.
 */
package com.VelteLor.Entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Axid variant of the slime. Its effect is {@link com.VelteLor.Effect.Axid}.
 */
public class AxidSlime extends BaseSlime {

    public AxidSlime(EntityType<? extends AxidSlime> type, Level level) {
        super(type, level);
    }

    @Override
    public SlimeVariant variant() {
        return SlimeVariant.AXID;
    }

    @Override
    protected float envelopChance() {
        return 0.25f;
    }

    @Override
    protected double ramRange() {
        return 6.0;
    }
}
