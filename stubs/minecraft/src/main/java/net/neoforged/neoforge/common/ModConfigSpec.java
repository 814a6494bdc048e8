// Stand-in for NeoForge's ModConfigSpec: a TOML config layout whose values are read from the file.
package net.neoforged.neoforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Unlike NeoForge's spec, which does no file input or output of its own and only checks and
     * corrects values in a config the loader opens, this stub reads and rewrites the file itself
     * on every load call.
     */
    @Override
    public synchronized void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot create config folder for " + file, e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            if (Files.exists(file)) {
                config.load();
            }
            sectionComments.forEach(config::setComment);
            for (ConfigValue<?> value : values) {
                value.read(config.get(value.path), config);
                if (value.comment != null) {
                    config.setComment(value.path, value.comment);
                }
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(List.of(path.split("\\.")));
            if (comment != null) {
                sectionComments.put(List.copyOf(currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value, String rangeNote) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(List.of(name.split("\\.")));
            value.path = List.copyOf(path);
            String c = comment;
            if (rangeNote != null) {
                c = c == null ? rangeNote : c + "\n" + rangeNote;
            }
            value.comment = c;
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue), null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalStateException("Unbalanced push/pop: " + currentPath);
            }
            return new ModConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        String comment;
        private final T defaultValue;
        private T value;
        boolean loaded;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The file's value converted to T, or null when it is missing or invalid. */
        abstract T convert(Object raw);

        void read(Object raw, CommentedFileConfig config) {
            T v = raw == null ? null : convert(raw);
            if (v == null) {
                v = defaultValue;
                config.set(path, defaultValue);
            }
            value = v;
            loaded = true;
        }

        public T get() {
            if (!loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        @Override
        Boolean convert(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            if (raw instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())) {
                long l = n.longValue();
                return l >= min && l <= max ? (int) l : null;
            }
            return null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            if (raw instanceof Number n) {
                double d = n.doubleValue();
                return d >= min && d <= max ? d : null;
            }
            return null;
        }
    }
}
