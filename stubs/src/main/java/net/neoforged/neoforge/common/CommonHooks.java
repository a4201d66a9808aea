// Stand-in for the loader: hooks the game calls into the loader.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;

public final class CommonHooks {
    private CommonHooks() {
    }

    /** The loader would post a jump event here; nothing in the stand-in listens for it. */
    public static void onLivingJump(LivingEntity entity) {
    }
}
