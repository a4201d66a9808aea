package com.VelteLor.Entity;

import com.VelteLor.Effect.ModEffect;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * The status effects each slime variant inflicts on its victim, scaled by how the victim was hit. Used by
 * {@link SlimeBall} when a spat ball strikes.
 */
public final class SlimeEffects {

	/**
	 * How a slime reaches its victim: a {@link #STRIKE strike}, or while the victim is {@link #ENVELOP enveloped}.
	 */
	public enum Intensity {
		STRIKE,
		ENVELOP
	}

	private SlimeEffects() {
	}

	/** Applies the {@code variant} effects to {@code target}; {@code hot} lengthens a lava slime's burn. */
	public static void apply(SlimeVariant variant, LivingEntity target, Intensity intensity, boolean hot, @Nullable Entity source) {
		// Enveloping gives shorter but repeated doses. Durations are in ticks, so 100 is five
		// seconds.
		boolean held = intensity == Intensity.ENVELOP;
		switch (variant) {
			case FOREST -> {
				poison(target, source, held ? 60 : 100, 0);
				if (held) {
					acid(target, source, 30, 0);
				}
			}
			case LAVA -> {
				float seconds = held ? 8.0F : 3.0F;
				// A hot slime burns 1.5 times as long: 3 seconds becomes 4.5 and 8 becomes 12.
				target.igniteForSeconds(hot ? seconds * 1.5F : seconds);
				if (held) {
					acid(target, source, 30, 0);
				}
			}
			case ROT -> {
				poison(target, source, held ? 40 : 60, held ? 1 : 0);
				acid(target, source, held ? 30 : 50, held ? 1 : 0);
			}
			// Axid is the only variant whose acid starts at a raised amplifier, 1 on a strike and
			// 2 while held.
			case AXID -> {
				acid(target, source, held ? 30 : 70, held ? 2 : 1);
			}
			// The sea variant inflicts no status effect.
			default -> {
			}
		}
	}

	/** Applies poison. */
	private static void poison(LivingEntity target, @Nullable Entity source, int duration, int amplifier) {
		target.addEffect(new MobEffectInstance(MobEffects.POISON, duration, amplifier), source);
	}

	/** Applies the mod's acid effect. */
	private static void acid(LivingEntity target, @Nullable Entity source, int duration, int amplifier) {
		target.addEffect(new MobEffectInstance(ModEffect.AXID, duration, amplifier), source);
	}
}
