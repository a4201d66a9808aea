// Stand-in for the game: particle options carrying an ARGB colour.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.FastColor;

public class ColorParticleOption implements ParticleOptions {
    private final ParticleType<ColorParticleOption> type;
    private final int color;

    private ColorParticleOption(ParticleType<ColorParticleOption> type, int color) {
        this.type = type;
        this.color = color;
    }

    public static ColorParticleOption create(ParticleType<ColorParticleOption> type, int color) {
        return new ColorParticleOption(type, color);
    }

    /** The stand-in never encodes a particle: the codecs are bare. */
    public static MapCodec<ColorParticleOption> codec(ParticleType<ColorParticleOption> type) {
        return new MapCodec<>() {
        };
    }

    public static StreamCodec<? super RegistryFriendlyByteBuf, ColorParticleOption> streamCodec(ParticleType<ColorParticleOption> type) {
        return new StreamCodec<>() {
        };
    }

    @Override
    public ParticleType<ColorParticleOption> getType() {
        return type;
    }

    public float getRed() {
        return FastColor.ARGB32.red(color) / 255.0F;
    }

    public float getGreen() {
        return FastColor.ARGB32.green(color) / 255.0F;
    }

    public float getBlue() {
        return FastColor.ARGB32.blue(color) / 255.0F;
    }
}
