// Stand-in for the game: a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    /** Whether the particle limit applies only matters to the game's particle engine. */
    public ParticleType(boolean overrideLimiter) {
    }
}
