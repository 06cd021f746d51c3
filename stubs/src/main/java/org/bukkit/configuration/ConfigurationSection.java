// Stand-in for the Bukkit API: a section of a configuration, kept in memory as a LinkedHashMap.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values addressed by dotted paths ("a.b.c"); every dot steps into a child section, so keys
 * themselves never hold a dot. A section handed out by getConfigurationSection shares its map
 * with the configuration it came from. Reads of a path this configuration lacks answer from the
 * defaults set on the root configuration.
 */
public class ConfigurationSection {

    /** The live map of this section: keys are Strings, child sections are nested Maps. */
    protected final Map<String, Object> map;

    /** Path of this section from the root ("" for the root itself). */
    private final String path;

    /** The root configuration; null means this section is the root. */
    private final ConfigurationSection root;

    /** Used only on the root: where reads of missing paths go. */
    protected ConfigurationSection defaults;

    protected ConfigurationSection(ConfigurationSection root, String path, Map<String, Object> map) {
        this.root = root;
        this.path = path;
        this.map = map;
    }

    private ConfigurationSection root() {
        return root == null ? this : root;
    }

    private String fullPath(String relative) {
        return path.isEmpty() ? relative : path + "." + relative;
    }

    /** The direct child keys in insertion order, or with deep every path below this section. */
    public Set<String> getKeys(boolean deep) {
        // Never adds keys only the defaults have, where Bukkit adds them when copyDefaults is on.
        Set<String> keys = new LinkedHashSet<>();
        collectKeys(map, "", deep, keys);
        return keys;
    }

    @SuppressWarnings("unchecked")
    private static void collectKeys(Map<String, Object> m, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<String, Object> e : m.entrySet()) {
            String key = prefix + e.getKey();
            keys.add(key);
            if (deep && e.getValue() instanceof Map) {
                collectKeys((Map<String, Object>) e.getValue(), key + ".", true, keys);
            }
        }
    }

    /**
     * Sets the value at the path, creating any missing sections on the way (a scalar in the way
     * is replaced by a section). A null value removes the last key but leaves the sections
     * created on the way, so set("world.[]", null) leaves an empty "world" section.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.", -1);
        Map<String, Object> current = map;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = current.get(parts[i]);
            // Sections are created even for a null value, where Bukkit returns without creating
            // them.
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                current.put(parts[i], child);
            }
            current = (Map<String, Object>) child;
        }
        String last = parts[parts.length - 1];
        if (value == null) {
            current.remove(last);
        } else if (value instanceof Object[]) {
            current.put(last, new ArrayList<>(Arrays.asList((Object[]) value)));
        } else if (value instanceof Collection) {
            current.put(last, new ArrayList<>((Collection<?>) value));
        } else {
            current.put(last, value);
        }
    }

    /** The value at the path in this configuration itself, ignoring defaults; null if absent. */
    @SuppressWarnings("unchecked")
    private Object getOwn(String path) {
        String[] parts = path.split("\\.", -1);
        Object current = map;
        for (String part : parts) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    /** The value at the path, or the defaults' value when this configuration lacks it. */
    private Object get(String path) {
        Object value = getOwn(path);
        if (value == null) {
            ConfigurationSection defaults = root().defaults;
            if (defaults != null) {
                value = defaults.get(fullPath(path));
            }
        }
        return value;
    }

    /**
     * The section at the path, sharing this configuration's map; null when the path is absent
     * or holds a plain value. A section only the defaults have is answered from the defaults.
     */
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = getOwn(path);
        if (value instanceof Map) {
            return new ConfigurationSection(root(), fullPath(path), (Map<String, Object>) value);
        }
        ConfigurationSection defaults = root().defaults;
        if (value == null && defaults != null) {
            // Hands out the defaults' own section, so a set through it changes the defaults;
            // Bukkit creates the section in this configuration instead.
            return defaults.getConfigurationSection(fullPath(path));
        }
        return null;
    }

    /** The value as a String (numbers and booleans as their text); null if absent or a section or list. */
    public String getString(String path) {
        Object value = get(path);
        // Null for sections and lists here, where Bukkit gives the toString of any non-null value.
        if (value == null || value instanceof Map || value instanceof List) {
            return null;
        }
        return String.valueOf(value);
    }

    /** The number at the path as an int; 0 when absent or not a number. */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The number at the path as a long; 0 when absent or not a number. */
    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** The boolean at the path; false when absent or not a boolean. */
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    /** The boolean at the path; def when absent or not a boolean. */
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** A new list of the items at the path as Strings; empty when absent or not a list. */
    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    // Any item becomes text here, where Bukkit keeps only strings and primitive
                    // wrappers.
                    result.add(String.valueOf(item));
                }
            }
        }
        return result;
    }

    /**
     * A deep copy of this section's map; with copyDefaults, keys only the defaults have are
     * added (recursively inside sections both have).
     */
    protected Map<String, Object> values(boolean copyDefaults) {
        Map<String, Object> copy = deepCopy(map);
        if (copyDefaults && defaults != null) {
            mergeMissing(copy, defaults.map);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> deepCopy(Map<String, Object> source) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map) {
                value = deepCopy((Map<String, Object>) value);
            } else if (value instanceof List) {
                value = new ArrayList<>((List<?>) value);
            }
            copy.put(e.getKey(), value);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static void mergeMissing(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object mine = target.get(e.getKey());
            Object theirs = e.getValue();
            if (mine == null) {
                if (theirs instanceof Map) {
                    theirs = deepCopy((Map<String, Object>) theirs);
                } else if (theirs instanceof List) {
                    theirs = new ArrayList<>((List<?>) theirs);
                }
                target.put(e.getKey(), theirs);
            } else if (mine instanceof Map && theirs instanceof Map) {
                mergeMissing((Map<String, Object>) mine, (Map<String, Object>) theirs);
            }
        }
    }
}
