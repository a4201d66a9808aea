// Stand-in for the game: a particle type that is its own options.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    /** The stand-in never encodes a particle: the codecs are bare. */
    @Override
    public MapCodec<SimpleParticleType> codec() {
        return new MapCodec<>() {
        };
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, SimpleParticleType> streamCodec() {
        return new StreamCodec<>() {
        };
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
