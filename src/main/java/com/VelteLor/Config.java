/*
 * Declares the mod's common config values, all on one shared builder. Each define call adds an
 * entry with its comment, default and allowed range, and SPEC is built from the builder once all
 * of them exist.
 */
package com.VelteLor;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
	    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Defaults to 1.0, within 0 to 1000.
     */
    public static final ModConfigSpec.DoubleValue SEA_BLOW_DAMAGE = BUILDER
            .comment("Sea Slime: the most health any single blow takes off it, whatever it hits with (the rest spreads through",
                    "the water in it). A blow at least as strong as its full health bursts it instead.")
            .defineInRange("seaBlowDamage", 1.0D, 0.0D, 1000.0D);

    public static final ModConfigSpec.DoubleValue SEA_REGEN_PER_SECOND = BUILDER
            .comment("Sea Slime: health regained per second while damaged.")
            .defineInRange("seaRegenPerSecond", 2.0D, 0.0D, 100.0D);

	    /**
	     * Defaults to 15 seconds, within 1 to 600.
	     */
	    public static final ModConfigSpec.IntValue HOLD_SECONDS = BUILDER
	            .comment("Longest time, in seconds, a slime other than the Sea Slime keeps its target enveloped.")
	            .defineInRange("holdSeconds", 15, 1, 600);

	    public static final ModConfigSpec.DoubleValue HOLD_BREAK_FREE_DAMAGE = BUILDER
	            .comment("Damage a slime other than the Sea Slime has to take while enveloping before it lets go.")
	            .defineInRange("holdBreakFreeDamage", 6.0D, 0.5D, 1000.0D);

	    public static final ModConfigSpec.IntValue SEA_HOLD_SECONDS = BUILDER
	            .comment("Longest time, in seconds, a Sea Slime keeps its target enveloped. Only a blow that bursts it frees the target sooner.")
	            .defineInRange("seaHoldSeconds", 60, 1, 600);
	/**
	 * Static fields run in textual order, so SPEC holds only the values declared above it; a new
	 * value must be placed before this line.
	 */
	static final ModConfigSpec SPEC = BUILDER.build();

}
