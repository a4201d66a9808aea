// Stand-in for the game: a world's game rules (the stand-in keeps none).
package net.minecraft.world.level;

public class GameRules {
}
