// Stand-in for the game: a server holding the overworld; its commands are logged, not carried out.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.resources.ResourceKey;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private ServerLevel overworld;

    public ServerLevel overworld() {
        if (overworld == null) {
            overworld = new ServerLevel(this, -61);
        }
        return overworld;
    }

    /** Runs the task at once: the stand-in's server shares the caller's thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack();
    }

    public void tickServer() {
        overworld().tick();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return new ReloadableServerRegistries.Holder();
    }

    public static final class ReloadableServerRegistries {
        private ReloadableServerRegistries() {
        }

        /** The data-pack registries; with no data loaded every loot table is empty. */
        public static final class Holder {
            public LootTable getLootTable(ResourceKey<LootTable> key) {
                return LootTable.EMPTY;
            }
        }
    }
}
