/*
 * Runs an automated screenshot session. start builds the static STEPS script once and registers a
 * client tick listener. The listener waits for the title screen, creates a flat world, and waits
 * for the player to join. It then runs one step at a time, idling each step's waitAfter ticks
 * before the next. A step either queues server commands, runs a client action, or saves a
 * screenshot. After the last step it logs a summary and stops the client.
 */
package com.VelteLor.Client;

import com.VelteLor.Item.ModItems;
import com.VelteLor.SlimeMod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.neoforged.fml.util.ObfuscationReflectionHelper;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Scripted screenshot run: creates a flat world, then executes a fixed list of
 * command, client and screenshot steps one after another on client ticks.
 */
public final class VisualCheck {
    private static final String WORLD_NAME = "visualcheck";
    /**
     * The Y level used for summons, for the floor filled one block below at -61, and for camera
     * heights near -60.
     */
    private static final int GROUND = -60;
    /**
     * The array order fixes each variant's slot: x = i * 2 - 4 places them at -4, -2, 0, 2 and 4.
     */
    private static final String[] VARIANTS = { "forest", "lava", "sea", "rot", "axid" };
    private static final List<Step> STEPS = new ArrayList<>();

    private static File outputDir;
    /**
     * Set before createWorld is called so that later ticks, while the level is still loading, do
     * not create the world again.
     */
    private static boolean creatingWorld;
    private static boolean inWorld;
    /**
     * Index of the next step to run in STEPS.
     */
    private static int nextStep;
    /**
     * Ticks left to idle before the next step. It counts down once per client tick.
     */
    private static int wait;

    /**
     * action runs once on the client thread, then the loop idles for waitAfter ticks.
     */
    private record Step(int waitAfter, Runnable action) {
    }

    private VisualCheck() {
    }

    public static void start(File output) {
        outputDir = output;
        // The script is filled before the listener is registered, so the first tick already sees
        // every step.
        buildScript();
        NeoForge.EVENT_BUS.addListener(VisualCheck::onClientTick);
    }

    private static void buildScript() {
        // The commands freeze time, weather and spawning, and make the player a spectator. They
        // lay a smooth stone floor and a gray concrete back wall, then clear every non-player
        // entity.
        run(2, "gamerule doMobSpawning false", "gamerule doDaylightCycle false", "gamerule doWeatherCycle false",
                "time set 6000", "weather clear", "gamemode spectator @p",
                "fill -9 -61 -7 9 -61 9 minecraft:smooth_stone", "fill -9 -60 9 9 -54 9 minecraft:gray_concrete",
                "kill @e[type=!minecraft:player]");

        for (int i = 0; i < VARIANTS.length; i++) {
            // The slimes are summoned with NoAI at z = 2 and rotated to face the camera at
            // negative z.
            run(0, String.format(Locale.ROOT,
                    "summon veltelor:%s_slime %d %d 2 {NoAI:1b,PersistenceRequired:1b,Rotation:[180f,0f]}",
                    VARIANTS[i], i * 2 - 4, GROUND));
        }

        run(40, "tp @p 0 -60.2 -4.5 0 12");
        shot(2, "01_lineup");
        for (int i = 0; i < VARIANTS.length; i++) {
            int x = i * 2 - 4;
            // Each close-up stands 1.1 blocks left of its slime. For i = 0, x = -4, so the camera
            // goes to -5.10.
            run(15, String.format(Locale.ROOT, "tp @p %.2f -60.5 0.3 -33 16", x - 1.1));
            shot(2, "02_close_" + VARIANTS[i]);
            run(15, String.format(Locale.ROOT, "tp @p %d -60.9 0.1 0 6", x));
            shot(2, "02_front_" + VARIANTS[i]);
        }
        run(15, "tp @p -1.1 -59.0 0.9 -45 55");
        shot(2, "03_from_above");
        // Night time shows the glow layers against a dark scene from the same viewpoint as
        // 01_lineup.
        run(40, "time set 18000", "tp @p 0 -60.2 -4.5 0 12");
        shot(2, "04_night_glow");

        itemScene();
        coreScene();
        creativeTabScene();
        seaSwordScene();
        powerCheck();

        // The "stills" mode skips the animated sequences below.
        if ("stills".equals(System.getProperty("veltelor.visualcheck.scenes"))) {
            return;
        }

        for (String variant : new String[] { "forest", "lava", "sea" }) {
            run(10, "time set 6000", "kill @e[type=!minecraft:player]");
            run(20, "kill @e[type=minecraft:item]", "tp @p 8.5 -60.3 1.5 90 6",
                    String.format(Locale.ROOT,
                            "summon minecraft:iron_golem 0 %d 5 {NoAI:1b,PersistenceRequired:1b,Rotation:[180f,0f]}", GROUND),
                    String.format(Locale.ROOT,
                            "summon veltelor:%s_slime 0 %d -3 {PersistenceRequired:1b}", variant, GROUND));
            // These slimes have no NoAI, so 36 frames taken every five ticks record about 180
            // ticks of the slime moving near the frozen golem.
            for (int frame = 0; frame < 36; frame++) {
                shot(4, String.format(Locale.ROOT, "10_%s_%02d", variant, frame));
            }
        }

        firstPersonScene();
    }

    private static void itemScene() {
        run(5, "time set 6000", "kill @e[type=!minecraft:player]");
        for (int i = 0; i < VARIANTS.length; i++) {
            int x = i * 2 - 4;
            run(0, String.format(Locale.ROOT,
                            "summon minecraft:item_frame %d -58 8 {Facing:2b,Fixed:1b,Item:{id:\"veltelor:%s_gel\",count:1}}",
                            x, VARIANTS[i]),
                    String.format(Locale.ROOT,
                            "summon minecraft:item_frame %d -56 8 {Facing:2b,Fixed:1b,Item:{id:\"veltelor:cooked_%s_gel\",count:1}}",
                            x, VARIANTS[i]));
        }
        // Creative mode and the mod's effect are applied so the HUD can show them in the next
        // shot.
        run(20, "gamemode creative @p", "tp @p 0 -58.6 3.2 0 0", "effect give @p veltelor:axid 60 0");
        // The GUI is shown only for 05_items_and_effect and hidden again right after, because
        // every other shot is taken with hideGui on.
        STEPS.add(new Step(5, () -> Minecraft.getInstance().options.hideGui = false));
        shot(2, "05_items_and_effect");
        STEPS.add(new Step(2, () -> Minecraft.getInstance().options.hideGui = true));
        run(5, "effect clear @p", "gamemode spectator @p", "kill @e[type=!minecraft:player]");
    }

    private static void coreScene() {
        run(5, "time set 6000", "kill @e[type=!minecraft:player]");
        for (int i = 0; i < VARIANTS.length; i++) {
            int x = i * 2 - 4;
            run(0, String.format(Locale.ROOT,
                            "summon minecraft:item_frame %d -58 8 {Facing:2b,Fixed:1b,Item:{id:\"veltelor:%s_slime_core\",count:1}}",
                            x, VARIANTS[i]),
                    String.format(Locale.ROOT,
                            "summon minecraft:item_frame %d -56 8 {Facing:2b,Fixed:1b,Item:{id:\"veltelor:%s_slime_sword\",count:1}}",
                            x, VARIANTS[i]));
        }
        run(20, "tp @p 0 -58.6 3.2 0 0");
        shot(2, "06_cores_and_swords");

        run(5, "kill @e[type=!minecraft:player]");
        for (int i = 0; i < VARIANTS.length; i++) {
            // The armor stands go at x = -3.0, -1.5, 0, 1.5 and 3.0, each holding a variant's
            // sword in its main hand.
            run(0, String.format(Locale.ROOT,
                    "summon minecraft:armor_stand %.1f -60 2 {ShowArms:1b,NoBasePlate:1b,Rotation:[90f,0f],HandItems:[{id:\"veltelor:%s_slime_sword\",count:1},{}]}",
                    i * 1.5 - 3.0, VARIANTS[i]));
        }
        run(20, "tp @p 0 -60.2 -2.2 0 4");
        shot(2, "07_swords_in_hand");

        run(20, "kill @e[type=!minecraft:player]", "tp @p 0 -60 0 0 0",
                "summon veltelor:water_ball -0.9 -58.6 2 {NoGravity:1b,Charge:0f}",
                "summon veltelor:water_ball 0 -58.6 2 {NoGravity:1b,Charge:1f}",
                "summon veltelor:slime_ball 0.9 -58.6 2 {NoGravity:1b,Variant:0}");
        shot(2, "08_water_balls");
        run(5, "kill @e[type=!minecraft:player]");
    }

    private static void creativeTabScene() {
        run(10, "gamemode creative @p");
        client(10, minecraft -> {
            // selectedTab is a static field, so the target object is null. It is set before the
            // screen is built so the inventory opens on the mod's tab.
            ObfuscationReflectionHelper.setPrivateValue(CreativeModeInventoryScreen.class, null, ModItems.TAB.get(),
                    "selectedTab");
            minecraft.setScreen(new CreativeModeInventoryScreen(minecraft.player,
                    minecraft.player.connection.enabledFeatures(), false));
        });
        shot(2, "09_creative_tab");
        client(5, minecraft -> minecraft.setScreen(null));
        run(5, "gamemode spectator @p");
    }

    private static void seaSwordScene() {
        run(10, "time set 6000", "gamemode creative @p", "tp @p 0.5 -60 0.5 0 0",
                "summon minecraft:iron_golem 0 -60 7 {NoAI:1b,PersistenceRequired:1b,Rotation:[180f,0f]}",
                "item replace entity @p weapon.mainhand with veltelor:sea_slime_sword");
        client(10, minecraft -> minecraft.options.hideGui = false);
        shot(2, "30_sea_first_person_0_idle");
        // Each wait adds one tick, so after this press the tap, charging and charged shots fall 5,
        // 13 and 25 ticks later. The key is released two ticks after that.
        client(4, minecraft -> minecraft.options.keyUse.setDown(true));
        shot(7, "30_sea_first_person_1_tap");
        shot(11, "30_sea_first_person_2_charging");
        shot(1, "30_sea_first_person_3_charged");
        client(0, minecraft -> minecraft.options.keyUse.setDown(false));
        // The four frames come on consecutive ticks right after release, catching the shot in
        // flight.
        for (int frame = 0; frame < 4; frame++) {
            shot(1, "30_sea_first_person_4_shot_" + frame);
        }

        client(15, minecraft -> minecraft.options.setCameraType(CameraType.THIRD_PERSON_FRONT));
        // The key is held through a wait of 23, which gives 24 ticks before the third-person
        // charged shot.
        client(23, minecraft -> minecraft.options.keyUse.setDown(true));
        shot(1, "31_sea_third_person_0_charged");
        client(2, minecraft -> minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK));
        client(0, minecraft -> minecraft.options.keyUse.setDown(false));
        for (int frame = 0; frame < 5; frame++) {
            shot(1, "31_sea_third_person_1_shot_" + frame);
        }
        client(5, minecraft -> {
            minecraft.options.setCameraType(CameraType.FIRST_PERSON);
            minecraft.options.hideGui = true;
        });
        // clear empties the player's inventory so the sword is not held in later scenes.
        run(5, "clear @p", "gamemode spectator @p", "kill @e[type=!minecraft:player]");
    }

    private static void powerCheck() {
        run(10, "kill @e[type=!minecraft:player]", "gamemode survival @p", "tp @p 0.5 -60 0.5 0 0",
                "summon minecraft:husk 0 -60 7 {NoAI:1b,PersistenceRequired:1b,Rotation:[180f,0f]}",
                "item replace entity @p weapon.mainhand with veltelor:sea_slime_sword[enchantments={levels:{\"minecraft:power\":5}}]");
        logHusk("before");
        // Each cycle holds use for 27 ticks, then releases and waits 21 ticks before logging the
        // husk.
        for (int shotNumber = 1; shotNumber <= 2; shotNumber++) {
            client(26, minecraft -> minecraft.options.keyUse.setDown(true));
            client(20, minecraft -> minecraft.options.keyUse.setDown(false));
            logHusk("after full charge " + shotNumber);
        }
        run(5, "clear @p", "gamemode spectator @p", "kill @e[type=!minecraft:player]");
    }

    private static void logHusk(String when) {
        client(1, minecraft -> {
            IntegratedServer server = minecraft.getSingleplayerServer();
            // Entities are read inside server.execute, so the scan runs on the server thread, not
            // the client thread.
            server.execute(() -> {
                boolean found = false;
                for (Entity entity : server.overworld().getAllEntities()) {
                    if (entity instanceof Husk husk) {
                        found = true;
                        SlimeMod.LOGGER.info("Visual check, power: {}: husk health {} of {}, alive {}",
                                when, husk.getHealth(), husk.getMaxHealth(), husk.isAlive());
                    }
                }
                // No husk entity is left in the overworld, so one line records that it died.
                if (!found) {
                    SlimeMod.LOGGER.info("Visual check, power: {}: the husk is dead and gone", when);
                }
            });
        });
    }

    private static void firstPersonScene() {
        run(10, "kill @e[type=!minecraft:player]");
        run(10, "kill @e[type=minecraft:item]", "gamemode survival @p", "tp @p 0 -60 0 0 5",
                "summon veltelor:forest_slime 0 -60 4 {PersistenceRequired:1b}");
        for (int frame = 0; frame < 30; frame++) {
            shot(4, String.format(Locale.ROOT, "20_first_person_%02d", frame));
        }
        run(5, "gamemode spectator @p", "kill @e[type=!minecraft:player]");
    }

    private static void run(int waitAfter, String... commands) {
        STEPS.add(new Step(waitAfter, () -> {
            IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
            // Without an integrated server the commands are dropped, but the step still uses its
            // wait.
            if (server == null) {
                return;
            }
            // The commands are queued to the server thread and run in the order given. Suppressed
            // output keeps command feedback out of chat and out of the shots.
            server.execute(() -> {
                for (String command : commands) {
                    server.getCommands().performPrefixedCommand(server.createCommandSourceStack().withSuppressedOutput(), command);
                }
            });
        }));
    }

    private static void client(int waitAfter, Consumer<Minecraft> action) {
        STEPS.add(new Step(waitAfter, () -> action.accept(Minecraft.getInstance())));
    }

    private static void shot(int waitAfter, String name) {
        STEPS.add(new Step(waitAfter, () -> {
            Minecraft minecraft = Minecraft.getInstance();
            // The screenshot is saved as name.png in outputDir, and the empty callback throws away
            // the result message.
            Screenshot.grab(outputDir, name + ".png", minecraft.getMainRenderTarget(), message -> {
            });
        }));
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!inWorld) {
            if (minecraft.level == null) {
                // World creation starts only from the title screen with no loading overlay up, and
                // the creatingWorld flag stops it from being started twice.
                if (!creatingWorld && minecraft.screen instanceof TitleScreen && minecraft.getOverlay() == null) {
                    creatingWorld = true;
                    createWorld(minecraft);
                }
                return;
            }
            // Once the player exists, no screen is open and the integrated server is up, the
            // script waits 60 ticks with the GUI hidden before the first step.
            if (minecraft.player != null && minecraft.screen == null && minecraft.getSingleplayerServer() != null) {
                inWorld = true;
                minecraft.options.hideGui = true;
                wait = 60;
            }
            return;
        }
        // wait falls to -1 before a step runs, so waitAfter n means n + 1 ticks between steps. A
        // waitAfter of 0 runs the next step on the very next tick.
        if (wait-- > 0) {
            return;
        }
        // When nextStep passes the last step, the run logs a summary and shuts the client down.
        if (nextStep >= STEPS.size()) {
            SlimeMod.LOGGER.info("Visual check finished: {} steps, screenshots in {}", STEPS.size(), outputDir);
            minecraft.stop();
            return;
        }
        Step step = STEPS.get(nextStep++);
        step.action().run();
        wait = step.waitAfter();
    }

    private static void createWorld(Minecraft minecraft) {
        // The world is creative with commands allowed, on normal difficulty, and not hardcore.
        LevelSettings settings = new LevelSettings(WORLD_NAME, GameType.CREATIVE, false, Difficulty.NORMAL, true,
                new GameRules(), WorldDataConfiguration.DEFAULT);
        // Seed 0 with no structures and no bonus chest, using the flat world preset, so the
        // terrain is the same on every run.
        minecraft.createWorldOpenFlows().createFreshLevel(WORLD_NAME, settings, new WorldOptions(0L, false, false),
                registries -> registries.registryOrThrow(Registries.WORLD_PRESET)
                        .getHolderOrThrow(WorldPresets.FLAT).value()
                        .createWorldDimensions(),
                minecraft.screen);
    }
}
