// Stand-in for the game: the vanilla creative tabs the mod names (their own contents are left empty).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = register("spawn_eggs");

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // Loading the class registers these tabs with empty contents, while the game fills them
        // from display generators.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(id,
                CreativeModeTab.builder().title(Component.translatable("itemGroup." + name)).build());
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
    }
}
