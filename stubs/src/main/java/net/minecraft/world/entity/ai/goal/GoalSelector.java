// Stand-in for the game: runs a mob's goals by priority, a lower number winning the flags it needs.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    /** Stops goals that cannot go on, starts those that can and may take their flags, then ticks all running. */
    public void tick() {
        // Unlike the game's selector, this one keeps no disabled flags, so flags a mob switches
        // off never stop or hold back a goal.
        for (WrappedGoal goal : goals) {
            if (goal.running && !goal.goal.canContinueToUse()) {
                stop(goal);
            }
        }
        for (WrappedGoal goal : goals) {
            if (!goal.running && flagsFreeFor(goal) && goal.goal.canUse()) {
                for (Goal.Flag flag : goal.goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) {
                        stop(holder);
                    }
                    lockedFlags.put(flag, goal);
                }
                goal.running = true;
                goal.goal.start();
            }
        }
        tickRunningGoals(true);
    }

    public void tickRunningGoals(boolean all) {
        for (WrappedGoal goal : goals) {
            if (goal.running && (all || goal.goal.requiresUpdateEveryTick())) {
                goal.goal.tick();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && (!holder.goal.isInterruptable() || holder.priority <= goal.priority)) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal goal) {
        goal.running = false;
        goal.goal.stop();
        lockedFlags.values().removeIf(holder -> holder == goal);
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
