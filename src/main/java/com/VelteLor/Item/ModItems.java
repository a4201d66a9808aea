/*
 * Registers the mod's items in the "veltelor" namespace through a deferred register: a raw gel, a
 * cooked gel, a core and a sword per slime variant, plus five spawn eggs coloured from the
 * variants. A creative tab lists gels, cooked gels, cores and swords in a fixed variant order. The
 * gelOf, cookedGelOf, coreOf and swordOf lookups map a variant to its registered item. They
 * resolve deferred holders, so they can only be called once registration has run, after register
 * has attached ITEMS to the mod event bus.
 */
package com.VelteLor.Item;

import com.VelteLor.Entity.ModEntities;
import com.VelteLor.Entity.SlimeVariant;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Every item id below is registered in the "veltelor" namespace, the same one the variant
     * textures use.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("veltelor");

    /**
     * Raw gel food values come from Gel; each id equals the variant's gelName(), e.g.
     * "forest_gel".
     */
    public static final DeferredItem<Item> FOREST_GEL = ITEMS.registerSimpleItem("forest_gel", new Item.Properties().food(Gel.FOREST_GEL));
    public static final DeferredItem<Item> LAVA_GEL = ITEMS.registerSimpleItem("lava_gel", new Item.Properties().food(Gel.LAVA_GEL));
    public static final DeferredItem<Item> SEA_GEL = ITEMS.registerSimpleItem("sea_gel", new Item.Properties().food(Gel.SEA_GEL));
    public static final DeferredItem<Item> AXID_GEL = ITEMS.registerSimpleItem("axid_gel", new Item.Properties().food(Gel.AXID_GEL));
    public static final DeferredItem<Item> ROT_GEL = ITEMS.registerSimpleItem("rot_gel", new Item.Properties().food(Gel.ROT_GEL));

    /**
     * Cooked gels reuse the raw ids with a cooked_ prefix and take their food values from
     * CookedGel.
     */
    public static final DeferredItem<Item> COOKED_FOREST_GEL = ITEMS.registerSimpleItem("cooked_forest_gel", new Item.Properties().food(CookedGel.COOKED_FOREST_GEL));
    public static final DeferredItem<Item> COOKED_LAVA_GEL = ITEMS.registerSimpleItem("cooked_lava_gel", new Item.Properties().food(CookedGel.COOKED_LAVA_GEL));
    public static final DeferredItem<Item> COOKED_SEA_GEL = ITEMS.registerSimpleItem("cooked_sea_gel", new Item.Properties().food(CookedGel.COOKED_SEA_GEL));
    public static final DeferredItem<Item> COOKED_AXID_GEL = ITEMS.registerSimpleItem("cooked_axid_gel", new Item.Properties().food(CookedGel.COOKED_AXID_GEL));
    public static final DeferredItem<Item> COOKED_ROT_GEL = ITEMS.registerSimpleItem("cooked_rot_gel", new Item.Properties().food(CookedGel.COOKED_ROT_GEL));

    /** Slime cores; the lava core is additionally fire resistant. */
    public static final DeferredItem<Item> FOREST_SLIME_CORE = registerCore("forest_slime_core");
    /**
     * Registered directly rather than through registerCore so it can add fireResistant on top of
     * the Rare rarity.
     */
    public static final DeferredItem<Item> LAVA_SLIME_CORE = ITEMS.register("lava_slime_core",
        () -> new SlimeCore(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredItem<Item> SEA_SLIME_CORE = registerCore("sea_slime_core");
    public static final DeferredItem<Item> ROT_SLIME_CORE = registerCore("rot_slime_core");
    public static final DeferredItem<Item> AXID_SLIME_CORE = registerCore("axid_slime_core");

    /**
     * Each sword is built with its variant; the sea sword uses its own SeaSlimeSword class, which
     * swordOf still returns as a SlimeCoreSword.
     */
    public static final DeferredItem<SlimeCoreSword> FOREST_SLIME_SWORD = ITEMS.register("forest_slime_sword",
        () -> new SlimeCoreSword(SlimeVariant.FOREST, new Item.Properties().rarity(Rarity.RARE)));
    /**
     * Like the lava core, the lava sword is fire resistant.
     */
    public static final DeferredItem<SlimeCoreSword> LAVA_SLIME_SWORD = ITEMS.register("lava_slime_sword",
        () -> new SlimeCoreSword(SlimeVariant.LAVA, new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredItem<SeaSlimeSword> SEA_SLIME_SWORD = ITEMS.register("sea_slime_sword",
        () -> new SeaSlimeSword(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<SlimeCoreSword> ROT_SLIME_SWORD = ITEMS.register("rot_slime_sword",
        () -> new SlimeCoreSword(SlimeVariant.ROT, new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<SlimeCoreSword> AXID_SLIME_SWORD = ITEMS.register("axid_slime_sword",
        () -> new SlimeCoreSword(SlimeVariant.AXID, new Item.Properties().rarity(Rarity.RARE)));

    /**
     * DeferredSpawnEggItem takes the deferred entity holder rather than the type itself, so the
     * egg can be built before the entity type is resolved; its two colours are the variant's egg
     * colours.
     */
    public static final DeferredItem<Item> FOREST_SLIME_SPAWN_EGG = ITEMS.register("forest_slime_spawn_egg",
        () -> new DeferredSpawnEggItem(ModEntities.FOREST_SLIME, SlimeVariant.FOREST.getEggPrimary(), SlimeVariant.FOREST.getEggSecondary(), new Item.Properties()));
    public static final DeferredItem<Item> LAVA_SLIME_SPAWN_EGG = ITEMS.register("lava_slime_spawn_egg",
        () -> new DeferredSpawnEggItem(ModEntities.LAVA_SLIME, SlimeVariant.LAVA.getEggPrimary(), SlimeVariant.LAVA.getEggSecondary(), new Item.Properties()));
    public static final DeferredItem<Item> SEA_SLIME_SPAWN_EGG = ITEMS.register("sea_slime_spawn_egg",
        () -> new DeferredSpawnEggItem(ModEntities.SEA_SLIME, SlimeVariant.SEA.getEggPrimary(), SlimeVariant.SEA.getEggSecondary(), new Item.Properties()));
    public static final DeferredItem<Item> ROT_SLIME_SPAWN_EGG = ITEMS.register("rot_slime_spawn_egg",
        () -> new DeferredSpawnEggItem(ModEntities.ROT_SLIME, SlimeVariant.ROT.getEggPrimary(), SlimeVariant.ROT.getEggSecondary(), new Item.Properties()));
    public static final DeferredItem<Item> AXID_SLIME_SPAWN_EGG = ITEMS.register("axid_slime_spawn_egg",
        () -> new DeferredSpawnEggItem(ModEntities.AXID_SLIME, SlimeVariant.AXID.getEggPrimary(), SlimeVariant.AXID.getEggSecondary(), new Item.Properties()));

    /**
     * Creative tabs use a register of their own, keyed by the creative tab registry, in the same
     * namespace as the items.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "veltelor");

    // Variant order within each group of tab entries: gels, cooked gels, cores, swords.
    private static final SlimeVariant[] TAB_ORDER = {
        SlimeVariant.FOREST, SlimeVariant.LAVA, SlimeVariant.SEA, SlimeVariant.ROT, SlimeVariant.AXID
    };

    /**
     * The tab sits after the vanilla spawn egg tab and uses the forest gel as its icon; the icon
     * supplier runs lazily, after the items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("veltelor",
        () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.veltelor"))
            .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
            .icon(() -> new ItemStack(FOREST_GEL.get()))
            .displayItems((parameters, output) -> {
                // Four passes over TAB_ORDER list all gels first, then all cooked gels, cores and
                // swords, giving 20 entries; spawn eggs are not among them.
                for (SlimeVariant variant : TAB_ORDER) {
                    output.accept(gelOf(variant));
                }
                for (SlimeVariant variant : TAB_ORDER) {
                    output.accept(cookedGelOf(variant));
                }
                for (SlimeVariant variant : TAB_ORDER) {
                    output.accept(coreOf(variant));
                }
                for (SlimeVariant variant : TAB_ORDER) {
                    output.accept(swordOf(variant));
                }
            }).build());

    public static Item gelOf(SlimeVariant variant) {
        // The switch has no default, so adding a constant to SlimeVariant stops this from
        // compiling until a case is added; the same holds for the other three lookups.
        return switch (variant) {
            case FOREST -> FOREST_GEL.get();
            case LAVA -> LAVA_GEL.get();
            case SEA -> SEA_GEL.get();
            case ROT -> ROT_GEL.get();
            case AXID -> AXID_GEL.get();
        };
    }

    public static Item cookedGelOf(SlimeVariant variant) {
        return switch (variant) {
            case FOREST -> COOKED_FOREST_GEL.get();
            case LAVA -> COOKED_LAVA_GEL.get();
            case SEA -> COOKED_SEA_GEL.get();
            case ROT -> COOKED_ROT_GEL.get();
            case AXID -> COOKED_AXID_GEL.get();
        };
    }

    /** Registers a Rare slime core item. */
    private static DeferredItem<Item> registerCore(String name) {
        // Each call registers a new supplier; the item itself is only created when the register
        // fires on the event bus.
        return ITEMS.register(name, () -> new SlimeCore(new Item.Properties().rarity(Rarity.RARE)));
    }

    public static Item coreOf(SlimeVariant variant) {
        return switch (variant) {
            case FOREST -> FOREST_SLIME_CORE.get();
            case LAVA -> LAVA_SLIME_CORE.get();
            case SEA -> SEA_SLIME_CORE.get();
            case ROT -> ROT_SLIME_CORE.get();
            case AXID -> AXID_SLIME_CORE.get();
        };
    }

    /**
     * Returns the sword type shared by all five entries, so callers get SlimeCoreSword methods
     * without knowing which class the sea sword uses.
     */
    public static SlimeCoreSword swordOf(SlimeVariant variant) {
        return switch (variant) {
            case FOREST -> FOREST_SLIME_SWORD.get();
            case LAVA -> LAVA_SLIME_SWORD.get();
            case SEA -> SEA_SLIME_SWORD.get();
            case ROT -> ROT_SLIME_SWORD.get();
            case AXID -> AXID_SLIME_SWORD.get();
        };
    }

    public static void register(IEventBus eventBus) {
        // Hooks the item register to the mod event bus so the suppliers above run during
        // registration.
        ITEMS.register(eventBus);
    }

}
