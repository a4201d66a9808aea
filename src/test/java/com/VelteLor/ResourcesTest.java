/*
 * Checks that every resource the mod's code and data refer to is on the classpath: a name in the
 * language file for each item, entity, effect, tab and sword description, each item model with its
 * layer textures and the models its overrides point at, each variant's textures, the water ball
 * texture, the mucus particle files, and every item id named in the loot tables, cooked-gel
 * recipes and sword smithing recipes. A missing file fails in read with the path in the message;
 * ids are pulled from JSON by a regular expression.
 */
package com.VelteLor;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VelteLor.Client.WaterBallRenderer;
import com.VelteLor.Entity.SlimeVariant;
import com.VelteLor.Item.ModItems;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

/** Job 1's resources: every name, model, texture and item id the mod's code and data point at exists. */
class ResourcesTest {
    private static String read(String path) throws IOException {
        // The leading slash makes the path absolute from the classpath root; try-with-resources
        // closes the stream.
        try (InputStream in = ResourcesTest.class.getResourceAsStream("/" + path)) {
            assertNotNull(in, "missing " + path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> ids(String json, String keys) {
        List<String> found = new ArrayList<>();
        // Captures namespace and path of any namespaced id given as the value of one of the keys;
        // only lowercase letters, underscores and slashes match, so an id with digits is skipped.
        // For example, "layer0": "veltelor:item/foo" yields veltelor:item/foo.
        Matcher m = Pattern.compile("\"(?:" + keys + ")\"\\s*:\\s*\"([a-z_]+):([a-z_/]+)\"").matcher(json);
        while (m.find()) {
            found.add(m.group(1) + ":" + m.group(2));
        }
        return found;
    }

    private static void texture(ResourceLocation id) throws IOException {
        // The read itself is the check; the length is discarded.
        read("assets/" + id.getNamespace() + "/" + id.getPath()).length();
    }

    /** The model, its textures and the models its overrides switch to. */
    private static void model(String path) throws IOException {
        String model = read("assets/veltelor/models/" + path + ".json");
        for (String layer : ids(model, "layer\\d")) {
            // veltelor:item/foo becomes veltelor:textures/item/foo.png, read from
            // assets/veltelor/textures/item/foo.png.
            texture(ResourceLocation.parse(layer.replace(":", ":textures/") + ".png"));
        }
        for (String override : ids(model, "model")) {
            // Only the override's path is used, and it is looked up under assets/veltelor/models.
            model(ResourceLocation.parse(override).getPath());
        }
    }

    @Test
    void everythingTheModNamesIsShipped() throws Exception {
        StandInLauncher.boot(Dist.CLIENT);
        String lang = read("assets/veltelor/lang/en_us.json");
        List<String> keys = new ArrayList<>(List.of("itemGroup.veltelor", "effect.veltelor.axid"));
        for (var entry : ModItems.ITEMS.getEntries()) {
            keys.add(entry.get().getDescriptionId());
            model("item/" + entry.getId().getPath());
        }
        for (SlimeVariant variant : SlimeVariant.values()) {
            // Each variant's sword needs a description key as well as its name.
            keys.add(ModItems.swordOf(variant).getDescriptionId() + ".desc");
            keys.add("entity.veltelor." + variant.entityName());
            texture(variant.getTexture());
            texture(variant.getBallTexture());
            if (variant.getGlowTexture() != null) {
                texture(variant.getGlowTexture());
            }
        }
        keys.addAll(List.of("entity.veltelor.slime_ball", "entity.veltelor.water_ball"));
        for (String key : keys) {
            assertTrue(lang.contains("\"" + key + "\""), "no name for " + key);
        }
        Field water = WaterBallRenderer.class.getDeclaredField("TEXTURE");
        water.setAccessible(true);
        // The renderer's private static TEXTURE is read by reflection; get(null) because the field
        // is static.
        texture((ResourceLocation) water.get(null));
        assertTrue(read("assets/veltelor/particles/mucus.json").contains("\"veltelor:mucus\""));
        read("assets/veltelor/textures/particle/mucus.png");

        List<String> data = new ArrayList<>();
        for (SlimeVariant variant : SlimeVariant.values()) {
            // Three data files per variant: its loot table, its cooked gel recipe and its sword
            // smithing recipe.
            data.add("loot_table/entities/" + variant.entityName());
            data.add("recipe/cooked_" + variant.gelName());
            data.add("recipe/" + variant.entityName() + "_sword_smithing");
        }
        for (String file : data) {
            List<String> items = ids(read("data/veltelor/" + file + ".json"), "name|item|id");
            // Each file must name at least one item, so a file the regex misses entirely still
            // fails.
            assertTrue(!items.isEmpty(), file + " names no item");
            for (String item : items) {
                Item found = BuiltInRegistries.ITEM.get(ResourceLocation.parse(item));
                // Each id found must resolve in the item registry.
                assertNotNull(found, file + " names " + item + ", which nothing registers");
            }
        }
    }
}
