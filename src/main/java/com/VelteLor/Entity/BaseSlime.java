package com.VelteLor.Entity;

import com.VelteLor.Config;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * The shared behaviour of every slime this mod adds. A subclass supplies its
 * {@link SlimeVariant} and overrides the capability hooks it needs; this class
 * provides the hopping movement, the charge / ram / spit cycle, the enveloping
 * grab, the per-variant effects on contact, and the animation and sound feel.
 *
 * <h2>Behaviour model</h2>
 * <ul>
 *   <li><b>Locomotion</b> follows the stock slime move control: random hops, a
 *       shortened delay while chasing, floating in water and lava, and swimming
 *       for variants that {@link #canSwim()}.</li>
 *   <li><b>Contact</b> applies the variant's effects to a touched player or iron
 *       golem, at most once per second.</li>
 *   <li><b>The enveloping grab</b> ({@link #chooseAttack}). Within contact reach
 *       there is an {@link #envelopChance()} to wrap around the target. While
 *       enveloping the slime rides the victim, slows it, damages it every
 *       {@link #envelopHitInterval()} ticks, applies the variant's effects every
 *       second and, if it {@link #suffocates()}, drains the victim's air. It lets
 *       go after {@link #holdTicks()}, once it has taken
 *       {@link #holdBreakFreeDamage()}, or when the victim is gone, and hops off.</li>
 *   <li><b>The ram</b> — from 2 blocks out to {@link #ramRange()}, a charged
 *       leap at the target that damages and knocks it back on contact, then may
 *       turn into a grab ({@link #ramEnvelopChance()}).</li>
 *   <li><b>The spit</b> — from 3.5 blocks out to
 *       {@link SlimeVariant#getSpitRange()}, the slime charges briefly and fires
 *       a {@link SlimeBall} on an arc that leads for the projectile's drop.</li>
 * </ul>
 */
public abstract class BaseSlime extends Monster {

    /**
     * The states are synced to clients, which read them to drive animation and particles.
     */
    public static final int STATE_IDLE = 0;
    /** About to spit or ram — stands still and locks the facing. */
    public static final int STATE_CHARGING = 1;
    /** Mid ram — the leap that deals contact damage. */
    public static final int STATE_LEAPING = 2;
    /** Wrapped around an entity. */
    public static final int STATE_ENVELOPING = 3;

    private static final EntityDataAccessor<Integer> DATA_STATE =
            SynchedEntityData.defineId(BaseSlime.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_VICTIM =
            SynchedEntityData.defineId(BaseSlime.class, EntityDataSerializers.INT);

    // attack event ids broadcast to the client
    protected static final byte EVENT_SPIT = 70;
    protected static final byte EVENT_RAM_HIT = 71;
    protected static final byte EVENT_BURST = 72;

    private static final int SPIT_CHARGE_TICKS = 14; // ~0.7 s of crouching before it lets fly
    private static final int RAM_CHARGE_TICKS = 14;
    private static final int TOUCH_INTERVAL = 20;
    private static final float RAM_DAMAGE = 1.5f;          // multiplier on the attack damage
    private static final float ENVELOP_DAMAGE = 0.2f;      // multiplier on the attack damage, per hit
    private static final int ENVELOP_AIR_DRAIN = 4;        // air drained per tick while enveloping
    private static final int AIR_REGAINED_PER_TICK = 4;

    // --- squash & stretch and the other animation channels, eased every tick ---
    private float targetSquish;
    /**
     * Each animation channel keeps last tick's value so renderers can interpolate by partial tick.
     */
    private float squish, oSquish;
    private float squishVelocity;
    /** 0 = standing on the ground, 1 = fully draped over an enveloped victim. */
    private float cover, oCover;
    private float chargeAnim, oChargeAnim;
    private float leapAnim, oLeapAnim;
    private float mouthOpen, oMouthOpen;

    private boolean wasOnGround;
    private int ramCooldown;
    private int spitCooldown;
    private int envelopCooldown;
    private int contactCooldown;
    private int envelopTicks;
    private float envelopDamage;
    @Nullable
    private LivingEntity victim;

    protected BaseSlime(EntityType<? extends BaseSlime> type, Level level) {
        super(type, level);
        this.moveControl = new SlimeMoveControl(this);
        this.xpReward = 5;
    }

    // ======================================================================
    // Definition — what a subclass fills in
    // ======================================================================

    public abstract SlimeVariant variant();

    /** The shared profile attributes; a subclass adds its own on top. */
    public static AttributeSupplier.Builder createAttributes(SlimeVariant variant) {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, variant.getMaxHealth())
                .add(Attributes.ATTACK_DAMAGE, variant.getAttackDamage())
                .add(Attributes.MOVEMENT_SPEED, variant.getMoveSpeed())
                .add(Attributes.FOLLOW_RANGE, 24.0);
    }

    // ---- per-variant capabilities; everything but the spit defaults to off ----

    protected boolean canSwim() {
        return false;
    }

    protected boolean suffocates() {
        return false;
    }

    protected boolean isHot() {
        return false;
    }

    /** Whether this variant can throw a spit ball at range. */
    protected boolean canSpit() {
        return true;
    }

    /** The chance to start an enveloping grab when within contact reach — the close-range pick in {@link #chooseAttack}. */
    protected float envelopChance() {
        return 0.4f;
    }

    /** The chance a landed ram leads straight into a grab rather than the slime settling nearby. */
    protected float ramEnvelopChance() {
        return 0.35f;
    }

    /** Ticks between damage hits while enveloping. */
    protected int envelopHitInterval() {
        return TOUCH_INTERVAL;
    }

    /** Damage multiplier of each envelop hit. */
    protected float envelopHitDamage() {
        return ENVELOP_DAMAGE;
    }

    /** Air drained from the victim per tick while enveloping, as long as it has air left. */
    protected int envelopAirDrain() {
        return ENVELOP_AIR_DRAIN;
    }

    /** How far away a slime will still ram its target. */
    protected double ramRange() {
        return 7.0;
    }

    /** Damage multiplier of a ram hit; 0 or less gives a pure knockback throw without damage. */
    protected float ramDamage() {
        return RAM_DAMAGE;
    }

    /** How long (ticks) the slime stays stuck to a victim before letting go. */
    protected int holdTicks() {
        // Read from config on every call, so a change to the setting applies to running holds.
        return Config.HOLD_SECONDS.get() * 20;
    }

    /** Damage the slime must take while enveloping before the victim breaks free. */
    protected float holdBreakFreeDamage() {
        return Config.HOLD_BREAK_FREE_DAMAGE.get().floatValue();
    }

    /**
     * Distance (blocks) within which the slime turns away from its target and
     * hops off. {@code 0} never retreats.
     */
    protected double retreatWithin() {
        return 0.0;
    }

    /**
     * Distance (blocks) at or below which the slime stops advancing and only
     * faces its target. {@code 0} keeps approaching.
     */
    protected double approachBeyond() {
        return 0.0;
    }

    /** Per-tick server-side hook for variant-specific behaviour. */
    protected void tickVariant() {
    }

    // ======================================================================
    // Synced state & persistence
    // ======================================================================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_STATE, STATE_IDLE);
        builder.define(DATA_VICTIM, -1);
    }

    public int getState() {
        return entityData.get(DATA_STATE);
    }

    private void setState(int state) {
        entityData.set(DATA_STATE, state);
    }

    public boolean isEnveloping() {
        return getState() == STATE_ENVELOPING;
    }

    /** True while charging, leaping or enveloping — the movement stands down meanwhile. */
    boolean isBusy() {
        return getState() != STATE_IDLE;
    }

    @Nullable
    public LivingEntity getEnvelopedEntity() {
        int id = entityData.get(DATA_VICTIM);
        // -1 marks no victim. A victim id that is unloaded on this side also yields null, so
        // callers must handle null even while enveloping.
        return id >= 0 && level().getEntity(id) instanceof LivingEntity living ? living : null;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("wasOnGround", wasOnGround);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        wasOnGround = tag.getBoolean("wasOnGround");
    }

    // ======================================================================
    // Goals
    // ======================================================================

    @Override
    protected void registerGoals() {
        // Swimmers skip the float goal so they can dive, using swim() in the move control instead.
        if (!canSwim()) {
            this.goalSelector.addGoal(1, new FloatGoal(this));
        }
        this.goalSelector.addGoal(2, new CombatGoal(this));
        this.goalSelector.addGoal(3, new ChaseGoal(this));
        this.goalSelector.addGoal(4, new RandomDirectionGoal(this));
        this.goalSelector.addGoal(5, new KeepOnJumpingGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> Math.abs(target.getY() - getY()) <= 4.0 || (canSwim() && isInWater())));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    private SlimeMoveControl slimeMove() {
        return (SlimeMoveControl) this.moveControl;
    }

    /** Ticks between hops. */
    protected int getJumpDelay() {
        return this.random.nextInt(20) + 10;
    }

    // ======================================================================
    // Tick — animation runs on both sides, effects on the client, authority on the server
    // ======================================================================

    @Override
    public void tick() {
        tickAnimation();
        super.tick();

        // Lands trigger a squash and take-offs a stretch. wasOnGround is saved so a reloaded slime
        // does not splash on its first tick.
        if (onGround() && !wasOnGround) {
            SlimeFx.splash(level(), variant(), getX(), getY() + 0.1, getZ(),
                    (int) (variant().getSize() * 6), 0.18);
            this.playSound(SoundEvents.SLIME_SQUISH, getSoundVolume(),
                    ((this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f) / 0.8f);
            this.targetSquish = -0.5f;
        } else if (!onGround() && wasOnGround) {
            this.targetSquish = 1.0f;
        }
        wasOnGround = onGround();
        // targetSquish decays towards 0 each tick, so a landing's -0.5 is about -0.11 three ticks
        // later unless a state below overrides it.
        this.targetSquish *= 0.6f; // relax

        switch (getState()) {
            case STATE_CHARGING -> this.targetSquish = -0.8f;          // coiled up for the attack
            case STATE_LEAPING -> this.targetSquish = 0.55f;           // stretched out for the ram
            case STATE_ENVELOPING -> this.targetSquish = 0.2f + Mth.sin(tickCount * 0.3f) * 0.15f;
            default -> { /* let the rebound from landing roll on */ }
        }

        if (level().isClientSide) {
            clientTick();
        } else {
            serverTick();
        }
    }

    /** Spring-damper squash plus every animation channel's ease, runs on both sides. */
    private void tickAnimation() {
        this.oSquish = this.squish;
        // A damped spring: 45% of the gap is added to velocity, and 25% of velocity is lost each
        // tick. The clamp keeps big impulses from event handlers from inverting the model.
        this.squishVelocity += (this.targetSquish - this.squish) * 0.45f;
        this.squishVelocity *= 0.75f;
        this.squish = Mth.clamp(this.squish + this.squishVelocity, -1.3f, 1.6f);

        int state = getState();
        this.oCover = this.cover;
        // Cover follows the synced victim id rather than the state, so clients animate the drape
        // without knowing the server-side victim field. It takes 5 ticks to fully drape or
        // release.
        this.cover = Mth.clamp(this.cover + (entityData.get(DATA_VICTIM) >= 0 ? 0.2f : -0.2f), 0.0f, 1.0f);
        this.oChargeAnim = this.chargeAnim;
        this.chargeAnim = Mth.clamp(this.chargeAnim + (state == STATE_CHARGING ? 0.1f : -0.3f), 0.0f, 1.0f);
        this.oLeapAnim = this.leapAnim;
        this.leapAnim = Mth.clamp(this.leapAnim + (state == STATE_LEAPING ? 0.34f : -0.2f), 0.0f, 1.0f);
        this.oMouthOpen = this.mouthOpen;
        // Mouth openness falls by 0.1 per tick but never drops below the charge or leap pose. A
        // spit event's 1.0 therefore fades over 10 ticks.
        this.mouthOpen = Math.max(this.mouthOpen - 0.1f,
                Math.max(this.chargeAnim * 0.55f, this.leapAnim));
    }

    public float getSquish(float partialTick) {
        return Mth.lerp(partialTick, this.oSquish, this.squish);
    }

    public float getCover(float partialTick) {
        return Mth.lerp(partialTick, this.oCover, this.cover);
    }

    public float getChargeAnim(float partialTick) {
        return Mth.lerp(partialTick, this.oChargeAnim, this.chargeAnim);
    }

    public float getLeapAnim(float partialTick) {
        return Mth.lerp(partialTick, this.oLeapAnim, this.leapAnim);
    }

    public float getMouthOpen(float partialTick) {
        return Mth.lerp(partialTick, this.oMouthOpen, this.mouthOpen);
    }

    private void clientTick() {
        SlimeVariant variant = variant();
        Level level = level();

        switch (getState()) {
            case STATE_CHARGING -> {
                // globules rising around the rim as the crouch builds
                double angle = this.random.nextDouble() * Math.PI * 2.0;
                double orbit = getBbWidth() * 0.5;
                SlimeFx.droplet(level, variant, getX() + Math.cos(angle) * orbit, getY() + 0.1,
                        getZ() + Math.sin(angle) * orbit,
                        new Vec3(Math.cos(angle) * 0.03, 0.18 + this.random.nextDouble() * 0.1, Math.sin(angle) * 0.03));
            }
            case STATE_LEAPING -> {
                // streaming behind the ramming mass
                Vec3 trail = new Vec3(getX() - this.xo, getY() - this.yo, getZ() - this.zo).scale(-0.25);
                for (int i = 0; i < 2; i++) {
                    SlimeFx.droplet(level, variant, getRandomX(0.5), getRandomY(), getRandomZ(0.5), trail);
                }
            }
            case STATE_ENVELOPING -> {
                LivingEntity prey = getEnvelopedEntity();
                if (prey != null) {
                    SlimeFx.droplet(level, variant, prey.getRandomX(0.7), prey.getRandomY(), prey.getRandomZ(0.7),
                            new Vec3(0, -0.02, 0));
                    if (this.tickCount % 4 == 0) {
                        SlimeFx.flavour(level, variant, prey.getRandomX(0.7), prey.getRandomY(), prey.getRandomZ(0.7), isInWater());
                    }
                }
            }
        }

        // Hot variants give off ambient particles about every 6 ticks, and others about every 40.
        if (this.random.nextInt(isHot() ? 6 : 40) == 0) {
            SlimeFx.flavour(level, variant, getRandomX(0.5), getRandomY(), getRandomZ(0.5), isInWater());
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        switch (id) {
            case EVENT_SPIT -> {
                this.mouthOpen = 1.0f;
                this.squishVelocity += 0.45f;
            }
            case EVENT_RAM_HIT -> {
                this.squishVelocity -= 0.7f;
                SlimeFx.impact(level(), variant(), getX(), getY(0.5), getZ(), 14, isInWater());
            }
            case EVENT_BURST -> SlimeFx.impact(level(), variant(), getX(), getY(0.5), getZ(), 40, isInWater());
            default -> super.handleEntityEvent(id);
        }
    }

    @Override
    public void animateHurt(float yaw) {
        super.animateHurt(yaw);
        this.squishVelocity -= 0.35f; // flinch
    }

    private void serverTick() {
        if (this.ramCooldown > 0) {
            this.ramCooldown--;
        }
        if (this.spitCooldown > 0) {
            this.spitCooldown--;
        }
        if (this.envelopCooldown > 0) {
            this.envelopCooldown--;
        }
        if (this.contactCooldown > 0) {
            this.contactCooldown--;
        }

        if (isEnveloping()) {
            tickEnvelop();
        }
        // weightless while wrapped around someone, and buoyant in water for swimmers
        setNoGravity(isEnveloping() || (canSwim() && isInWater()));

        tickVariant();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        // Only damage actually applied counts, since a blocked or invulnerable hit returns false.
        if (hurt && isEnveloping()) {
            this.envelopDamage += amount; // blows landed on the wrapper count towards breaking free
        }
        return hurt;
    }

    @Override
    public void die(DamageSource source) {
        // Releases the victim before death so the victim field and no-physics flag do not outlive
        // the slime.
        endEnvelop();
        super.die(source);
    }

    /** Contact effects — every variant touches the way a vanilla slime does. */
    @Override
    public void playerTouch(Player player) {
        touch(player);
    }

    @Override
    public void push(Entity entity) {
        super.push(entity);
        // players are handled by playerTouch; iron golems get touched here
        if (entity instanceof IronGolem golem) {
            touch(golem);
        }
    }

    void touch(LivingEntity target) {
        // The one-second contact cooldown is set only when an effect actually applies. Early
        // returns leave it at 0 so the next touch tries again.
        if (this.contactCooldown > 0 || !isAlive() || !isEffectiveAi()) {
            return;
        }
        if (isBusy() || !isWithinMeleeAttackRange(target) || !hasLineOfSight(target)) {
            return;
        }
        this.contactCooldown = TOUCH_INTERVAL;
        SlimeEffects.apply(variant(), target, SlimeEffects.Intensity.STRIKE, isHot(), this);
    }

    private boolean hurtTarget(LivingEntity target, float multiplier) {
        DamageSource source = damageSources().mobAttack(this);
        float amount = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * multiplier;
        if (target.hurt(source, amount)) {
            this.playSound(SoundEvents.SLIME_ATTACK, 1.0f,
                    (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
            if (level() instanceof ServerLevel serverLevel) {
                EnchantmentHelper.doPostAttackEffects(serverLevel, target, source);
            }
            return true;
        }
        return false;
    }

    // ---- spit & ram launches ----

    private void launchRam(LivingEntity target) {
        Vec3 toTarget = target.position().add(0, target.getBbHeight() * 0.5, 0)
                .subtract(position().add(0, getBbHeight() * 0.5, 0));
        if (canSwim() && isInWater()) {
            // commit to the line
            setDeltaMovement(toTarget.normalize().scale(0.9));
        } else {
            double horizontal = Math.sqrt(toTarget.x * toTarget.x + toTarget.z * toTarget.z);
            // Horizontal speed is distance over 6.5, clamped to 0.45–1.05: a target 3 blocks off
            // gets 0.46, and one 7 blocks off gets 1.05.
            double power = Mth.clamp(horizontal / 6.5, 0.45, 1.05);
            Vec3 dir = new Vec3(toTarget.x, 0, toTarget.z).normalize();
            // a low, fast leap whose horizontal speed scales with the distance
            setDeltaMovement(dir.x * power, 0.55, dir.z * power);
        }
        this.hasImpulse = true;
        this.playSound(SoundEvents.SLIME_JUMP, getSoundVolume(), 0.7f);
    }

    private boolean isTouching(LivingEntity target) {
        return getBoundingBox().inflate(0.2).intersects(target.getBoundingBox());
    }

    private void ramHit(LivingEntity target) {
        float dmg = ramDamage();
        if (dmg <= 0.0f) {
            // Pure impact: no damage, a strong knockback plus the variant's strike effects.
            target.knockback(1.4, getX() - target.getX(), getZ() - target.getZ());
            target.hurtMarked = true;
            SlimeEffects.apply(variant(), target, SlimeEffects.Intensity.STRIKE, isHot(), this);
            // the slime bounces back away from the target
            Vec3 away = position().subtract(target.position()).multiply(1, 0, 1).normalize().scale(0.6);
            setDeltaMovement(away.x, 0.25, away.z);
            // no grab right after a pure impact throw
            this.envelopCooldown = Math.max(this.envelopCooldown, 40);
            level().broadcastEntityEvent(this, EVENT_RAM_HIT);
            return;
        } else if (hurtTarget(target, dmg)) {
            SlimeEffects.apply(variant(), target, SlimeEffects.Intensity.STRIKE, isHot(), this);
            target.knockback(0.6, getX() - target.getX(), getZ() - target.getZ());
        }
        level().broadcastEntityEvent(this, EVENT_RAM_HIT);
        // envelopCooldown is still 0 here only if no grab was rolled or released in the last few
        // seconds. A pure-impact throw returned above, so it never reaches this roll.
        if (this.envelopCooldown == 0 && this.random.nextFloat() < ramEnvelopChance()) {
            startEnvelop(target); // owns the movement from here on
        } else {
            // bleed off but not stop, so the slime settles nearby instead of vibrating in place
            setDeltaMovement(getDeltaMovement().scale(0.2));
        }
    }

    private void fireSpit(LivingEntity target) {
        SlimeVariant variant = variant();
        SlimeBall spit = new SlimeBall(level(), this, variant);
        spit.setPos(getX(), getY(0.7), getZ()); // from the mouth
        double dx = target.getX() - spit.getX();
        double dy = target.getY(0.5) - spit.getY();
        double dz = target.getZ() - spit.getZ();
        // lead the drop so the arc lands on the target
        double flight = Math.sqrt(dx * dx + dz * dz) / variant.getSpitVelocity();
        double arcBoost = 0.5 * variant.getSpitGravity() * flight * flight;
        spit.shoot(dx, dy + arcBoost, dz, variant.getSpitVelocity(), 3.0f);
        this.playSound(SoundEvents.SLIME_ATTACK, 1.0f, 0.6f + this.random.nextFloat() * 0.2f);
        level().addFreshEntity(spit);
        level().broadcastEntityEvent(this, EVENT_SPIT);
    }

    // ---- envelop lifecycle ----

    void startEnvelop(LivingEntity target) {
        this.victim = target;
        this.envelopTicks = 0;
        this.envelopDamage = 0.0f;
        // Leaving noPhysics off would make collision shove the slime out of the victim, fighting
        // the per-tick setPos.
        this.noPhysics = true; // it rides inside the victim's hitbox
        setNoGravity(true);
        setState(STATE_ENVELOPING);
        entityData.set(DATA_VICTIM, target.getId());
        this.playSound(SoundEvents.SLIME_SQUISH, 1.0f, 0.5f);
    }

    private void endEnvelop() {
        // The guard makes this safe to call from die() and from repeated release checks without
        // resetting the cooldown or adding a second hop.
        if (!isEnveloping()) {
            return;
        }
        this.victim = null;
        this.noPhysics = false;
        setNoGravity(false);
        setState(STATE_IDLE);
        entityData.set(DATA_VICTIM, -1);
        // off it hops, back in the fight
        this.envelopCooldown = 100;
        setDeltaMovement((this.random.nextFloat() - 0.5) * 0.5, 0.4, (this.random.nextFloat() - 0.5) * 0.5);
        this.hasImpulse = true;
    }

    private void tickEnvelop() {
        LivingEntity prey = this.victim;
        // let go when the victim is gone, dead or in another level, is a creative or
        // spectator player, or the slime's AI is disabled
        if (prey == null || !prey.isAlive() || prey.isRemoved() || prey.level() != level()
                || isNoAi() || (prey instanceof Player player && (player.isCreative() || player.isSpectator()))) {
            endEnvelop();
            return;
        }
        this.envelopTicks++;
        // the hold runs its course after holdTicks()
        if (this.envelopTicks > holdTicks()) {
            endEnvelop();
            return;
        }
        // enough damage taken and the victim breaks free
        if (this.envelopDamage >= holdBreakFreeDamage()) {
            endEnvelop();
            return;
        }

        // The slime is moved onto the victim every tick with zero velocity and no fall distance.
        // noPhysics from startEnvelop keeps this from being pushed back out of the victim's
        // hitbox.
        setPos(prey.getX(), prey.getY(), prey.getZ()); // ride them
        setDeltaMovement(Vec3.ZERO);
        this.fallDistance = 0;
        // it turns with them and slows them down
        setYRot(prey.getYRot());
        if (this.envelopTicks % 4 == 0) {
            // The slowness lasts 12 ticks and is renewed every 4, so it never runs out while the
            // grab holds.
            prey.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 12, 2, false, false, false), this);
        }

        if (suffocates() && !prey.canBreatheUnderwater() && !MobEffectUtil.hasWaterBreathing(prey)) {
            // A suffocating envelop drains the victim's air, faster out of water,
            // and deals drowning damage once the air runs out.
            boolean submerged = prey.isEyeInFluid(FluidTags.WATER);
            int air = prey.getAirSupply();
            // While air remains, the drain is envelopAirDrain() per tick, plus 4 more out of
            // water. With the default of 4, 300 air is gone in about 38 ticks on land.
            if (air > 0) {
                air -= envelopAirDrain() + (submerged ? 0 : AIR_REGAINED_PER_TICK);
            } else if (!submerged) {
                // out of water there is no vanilla drain once empty, so keep draining here
                air -= 5;
            }
            // Once air reaches -20 it is reset to 0 with 2 drowning damage, so an air-starved
            // victim takes a hit about every 4 ticks on land.
            if (air <= -20) { // the same -20 threshold vanilla drowning uses
                air = 0;
                prey.hurt(damageSources().drown(), 2.0f);
            }
            prey.setAirSupply(air);
        }

        // envelopTicks starts at 1, so the first hit lands after a full interval, not on grab.
        if (this.envelopTicks % envelopHitInterval() == 0) {
            hurtTarget(prey, envelopHitDamage());
        }
        if (this.envelopTicks % 20 == 0) {
            // the variant's own effects, once a second
            SlimeEffects.apply(variant(), prey, SlimeEffects.Intensity.ENVELOP, isHot(), this);
        }
    }

    // ======================================================================
    // Vitals, sounds & fixed bits
    // ======================================================================

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.HOSTILE;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SLIME_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SLIME_DEATH;
    }

    protected float getSoundVolume() {
        return 0.4f * variant().getSize();
    }

    /** The face follows the move control, not a full head look — slimes stare dumbly. */
    @Override
    public int getMaxHeadXRot() {
        return 0;
    }

    @Override
    public void jumpFromGround() {
        // always a plain upward hop
        Vec3 move = getDeltaMovement();
        setDeltaMovement(move.x, getJumpPower(), move.z);
        this.hasImpulse = true;
        CommonHooks.onLivingJump(this);
    }

    // ======================================================================
    // Goals & their move control
    // ======================================================================

    private enum Attack {
        ENVELOP, RAM, SPIT
    }

    @Nullable
    private Attack chooseAttack(LivingEntity target) {
        double distance = distanceTo(target);
        double contactReach = (getBbWidth() + target.getBbWidth()) * 0.5 + 0.8;
        // Grabs are tried first and only up close. A failed roll blocks grab rolls for 15 ticks,
        // which lets the ram or spit checks below run in the meantime.
        if (this.envelopCooldown == 0 && distance <= contactReach) {
            if (this.random.nextFloat() < envelopChance()) {
                return Attack.ENVELOP;
            }
            this.envelopCooldown = 15; // rolled and missed — don't re-roll every tick up close
        }
        // a ram only launches while the slime is grounded or swimming
        boolean grounded = onGround() || (canSwim() && isInWater());
        // The ram and spit bands overlap from 3.5 blocks up to ramRange(). Inside that band a
        // ready ram always wins over spit.
        if (this.ramCooldown == 0 && grounded && distance >= 2.0 && distance <= ramRange() && hasLineOfSight(target)) {
            return Attack.RAM;
        }
        // ranged spit: only variants that can spit, within the variant's spit range
        if (this.spitCooldown == 0 && canSpit() && distance >= 3.5 && distance <= variant().getSpitRange() && hasLineOfSight(target)) {
            return Attack.SPIT;
        }
        return null;
    }

    /** Steers the hops towards (or away from) the target, and tracks it vertically when swimming. */
    private static class ChaseGoal extends Goal {
        private final BaseSlime slime;
        private int growTiredTimer;

        ChaseGoal(BaseSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.slime.getTarget();
            return target != null && this.slime.canAttack(target);
        }

        @Override
        public void start() {
            this.growTiredTimer = reducedTickDelay(300);
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.slime.getTarget();
            // Chasing gives up after about 300 ticks of continuous pursuit, after which canUse
            // restarts it at once if the target remains.
            return target != null && this.slime.canAttack(target) && --this.growTiredTimer > 0;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            LivingEntity target = this.slime.getTarget();
            if (target != null) {
                // The swim target is set every tick because SlimeMoveControl clears it after each
                // use.
                this.slime.slimeMove().setSwimTargetY(target.getY(0.5) - this.slime.getBbHeight() * 0.5);
                double distance = this.slime.distanceTo(target);

                // too close: turn straight away and hop off
                if (distance < this.slime.retreatWithin()) {
                    double awayX = this.slime.getX() - target.getX();
                    double awayZ = this.slime.getZ() - target.getZ();
                    // atan2 gives the angle from +X, and subtracting 90 turns it into Minecraft's
                    // yaw convention, so the slime faces directly away.
                    float awayYaw = (float) (Mth.atan2(awayZ, awayX) * (180.0f / (float) Math.PI)) - 90.0f;
                    this.slime.slimeMove().setDirection(awayYaw, true); // aggressive → quicker hops
                    return;
                }

                this.slime.lookAt(target, 10.0f, 10.0f);
                // close enough: face the target but don't advance
                if (distance <= this.slime.approachBeyond()) {
                    // Retreat is checked before approach, so a variant with both set retreats
                    // within the smaller distance and holds between the two.
                    this.slime.slimeMove().setDirection(this.slime.getYRot(), false); // face, no hop
                    this.slime.slimeMove().stay();
                    return;
                }
            }
            this.slime.slimeMove().setDirection(this.slime.getYRot(), true);
        }
    }

    /** Charges and carries out the attack picked by {@link #chooseAttack}. */
    private static class CombatGoal extends Goal {
        private final BaseSlime slime;
        private Attack attack;
        private int timer;
        private int leapTicks;
        private boolean finished;

        CombatGoal(BaseSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.slime.getTarget();
            // isBusy excludes starting a new attack while enveloping. chooseAttack runs here and
            // may set envelopCooldown even when it returns null.
            if (target == null || !target.isAlive() || !this.slime.canAttack(target) || this.slime.isBusy()) {
                return false;
            }
            this.attack = this.slime.chooseAttack(target);
            return this.attack != null;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.slime.getTarget();
            return !this.finished && target != null && target.isAlive();
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void start() {
            this.finished = false;
            this.leapTicks = 0;
            LivingEntity target = this.slime.getTarget();
            switch (this.attack) {
                case ENVELOP -> {
                    // The goal ends at once; the grab is then driven by serverTick, and stop()
                    // leaves the enveloping state in place.
                    this.slime.startEnvelop(target); // owns the movement from here on
                    this.finished = true;
                }
                case RAM -> {
                    this.timer = RAM_CHARGE_TICKS;
                    this.slime.setState(STATE_CHARGING);
                    this.slime.playSound(SoundEvents.SLIME_SQUISH, this.slime.getSoundVolume(), 0.6f);
                }
                case SPIT -> {
                    this.timer = SPIT_CHARGE_TICKS;
                    this.slime.setState(STATE_CHARGING);
                    this.slime.playSound(SoundEvents.SLIME_SQUISH, this.slime.getSoundVolume(), 0.9f);
                }
                default -> { }
            }
        }

        @Override
        public void tick() {
            LivingEntity target = this.slime.getTarget();
            if (target == null) {
                this.finished = true;
                return;
            }
            if (this.slime.getState() == STATE_CHARGING) {
                this.slime.lookAt(target, 30.0f, 30.0f);
                // During a charge the aggressive flag only aims the facing. The move control is
                // busy and will not hop.
                this.slime.slimeMove().setDirection(this.slime.getYRot(), true);
                if (--this.timer <= 0) {
                    if (this.attack == Attack.RAM) {
                        this.slime.launchRam(target);
                        this.slime.setState(STATE_LEAPING);
                    } else {
                        this.slime.fireSpit(target);
                        this.finished = true;
                    }
                }
            } else if (this.slime.getState() == STATE_LEAPING) {
                this.leapTicks++;
                this.slime.slimeMove().setDirection(this.slime.getYRot(), true);
                // Contact is ignored on the first leap tick so the launch position does not count
                // as a hit.
                if (this.leapTicks > 1 && this.slime.isTouching(target)) {
                    this.slime.ramHit(target);
                    this.finished = true;
                } else if (this.leapTicks > 40 || (this.leapTicks > 6 && this.slime.onGround())
                        || (this.slime.canSwim() && this.slime.isInWater() && this.leapTicks > 14)) {
                    this.finished = true; // missed or landed short
                }
            }
            // note: a charging slime that lost its target is unwound by stop() below
        }

        @Override
        public void stop() {
            // Guarding on enveloping keeps a ram that turned into a grab from being cancelled by
            // the goal's reset.
            if (!this.slime.isEnveloping()) {
                this.slime.setState(STATE_IDLE);
            }
            switch (this.attack) {
                // Cooldowns start when the goal stops, even on a miss or lost target. That is 3–5
                // seconds between rams and 2.5–4 seconds between spits.
                case RAM -> this.slime.ramCooldown = 60 + this.slime.random.nextInt(40);
                case SPIT -> this.slime.spitCooldown = 50 + this.slime.random.nextInt(30);
                default -> { }
            }
        }
    }

    /** Keeps the slime bobbing up while in water or lava. */
    private static class FloatGoal extends Goal {
        private final BaseSlime slime;

        FloatGoal(BaseSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
            slime.getNavigation().setCanFloat(true);
        }

        @Override
        public boolean canUse() {
            return this.slime.isInWater() || this.slime.isInLava();
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            // In fluid the slime jumps on most ticks, which keeps it bobbing at the surface.
            if (this.slime.getRandom().nextFloat() < 0.8f) {
                this.slime.getJumpControl().jump();
            }
            this.slime.slimeMove().setWantedMovement(1.2);
        }
    }

    /** Keeps hopping while not riding anything. */
    private static class KeepOnJumpingGoal extends Goal {
        private final BaseSlime slime;

        KeepOnJumpingGoal(BaseSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return !this.slime.isPassenger();
        }

        @Override
        public void tick() {
            this.slime.slimeMove().setWantedMovement(1.0);
        }
    }

    /** Vanilla turn-and-turn-again while idle. */
    private static class RandomDirectionGoal extends Goal {
        private final BaseSlime slime;
        private float chosenDegrees;
        private int nextRandomizeTime;

        RandomDirectionGoal(BaseSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            return this.slime.getTarget() == null
                    && (this.slime.onGround() || this.slime.isInWater() || this.slime.isInLava()
                    || this.slime.hasEffect(MobEffects.LEVITATION));
        }

        @Override
        public void tick() {
            if (--this.nextRandomizeTime <= 0) {
                // Picks a new heading every 2–5 seconds while idle.
                this.nextRandomizeTime = adjustedTickDelay(40 + this.slime.getRandom().nextInt(60));
                this.chosenDegrees = this.slime.getRandom().nextInt(360);
            }
            this.slime.slimeMove().setDirection(this.chosenDegrees, false);
        }
    }

    /** Stock slime hopping; stands still while busy and swims for swimming variants. */
    static class SlimeMoveControl extends MoveControl {
        private final BaseSlime slime;
        private float yRot;
        private int jumpDelay;
        private boolean aggressive;
        private double swimTargetY = Double.NaN;
        private boolean staying;

        SlimeMoveControl(BaseSlime slime) {
            super(slime);
            this.slime = slime;
            this.yRot = slime.getYRot();
        }

        void setDirection(float yaw, boolean aggressive) {
            this.yRot = yaw;
            this.aggressive = aggressive;
        }

        void setWantedMovement(double speedModifier) {
            this.speedModifier = speedModifier;
            this.operation = Operation.MOVE_TO;
        }

        void setSwimTargetY(double y) {
            this.swimTargetY = y;
        }

        /** This tick is a settled stand-off, not an approach — don't hop. */
        void stay() {
            this.staying = true;
        }

        @Override
        public void tick() {
            // Turns at most 90 degrees per tick towards the wanted yaw, and pins head and body to
            // it so the face never lags the hop direction.
            this.mob.setYRot(this.rotlerp(this.mob.getYRot(), this.yRot, 90.0f));
            this.mob.yHeadRot = this.mob.getYRot();
            this.mob.yBodyRot = this.mob.getYRot();

            // a stand-off requested this tick cancels any pending move
            boolean settled = this.staying;
            this.staying = false;
            if (settled) {
                this.operation = Operation.WAIT;
            }

            // Busy states return before any move logic, so a charging, leaping or enveloping slime
            // never hops or swims on its own. Clearing swimTargetY here stops a stale height from
            // steering it once it goes idle again.
            if (this.slime.isBusy()) {
                // charging, leaping or enveloping: hold the facing, stand still
                this.operation = Operation.WAIT;
                this.mob.setSpeed(0.0f);
                this.mob.xxa = 0.0f;
                this.swimTargetY = Double.NaN;
                return;
            }

            if (this.slime.canSwim() && this.slime.isInWater()) {
                swim();
                return;
            }

            if (this.operation != Operation.MOVE_TO) {
                this.mob.setZza(0.0f);
                return;
            }
            // MOVE_TO is consumed each tick, so a goal has to call setWantedMovement again every
            // tick or the slime stops moving.
            this.operation = Operation.WAIT;

            float targetSpeed = (float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
            if (this.mob.onGround()) {
                this.mob.setSpeed(targetSpeed);
                // The delay counts down only on the ground and only while a move is wanted.
                // Aggressive hops use a third of the delay: 10 to 29 ticks become 3 to 9.
                if (this.jumpDelay-- <= 0) {
                    this.jumpDelay = this.slime.getJumpDelay();
                    if (this.aggressive) {
                        this.jumpDelay /= 3;
                    }
                    this.slime.getJumpControl().jump();
                    this.slime.playSound(SoundEvents.SLIME_JUMP, this.slime.getSoundVolume(),
                            (((this.slime.random.nextFloat() - this.slime.random.nextFloat()) * 0.2f) + 1.0f) * 0.8f);
                } else {
                    // Between hops the slime stands still on the ground, which gives the
                    // stop-and-hop gait instead of sliding.
                    this.slime.xxa = 0.0f;
                    this.slime.zza = 0.0f;
                    this.mob.setSpeed(0.0f);
                }
            } else {
                this.mob.setSpeed(targetSpeed);
            }
        }

        private void swim() {
            Vec3 m = this.mob.getDeltaMovement();
            double forward = 0.0;
            double sideward = 0.0;
            if (this.operation == Operation.MOVE_TO) {
                this.operation = Operation.WAIT;
                // Speed is scaled against a 0.3 base movement speed, so a variant with 0.3 swims
                // at 0.05 times the speed modifier per tick.
                double speed = 0.05 * this.speedModifier * (this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) / 0.3);
                float heading = this.mob.getYRot() * ((float) Math.PI / 180f);
                forward = -Mth.sin(heading) * speed;
                sideward = Mth.cos(heading) * speed;
            }
            // Vertical steering is proportional but capped at ±0.03 per tick: 2 blocks below the
            // target gives 0.2, clamped to 0.03. NaN means no target height this tick, so there is
            // no climb.
            double ascent = Double.isNaN(this.swimTargetY) ? 0.0
                    : Mth.clamp((this.swimTargetY - this.mob.getY()) * 0.1, -0.03, 0.03);
            this.mob.setSpeed(0.0f);
            // Lerping the vertical speed 30% towards zero damps any bob; with gravity off in water
            // for swimmers, only the ascent term changes the height.
            this.mob.setDeltaMovement(m.x + forward, Mth.lerp(0.3, m.y, 0.0) + ascent, m.z + sideward);
            // The target height is single-use, so ChaseGoal must set it again every tick or the
            // slime stops tracking vertically.
            this.swimTargetY = Double.NaN;
        }
    }
}
