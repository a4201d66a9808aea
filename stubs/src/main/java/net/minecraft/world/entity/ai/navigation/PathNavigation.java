// Stand-in for the game: a mob's path finder; the stand-in finds no paths.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /** Paths are not searched here, so whether they may cross water changes nothing. */
    public void setCanFloat(boolean canFloat) {
    }
}
