package com.VelteLor.Entity;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.FastColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's particle types: the slimes' mucus, tinted per variant. */
public class ModParticles {
	public static final DeferredRegister<ParticleType<?>> PARTICLES =
			DeferredRegister.create(Registries.PARTICLE_TYPE, "veltelor");

	/** Mucus droplets; the options carry the colour, so one type serves every variant. */
	public static final DeferredHolder<ParticleType<?>, ParticleType<ColorParticleOption>> MUCUS =
			PARTICLES.register("mucus", () -> new ParticleType<ColorParticleOption>(false) {
				@Override
				public MapCodec<ColorParticleOption> codec() {
					// Both codecs are tied to this type, so options read from a command or a
					// packet come back as mucus.
					return ColorParticleOption.codec(this);
				}

				@Override
				public StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOption> streamCodec() {
					return ColorParticleOption.streamCodec(this);
				}
			});

	/** Mucus in the variant's colour, fully opaque. */
	public static ColorParticleOption mucus(SlimeVariant variant) {
		// opaque() forces full alpha, so a variant colour stored without alpha still shows. The
		// splash test expects alpha 1.
		return ColorParticleOption.create(MUCUS.get(), FastColor.ARGB32.opaque(variant.getColor()));
	}
}
