package com.VelteLor.Item;

import com.VelteLor.Entity.ModParticles;
import com.VelteLor.Entity.SlimeVariant;
import com.VelteLor.Entity.WaterBall;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The sea variant. Hold right-click to gather water (charging draws
 * mucus particles from around the blade toward it); release to shoot a
 * {@link WaterBall} whose damage and speed scale with
 * how long the charge was held.
 */
public class SeaSlimeSword extends SlimeCoreSword {
    /** Ticks of holding to reach a full charge (one second). */
    public static final int FULL_CHARGE_TICKS = 20;

    private static final int COOLDOWN_TICKS = 10;
    /** Effectively infinite — the charge only ends on release or when the slot is lost. */
    private static final int USE_DURATION = 72_000;

    public SeaSlimeSword(Item.Properties properties) {
        super(SlimeVariant.SEA, properties);
    }

    /** Held like a drawn bow while charging. */
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION;
    }

    /** 0 at the first instant of holding, 1 at a full charge (and forever after). */
    public static float chargeFor(int ticksHeld) {
        return Mth.clamp(ticksHeld / (float) FULL_CHARGE_TICKS, 0.0F, 1.0F);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseDuration) {
        // Ticks held so far, counted down from USE_DURATION; 1 tick gives a charge of 0.05, 20 or
        // more give 1.0.
        int held = USE_DURATION - remainingUseDuration;

        // A little pop when the charge peaks.
        if (held == FULL_CHARGE_TICKS) {
            user.playSound(SoundEvents.BUBBLE_COLUMN_BUBBLE_POP, 0.7F, 1.3F);
        }

        // Particles only exist client-side; the sound above runs on both sides.
        if (level.isClientSide) {
            gatherWater(level, user, chargeFor(held));
        }
    }

    private static void gatherWater(Level level, LivingEntity user, float charge) {
        Vec3 look = user.getLookAngle();
        // Looking straight up or down makes the cross product zero, so the side offset carries no
        // direction then.
        Vec3 side = look.cross(new Vec3(0.0, 1.0, 0.0)).normalize();
        // True when the hand in use sits on the user's right: main hand with right main arm, or
        // off hand with left main arm.
        boolean handRightOfUse = user.getUsedItemHand() == InteractionHand.MAIN_HAND
                == (user.getMainArm() == HumanoidArm.RIGHT);
        Vec3 blade = user.getEyePosition().add(look.scale(1.5))
                .add(side.scale(handRightOfUse ? 0.5 : -0.5))
                .add(0.0, 0.1, 0.0);

        if (charge < 1.0F) {
            // Mucus drifts in from a ring around the blade toward it.
            double angle = level.random.nextDouble() * Math.PI * 2;
            double reach = 0.4 + level.random.nextDouble() * 0.3;
            Vec3 from = blade.add(side.scale(Math.cos(angle) * reach))
                    .add(0.0, Math.sin(angle) * reach, 0.0);
            // Moves 18% of the gap per tick toward the blade, with a slight upward lift added to
            // the velocity.
            Vec3 step = blade.subtract(from).scale(0.18);
            level.addParticle(ModParticles.mucus(SlimeVariant.SEA), from.x, from.y, from.z,
                    step.x, step.y + 0.06, step.z);
        } else if (user.tickCount % 3 == 0) {
            if (user.isInWater()) {
                level.addParticle(ParticleTypes.BUBBLE, blade.x, blade.y, blade.z, 0.0, 0.05, 0.0);
            } else {
                level.addParticle(ModParticles.mucus(SlimeVariant.SEA), blade.x, blade.y, blade.z,
                        0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        // Same countdown as onUseTick; a release before the first tick gives charge 0 and still
        // fires.
        int ticksHeld = getUseDuration(stack, user) - timeLeft;
        float charge = chargeFor(ticksHeld);

        // Only the server spawns the ball and costs durability; both sides run the sound and
        // cooldown below.
        if (!level.isClientSide) {
            // A missing POWER entry in the registry throws rather than reading as level 0.
            int power = stack.getEnchantmentLevel(
                    level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                            .getOrThrow(Enchantments.POWER));
            WaterBall ball = new WaterBall(level, user, charge,
                    WaterBall.damageFor(charge, power));
            // Fire along the shooter's facing at a charge-based speed.
            ball.shootFromRotation(user, user.getXRot(), user.getYRot(), 0.0F,
                    WaterBall.velocityFor(charge), 1.0F);
            level.addFreshEntity(ball);
            stack.hurtAndBreak(1, user, LivingEntity.getSlotForHand(user.getUsedItemHand()));
        }

        // A null player plays for everyone nearby; louder and lower as charge grows, e.g. full
        // charge gives volume 1.0, pitch 1.0.
        level.playSound(null, user.getX(), user.getY(), user.getZ(),
                SoundEvents.DOLPHIN_SPLASH, SoundSource.PLAYERS, 0.6F + 0.4F * charge,
                1.5F - 0.5F * charge);
        if (user instanceof Player player) {
            // The cooldown applies after every release, even a zero-charge shot.
            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    /** Power enchants boost the per-shot damage server-side; allow them here. */
    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // Adds POWER to whatever the sword family already allows.
        return enchantment.is(Enchantments.POWER) || super.supportsEnchantment(stack, enchantment);
    }
}
