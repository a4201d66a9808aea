// Stand-in for the game: the game tests collected from the classes mods registered.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.world.level.block.Rotation;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

public final class GameTestRegistry {
    private static final Map<String, TestFunction> TESTS = new LinkedHashMap<>();

    private GameTestRegistry() {
    }

    /**
     * Adds the class's @GameTest methods, named "class.method" in lower case, on the template
     * "namespace:[class.]template" (namespace from @GameTestHolder, the class prefix unless
     * @PrefixGameTestTemplate(false)), and the functions its @GameTestGenerator methods return.
     */
    @SuppressWarnings("unchecked")
    public static void register(Class<?> holder) {
        String className = holder.getSimpleName().toLowerCase(Locale.ROOT);
        GameTestHolder namespace = holder.getAnnotation(GameTestHolder.class);
        Method[] methods = holder.getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            GameTest test = method.getAnnotation(GameTest.class);
            if (test != null) {
                PrefixGameTestTemplate prefix = method.getAnnotation(PrefixGameTestTemplate.class);
                if (prefix == null) {
                    prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
                }
                String template = (namespace == null ? "minecraft" : namespace.value()) + ":"
                        + (prefix == null || prefix.value() ? className + "." : "") + test.template();
                // The game reads batch, rotation, setup ticks, required, attempts and sky access
                // from the @GameTest annotation; this stub fixes them to these values.
                add(new TestFunction("defaultBatch", className + "." + method.getName().toLowerCase(Locale.ROOT),
                        template, Rotation.NONE, test.timeoutTicks(), 0L, true, false, 1, 1, false,
                        helper -> invoke(method, helper)));
            }
            if (method.isAnnotationPresent(GameTestGenerator.class)) {
                ((Collection<TestFunction>) invoke(method, null)).forEach(GameTestRegistry::add);
            }
        }
    }

    private static void add(TestFunction test) {
        TESTS.put(test.testName(), test);
    }

    private static Object invoke(Method method, GameTestHelper helper) {
        try {
            method.setAccessible(true);
            // The target is always null, so only static methods work; the game calls them on a new
            // instance of the declaring class.
            return helper == null ? method.invoke(null) : method.invoke(null, helper);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) {
                throw cause;
            }
            if (e.getCause() instanceof Error cause) {
                throw cause;
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Collection<TestFunction> getAllTestFunctions() {
        return TESTS.values();
    }

    public static TestFunction getTestFunction(String testName) {
        TestFunction test = TESTS.get(testName);
        if (test == null) {
            throw new IllegalArgumentException("Can't find the test function for " + testName);
        }
        return test;
    }
}
