package com.VelteLor.Entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Rot slime: suffocates the players it holds and envelops on half of its attempts. */
public class RotSlime extends BaseSlime {

	public RotSlime(EntityType<? extends RotSlime> type, Level level) {
		super(type, level);
	}

	@Override
	public SlimeVariant variant() {
		return SlimeVariant.ROT;
	}

	@Override
	protected boolean suffocates() {
		return true;
	}

	/**
	 * Half of this slime's envelop attempts succeed.
	 */
	@Override
	protected float envelopChance() {
		return 0.5F;
	}
}
