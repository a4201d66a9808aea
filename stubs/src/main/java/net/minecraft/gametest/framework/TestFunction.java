// Stand-in for the game: one game test, its structure and time limit.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.world.level.block.Rotation;

public record TestFunction(String batchName, String testName, String structureName, Rotation rotation,
        int maxTicks, long setupTicks, boolean required, boolean manualOnly, int maxAttempts,
        int requiredSuccesses, boolean skyAccess, Consumer<GameTestHelper> function) {

    public void run(GameTestHelper helper) {
        function.accept(helper);
    }
}
