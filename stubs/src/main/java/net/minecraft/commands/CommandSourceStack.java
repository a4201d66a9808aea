// Stand-in for the game: who runs a command.
package net.minecraft.commands;

public class CommandSourceStack {
    /** Commands report nothing in the stand-in, so there is no output to suppress. */
    public CommandSourceStack withSuppressedOutput() {
        return this;
    }
}
