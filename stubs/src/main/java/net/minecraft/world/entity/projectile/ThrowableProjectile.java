// Stand-in for the game: a thrown projectile: flies with drag and its gravity, hitting the first thing in its path.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        HitResult hit = findHit(position(), position().add(motion));
        if (hit != null) {
            onHit(hit);
        }
        Vec3 next = position().add(motion);
        setDeltaMovement(motion.scale(isInWater() ? 0.8 : 0.99));
        applyGravity();
        setPos(next);
    }

    /** The nearest solid block or hittable entity on the segment, or null. */
    private HitResult findHit(Vec3 from, Vec3 to) {
        HitResult nearest = null;
        double best = Double.MAX_VALUE;
        AABB swept = getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0);
        for (int x = Mth.floor(swept.minX); x < swept.maxX; x++) {
            for (int y = Mth.floor(swept.minY); y < swept.maxY; y++) {
                for (int z = Mth.floor(swept.minZ); z < swept.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (level().getBlockState(pos).blocksMotion()) {
                        // Any block that blocks motion is tested as a full cube here, while the
                        // game clips against the block's collision shape, so it hits slabs or
                        // fences by their real outline.
                        Optional<Vec3> at = new AABB(pos).clip(from, to);
                        if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
                            best = from.distanceToSqr(at.get());
                            // This hit carries no location, face or block position, unlike the
                            // game's BlockHitResult, which records all three.
                            nearest = new BlockHitResult();
                        }
                    }
                }
            }
        }
        for (Entity entity : level().getEntities(this, swept)) {
            if (canHitEntity(entity)) {
                Optional<Vec3> at = entity.getBoundingBox().inflate(0.3).clip(from, to);
                if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
                    best = from.distanceToSqr(at.get());
                    nearest = new EntityHitResult(entity);
                }
            }
        }
        return nearest;
    }
}
