/*
 * A slime-spit projectile that carries its variant as synced entity data, so that clients draw
 * that variant's particles. The variant is saved under "Variant" and sets the ball's gravity. On
 * the server, hitting a living non-slime deals the variant's spit damage, then applies its strike
 * effects if the damage landed. Any hit plays a sound, sends the splat event for client particles,
 * and removes the ball.
 */
package com.VelteLor.Entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Projectile spat by slimes; applies its variant's effect to a living entity it hits. */
public class SlimeBall extends ThrowableProjectile {

	private static final EntityDataAccessor<Integer> DATA_VARIANT =
			SynchedEntityData.defineId(SlimeBall.class, EntityDataSerializers.INT);
	/**
	 * Entity event id sent on impact. Any other id falls through to the superclass.
	 */
	private static final byte EVENT_SPLAT = 3;

	public SlimeBall(EntityType<? extends SlimeBall> type, Level level) {
		super(type, level);
	}

	/**
	 * Reads the SLIME_BALL holder, so it only works after registration.
	 */
	public SlimeBall(Level level, LivingEntity owner, SlimeVariant variant) {
		super(ModEntities.SLIME_BALL.get(), owner, level);
		this.entityData.set(DATA_VARIANT, variant.getId());
	}

	public SlimeVariant getVariant() {
		return SlimeVariant.byId(this.entityData.get(DATA_VARIANT));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		// Balls made without a variant, such as those created through the type factory, stay
		// FOREST until data is loaded.
		builder.define(DATA_VARIANT, SlimeVariant.FOREST.getId());
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("Variant", this.entityData.get(DATA_VARIANT));
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A missing "Variant" key reads as 0.
		this.entityData.set(DATA_VARIANT, tag.getInt("Variant"));
	}

	@Override
	protected double getDefaultGravity() {
		return this.getVariant().getSpitGravity();
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide) {
			SlimeVariant variant = this.getVariant();
			Vec3 motion = this.getDeltaMovement();
			// Every tick leaves a droplet moving at 15% of the ball's motion. A flavour particle
			// is added only on even ticks.
			SlimeFx.droplet(this.level(), variant, this.getX(), this.getY(0.5), this.getZ(), motion.scale(0.15));
			if (this.tickCount % 2 == 0) {
				SlimeFx.flavour(this.level(), variant, this.getX(), this.getY(0.5), this.getZ(), isInWater());
			}
		}
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		// Balls pass through every slime, their owner included.
		return !(entity instanceof BaseSlime) && super.canHitEntity(entity);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Non-living targets get only the superclass handling; effects are applied on the server
		// alone.
		if (!(result.getEntity() instanceof LivingEntity target) || this.level().isClientSide) {
			return;
		}
		SlimeVariant variant = this.getVariant();
		DamageSource source = this.damageSources().thrown(this, this.getOwner());
		if (target.hurt(source, variant.getSpitDamage())) {
			// Hot is false when the owner is missing or is not a slime.
			boolean hot = this.getOwner() instanceof BaseSlime slime && slime.isHot();
			SlimeEffects.apply(variant, target, SlimeEffects.Intensity.STRIKE, hot, this.getOwner());
		}
	}

	@Override
	protected void onHit(HitResult result) {
		// Runs for both block and entity hits. The event goes out before discard, so clients can
		// play the splat at the final position.
		super.onHit(result);
		if (!this.level().isClientSide) {
			this.playSound(SoundEvents.SLIME_BLOCK_BREAK, 0.8F, 1.2F + this.random.nextFloat() * 0.3F);
			this.level().broadcastEntityEvent(this, EVENT_SPLAT);
			this.discard();
		}
	}

	@Override
	public void handleEntityEvent(byte id) {
		if (id == EVENT_SPLAT) {
			// With 16 particles, impact draws 16 mucus drops and 16 / 3 = 5 scattered flavour
			// particles.
			SlimeFx.impact(this.level(), this.getVariant(), this.getX(), this.getY(0.5), this.getZ(), 16, isInWater());
		} else {
			super.handleEntityEvent(id);
		}
	}
}
