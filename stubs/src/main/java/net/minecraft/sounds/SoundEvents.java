// Stand-in for the game: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent BUBBLE_COLUMN_BUBBLE_POP = create("block.bubble_column.bubble_pop");
    public static final SoundEvent DOLPHIN_SPLASH = create("entity.dolphin.splash");
    public static final SoundEvent PLAYER_SPLASH = create("entity.player.splash");
    public static final SoundEvent SLIME_ATTACK = create("entity.slime.attack");
    public static final SoundEvent SLIME_BLOCK_BREAK = create("block.slime_block.break");
    public static final SoundEvent SLIME_DEATH = create("entity.slime.death");
    public static final SoundEvent SLIME_HURT = create("entity.slime.hurt");
    public static final SoundEvent SLIME_JUMP = create("entity.slime.jump");
    public static final SoundEvent SLIME_SQUISH = create("entity.slime.squish");
    public static final SoundEvent GENERIC_HURT = create("entity.generic.hurt");
    public static final SoundEvent GENERIC_DEATH = create("entity.generic.death");

    private SoundEvents() {
    }

    /**
     * Unlike the game, these sounds are registered in no registry; each is only a record around
     * its id.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
