// Stand-in for the game: a fluid, water or lava.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
    private final TagKey<Fluid> tag;

    public Fluid(TagKey<Fluid> tag) {
        this.tag = tag;
    }

    public boolean is(TagKey<Fluid> other) {
        return tag != null && tag.equals(other);
    }
}
