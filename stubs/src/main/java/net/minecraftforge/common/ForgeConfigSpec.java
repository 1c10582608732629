// Stand-in for net.minecraftforge.common.ForgeConfigSpec (host API, not the real code).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** A built config: its values in definition order; each holds its default until set. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(values);
    }

    /** Finds a value by its dotted path (e.g. "Night Fury.night_fury_data"), or null. */
    public ConfigValue<?> getValue(String dottedPath) {
        for (ConfigValue<?> v : values)
            if (String.join(".", v.getPath()).equals(dottedPath)) return v;
        return null;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(List.of(path.split("\\.")));
            // Discards a pending comment, unlike Forge, which attaches it to the pushed category.
            pendingComment = null;
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " exist");
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <T> ConfigValue<T> add(String name, T defaultValue, Predicate<Object> validator) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(List.of(name.split("\\.")));
            for (ConfigValue<?> v : values)
                if (v.getPath().equals(path)) throw new IllegalStateException("Duplicate config key " + String.join(".", path));
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(path), defaultValue, validator, pendingComment);
            pendingComment = null;
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        /**
         * Keeps no comment, unlike Forge, which writes it into the config file.
         */
        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        public List<String> getPath() { return path; }
        public T getDefault() { return defaultValue; }
        /**
         * Gives the default until set, unlike Forge, which throws IllegalStateException before the
         * config is loaded.
         */
        public T get() { return value; }

        /** Sets the value; a value the spec's validator rejects is refused (IllegalArgumentException). */
        public void set(T newValue) {
            // Validates and throws on rejection, unlike Forge, whose set stores the value
            // unchecked.
            if (!validator.test(newValue))
                throw new IllegalArgumentException("Invalid value for " + String.join(".", path) + ": " + newValue);
            this.value = newValue;
        }
    }
}
