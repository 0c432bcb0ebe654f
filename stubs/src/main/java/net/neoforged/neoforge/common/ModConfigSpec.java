// Stand-in for NeoForge's ModConfigSpec: typed config values with defaults, comments and ranges.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, comment, defaultValue, min, max);
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public abstract static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getPath() { return path; }

        public String getComment() { return comment; }

        /**
         * Gives the default until load runs, unlike NeoForge, whose get throws an
         * IllegalStateException before the config is loaded.
         */
        public T get() { return value; }

        public void set(T value) { this.value = value; }

        /** Whether a value read from the file may stand. */
        public abstract boolean isValid(Object read);

        /** The loader's read: an invalid or missing value goes back to the default. */
        @SuppressWarnings("unchecked")
        public boolean load(Object read) {
            boolean valid = read != null && isValid(read);
            value = valid ? (T) read : defaultValue;
            return valid;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean isValid(Object read) { return read instanceof Integer i && i >= min && i <= max; }
    }
}
