// Stand-in for the game: the command dispatcher; the stand-in logs each command instead of carrying it out.
package net.minecraft.commands;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);

    public void performPrefixedCommand(CommandSourceStack source, String command) {
        LOGGER.info("Command (logged, not carried out): /{}", command);
    }
}
