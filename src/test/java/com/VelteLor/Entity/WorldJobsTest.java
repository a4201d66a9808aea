/*
 * Drives server-side behaviour on a ServerLevel the test builds itself, ticking it by hand: what
 * spit balls do on a hit, forest slime healing in water, the hold time read from config, sea sword
 * damage with Power, ball state through saving, and the balance report's log line. spawn places
 * entities at y 1.0 with AI off so distances stay as set, and a test that needs AI turns it back
 * on. tickUntil is the only clock, and each test states how many ticks it allows.
 */
package com.VelteLor.Entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VelteLor.Config;
import com.VelteLor.Effect.ModEffect;
import com.VelteLor.Item.ModItems;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs no game test covers, on a level of the stand-in with the mod booted. */
class WorldJobsTest {
    /**
     * A fresh server and level per test instance, so entities and blocks placed by one test never
     * meet another's.
     */
    private final ServerLevel level = new ServerLevel(new MinecraftServer(), 0);

    @BeforeAll
    static void boot() {
        // Runs once for the class so the mod's entity types, items and effect resolve before any
        // spawn.
        StandInLauncher.boot(Dist.CLIENT);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.moveTo(x, 1.0, z, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            // With AI off mobs stay where they were placed, so the lines the balls fly along stay
            // as laid out.
            mob.setNoAi(true);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    private void tickUntil(int maxTicks, BooleanSupplier done) {
        // The condition is checked before each tick, so nothing ticks if it already holds; with a
        // check that is always false it runs exactly maxTicks ticks.
        for (int tick = 0; tick < maxTicks && !done.getAsBoolean(); tick++) {
            level.tick();
        }
    }

    private void flood(BlockPos at) {
        // Water at the block and the one above it makes a mob standing there wet.
        level.setBlockAndUpdate(at, Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(at.above(), Blocks.WATER.defaultBlockState());
    }

    /** Shoots the ball straight at the pig's middle and lets it fly until it is gone. */
    private void spitAt(SlimeBall ball, Pig pig) {
        // Speed 1.2 with inaccuracy 0 keeps the flight on the straight line to the pig's middle
        // height.
        ball.shoot(pig.getX() - ball.getX(), pig.getY(0.5) - ball.getY(), pig.getZ() - ball.getZ(), 1.2F, 0.0F);
        level.addFreshEntity(ball);
        // Up to 40 ticks, stopping as soon as the ball is removed on a hit.
        tickUntil(40, ball::isRemoved);
    }

    @Test
    void spitLeavesTheVariantsMucusAndPassesThroughSlimes() {
        AxidSlime axid = spawn(ModEntities.AXID_SLIME.get(), 0.5, 0.5);
        // The rot slime stands between the spitter at z 0.5 and the pig at z 7.5, on the same
        // line, so the ball has to cross it.
        RotSlime between = spawn(ModEntities.ROT_SLIME.get(), 0.5, 3.5);
        Pig pig = spawn(EntityType.PIG, 0.5, 7.5);
        spitAt(new SlimeBall(level, axid, SlimeVariant.AXID), pig);
        MobEffectInstance acid = pig.getEffect(ModEffect.AXID);
        // An amplifier of 1 is level II.
        assertTrue(acid != null && acid.getAmplifier() == 1, "a hit leaves Axid II, had " + acid);
        assertTrue(pig.getHealth() < pig.getMaxHealth());
        assertEquals(between.getMaxHealth(), between.getHealth(), "the ball passed through the slime");
        assertTrue(between.getActiveEffects().isEmpty());

        LavaSlime cold = spawn(ModEntities.LAVA_SLIME.get(), 10.5, 0.5);
        // The two lava slimes stand 10 blocks apart on x, so neither shot passes near the other
        // pair.
        LavaSlime hot = spawn(ModEntities.LAVA_SLIME.get(), 20.5, 0.5);
        flood(hot.blockPosition());
        // The flood puts water at the hot slime's block and the one above, then its own block is
        // swapped for lava, leaving lava at its feet and water over it.
        level.setBlockAndUpdate(hot.blockPosition(), Blocks.LAVA.defaultBlockState());
        Pig coldTarget = spawn(EntityType.PIG, 10.5, 6.5);
        Pig hotTarget = spawn(EntityType.PIG, 20.5, 6.5);
        spitAt(new SlimeBall(level, cold, SlimeVariant.LAVA), coldTarget);
        spitAt(new SlimeBall(level, hot, SlimeVariant.LAVA), hotTarget);
        // The shot from the slime in lava must set a longer fire, and the dry one must still set
        // one.
        assertTrue(hotTarget.getRemainingFireTicks() > coldTarget.getRemainingFireTicks() && coldTarget.isOnFire(),
                "hot " + hotTarget.getRemainingFireTicks() + " vs cold " + coldTarget.getRemainingFireTicks());
    }

    @Test
    void forestSlimeHealsOnlyWhenWet() {
        ForestSlime wet = spawn(ModEntities.FOREST_SLIME.get(), 0.5, 0.5);
        ForestSlime dry = spawn(ModEntities.FOREST_SLIME.get(), 5.5, 0.5);
        flood(wet.blockPosition());
        wet.setHealth(20.0F);
        dry.setHealth(20.0F);
        // Exactly 100 ticks: the wet slime must gain one point of health in that time and the dry
        // one none.
        tickUntil(100, () -> false);
        assertEquals(21.0F, wet.getHealth());
        assertEquals(20.0F, dry.getHealth());
    }

    @Test
    void lowerHoldSecondsEndsARunningHoldSooner() {
        ForestSlime slime = spawn(ModEntities.FOREST_SLIME.get(), 0.5, 0.5);
        Pig pig = spawn(EntityType.PIG, 2.5, 0.5);
        slime.setNoAi(false);
        slime.startEnvelop(pig);
        // 30 ticks, well inside the default 15-second hold of 300 ticks.
        tickUntil(30, () -> false);
        assertTrue(slime.isEnveloping());
        try {
            // A 1-second hold is 20 ticks, already passed after 30, so one more tick ends the
            // hold; the value is read while the hold runs, not only when it starts.
            Config.HOLD_SECONDS.set(1);
            level.tick();
            assertFalse(slime.isEnveloping(), "a one-second hold is over after 30 ticks");
        } finally {
            // Restores 15, the default LoadTest expects, even when the assertion fails.
            Config.HOLD_SECONDS.set(15);
        }
    }

    @Test
    void seaSwordWithPowerFiveTakesFifteenAndThreeQuarters() {
        Pig pig = spawn(EntityType.PIG, 0.5, 6.5);
        pig.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        pig.setHealth(40.0F);
        Player player = new Player(level);
        player.moveTo(0.5, 1.0, 0.5, 0.0F, 0.0F);
        player.lookAt(EntityAnchorArgument.Anchor.EYES, pig.position().add(0, pig.getBbHeight() * 0.5, 0));
        ItemStack sword = new ItemStack(ModItems.SEA_SLIME_SWORD.get());
        // Power V is looked up in the level's enchantment registry and applied at level 5.
        sword.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.POWER), 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Leaving getUseDuration minus 20 ticks means the sword was held for 20 ticks.
        sword.releaseUsing(level, player, sword.getUseDuration(player) - 20);
        // Stops at the first drop in health, so only the first hit counts.
        tickUntil(40, () -> pig.getHealth() < 40.0F);
        // 40 - 24.25 = 15.75 damage from that hit.
        assertEquals(24.25F, pig.getHealth());
    }

    @Test
    void ballsKeepWhatTheyCarryThroughSaving() {
        Pig owner = spawn(EntityType.PIG, 0.5, 0.5);
        SlimeBall ball = new SlimeBall(ModEntities.SLIME_BALL.get(), level);
        // Round trip: the saved tag of a ROT ball owned by the pig is loaded into a blank ball,
        // which must come back with that variant.
        ball.load(new SlimeBall(level, owner, SlimeVariant.ROT).saveWithoutId(new CompoundTag()));
        assertEquals(SlimeVariant.ROT, ball.getVariant());

        WaterBall water = new WaterBall(ModEntities.WATER_BALL.get(), level);
        // The constructor's 0.5 and 9.0 are read back as charge and damage.
        water.load(new WaterBall(level, owner, 0.5F, 9.0F).saveWithoutId(new CompoundTag()));
        assertEquals(0.5F, water.getCharge());
        assertEquals(9.0F, water.getDamage());

        CompoundTag chargeOnly = new CompoundTag();
        chargeOnly.putFloat("Charge", 1.0F);
        water.load(chargeOnly);
        // A tag carrying only Charge 1.0 must give damage 7.0.
        assertEquals(7.0F, water.getDamage(), "with no saved damage it follows the charge");
    }

    @Test
    void balanceHoldMeasurementLogsItsLine() {
        // The property is set only while the report registers its tests and is cleared at once, so
        // no other test sees it.
        System.setProperty("veltelor.balance", "true");
        IEventBus bus = BusBuilder.builder().build();
        BalanceReport.register(bus);
        bus.post(new RegisterGameTestsEvent()).getGameTestHolders().forEach(GameTestRegistry::register);
        System.clearProperty("veltelor.balance");

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured in an auto-flushing stream and put back in the finally block,
        // even if the run throws.
        System.setErr(new PrintStream(log, true));
        try {
            GameTestRunner.run("balance.hold_forest_land_bare");
        } finally {
            System.setErr(err);
        }
        // Only the line's prefix is checked; the damage figure after it is not.
        assertTrue(log.toString().contains("BALANCE hold slime=forest where=land armor=bare damage="), log.toString());
    }
}
