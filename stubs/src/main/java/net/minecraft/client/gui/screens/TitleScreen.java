// Stand-in for the game: the title screen the client starts on.
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
}
