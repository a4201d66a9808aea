// Stand-in for the game: who runs a command.
package net.minecraft.commands;

public class CommandSourceStack {
    private final boolean silent;

    public CommandSourceStack(boolean silent) {
        this.silent = silent;
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(true);
    }

    public boolean isSilent() {
        return silent;
    }
}
