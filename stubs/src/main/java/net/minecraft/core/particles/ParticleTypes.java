// Stand-in for the game: the vanilla particle types the mod uses.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType BUBBLE = simple("bubble");
    public static final SimpleParticleType FALLING_WATER = simple("falling_water");
    public static final SimpleParticleType LAVA = simple("lava");
    public static final SimpleParticleType MYCELIUM = simple("mycelium");
    public static final SimpleParticleType SMALL_FLAME = simple("small_flame");
    public static final SimpleParticleType SMOKE = simple("smoke");
    public static final SimpleParticleType SPLASH = simple("splash");
    public static final SimpleParticleType SPORE_BLOSSOM_AIR = simple("spore_blossom_air");
    public static final SimpleParticleType WHITE_SMOKE = simple("white_smoke");
    /** The stand-in never encodes a particle: dust's codecs are bare. */
    public static final ParticleType<DustParticleOptions> DUST =
            BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.withDefaultNamespace("dust"), new ParticleType<>(false) {
                @Override
                public MapCodec<DustParticleOptions> codec() {
                    return new MapCodec<>() {
                    };
                }

                @Override
                public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
                    return new StreamCodec<>() {
                    };
                }
            });

    private ParticleTypes() {
    }

    private static SimpleParticleType simple(String name) {
        return BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
    }
}
