// Stand-in for the loader: boots the mods on the class path for one side and prints what they registered.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static Dist booted;

    private StandInLauncher() {
    }

    /** Args: "client", "server" (the default) or "gametest" (the game-test server). */
    public static void main(String[] args) {
        String side = args.length > 0 ? args[0] : "server";
        if (side.equals("gametest")) {
            boot(Dist.DEDICATED_SERVER);
            runGameTests();
            return;
        }
        if (!side.equals("client") && !side.equals("server")) {
            throw new IllegalArgumentException("Usage: StandInLauncher [client|server|gametest]");
        }
        boot(side.equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        printRegistrations();
        if (booted == Dist.CLIENT) {
            net.minecraft.client.Minecraft.getInstance().run();
        }
    }

    /** Runs every registered game test on a fresh area, one after another, and prints each result and the counts. */
    private static void runGameTests() {
        int passed = 0;
        int failed = 0;
        for (TestFunction test : List.copyOf(GameTestRegistry.getAllTestFunctions())) {
            try {
                GameTestRunner.run(test);
                System.out.println(test.testName() + " passed");
                passed++;
            } catch (RuntimeException | AssertionError e) {
                System.out.println(test.testName() + " failed: "
                        + (e instanceof GameTestAssertException ? e.getMessage() : e.toString()));
                failed++;
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
    }

    /**
     * Boots the mods once per JVM (their registers are static): finds the @Mod classes beside
     * each META-INF/neoforge.mods.toml, constructs those for the side, registers their
     * @EventBusSubscriber classes, then fires the loading events in the loader's order.
     */
    public static synchronized void boot(Dist side) {
        if (booted != null) {
            if (booted != side) {
                throw new IllegalStateException("Already booted on the " + booted + " side");
            }
            return;
        }
        booted = side;
        Bootstrap.bootStrap();
        List<Class<?>> classes = modClasses(Thread.currentThread().getContextClassLoader());
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(side)) {
                construct(type, ModLoader.container(mod.value()), side);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                subscribe(type, subscriber.bus() == EventBusSubscriber.Bus.MOD
                        ? ModLoader.container(subscriber.modid()).getEventBus() : NeoForge.EVENT_BUS);
            }
        }

        for (Registry<?> registry : BuiltInRegistries.all()) {
            ModLoader.postEvent(new RegisterEvent(registry));
        }
        ModLoader.postEvent(new EntityAttributeCreationEvent());
        ModLoader.postEvent(new RegisterSpawnPlacementsEvent());
        for (ModContainer mod : ModLoader.mods()) {
            mod.getConfigs().forEach(config -> config.getSpec().load());
        }
        CreativeModeTab.ItemDisplayParameters parameters =
                new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.of(), false, RegistryAccess.INSTANCE);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents(parameters);
        }
        ModLoader.postEvent(new RegisterGameTestsEvent()).getGameTestHolders().forEach(GameTestRegistry::register);
        ModLoader.postEvent(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            net.neoforged.neoforge.client.ClientModLoader.load();
        }
    }

    /** The classes in each class-path root holding a mods.toml that carry @Mod or @EventBusSubscriber. */
    private static List<Class<?>> modClasses(ClassLoader loader) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
                if (url.getProtocol().equals("jar")) {
                    String path = url.getPath();
                    try (JarFile jar = new JarFile(new File(new URI(path.substring(0, path.indexOf("!/")))))) {
                        jar.stream().map(JarEntry::getName).forEach(names::add);
                    }
                } else {
                    Path root = Path.of(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
                                .forEach(names::add);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        for (String name : names.stream().filter(n -> n.endsWith(".class") && !n.endsWith("module-info.class"))
                .sorted().collect(Collectors.toList())) {
            try {
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(EventBusSubscriber.class)) {
                    found.add(type);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    /** Calls the mod class's constructor with the bus, container and side, in the order it asks for them. */
    private static void construct(Class<?> type, ModContainer container, Dist side) {
        // Only the first declared constructor is used, made accessible even if private, and a
        // parameter other than IEventBus, ModContainer or Dist stops the boot; NeoForge's mod
        // container instead requires exactly one public constructor and also accepts an
        // FMLModContainer parameter.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(param -> {
            if (param == IEventBus.class) {
                return container.getEventBus();
            } else if (param == ModContainer.class) {
                return container;
            } else if (param == Dist.class) {
                return side;
            }
            throw new IllegalStateException(type.getName() + " asks for a " + param.getName());
        }).toArray();
        try {
            constructor.setAccessible(true);
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the class's static @SubscribeEvent methods on the bus its annotation names. */
    private static void subscribe(Class<?> type, IEventBus bus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> event = method.getParameterTypes()[0].asSubclass(Event.class);
                listen(bus, subscribe, event, method);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent subscribe, Class<T> event, Method method) {
        method.setAccessible(true);
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, e -> {
            try {
                method.invoke(null, e);
            } catch (InvocationTargetException ex) {
                throw rethrow(ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof Error error) {
            throw error;
        }
        return cause instanceof RuntimeException runtime ? runtime : new IllegalStateException(cause);
    }

    /** Prints, for each mod, its entries in the registries, its tab contents, its config values and the game tests. */
    public static void printRegistrations() {
        System.out.println("Booted on the " + booted + " side: " + ModLoader.mods().stream()
                .map(ModContainer::getModId).collect(Collectors.joining(", ")));
        for (ModContainer mod : ModLoader.mods()) {
            String id = mod.getModId();
            print("items", ids(BuiltInRegistries.ITEM, id));
            print("entity types", ids(BuiltInRegistries.ENTITY_TYPE, id).stream().map(key -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(key);
                return key + (DefaultAttributes.hasSupplier(type) ? ", attributes" : "")
                        + (SpawnPlacements.getPlacementType(type) != null
                        ? ", spawns " + SpawnPlacements.getPlacementType(type).name() : "");
            }).collect(Collectors.toList()));
            print("effects", ids(BuiltInRegistries.MOB_EFFECT, id));
            print("particle types", ids(BuiltInRegistries.PARTICLE_TYPE, id));
            print("creative tabs", ids(BuiltInRegistries.CREATIVE_MODE_TAB, id).stream().map(key -> key + ": "
                    + BuiltInRegistries.CREATIVE_MODE_TAB.get(key).getDisplayItems().stream()
                    .map(stack -> String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())))
                    .collect(Collectors.joining(", "))).collect(Collectors.toList()));
            for (ModConfig config : mod.getConfigs()) {
                print("config " + config.getFileName(), config.getSpec().getValues().stream()
                        .map(value -> value.getPath() + " = " + value.get()).collect(Collectors.toList()));
            }
        }
        print("game tests", GameTestRegistry.getAllTestFunctions().stream()
                .map(test -> test.testName() + " on " + test.structureName() + ", " + test.maxTicks() + " ticks")
                .collect(Collectors.toList()));
    }

    private static List<ResourceLocation> ids(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(key -> key.getNamespace().equals(namespace)).collect(Collectors.toList());
    }

    private static void print(String title, List<?> lines) {
        System.out.println(title + " (" + lines.size() + "):");
        lines.forEach(line -> System.out.println("  " + line));
    }
}
