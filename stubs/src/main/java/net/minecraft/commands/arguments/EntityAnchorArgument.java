// Stand-in for the game: which point of an entity looks at something.
package net.minecraft.commands.arguments;

public final class EntityAnchorArgument {
    private EntityAnchorArgument() {
    }

    public enum Anchor {
        FEET, EYES
    }
}
