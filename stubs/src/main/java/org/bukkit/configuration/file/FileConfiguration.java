// Stand-in for the Bukkit API: a config.yml, the bundled one as its defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(File file, InputStream bundled) {
        this.file = file;
        defaults = new Yaml().load(bundled);
        try {
            values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This returns the configuration itself, and copyDefaults returns nothing. Bukkit returns a
     * separate options object, and its copyDefaults returns those options.
     */
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        if (value) {
            addMissing(values, defaults);
        }
    }

    public String getString(String path) {
        Object value = find(values, path);
        value = value == null ? find(defaults, path) : value;
        return value == null ? null : value.toString();
    }

    public void save() {
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((key, value) -> {
            Object own = into.putIfAbsent(key, value);
            if (own instanceof Map && value instanceof Map) {
                addMissing((Map<String, Object>) own, (Map<String, Object>) value);
            }
        });
    }
}
