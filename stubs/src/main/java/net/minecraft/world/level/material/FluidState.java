// Stand-in for the game: the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

/**
 * Only these three shared states exist here, with none of the game's flowing or level variants.
 */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState(new Fluid(null));
    public static final FluidState WATER = new FluidState(new Fluid(FluidTags.WATER));
    public static final FluidState LAVA = new FluidState(new Fluid(FluidTags.LAVA));

    private final Fluid fluid;

    private FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return fluid.is(tag);
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public Fluid getType() {
        return fluid;
    }
}
