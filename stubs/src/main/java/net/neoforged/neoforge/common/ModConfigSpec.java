// Stand-in for the loader: a mod's config values with defaults and ranges; no file is read or written.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Config loading at boot: with no file to read, every value takes its default. */
    public void load() {
        values.forEach(ConfigValue::loadDefault);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /** The comment of the next value defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, comment, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    /** A value in [min, max]; one outside the range falls back to the default. */
    public static class ConfigValue<T extends Comparable<? super T>> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final T min;
        private final T max;
        private T value;

        /**
         * The comment argument is dropped, so no value keeps its comment; NeoForge's spec writes
         * comments into the mod's config file.
         */
        ConfigValue(String path, String comment, T defaultValue, T min, T max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public String getPath() {
            return path;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T newValue) {
            value = newValue.compareTo(min) >= 0 && newValue.compareTo(max) <= 0 ? newValue : defaultValue;
        }

        void loadDefault() {
            value = defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, min, max);
        }
    }
}
