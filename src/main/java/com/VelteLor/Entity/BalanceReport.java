/*
 * Builds a batch of game tests that measure combat numbers and log them instead of asserting
 * anything. Each test spawns a 1000-health pig dummy, armoured or not, schedules per-tick samples
 * with runAfterDelay, then runs a final task that logs a BALANCE line, discards the spawned
 * entities and calls succeed. measurements generates every combination up front. threat pits an
 * attacker against the dummy, hold times an envelop, and sword strikes the dummy through a mock
 * player. dummy and attacker supply the entities, and armorWear reads the durability the armour
 * lost.
 */
package com.VelteLor.Entity;

import com.VelteLor.Item.ModItems;
import com.VelteLor.SlimeMod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestGenerator;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

/**
 * Opt-in balance measurement (property {@code veltelor.balance}).
 * Every attacker against an armoured dummy pig, every slime's hold,
 * and every sword once and in a sustained fight; results are logged.
 */
public class BalanceReport {
    /**
     * Every test runs in this structure template, and the block positions given to the helper are
     * relative to it.
     */
    private static final String STRUCTURE = "veltelor:empty";
    /**
     * Each threat pairing repeats six times, so 7 attackers × 4 armour rows × 6 runs gives 168
     * threat tests.
     */
    private static final int RUNS = 6;

    /**
     * Threat sampling lasts 600 ticks, which is 30 seconds at 20 ticks per second.
     */
    private static final int WATCH_TICKS = 600;
    /**
     * Damage is read as this value minus the dummy's current health.
     */
    private static final float DUMMY_HEALTH = 1000f;
    /**
     * Stands for a full player health bar: reaching 20 damage taken sets the kill tick in threat
     * and the twentyHp time in hold.
     */
    private static final float PLAYER_HEALTH = 20f;

    public static void register(IEventBus modBus) {
        // Tests are added only when the JVM runs with -Dveltelor.balance=true; otherwise
        // nothing is registered.
        if (!Boolean.getBoolean("veltelor.balance")) return;
        modBus.addListener((RegisterGameTestsEvent event) -> event.register(BalanceReport.class));
    }

    /**
     * Rows are indexed in step with ARMOR_NAMES. The prot4 row holds the same items as diamond and
     * differs only by the enchantment dummy adds. The bare row is empty, so dummy equips nothing
     * for it.
     */
    private static final Item[][] ARMOR = {
            {}, // bare
            {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS}, // iron
            {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS}, // diamond
            {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS} // prot4
    };
    private static final String[] ARMOR_NAMES = {"bare", "iron", "diamond", "prot4"};
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * The game test framework calls this to list the tests; with the loops below it returns 168
     * threat, 20 hold and 20 sword tests.
     */
    @GameTestGenerator
    public static Collection<TestFunction> measurements() {
        List<TestFunction> tests = new ArrayList<>();

        String[] attackers = {"forest", "lava", "sea", "rot", "axid", "zombie", "wither_skeleton"};
        for (String attacker : attackers) {
            for (int armor = 0; armor < ARMOR.length; armor++) {
                for (int run = 0; run < RUNS; run++) {
                    // Copies of the loop counters, because the lambda can only capture effectively
                    // final locals.
                    int a = armor, r = run;
                    // A 640-tick timeout leaves room past the report, which is scheduled at tick
                    // 601.
                    tests.add(test("threat_" + attacker + "_" + ARMOR_NAMES[armor] + "_" + run, 640,
                            helper -> threat(helper, attacker, a, r)));
                }
            }
        }

        for (String slime : new String[]{"forest", "lava", "sea", "rot", "axid"}) {
            for (boolean water : new boolean[]{false, true}) {
                // The hold is tried only with bare and prot4 armour, indices 0 and 3.
                for (int armor : new int[]{0, 3}) {
                    tests.add(test("hold_" + slime + "_" + (water ? "water" : "land") + "_"
                                    + ARMOR_NAMES[armor], 1300,
                            helper -> hold(helper, slime, water, armor)));
                }
            }
        }

        // every sword, one strike and a sustained 16-hit fight
        String[] swords = {"diamond", "forest", "lava", "rot", "axid"};
        for (String sword : swords) {
            for (int armor = 0; armor < ARMOR.length; armor += 2) { // bare, diamond
                int a = armor;
                // Both timeouts cover the report. A single hit ends at tick 14 and reports at 234,
                // under 260. Sixteen hits end at tick 201 and report at 421, under 460.
                tests.add(test("sword_once_" + sword + "_" + ARMOR_NAMES[armor], 260,
                        helper -> sword(helper, sword, a, false)));
                tests.add(test("sword_fight_" + sword + "_" + ARMOR_NAMES[armor], 460,
                        helper -> sword(helper, sword, a, true)));
            }
        }

        return tests;
    }

    private static TestFunction test(String name, int maxTicks, Consumer<GameTestHelper> function) {
        // Every test goes into the "balance" batch and uses maxTicks as its timeout.
        return new TestFunction("balance", "balance." + name, STRUCTURE, Rotation.NONE,
                maxTicks, 0L, false, false, 1, 1, false, function);
    }

    private static Pig dummy(GameTestHelper helper, BlockPos at, int armor) {
        Pig pig = helper.spawn(EntityType.PIG, at);
        // Without AI the dummy does not walk away from its spawn point on its own.
        pig.setNoAi(true);
        // The maximum is raised before setHealth, because setHealth clamps to the current maximum
        // health.
        pig.getAttribute(Attributes.MAX_HEALTH).setBaseValue(DUMMY_HEALTH);
        pig.setHealth(DUMMY_HEALTH);
        for (int i = 0; i < ARMOR[armor].length; i++) {
            ItemStack piece = new ItemStack(ARMOR[armor][i]);
            // Only the prot4 row gets Protection IV, which is looked up through the level's
            // registries.
            if (ARMOR_NAMES[armor].equals("prot4")) {
                piece.enchant(helper.getLevel().registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .getOrThrow(Enchantments.PROTECTION), 4);
            }
            // Pieces go to head, chest, legs and feet in array order.
            pig.setItemSlot(ARMOR_SLOTS[i], piece);
        }
        return pig;
    }

    /**
     * Sums the durability damage over the four armour slots. Empty slots add 0, so a bare dummy
     * reports 0.
     */
    private static int armorWear(Pig pig) {
        int wear = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack piece = pig.getItemBySlot(slot);
            wear += piece.isEmpty() ? 0 : piece.getDamageValue();
        }
        return wear;
    }

    private static Mob attacker(GameTestHelper helper, String name, BlockPos at) {
        // Any name no case matches falls to the default branch and gets a wither skeleton.
        return switch (name) {
            case "forest" -> helper.spawn(ModEntities.FOREST_SLIME.get(), at);
            case "lava" -> helper.spawn(ModEntities.LAVA_SLIME.get(), at);
            case "sea" -> helper.spawn(ModEntities.SEA_SLIME.get(), at);
            case "rot" -> helper.spawn(ModEntities.ROT_SLIME.get(), at);
            case "axid" -> helper.spawn(ModEntities.AXID_SLIME.get(), at);
            case "zombie" -> {
                Mob zombie = helper.spawn(EntityType.ZOMBIE, at);
                // Fire resistance lasts 12000 ticks, far longer than the 600-tick watch, so
                // burning does not hurt the zombie during a test.
                zombie.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 12000, 0));
                yield zombie;
            }
            default -> { // wither_skeleton with a stone sword
                Mob skeleton = helper.spawn(EntityType.WITHER_SKELETON, at);
                skeleton.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
                yield skeleton;
            }
        };
    }

    // ---------------- threat budget: attacker vs armoured pig ----------------

    private static void threat(GameTestHelper helper, String name, int armor, int run) {
        // Victim and attacker start five blocks apart on both x and z.
        Pig victim = dummy(helper, new BlockPos(6, 2, 6), armor);
        Mob mob = attacker(helper, name, new BlockPos(1, 2, 1));
        mob.setTarget(victim);

        // taken[t] holds the cumulative damage at tick t. Index 0 stays 0, so a window that
        // reaches back before the start compares against no damage.
        float[] taken = new float[WATCH_TICKS + 1];
        // A one-element array lets the scheduled lambdas increment a shared counter.
        int[] enveloped = new int[1];

        for (int t = 1; t <= WATCH_TICKS; t++) {
            // A fixed copy of t for the lambda, so each task writes its own slot.
            int at = t;
            helper.runAfterDelay(t, () -> {
                taken[at] = DUMMY_HEALTH - victim.getHealth();
                // Counts the ticks on which a slime attacker is enveloping; a zombie or wither
                // skeleton leaves the count at 0.
                if (mob instanceof BaseSlime slime && slime.isEnveloping()) enveloped[0]++;
                // re-target the victim whenever the attacker has lost it
                if (mob.getTarget() == null && mob.isAlive()) mob.setTarget(victim);
            });
        }

        // Runs after the last sample at tick 600, so every entry of taken is filled.
        helper.runAfterDelay(WATCH_TICKS + 1, () -> {
            int firstHit = -1;
            int deathTick = -1;
            float worst1s = 0, worst5s = 0;
            for (int t = 1; t <= WATCH_TICKS; t++) {
                // firstHit and deathTick keep the first tick that meets each condition; -1 means
                // the condition never occurred.
                if (firstHit < 0 && taken[t] > 0) firstHit = t;
                if (deathTick < 0 && taken[t] >= PLAYER_HEALTH) deathTick = t;
                // Finds the most damage in any 20-tick (one second) window. With taken[40] = 6 and
                // taken[20] = 2, the window ending at tick 40 counts 4. worst5s does the same over
                // 100 ticks.
                worst1s = Math.max(worst1s, taken[t] - taken[Math.max(0, t - 20)]);
                worst5s = Math.max(worst5s, taken[t] - taken[Math.max(0, t - 100)]);
            }
            // kill is the number of ticks from the first hit to 20 damage taken, or -1 if either
            // never happened; wear reads the dummy's armour after the watch.
            SlimeMod.LOGGER.info("BALANCE threat attacker={} armor={} run={} first={} kill={} total={} worst1s={} worst5s={} enveloped={} wear={}",
                    name, ARMOR_NAMES[armor], run, firstHit,
                    firstHit >= 0 && deathTick >= 0 ? deathTick - firstHit : -1,
                    taken[WATCH_TICKS], worst1s, worst5s, enveloped[0], armorWear(victim));
            // Removing both entities stops them from acting after the test has reported.
            mob.discard();
            victim.discard();
            helper.succeed();
        });
    }

    // ---------------- the hold: envelop damage + time to suffocation ----------------

    private static void hold(GameTestHelper helper, String name, boolean water, int armor) {
        // In water mode a 5×5×3 block of water (x and z from 1 to 5, y from 2 to 4) surrounds both
        // spawn spots.
        if (water) {
            for (int x = 1; x <= 5; x++) {
                for (int y = 2; y <= 4; y++) {
                    for (int z = 1; z <= 5; z++) {
                        helper.setBlock(new BlockPos(x, y, z), Blocks.WATER);
                    }
                }
            }
        }
        // In water the dummy sits one block higher, at y 3 inside the water; the slime spawns in
        // the same column at y 2.
        Pig victim = dummy(helper, new BlockPos(3, water ? 3 : 2, 3), armor);
        // The cast expects a slime name, and measurements only passes the five slime variants
        // here.
        BaseSlime slime = (BaseSlime) attacker(helper, name, new BlockPos(3, 2, 3));
        // The envelop starts at once with no approach, and sampling lasts for the holdTicks value
        // read after it starts.
        slime.startEnvelop(victim);
        int held = slime.holdTicks();

        int[] airOut = {-1};
        int[] twentyHp = {-1};
        for (int t = 1; t <= held; t++) {
            int at = t;
            helper.runAfterDelay(t, () -> {
                // Each check keeps only the first tick it holds: air supply at or below 0, and 20
                // damage taken.
                if (airOut[0] < 0 && victim.getAirSupply() <= 0) airOut[0] = at;
                if (twentyHp[0] < 0 && DUMMY_HEALTH - victim.getHealth() >= PLAYER_HEALTH) twentyHp[0] = at;
            });
        }

        helper.runAfterDelay(held + 1, () -> {
            // Ticks become seconds at 20 per second, so a first airOut at tick 300 logs 15.0s; a
            // condition never met logs never.
            SlimeMod.LOGGER.info("BALANCE hold slime={} where={} armor={} damage={} airOutAfter={} twentyHpAfter={}",
                    name, water ? "water" : "land", ARMOR_NAMES[armor],
                    DUMMY_HEALTH - victim.getHealth(),
                    airOut[0] < 0 ? "never" : (airOut[0] / 20f) + "s",
                    twentyHp[0] < 0 ? "never" : (twentyHp[0] / 20f) + "s");
            slime.discard();
            victim.discard();
            helper.succeed();
        });
    }

    // ---------------- the sword ----------------

    private static void sword(GameTestHelper helper, String name, int armor, boolean fight) {
        Pig victim = dummy(helper, new BlockPos(3, 2, 3), armor);
        // The mock player serves as the damage source and as the holder of the sword.
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // "diamond" maps to the vanilla sword. Every other name goes through the switch, whose
        // default turns any unlisted name into the axid sword.
        Item item = name.equals("diamond") ? Items.DIAMOND_SWORD
                : ModItems.swordOf(switch (name) {
                    case "forest" -> SlimeVariant.FOREST;
                    case "lava" -> SlimeVariant.LAVA;
                    case "rot" -> SlimeVariant.ROT;
                    default -> SlimeVariant.AXID;
                });
        ItemStack sword = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);

        int hits = fight ? 16 : 1;
        // one hit every 12.5 ticks (1.6 attacks/s)
        for (int i = 0; i < hits; i++) {
            // Hits land at 1 + round(i × 12.5), which is ticks 1, 14, 26, 39 and so on; rounding
            // the half ticks makes the gaps alternate between 13 and 12.
            helper.runAfterDelay(1 + Math.round(i * 12.5f), () -> {
                // Every sword deals the same 7 damage here. The sword's own hurtEnemy step runs
                // only when hurt returns true, so a rejected hit adds nothing from the sword.
                if (victim.hurt(victim.damageSources().playerAttack(player), 7f)) {
                    sword.hurtEnemy(victim, player);
                }
            });
        }

        // One tick after the scheduled strikes: 201 for a fight and 14 for a single strike.
        int endTick = 1 + Math.round(hits * 12.5f);
        float[] atEnd = new float[1];
        // during is sampled at endTick. The report 220 ticks later also catches damage that
        // arrives after the last strike, and logs it as total.
        helper.runAfterDelay(endTick, () -> atEnd[0] = DUMMY_HEALTH - victim.getHealth());
        helper.runAfterDelay(endTick + 220, () -> {
            SlimeMod.LOGGER.info("BALANCE sword sword={} armor={} mode={} during={} total={} wear={}",
                    name, ARMOR_NAMES[armor], fight ? "fight" : "once",
                    atEnd[0], DUMMY_HEALTH - victim.getHealth(), armorWear(victim));
            victim.discard();
            helper.succeed();
        });
    }
}
