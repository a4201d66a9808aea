package com.VelteLor.Client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ColorParticleOption;

/**
 * A small droplet of slime mucus in the colour its options carry: it keeps the motion it was
 * given, falls, and fades out over its short life.
 */
public class MucusParticle extends TextureSheetParticle {

    protected MucusParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, ColorParticleOption color, SpriteSet sprites) {
        super(level, x, y, z);
        // The motion is kept as given, so a splash keeps its ring and the sea sword's drops still
        // drift toward the blade.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // Lives 16 to 27 ticks, under a second and a half.
        this.lifetime = 16 + this.random.nextInt(12);
        // Heavier than most particles, so it drips rather than floats.
        this.gravity = 0.6F;
        // Each tick the motion is multiplied by 0.96, so a splash slows as it spreads instead of
        // flying on.
        this.friction = 0.96F;
        // A droplet: about half the size of a default particle.
        this.quadSize *= 0.4F + this.random.nextFloat() * 0.2F;
        // The options hold each channel as a float from 0 to 1. Alpha is left alone here and set
        // only by tick().
        this.setColor(color.getRed(), color.getGreen(), color.getBlue());
        this.pickSprite(sprites);
    }

    @Override
    public void tick() {
        // Moves and ages the particle first and removes it at the end of its life, so the alpha
        // below uses this tick's age.
        super.tick();
        // Fades evenly from opaque at birth to clear at the end of its life.
        this.setAlpha(Math.max(0.0F, 1.0F - (float) this.age / this.lifetime));
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The alpha fade only blends when the particle is on the translucent sheet.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /** Made from the sprite set of the mucus particle type (SlimeModClient registers it). */
    public static class Provider implements ParticleProvider<ColorParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(ColorParticleOption color, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // Each particle gets its colour from the options it was spawned with. The sprite set
            // is shared by all of them.
            return new MucusParticle(level, x, y, z, xd, yd, zd, color, this.sprites);
        }
    }
}
