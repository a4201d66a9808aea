// Stand-in for the game: enchantment effects, which the stand-in does not apply.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** The attacker's post-attack enchantment effects (e.g. Fire Aspect): none on the stand-in. */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
    }
}
