// Stand-in for the game: the vanilla items the mod and its tests name, registered at class init.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item STONE_SWORD = register("stone_sword", sword(Tiers.STONE));
    public static final Item IRON_SWORD = register("iron_sword", sword(Tiers.IRON));
    public static final Item DIAMOND_SWORD = register("diamond_sword", sword(Tiers.DIAMOND));
    // Armour durability is the material's multiplier (iron 15, diamond 33) x 11, 16, 15, 13 by piece.
    public static final Item IRON_HELMET = register("iron_helmet", armor(165));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", armor(240));
    public static final Item IRON_LEGGINGS = register("iron_leggings", armor(225));
    public static final Item IRON_BOOTS = register("iron_boots", armor(195));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", armor(363));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", armor(528));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", armor(495));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", armor(429));
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book",
            new EnchantedBookItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    private Items() {
    }

    private static Item sword(Tier tier) {
        return new SwordItem(tier, new Item.Properties().attributes(SwordItem.createAttributes(tier, 3, -2.4F)));
    }

    /**
     * Armour here is a plain item with durability only, unlike the game's armour items, which
     * equip to a slot and give armour points.
     */
    private static Item armor(int durability) {
        return new Item(new Item.Properties().durability(durability));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
