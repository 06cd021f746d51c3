// Stand-in for the Bukkit API: the options of a file configuration (only copyDefaults).
package org.bukkit.configuration.file;

/**
 * With copyDefaults on, saving a configuration also writes the keys only its defaults have.
 */
public class FileConfigurationOptions {

    private boolean copyDefaults = false;

    FileConfigurationOptions() {
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    boolean copyDefaults() {
        return copyDefaults;
    }
}
