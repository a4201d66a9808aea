// Stand-in for the game: the dimensions a world preset makes (the stand-in's world is always flat).
package net.minecraft.world.level.levelgen;

public record WorldDimensions() {
}
