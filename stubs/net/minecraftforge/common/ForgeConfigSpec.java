// Stand-in for the game/loader: a config spec built in code and read from a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** Reads every value from the file; a value that is missing or out of range is set back to its default. */
    public void load(Path file) throws IOException {
        Config config;
        try (Reader reader = Files.newBufferedReader(file)) {
            config = new TomlParser().parse(reader);
        }
        for (ConfigValue<?> value : values) value.load(config.get(value.path));
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is ignored here; Forge keeps it for the next defined value and writes it
         * into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        /**
         * The key is ignored here; Forge attaches it to the next defined value.
         */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        /** Runs the section's constructor on this builder and pairs the section with the finished spec. */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> section) {
            T built = section.apply(this);
            return Pair.of(built, new ForgeConfigSpec(values));
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {

        final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = this.value = defaultValue;
            this.valid = valid;
            this.convert = convert;
        }

        void load(Object read) {
            value = read != null && valid.test(read) ? convert.apply(read) : defaultValue;
        }

        @Override
        public T get() {
            return value;
        }

        /**
         * Only the in-memory value changes here; Forge's set writes into the backing config
         * instead.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, Boolean.class::isInstance, Boolean.class::cast);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, o -> o instanceof Number n && n.longValue() >= min && n.longValue() <= max, o -> ((Number) o).intValue());
        }
    }
}
