// Stand-in for the game: effect helpers.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public final class MobEffectUtil {
    private MobEffectUtil() {
    }

    public static boolean hasWaterBreathing(LivingEntity entity) {
        // Game also counts conduit power.
        return entity.hasEffect(MobEffects.WATER_BREATHING);
    }
}
