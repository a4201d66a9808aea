// Stand-in for the loader: sets a private field by its name (no obfuscation to undo here).
package net.neoforged.fml.util;

import java.lang.reflect.Field;

public final class ObfuscationReflectionHelper {
    private ObfuscationReflectionHelper() {
    }

    /** Sets the field of instance (null for a static field). */
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
        try {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(instance, value);
        } catch (ReflectiveOperationException e) {
            // IllegalStateException here, not the loader's own exceptions.
            throw new IllegalStateException("Unable to set " + classToAccess.getName() + "." + fieldName, e);
        }
    }
}
