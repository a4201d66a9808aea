// Stand-in for the game: runs one game test on a fresh flat area and ticks it to its end.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class GameTestRunner {
    /** The only structure: veltelor:empty, 9 x 6 x 9, floor at relative y <= 1, air above. */
    public static final String EMPTY = "veltelor:empty";
    private static final BlockPos SIZE = new BlockPos(9, 6, 9);
    /** Where the area sits in the world; not zero, so relative and absolute positions differ. */
    private static final BlockPos ORIGIN = new BlockPos(-24, 60, 40);
    private static MinecraftServer server;

    private GameTestRunner() {
    }

    public static void run(String testName) {
        run(GameTestRegistry.getTestFunction(testName));
    }

    /**
     * Runs the test at tick 0, then ticks the level and the test's schedule until it succeeds.
     * A failed assertion (or any other exception) is thrown as it is; running out of
     * maxTicks throws a GameTestAssertException with the last failed succeedWhen message.
     */
    public static void run(TestFunction test) {
        if (!test.structureName().equals(EMPTY)) {
            throw new IllegalArgumentException("No structure " + test.structureName() + " on the stand-in");
        }
        if (server == null) {
            server = new MinecraftServer();
        }
        ServerLevel level = new ServerLevel(server, ORIGIN.getY() + 1);
        GameTestHelper helper = new GameTestHelper(level, ORIGIN, SIZE);
        test.run(helper);
        for (int tick = 0; !helper.hasSucceeded(); tick++) {
            if (tick >= test.maxTicks()) {
                String timeout = test.testName() + " did not succeed within " + test.maxTicks() + " ticks";
                String last = helper.lastFailure();
                throw new GameTestAssertException(last == null ? timeout : last + " (" + timeout + ")");
            }
            level.tick();
            helper.tick();
        }
    }
}
