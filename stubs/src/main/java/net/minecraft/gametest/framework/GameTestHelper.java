// Stand-in for the game: what a game test sees of its area, and its schedule, on the stand-in runner.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private record Task(long due, long order, Runnable run) {
    }

    private final ServerLevel level;
    private final BlockPos origin;
    private final BlockPos size;
    private final PriorityQueue<Task> tasks = new PriorityQueue<>(
            (a, b) -> a.due != b.due ? Long.compare(a.due, b.due) : Long.compare(a.order, b.order));
    private final List<Runnable> conditions = new ArrayList<>();
    private long tick;
    private long scheduled;
    private boolean succeeded;
    private String lastFailure;

    GameTestHelper(ServerLevel level, BlockPos origin, BlockPos size) {
        this.level = level;
        this.origin = origin;
        this.size = size;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos absolutePos(BlockPos relative) {
        return origin.offset(relative);
    }

    public Vec3 absoluteVec(Vec3 relative) {
        return relative.add(origin.getX(), origin.getY(), origin.getZ());
    }

    /** The test area in world coordinates. */
    public AABB getBounds() {
        return new AABB(origin.getX(), origin.getY(), origin.getZ(),
                origin.getX() + size.getX(), origin.getY() + size.getY(), origin.getZ() + size.getZ());
    }

    /** Creates the entity at the block's bottom centre and adds it to the level. */
    public <E extends Entity> E spawn(EntityType<E> type, BlockPos relative) {
        E entity = type.create(level);
        if (entity == null) {
            throw new GameTestAssertException("Failed to create entity " + type.getDescriptionId());
        }
        entity.setPos(absoluteVec(Vec3.atBottomCenterOf(relative)));
        level.addFreshEntity(entity);
        return entity;
    }

    public void setBlock(BlockPos relative, Block block) {
        level.setBlockAndUpdate(absolutePos(relative), block.defaultBlockState());
    }

    /** A player in the given game mode standing at the area's corner; it is not added to the level. */
    public Player makeMockPlayer(GameType gameType) {
        Player player = new Player(level);
        player.setGameMode(gameType);
        player.setPos(absoluteVec(new Vec3(0.5, 2.0, 0.5)));
        return player;
    }

    public void runAfterDelay(long delay, Runnable task) {
        tasks.add(new Task(tick + delay, scheduled++, task));
    }

    public void succeed() {
        succeeded = true;
    }

    /** Checks the condition every tick; the test succeeds once it passes without a failed assertion. */
    public void succeedWhen(Runnable condition) {
        conditions.add(condition);
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new GameTestAssertException(message);
        }
    }

    boolean hasSucceeded() {
        return succeeded;
    }

    String lastFailure() {
        return lastFailure;
    }

    /** One tick of the test, after the level's: due tasks in order, then the succeedWhen checks. */
    void tick() {
        tick++;
        while (!succeeded && !tasks.isEmpty() && tasks.peek().due <= tick) {
            tasks.poll().run.run();
        }
        for (Runnable condition : List.copyOf(conditions)) {
            if (succeeded) {
                return;
            }
            try {
                condition.run();
                succeeded = true;
            } catch (GameTestAssertException e) {
                lastFailure = e.getMessage();
            }
        }
    }
}
