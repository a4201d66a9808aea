/*
 * Holds the food values for the five cooked gel items that ModItems registers, each edible even
 * when the eater's hunger is full.
 */
package com.VelteLor.Item;

import net.minecraft.world.food.FoodProperties;

public class CookedGel {
    public static final FoodProperties COOKED_FOREST_GEL = new FoodProperties.Builder().nutrition(4).saturationModifier(0.75f).alwaysEdible().build();
    /**
     * Lava gives the most: 5 nutrition with a 1.2 saturation modifier.
     */
    public static final FoodProperties COOKED_LAVA_GEL = new FoodProperties.Builder().nutrition(5).saturationModifier(1.2f).alwaysEdible().build();
    public static final FoodProperties COOKED_SEA_GEL = new FoodProperties.Builder().nutrition(2).saturationModifier(0.5f).alwaysEdible().build();
    public static final FoodProperties COOKED_ROT_GEL = new FoodProperties.Builder().nutrition(3).saturationModifier(0.75f).alwaysEdible().build();
    public static final FoodProperties COOKED_AXID_GEL = new FoodProperties.Builder().nutrition(3).saturationModifier(0.75f).alwaysEdible().build();
}
