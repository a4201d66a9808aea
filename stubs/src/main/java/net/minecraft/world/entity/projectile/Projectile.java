// Stand-in for the game: a projectile with an owner, shot along a vector, that hits entities and blocks.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;
    /** Set once the projectile is clear of its owner, who cannot be hit before. */
    protected boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Override
    public void tick() {
        if (!leftOwner) {
            // Only the owner's own box counts here, whereas the game also treats entities riding
            // with the owner as the owner and sweeps the box along the motion.
            leftOwner = owner == null || !owner.getBoundingBox().inflate(1.0).intersects(getBoundingBox());
        }
        super.tick();
    }

    /** Sets the motion along the vector at the given speed, spread by the inaccuracy, and faces it. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).normalize()
                .add(random.triangle(0.0, 0.0172275 * inaccuracy), random.triangle(0.0, 0.0172275 * inaccuracy),
                        random.triangle(0.0, 0.0172275 * inaccuracy))
                .scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) (Mth.atan2(motion.x, motion.z) * 180.0 / Math.PI));
        setXRot((float) (Mth.atan2(motion.y, Math.sqrt(motion.horizontalDistanceSqr())) * 180.0 / Math.PI));
        setOldPosAndRot();
    }

    /** Shoots where the rotation faces, carrying the shooter's own motion along. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float toRad = (float) Math.PI / 180.0F;
        float x = -Mth.sin(yRot * toRad) * Mth.cos(xRot * toRad);
        float y = -Mth.sin((xRot + roll) * toRad);
        float z = Mth.cos(yRot * toRad) * Mth.cos(xRot * toRad);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 carried = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(carried.x, shooter.onGround() ? 0.0 : carried.y, carried.z));
    }

    protected boolean canHitEntity(Entity target) {
        return !target.isSpectator() && target.isAlive() && target.isPickable() && (leftOwner || target != owner);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only LeftOwner is saved here, whereas the game also saves the owner's UUID, so this stub
        // loses the owner on reload.
        tag.putBoolean("LeftOwner", leftOwner);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        leftOwner = tag.getBoolean("LeftOwner");
    }
}
