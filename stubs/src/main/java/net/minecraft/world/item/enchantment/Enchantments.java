// Stand-in for the game: the enchantments the mod names, put into the enchantment registry at class init.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;

public final class Enchantments {
    /** Bows only; the stand-in has none. */
    public static final ResourceKey<Enchantment> POWER = register("power", item -> false);
    /**
     * Sharpness fits only swords in this stub; in the game it also goes on axes.
     */
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", item -> item instanceof SwordItem);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", item -> item instanceof SwordItem);
    /**
     * Only iron and diamond armor take Protection here, while the game lets every armor piece take
     * it.
     */
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", item -> List.of(
            Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS,
            Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS)
            .contains(item));

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, Predicate<Item> supportedItems) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        RegistryAccess.INSTANCE.registryOrThrow(Registries.ENCHANTMENT).register(id, new Enchantment(supportedItems));
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}
