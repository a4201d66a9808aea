package com.VelteLor.Entity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Client-side particle effects for slimes and their projectiles.
 */
public final class SlimeFx {

	/** Yellow fumes given off by the Axid variant. */
	private static final DustParticleOptions ACID_FUMES =
			new DustParticleOptions(new Vector3f(1.0F, 0.95F, 0.35F), 0.8F);
	/** Green toxin dust from a Forest variant impact. */
	private static final DustParticleOptions TOXIN =
			new DustParticleOptions(new Vector3f(0.45F, 0.85F, 0.2F), 1.0F);

	private SlimeFx() {
	}

	/** A burst of the variant's mucus, shot outward in a ring and upward. */
	public static void splash(Level level, SlimeVariant variant, double x, double y, double z, int count, double speed) {
		RandomSource random = level.random;
		ParticleOptions mucus = ModParticles.mucus(variant);
		for (int i = 0; i < count; i++) {
			// A random heading round the ring, with outward speed between 40 and 100 percent of
			// speed and upward speed between 50 and 150 percent.
			double angle = random.nextDouble() * Math.PI * 2.0;
			double out = speed * (0.4 + random.nextDouble() * 0.6);
			level.addParticle(mucus, x, y, z,
					Math.cos(angle) * out, speed * (0.5 + random.nextDouble()), Math.sin(angle) * out);
		}
	}

	/** A single mucus particle with the given motion, such as one trailing a projectile. */
	public static void droplet(Level level, SlimeVariant variant, double x, double y, double z, Vec3 motion) {
		level.addParticle(ModParticles.mucus(variant), x, y, z, motion.x, motion.y, motion.z);
	}

	/**
	 * A single particle of the variant's signature kind at the given position.
	 */
	public static void flavour(Level level, SlimeVariant variant, double x, double y, double z, boolean inWater) {
		RandomSource random = level.random;
		switch (variant) {
			case FOREST -> level.addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, x, y, z, 0, 0, 0);
			case LAVA -> {
				// One lava particle in eight; the rest are small rising flames.
				if (random.nextInt(8) == 0) {
					level.addParticle(ParticleTypes.LAVA, x, y, z, 0, 0, 0);
				} else {
					level.addParticle(ParticleTypes.SMALL_FLAME, x, y, z, 0, 0.03, 0);
				}
			}
			// Bubbles rise in water; in air, falling water drops with no motion.
			case SEA -> level.addParticle(inWater ? ParticleTypes.BUBBLE : ParticleTypes.FALLING_WATER,
					x, y, z, 0, inWater ? 0.1 : 0, 0);
			case ROT -> level.addParticle(ParticleTypes.MYCELIUM, x, y, z, 0, 0, 0);
			case AXID -> level.addParticle(ACID_FUMES, x, y, z, 0, 0.04, 0);
		}
	}

	/**
	 * An impact burst: a mucus splash plus, scattered around it, the variant's signature particles and an extra
	 * variant-specific particle.
	 */
	public static void impact(Level level, SlimeVariant variant, double x, double y, double z, int count, boolean inWater) {
		RandomSource random = level.random;
		splash(level, variant, x, y, z, count, 0.25);
		// One signature particle per three mucus particles: a count of 16 gives 5. Offsets stay
		// within 0.3 blocks of the centre on each axis.
		for (int i = 0; i < count / 3; i++) {
			double ox = (random.nextDouble() - 0.5) * 0.6;
			double oy = (random.nextDouble() - 0.5) * 0.6;
			double oz = (random.nextDouble() - 0.5) * 0.6;
			flavour(level, variant, x + ox, y + oy, z + oz, inWater);
			switch (variant) {
				case FOREST -> level.addParticle(TOXIN, x + ox, y + oy, z + oz, 0, 0.02, 0);
				case LAVA -> level.addParticle(ParticleTypes.SMOKE, x + ox, y + oy, z + oz, 0, 0.04, 0);
				// A sea splash drifts outward along its own offset.
				case SEA -> level.addParticle(ParticleTypes.SPLASH, x + ox, y + oy, z + oz, ox, 0.2, oz);
				case ROT -> level.addParticle(ParticleTypes.SMOKE, x + ox, y + oy, z + oz, 0, 0.01, 0);
				case AXID -> level.addParticle(ParticleTypes.WHITE_SMOKE, x + ox, y + oy, z + oz, 0, 0.03, 0);
			}
		}
	}
}
