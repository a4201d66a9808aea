package com.VelteLor.Item;

import net.minecraft.world.food.FoodProperties;

/**
 * Food values for each raw gel; each is less filling than its cooked form and, unlike it, can only
 * be eaten when the player is hungry.
 */
public class Gel {
    /**
     * Saturation is nutrition × modifier × 2. Forest gel gives 2 hunger points and 2 × 0.3 × 2 =
     * 1.2 saturation. None of these is always edible.
     */
    public static final FoodProperties FOREST_GEL = new FoodProperties.Builder().nutrition(2).saturationModifier(0.3f).build();
    public static final FoodProperties LAVA_GEL = new FoodProperties.Builder().nutrition(2).saturationModifier(0.4f).build();
    public static final FoodProperties SEA_GEL = new FoodProperties.Builder().nutrition(1).saturationModifier(0.2f).build();
    public static final FoodProperties AXID_GEL = new FoodProperties.Builder().nutrition(1).saturationModifier(0.3f).build();
    public static final FoodProperties ROT_GEL = new FoodProperties.Builder().nutrition(1).saturationModifier(0.3f).build();
}
