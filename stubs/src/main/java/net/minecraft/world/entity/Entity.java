// Stand-in for the game: an entity with position, motion, block collision, fluids, fire, air and saved data.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean noPhysics;
    public boolean hasImpulse;
    public boolean hurtMarked;
    public float fallDistance;
    public int invulnerableTime;
    private int remainingFireTicks;
    protected boolean wasTouchingWater;
    private boolean noGravity;
    private int airSupply = 300;
    private boolean removed;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bb = makeBoundingBox();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return DamageSources.INSTANCE;
    }

    // ---- position, rotation and box ----

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    /** The height at the given fraction of the box, 0 at the feet and 1 at the top. */
    public double getY(double fraction) {
        return position.y + getBbHeight() * fraction;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xo = position.x;
        yo = position.y;
        zo = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    protected AABB makeBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + type.getHeight(),
                position.z + half);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public double getRandomX(double scale) {
        return position.x + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public double getRandomY() {
        return position.y + getBbHeight() * random.nextDouble();
    }

    public double getRandomZ(double scale) {
        return position.z + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = Mth.clamp(xRot, -90.0F, 90.0F);
    }

    /** The unit vector the entity faces; yaw 0 faces +z. */
    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = xRot * Math.PI / 180.0;
        double yaw = yRot * Math.PI / 180.0;
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Unlike the game, the angles are not wrapped to -180..180 and the old rotation is left as it
     * was.
     */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position;
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        setXRot((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
        setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    // ---- motion and collision ----

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    /** Shoves this entity and the other apart, unless either passes through things. */
    public void push(Entity other) {
        if (noPhysics || other.noPhysics) {
            return;
        }
        double dx = other.getX() - getX();
        double dz = other.getZ() - getZ();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01) {
            max = Math.sqrt(max);
            double scale = Math.min(1.0, 1.0 / max) * 0.05 / max;
            dx *= scale;
            dz *= scale;
            if (isPushable()) {
                push(-dx, 0.0, -dz);
            }
            if (other.isPushable()) {
                other.push(dx, 0.0, dz);
            }
        }
    }

    public boolean isPushable() {
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return noGravity ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double gravity = getGravity();
        if (gravity != 0.0) {
            setDeltaMovement(deltaMovement.add(0.0, -gravity, 0.0));
        }
    }

    /** Moves by the given amount, stopped by full blocks unless noPhysics is set. */
    public void move(Vec3 movement) {
        // Unlike the game, there is no stepping up, no block effects and no fall damage; fall
        // distance is only counted.
        if (noPhysics) {
            setPos(position.add(movement));
            return;
        }
        Vec3 allowed = collide(movement);
        setPos(position.add(allowed));
        boolean blockedX = allowed.x != movement.x;
        boolean blockedZ = allowed.z != movement.z;
        horizontalCollision = blockedX || blockedZ;
        verticalCollision = allowed.y != movement.y;
        onGround = verticalCollision && movement.y < 0.0;
        if (onGround) {
            fallDistance = 0.0F;
        } else if (allowed.y < 0.0) {
            fallDistance -= (float) allowed.y;
        }
        if (horizontalCollision || verticalCollision) {
            setDeltaMovement(blockedX ? 0.0 : deltaMovement.x, verticalCollision ? 0.0 : deltaMovement.y,
                    blockedZ ? 0.0 : deltaMovement.z);
        }
    }

    private Vec3 collide(Vec3 movement) {
        // Always y, then x, then z; the game moves along z before x when the z part is larger.
        AABB box = bb;
        double dy = clip(box, movement.y, 1);
        box = box.move(0.0, dy, 0.0);
        double dx = clip(box, movement.x, 0);
        box = box.move(dx, 0.0, 0.0);
        double dz = clip(box, movement.z, 2);
        return new Vec3(dx, dy, dz);
    }

    /** How far the box may travel along one axis (0 x, 1 y, 2 z) before touching a solid block. */
    private double clip(AABB box, double amount, int axis) {
        // Every motion-blocking block counts as a full unit cube here, unlike the game's per-block
        // collision shapes.
        if (amount == 0.0) {
            return 0.0;
        }
        AABB swept = box.expandTowards(new Vec3(axis == 0 ? amount : 0, axis == 1 ? amount : 0, axis == 2 ? amount : 0));
        for (int x = Mth.floor(swept.minX); x < swept.maxX; x++) {
            for (int y = Mth.floor(swept.minY); y < swept.maxY; y++) {
                for (int z = Mth.floor(swept.minZ); z < swept.maxZ; z++) {
                    if (!level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                        continue;
                    }
                    double[] lo = {x, y, z};
                    double[] boxLo = {box.minX, box.minY, box.minZ};
                    double[] boxHi = {box.maxX, box.maxY, box.maxZ};
                    if (amount > 0 && boxHi[axis] <= lo[axis] + 1.0E-7) {
                        amount = Math.min(amount, lo[axis] - boxHi[axis]);
                    } else if (amount < 0 && boxLo[axis] >= lo[axis] + 1.0 - 1.0E-7) {
                        amount = Math.max(amount, lo[axis] + 1.0 - boxLo[axis]);
                    }
                }
            }
        }
        return amount;
    }

    // ---- ticking, fluids, fire and air ----

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        // Unlike the game, nothing here removes an entity that falls below the world.
        updateFluidState();
        if (isInLava()) {
            lavaHurt();
            fallDistance *= 0.5F;
        }
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                setRemainingFireTicks(Math.max(0, remainingFireTicks - 4));
            } else {
                if (remainingFireTicks % 20 == 0 && !isInLava()) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                setRemainingFireTicks(remainingFireTicks - 1);
            }
        }
    }

    private void updateFluidState() {
        // Any block holding water counts whatever its level, and currents never push; the game
        // measures fluid height and applies flow.
        wasTouchingWater = touches(FluidTags.WATER);
        if (wasTouchingWater) {
            fallDistance = 0.0F;
            clearFire();
        }
    }

    private boolean touches(TagKey<Fluid> fluid) {
        AABB box = bb.deflate(0.001);
        for (int x = Mth.floor(box.minX); x < box.maxX; x++) {
            for (int y = Mth.floor(box.minY); y < box.maxY; y++) {
                for (int z = Mth.floor(box.minZ); z < box.maxZ; z++) {
                    if (level.getFluidState(new BlockPos(x, y, z)).is(fluid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isInWaterOrRain() {
        // Rain is ignored, unlike the game.
        return isInWater();
    }

    public boolean isInLava() {
        return touches(FluidTags.LAVA);
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        return level.getFluidState(BlockPos.containing(getX(), getEyeY(), getZ())).is(fluid);
    }

    public boolean isUnderWater() {
        return isEyeInFluid(FluidTags.WATER);
    }

    public void lavaHurt() {
        if (!fireImmune()) {
            igniteForSeconds(15.0F);
            hurt(damageSources().lava(), 4.0F);
        }
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks(Mth.floor(seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            setRemainingFireTicks(ticks);
        }
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public void extinguishFire() {
        clearFire();
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    // ---- damage, events, removal ----

    public boolean hurt(DamageSource source, float amount) {
        // The game's version marks the entity hurt unless it is invulnerable to the source; this
        // one changes nothing.
        return false;
    }

    /** Fire-immune types take no fire damage; nothing resists damage that bypasses invulnerability. */
    public boolean isInvulnerableTo(DamageSource source) {
        // No Invulnerable flag or fall immunity here, and the bypass tag also overrides fire
        // immunity, which it does not in the game.
        return isRemoved() || fireImmune() && source.is(DamageTypeTags.IS_FIRE)
                && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    public void handleEntityEvent(byte id) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playerTouch(Player player) {
    }

    public boolean isEffectiveAi() {
        return !level.isClientSide;
    }

    public boolean isPassenger() {
        // No vehicles exist here.
        return false;
    }

    /** Nothing turns an entity invisible in the stand-in. */
    public boolean isInvisible() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    // ---- save and load ----

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Layout differs from the game, which stores Pos and Motion as lists of three doubles and
        // yaw and pitch in a Rotation list.
        CompoundTag pos = new CompoundTag();
        pos.putDouble("X", getX());
        pos.putDouble("Y", getY());
        pos.putDouble("Z", getZ());
        tag.put("Pos", pos);
        CompoundTag motion = new CompoundTag();
        motion.putDouble("X", deltaMovement.x);
        motion.putDouble("Y", deltaMovement.y);
        motion.putDouble("Z", deltaMovement.z);
        tag.put("Motion", motion);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putShort("Fire", (short) remainingFireTicks);
        tag.putShort("Air", (short) airSupply);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag pos = tag.getCompound("Pos");
        CompoundTag motion = tag.getCompound("Motion");
        setDeltaMovement(motion.getDouble("X"), motion.getDouble("Y"), motion.getDouble("Z"));
        moveTo(pos.getDouble("X"), pos.getDouble("Y"), pos.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        remainingFireTicks = tag.getShort("Fire");
        airSupply = tag.getShort("Air");
        onGround = tag.getBoolean("OnGround");
        noGravity = tag.getBoolean("NoGravity");
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type.getDescriptionId() + " #" + id + " at " + position + "]";
    }
}
