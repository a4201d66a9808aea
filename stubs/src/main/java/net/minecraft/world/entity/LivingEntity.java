// Stand-in for the game: a living entity: attributes, health, hurt and death, effects, equipment, item use, travel.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Health here is a plain field clamped by setHealth, not the synced entity data the game's
 * LivingEntity keeps it in.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int hurtDuration;
    protected float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    public float xxa;
    public float yya;
    public float zza;
    private float speed;
    protected boolean jumping;
    private int noJumpDelay;
    public float yBodyRot;
    public float yHeadRot;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        this.health = getMaxHealth();
    }

    /**
     * This adds far fewer attributes than the game's createLivingAttributes, so a type registered
     * with only these has none of the others, and getAttributeValue throws for them.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    // ---- attributes and health ----

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.unwrapKey() + " on " + this);
        }
        return instance.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    // ---- damage ----

    /**
     * Invulnerability frames: a blow within 10 ticks of the last one counts only by what it exceeds it; otherwise it
     * counts whole and starts 20 new frames. A blow from an entity knocks back.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        Entity direct = source.getDirectEntity();
        if (direct != null && !source.is(DamageTypeTags.NO_KNOCKBACK)) {
            knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /**
     * Only subtracts health; the game's version first reduces the amount by armor, resistance and
     * absorption.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        setHealth(getHealth() - amount);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        // Only marks death and broadcasts event 3; the game's die also drops the entity's loot.
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) {
            discard();
        }
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) {
            return;
        }
        hasImpulse = true;
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(motion.x / 2.0 - push.x, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y,
                motion.z / 2.0 - push.z);
    }

    public void animateHurt(float yaw) {
        hurtDuration = 10;
        hurtTime = hurtDuration;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    /** Players in creative or spectator mode and dead entities are not fair game. */
    public boolean canBeSeenAsEnemy() {
        return isAlive() && !isSpectator();
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    /** True when no solid block stands between the eyes of the two. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        int steps = (int) Math.ceil(from.distanceTo(to) * 8.0);
        for (int i = 1; i < steps; i++) {
            Vec3 at = from.add(to.subtract(from).scale(i / (double) steps));
            if (level().getBlockState(BlockPos.containing(at.x, at.y, at.z)).blocksMotion()) {
                return false;
            }
        }
        return true;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.GENERIC_DEATH;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    // ---- effects ----

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /**
     * The source is ignored and no canBeAffected check runs, unlike the game's addEffect.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectInstance current = activeEffects.get(instance.getEffect());
        if (current == null) {
            activeEffects.put(instance.getEffect(), instance);
            instance.getEffect().value().addAttributeModifiers(this, instance.getAmplifier());
            return true;
        }
        if (current.update(instance)) {
            current.getEffect().value().addAttributeModifiers(this, current.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.value().removeAttributeModifiers(this);
        }
        return removed != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) {
            removeEffect(effect);
        }
        return any;
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect()) == instance && !instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
    }

    // ---- equipment ----

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /** Swaps the stack in, moving the old stack's attribute modifiers out and the new one's in. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        if (old != null) {
            ItemAttributeModifiers modifiers = old.get(DataComponents.ATTRIBUTE_MODIFIERS);
            if (modifiers != null) {
                modifiers.forEach(slot, (attribute, modifier) -> {
                    AttributeInstance instance = getAttribute(attribute);
                    if (instance != null) {
                        instance.removeModifier(modifier.id());
                    }
                });
            }
        }
        ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            modifiers.forEach(slot, (attribute, modifier) -> {
                AttributeInstance instance = getAttribute(attribute);
                if (instance != null) {
                    instance.addOrUpdateTransientModifier(modifier);
                }
            });
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public HumanoidArm getMainArm() {
        // Always right, unlike the game, where mobs and players each decide their main arm.
        return HumanoidArm.RIGHT;
    }

    // ---- item use ----

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level(), this, useItemRemaining);
        // Running out only stops the use; the game finishes the item at this point, so eating or
        // drinking never completes here.
        if (--useItemRemaining <= 0) {
            stopUsingItem();
        }
    }

    // ---- ticking and movement ----

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        if (!isRemoved()) {
            aiStep();
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive()) {
            if (isEyeInFluid(FluidTags.WATER) && !canBreatheUnderwater() && !MobEffectUtil.hasWaterBreathing(this)) {
                setAirSupply(getAirSupply() - 1);
                if (getAirSupply() <= -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0F);
                }
            } else if (getAirSupply() < getMaxAirSupply()) {
                setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
            }
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (isDeadOrDying()) {
            tickDeath();
        }
        tickEffects();
    }

    public void aiStep() {
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        if (isDeadOrDying()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else if (isEffectiveAi()) {
            serverAiStep();
        }
        if (jumping) {
            if ((isInWater() || isInLava()) && !onGround()) {
                setDeltaMovement(getDeltaMovement().add(0.0, 0.04, 0.0));
            } else if (onGround() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        if (isEffectiveAi()) {
            travel(new Vec3(xxa, yya, zza));
        }
        pushEntities();
    }

    protected void serverAiStep() {
    }

    protected void pushEntities() {
        for (Entity other : level().getEntities(this, getBoundingBox())) {
            if (other.isPushable()) {
                other.push(this);
            }
        }
    }

    protected float getJumpPower() {
        // A fixed value; the game also scales it by the block underfoot and adds jump boost.
        return 0.42F;
    }

    public void jumpFromGround() {
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x, getJumpPower(), motion.z);
        hasImpulse = true;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.08;
    }

    /**
     * Walking with the block's friction 0.6 scaling the speed and 0.6 x 0.91 of the motion kept,
     * swimming with water drag, falling with air drag 0.98.
     */
    public void travel(Vec3 input) {
        double gravity = getGravity();
        if (isInWater()) {
            moveRelative(0.02F, input);
            move(getDeltaMovement());
            Vec3 motion = getDeltaMovement().multiply(0.8, 0.8, 0.8);
            setDeltaMovement(motion.x, motion.y - gravity / 16.0, motion.z);
        } else if (isInLava()) {
            moveRelative(0.02F, input);
            move(getDeltaMovement());
            Vec3 motion = getDeltaMovement().scale(0.5);
            setDeltaMovement(motion.x, motion.y - gravity / 4.0, motion.z);
        } else {
            // Fixed for every block; the game reads the friction of the block below the entity.
            float blockFriction = 0.6F;
            float friction = onGround() ? blockFriction * 0.91F : 0.91F;
            float moveSpeed = onGround() ? getSpeed() * (0.21600002F / (blockFriction * blockFriction * blockFriction)) : 0.02F;
            moveRelative(moveSpeed, input);
            move(getDeltaMovement());
            Vec3 motion = getDeltaMovement();
            setDeltaMovement(motion.x * friction, (motion.y - gravity) * 0.98, motion.z * friction);
        }
    }

    public void moveRelative(float amount, Vec3 input) {
        double length = input.lengthSqr();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 move = (length > 1.0 ? input.normalize() : input).scale(amount);
        float sin = Mth.sin(getYRot() * ((float) Math.PI / 180.0F));
        float cos = Mth.cos(getYRot() * ((float) Math.PI / 180.0F));
        setDeltaMovement(getDeltaMovement().add(move.x * cos - move.z * sin, move.y, move.z * cos + move.x * sin));
    }

    // ---- save and load ----

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only health is saved, where the game also writes effects, attributes and the hurt and
        // death timers.
        tag.putFloat("Health", getHealth());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }
}
