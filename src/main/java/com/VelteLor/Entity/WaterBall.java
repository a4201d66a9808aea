/*
 * Implements a thrown water projectile whose charge, clamped to 0..1 and synced to clients, scales
 * its damage, gravity, knockback, sound and particles. On the server, super.onHit routes an entity
 * hit to onHitEntity, which deals damage, puts out fire and knocks the target back. onHit then
 * plays a splash, broadcasts a splash event and removes the ball. Clients draw trail particles
 * each tick and the impact burst when that event arrives.
 */
package com.VelteLor.Entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The Sea Slime's water projectile. Its charge sets damage, gravity and
 * impact effects; a hit puts out the target's fire and knocks it back.
 */
public class WaterBall extends ThrowableProjectile {

    /**
     * Synced so the client-side tick and handleEntityEvent read the charge the server set.
     */
    private static final EntityDataAccessor<Float> DATA_CHARGE =
        SynchedEntityData.defineId(WaterBall.class, EntityDataSerializers.FLOAT);
    private static final byte EVENT_SPLASH = 3;

    /** Explicit base damage; -1 derives it from the charge. */
    private float damage = -1f;

    public WaterBall(EntityType<? extends WaterBall> type, Level level) {
        super(type, level);
    }

    /**
     * Clamps the charge, so 1.3 is stored as 1; the damage is kept as given, and any negative
     * value falls back to the charge formula in getDamage.
     */
    public WaterBall(Level level, LivingEntity owner, float charge, float damage) {
        super(ModEntities.WATER_BALL.get(), owner, level);
        this.entityData.set(DATA_CHARGE, Mth.clamp(charge, 0f, 1f));
        this.damage = damage;
    }

    public static float damageFor(float charge) {
        // Linear from 2 at charge 0 to 7 at charge 1; charge 0.5 gives 4.5.
        return Mth.lerp(charge, 2f, 7f);
    }

    public float getDamage() {
        return this.damage >= 0f ? this.damage : damageFor(this.getCharge());
    }

    /** Charge-based damage scaled by the given level. */
    public static float damageFor(float charge, int powerLevel) {
        // Adds 25% per level on top of the charge damage: charge 1 at level 2 gives 7 × 1.5 =
        // 10.5.
        return damageFor(charge) * (1f + 0.25f * powerLevel);
    }

    public static float velocityFor(float charge) {
        return Mth.lerp(charge, 1.5f, 3.5f);
    }

    public float getCharge() {
        return this.entityData.get(DATA_CHARGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_CHARGE, 0f);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putFloat("Charge", this.getCharge());
        tag.putFloat("Damage", this.damage);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.entityData.set(DATA_CHARGE, Mth.clamp(tag.getFloat("Charge"), 0f, 1f));
        // A tag without Damage restores the -1 sentinel, so the ball derives damage from its
        // charge; the charge is clamped again on load.
        this.damage = tag.contains("Damage") ? tag.getFloat("Damage") : -1f;
    }

    @Override
    protected double getDefaultGravity() {
        // Higher charge means a flatter arc: gravity falls from 0.035 at charge 0 to 0.008 at
        // charge 1, and is 0.0215 at 0.5.
        return Mth.lerp(this.getCharge(), 0.035f, 0.008f);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide) {
            Vec3 motion = this.getDeltaMovement();
            if (this.isInWater()) {
                this.level().addParticle(ParticleTypes.BUBBLE, this.getX(), this.getY(0.5D), this.getZ(), 0.0D, 0.05D, 0.0D);
            } else {
                SlimeFx.droplet(this.level(), SlimeVariant.SEA, this.getX(), this.getY(0.5D), this.getZ(), motion.scale(0.1D));
                // Adds a second, scattered droplet with probability equal to the charge, so a full
                // charge always gets one and a zero charge never does.
                if (this.random.nextFloat() < this.getCharge()) {
                    SlimeFx.droplet(
                        this.level(), SlimeVariant.SEA,
                        this.getRandomX(0.6D), this.getRandomY(), this.getRandomZ(0.6D),
                        motion.scale(0.05D)
                    );
                }
            }
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (this.level().isClientSide) {
            return;
        }
        float charge = this.getCharge();
        // Fire is put out and knockback applied only when hurt reports that the damage landed.
        if (result.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), this.getDamage())) {
            result.getEntity().extinguishFire();
            if (result.getEntity() instanceof LivingEntity target) {
                Vec3 motion = this.getDeltaMovement();
                // Strength runs from 0.2 at charge 0 to 0.7 at charge 1; the horizontal motion is
                // negated so the push follows the ball's flight.
                target.knockback(0.2D + 0.5D * charge, -motion.x, -motion.z);
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!this.level().isClientSide) {
            float charge = this.getCharge();
            // Charge 1 gives volume 1.0 and pitch 1.1 to 1.3; charge 0 gives volume 0.5 and pitch
            // 1.5 to 1.7.
            this.playSound(
                SoundEvents.PLAYER_SPLASH,
                0.5F + 0.5F * charge,
                1.5F - 0.4F * charge + this.random.nextFloat() * 0.2F
            );
            // The event is sent before discard so clients draw the splash for this entity; the
            // ball is removed on its first hit of any kind.
            this.level().broadcastEntityEvent(this, EVENT_SPLASH);
            this.discard();
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == EVENT_SPLASH) {
            // The particle count is 8 plus the charge times 16, rounded: 8 at charge 0, 16 at 0.5,
            // 24 at 1.
            SlimeFx.impact(
                this.level(), SlimeVariant.SEA,
                this.getX(), this.getY(0.5D), this.getZ(),
                8 + Math.round(this.getCharge() * 16f), this.isInWater()
            );
        } else {
            super.handleEntityEvent(id);
        }
    }
}
