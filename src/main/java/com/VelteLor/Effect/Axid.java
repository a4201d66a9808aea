package com.VelteLor.Effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * The axid: caustic fluid that eats the target AND its armour.
 */
public class Axid extends MobEffect {
    // magic damage per effect tick, indexed by amplifier (capped at the last entry)
    private static final int[] damage = {1, 2, 3, 4};
    /**
     * Shared period, in ticks, for both damage and armour wear; at 20 ticks that is once per
     * second.
     */
    public static final int TICK_INTERVAL = 20;
    private static final int ARMOR_WEAR_PER_DAMAGE = 2;

    public Axid(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Amplifiers past the table reuse the last entry, so amplifier 0 deals 1 and amplifier 7
        // deals 4; a negative amplifier would index out of bounds.
        int amount = damage[Math.min(amplifier, damage.length - 1)];
        // magic damage: armour does not reduce it
        livingEntity.hurt(livingEntity.damageSources().magic(), amount);

        // the armour disposal: every worn piece loses twice the dealt
        // damage in durability per effect tick
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only armour slots are worn down; hands are skipped. Empty slots hold an empty stack.
            if (slot.isArmor()) {
                livingEntity.getItemBySlot(slot)
                        .hurtAndBreak(amount * ARMOR_WEAR_PER_DAMAGE, livingEntity, slot);
            }
        }
        // Returning true keeps the effect active after each tick.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Fires when the remaining duration is a multiple of the interval, so an effect lasting
        // under 20 ticks may never tick.
        return duration % TICK_INTERVAL == 0;
    }
}
