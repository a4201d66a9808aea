// Stand-in for the game: the client's copy of the world, which keeps and ticks particles.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Particle> particles = new ArrayList<>();

    public ClientLevel(int groundY) {
        super(true, groundY);
    }

    /** Makes the particle through the provider registered for its type; types without one are dropped. */
    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, xd, yd, zd);
        if (particle != null) {
            particles.add(particle);
        }
    }

    @Override
    public void tick() {
        super.tick();
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    /** The particles alive in this level. */
    public List<Particle> particles() {
        return particles;
    }
}
