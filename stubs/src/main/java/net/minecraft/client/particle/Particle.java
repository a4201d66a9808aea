// Stand-in for the game: a client-side particle that moves, falls and ages.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float friction = 0.98F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    /** Ages the particle, pulls it down by its gravity, moves it and slows it by its friction. */
    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
        if (onGround) {
            xd *= 0.7F;
            zd *= 0.7F;
        }
    }

    /** Moves by the given amount; with physics, it comes to rest on top of a solid block below. */
    public void move(double dx, double dy, double dz) {
        // Only downward motion is blocked here, while the game collides on all three axes.
        if (hasPhysics && dy < 0.0 && !level.getBlockState(BlockPos.containing(x, y + dy, z)).isAir()) {
            dy = Math.floor(y + dy) + 1.0 - y;
            yd = 0.0;
            // Never cleared here, while the game recomputes onGround on every move.
            onGround = true;
        }
        x += dx;
        y += dy;
        z += dz;
    }

    public abstract ParticleRenderType getRenderType();

    public void setColor(float red, float green, float blue) {
        rCol = red;
        gCol = green;
        bCol = blue;
    }

    protected void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    /** For tests: the colour as red, green, blue, alpha and the position as x, y, z. */
    public float[] color() {
        return new float[] {rCol, gCol, bCol, alpha};
    }

    public double[] position() {
        return new double[] {x, y, z};
    }
}
