/*
 * Caches one YAML file from the data folder, with defaults taken from the jar resource of the same
 * name. Each instance is bound to a single file: getcustomConfig loads it on first use, and
 * savecustomConfig writes that cached object back.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class GenCustomConfigs {
    private VariableTriggers plugin;

    public GenCustomConfigs(VariableTriggers p)
    {
        this.plugin = p;
    } 
    private FileConfiguration customConfig = null;
    private File customConfigFile = null;
    
    public void reloadcustomConfig(String filename)
    {
        if (customConfigFile == null) {
        // The path is fixed on the first call; later filenames only change which jar resource
        // supplies the defaults, so use a new instance for each file.
        customConfigFile = new File(plugin.getDataFolder(), filename);
        }
        
        customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
        
        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource(filename);
        
        if (defConfigStream != null) {
            @SuppressWarnings("deprecation")
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            customConfig.setDefaults(defConfig);
        }
    }

    public FileConfiguration getcustomConfig(String filename)
    {
        if (customConfig == null) {
            this.reloadcustomConfig(filename);
        }
        return customConfig;
    }

    public void savecustomConfig()
    {
        // Nothing is written until a get or reload has loaded the file.
        if (customConfig == null || customConfigFile == null) {
            return;
        }
        try {
            customConfig.save(customConfigFile);
        } catch (IOException ex) {
            // Save failures are logged, not thrown.
            plugin.logger.warning("Could not save config to " + customConfigFile.getName());
        }
    }
    
}
