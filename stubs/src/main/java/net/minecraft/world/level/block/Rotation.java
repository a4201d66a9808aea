// Stand-in for the game: how a structure is turned; game-test areas here are never turned.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
