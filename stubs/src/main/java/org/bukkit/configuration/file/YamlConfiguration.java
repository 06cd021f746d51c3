// Stand-in for the Bukkit API: a configuration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Loading never throws: a missing, empty or unreadable file gives an empty configuration (an
 * unreadable one with a warning on standard error). Keys come back as Strings even when YAML
 * reads them as numbers or booleans.
 */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // A null file gives an empty configuration here, where Bukkit throws
        // IllegalArgumentException.
        if (file == null || !file.isFile()) {
            return config;
        }
        try {
            config.load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    /** Reads the whole stream and closes it. */
    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        if (stream == null) {
            return config;
        }
        try (InputStream in = stream) {
            config.load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            System.err.println("Cannot load configuration from stream: " + e.getMessage());
        }
        return config;
    }

    private void load(String text) {
        Object data = new Yaml(new SafeConstructor(new LoaderOptions())).load(text);
        // Top-level YAML that is not a map is dropped silently, where Bukkit reports it as an
        // error.
        if (data instanceof Map) {
            map.putAll(stringKeys((Map<?, ?>) data));
        }
    }

    /** Copies a loaded map with every key turned into a String, inside lists too. */
    private static Map<String, Object> stringKeys(Map<?, ?> source) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : source.entrySet()) {
            Object value = e.getValue();
            if (value != null) {
                result.put(String.valueOf(e.getKey()), convert(value));
            }
        }
        return result;
    }

    private static Object convert(Object value) {
        if (value instanceof Map) {
            return stringKeys((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(convert(item));
            }
            return list;
        }
        return value;
    }

    @Override
    protected String toText(Map<String, Object> values) {
        if (values.isEmpty()) {
            return "";
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setSplitLines(false);
        return new Yaml(options).dump(values);
    }
}
