package com.VelteLor.Entity;

import com.VelteLor.Config;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Sea slime: a swimming slime that keeps its distance and does no ram damage. Each blow is capped by the config, but a
 * blow of at least its maximum health kills it outright. It regenerates over time and only spits out of water.
 */
public class SeaSlime extends BaseSlime {

	/**
	 * Regeneration runs every 10 ticks, twice a second.
	 */
	private static final int REGEN_INTERVAL_TICKS = 10;

	public SeaSlime(EntityType<? extends SeaSlime> type, Level level) {
		super(type, level);
	}

	@Override
	public SlimeVariant variant() {
		return SlimeVariant.SEA;
	}

	@Override
	protected boolean canSwim() {
		return true;
	}

	@Override
	protected boolean suffocates() {
		return true;
	}

	/** A slime of the sea: it never runs out of air under water. */
	@Override
	public boolean canBreatheUnderwater() {
		return true;
	}

	@Override
	protected float envelopChance() {
		return 1.0F;
	}

	@Override
	protected float ramEnvelopChance() {
		return 0.0F;
	}

	@Override
	protected double retreatWithin() {
		return 8.0D;
	}

	@Override
	protected double approachBeyond() {
		return 16.0D;
	}

	@Override
	protected float ramDamage() {
		return 0f;
	}

	@Override
	protected int holdTicks() {
		// Config holds seconds; 20 ticks make a second, so 3 seconds gives 60 ticks.
		return Config.SEA_HOLD_SECONDS.get() * 20;
	}

	@Override
	protected float holdBreakFreeDamage() {
		// An infinite threshold means no amount of damage breaks a victim free of the hold.
		return Float.POSITIVE_INFINITY;
	}

	@Override
	protected int envelopHitInterval() {
		return 10;
	}

	@Override
	protected float envelopHitDamage() {
		return 0.35F;
	}

	@Override
	protected int envelopAirDrain() {
		return 8;
	}

	@Override
	protected double ramRange() {
		return 4.0D;
	}

	@Override
	protected boolean canSpit() {
		// Spitting is only allowed while the slime's eyes are out of water.
		return !isEyeInFluid(FluidTags.WATER);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Client calls and damage that bypasses invulnerability pass through uncapped.
		if (level().isClientSide || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			return super.hurt(source, amount);
		}
		// A blow of at least full health always kills: EVENT_BURST is broadcast, the
		// invulnerability frames are cleared so the hit is not absorbed, and it is applied as
		// maximum damage.
		if (amount >= getMaxHealth()) {
			level().broadcastEntityEvent(this, EVENT_BURST);
			invulnerableTime = 0;
			return super.hurt(source, Float.MAX_VALUE);
		}
		// Any smaller blow is capped at the configured amount, so with a cap of 4, a hit of 10
		// deals 4.
		return super.hurt(source, (float) Math.min(amount, Config.SEA_BLOW_DAMAGE.get()));
	}

	@Override
	protected void tickVariant() {
		if (tickCount % REGEN_INTERVAL_TICKS == 0 && isAlive() && getHealth() < getMaxHealth()) {
			// Per-second rate scaled to the interval: 2.0 per second heals 2.0 * 10 / 20 = 1.0
			// each time.
			heal((float) (Config.SEA_REGEN_PER_SECOND.get() * REGEN_INTERVAL_TICKS / 20.0D));
		}
	}
}
