/*
 * Lava slime variant that gains attack damage and movement speed while hot. Every 20 ticks
 * tickVariant asks isHot, then adds or removes one modifier id on each of the two attributes.
 * Between checks the bonus keeps its last state, so a slime that leaves the heat keeps it for up
 * to 20 ticks.
 */
package com.VelteLor.Entity;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * While hot (ultra-warm dimension, biome base temperature of at least
 * 1.0, or in lava): attack damage +50% and movement speed +25%, both
 * refreshed every 20 ticks.
 */
public class LavaSlime extends BaseSlime {
    /**
     * Both attributes use this id, and each attribute instance holds its own modifier under it.
     * Reusing the id lets every refresh replace the modifier instead of stacking a new one.
     */
    private static final ResourceLocation HEAT_BONUS =
            ResourceLocation.fromNamespaceAndPath("veltelor", "heat_bonus");

    private static final float HOT_BIOME_TEMPERATURE = 1.0f;

    public LavaSlime(EntityType<? extends LavaSlime> type, Level level) {
        super(type, level);
    }

    @Override
    public SlimeVariant variant() {
        return SlimeVariant.LAVA;
    }

    @Override
    protected boolean isHot() {
        // Any one condition is enough; the temperature read is the biome's base value at the
        // slime's block position.
        return this.level().dimensionType().ultraWarm()
                || this.level().getBiome(this.blockPosition()).value().getBaseTemperature() >= HOT_BIOME_TEMPERATURE
                || this.isInLava();
    }

    @Override
    protected void tickVariant() {
        if (this.tickCount % 20 != 0) {
            return;
        }
        boolean hot = this.isHot();
        this.setHeatBonus(Attributes.ATTACK_DAMAGE, hot, 0.5);
        this.setHeatBonus(Attributes.MOVEMENT_SPEED, hot, 0.25);
    }

    private void setHeatBonus(Holder<Attribute> attribute, boolean hot, double amount) {
        AttributeInstance instance = this.getAttribute(attribute);
        // An entity without the attribute is skipped.
        if (instance == null) {
            return;
        }
        if (hot) {
            // ADD_MULTIPLIED_TOTAL scales the final value by 1 + amount, so with 0.5 an attack
            // damage of 4 becomes 6.
            instance.addOrUpdateTransientModifier(new AttributeModifier(
                    HEAT_BONUS, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        } else {
            // When not hot the bonus is removed; removing an id that is absent leaves the instance
            // as it was.
            instance.removeModifier(HEAT_BONUS);
        }
    }
}
