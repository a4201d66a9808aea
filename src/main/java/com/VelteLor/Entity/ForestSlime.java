/*
 * Forest slime variant: it reports SlimeVariant.FOREST, turns on the suffocates hook, and in
 * tickVariant slowly heals while wet and hurt.
 */
package com.VelteLor.Entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ForestSlime extends BaseSlime {

    public ForestSlime(EntityType<? extends ForestSlime> type, Level level) {
        super(type, level);
    }

    @Override
    public SlimeVariant variant() {
        return SlimeVariant.FOREST;
    }

    @Override
    protected boolean suffocates() {
        return true;
    }

    // heals 1 HP every 100 ticks while wet and hurt
    @Override
    protected void tickVariant() {
        // Only ticks divisible by 100 go on: tickCount 300 heals and 301 returns early, so healing
        // is at most 1 HP every 5 seconds.
        if (this.tickCount % 100 != 0) {
            return;
        }
        if (this.isInWaterOrRain() && this.getHealth() < this.getMaxHealth()) {
            this.heal(1.0f);
        }
    }
}
