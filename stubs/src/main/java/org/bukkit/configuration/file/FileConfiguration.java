// Stand-in for the Bukkit API: a root configuration that can take defaults and be saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * The root section of a configuration. The text format is left to the subclass.
 */
public abstract class FileConfiguration extends ConfigurationSection {

    private final FileConfigurationOptions options = new FileConfigurationOptions();

    protected FileConfiguration() {
        super(null, "", new LinkedHashMap<>());
    }

    /** Reads of paths this configuration lacks answer from defaults from now on. */
    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** Writes the configuration (plus the defaults' missing keys with copyDefaults), creating parent folders. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.writeString(file.toPath(), toText(values(options.copyDefaults())), StandardCharsets.UTF_8);
    }

    /** The file text for these values. */
    protected abstract String toText(Map<String, Object> values);
}
