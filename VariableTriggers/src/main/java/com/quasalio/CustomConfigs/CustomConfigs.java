/*
 * Keeps five YAML files in the plugin data folder (vardata, WalkTriggers, InventoryTriggers, MYSQL
 * and ClickTriggers), each with a pair of cached fields and the same three methods. A reload binds
 * the file path, parses the file and attaches the copy packed in the plugin jar as defaults. A get
 * loads lazily on first use and then hands back the same cached object. A save writes that object
 * back, but only once the section has been loaded, because it needs both fields set. The inventory
 * and MySQL reloads also create an empty file first when none exists.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomConfigs 
{

    /**
     * Supplies the data folder, the jar resources and the logger that every section uses.
     */
    private VariableTriggers plugin;

    public CustomConfigs(VariableTriggers p)
    {
        this.plugin = p;
    }

    //-------- vardata Configuration Data ---------
    private FileConfiguration VarDataConfig = null;
    /**
     * Path and parsed contents stay null until reloadVarDataConfig runs. The pair belongs to this
     * instance, so separate CustomConfigs objects do not share loaded data.
     */
    private File VarDataConfigFile = null;

    /**
     * Repeated reloads reuse the path chosen the first time and replace the cached object, which
     * discards any in-memory changes that were not saved.
     */
    public void reloadVarDataConfig()
    {
        if (VarDataConfigFile == null)
        {
            VarDataConfigFile = new File(plugin.getDataFolder(), "vardata.yml");
        }

        // A missing vardata.yml parses as an empty configuration rather than failing, so a first
        // run starts with nothing but the jar defaults.
        VarDataConfig = YamlConfiguration.loadConfiguration(VarDataConfigFile);

        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("vardata.yml");

        if (defConfigStream != null)
        {
            @SuppressWarnings(
            {
                "deprecation"
            })
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            // Defaults answer reads for keys that are absent from the file; they are written to
            // disk only if copyDefaults is switched on before saving.
            VarDataConfig.setDefaults(defConfig);
        }
    }

    /**
     * The first call triggers a load; later calls return the same object, so edits made through it
     * are exactly what saveVarDataConfig writes.
     */
    public FileConfiguration getVarDataConfig()
    {
        if (VarDataConfig == null)
        {
            this.reloadVarDataConfig();
        }
        return VarDataConfig;
    }

    public void saveVarDataConfig()
    {
        // A reload sets both fields, so this check skips the save when the data was never loaded.
        if (VarDataConfig != null && VarDataConfigFile != null)
        {
            try
            {
                VarDataConfig.save(VarDataConfigFile);
            }
            catch (IOException ex)
            {
                // An I/O failure is only logged; callers get no signal that the file on disk was
                // not updated.
                plugin.logger.warning("Could not save config to " + VarDataConfigFile.getName());
            }
        }
    }

    //-------- WalkTriggers Configuration Data ---------
    private FileConfiguration WalkTriggersConfig = null;
    private File WalkTriggersConfigFile = null;

    /**
     * Same load steps as the vardata section, applied to WalkTriggers.yml.
     */
    public void reloadWalkTriggersConfig()
    {
        if (WalkTriggersConfigFile == null)
        {
            WalkTriggersConfigFile = new File(plugin.getDataFolder(), "WalkTriggers.yml");
        }

        WalkTriggersConfig = YamlConfiguration.loadConfiguration(WalkTriggersConfigFile);

        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("WalkTriggers.yml");

        if (defConfigStream != null)
        {
            @SuppressWarnings(
            {
                "deprecation"
            })
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            WalkTriggersConfig.setDefaults(defConfig);
        }
    }

    public FileConfiguration getWalkTriggersConfig()
    {
        if (WalkTriggersConfig == null)
        {
            this.reloadWalkTriggersConfig();
        }
        return WalkTriggersConfig;
    }

    public void saveWalkTriggersConfig()
    {
        if (WalkTriggersConfig != null && WalkTriggersConfigFile != null)
        {
            try
            {
                WalkTriggersConfig.save(WalkTriggersConfigFile);
            }
            catch (IOException ex)
            {
                plugin.logger.warning("Could not save config to " + WalkTriggersConfigFile.getName());
            }
        }
    }

    //-------- Inventory Configuration Data ---------
    private FileConfiguration InventoryConfig = null;
    private File InventoryConfigFile = null;

    public void reloadInventoryTriggersConfig()
    {
        if (InventoryConfigFile == null)
        {
            // java.io.File turns an absolute child path into a relative one, so despite the
            // leading slash the file stays inside the data folder.
            InventoryConfigFile = new File(plugin.getDataFolder(), "/InventoryTriggers.yml");

        }
        // Create the file if it does not exist
        if (!InventoryConfigFile.exists())
        {
            // Unlike the vardata, walk and click sections, this one makes sure an empty file
            // exists before parsing; if creation fails the error is logged and loading still goes
            // ahead.
            try
            {
                InventoryConfigFile.createNewFile();
            }
            catch (Exception e)
            {
                plugin.logger.warning("Error creating InventoryTriggers.yml!");
            }
        }

        InventoryConfig = YamlConfiguration.loadConfiguration(InventoryConfigFile);

        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("InventoryTriggers.yml");

        if (defConfigStream != null)
        {
            @SuppressWarnings(
            {
                "deprecation"
            })
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            InventoryConfig.setDefaults(defConfig);
        }
    }

    public FileConfiguration getInventoryTriggersConfig()
    {
        if (InventoryConfig == null)
        {
            this.reloadInventoryTriggersConfig();
        }
        return InventoryConfig;
    }

    public void saveInventoryTriggersConfig()
    {
        if (InventoryConfig != null && InventoryConfigFile != null)
        {
            try
            {
                InventoryConfig.save(InventoryConfigFile);
            }
            catch (IOException ex)
            {
                plugin.logger.warning("Could not save config to " + InventoryConfigFile.getName());
            }
        }
    }

    //-------- MYSQL Configuration Data ---------
    private FileConfiguration MYSQLConfig = null;
    private File MYSQLConfigFile = null;

    public void reloadMYSQLConfig()
    {
        if (MYSQLConfigFile == null)
        {
            // Same slash handling and create-if-absent step as the inventory section.
            MYSQLConfigFile = new File(plugin.getDataFolder(), "/MYSQL.yml");

        }
        // Create the file if it does not exist
        if (!MYSQLConfigFile.exists())
        {
            try
            {
                MYSQLConfigFile.createNewFile();
            }
            catch (Exception e)
            {
                plugin.logger.warning("Error creating MYSQL.yml!");
            }
        }

        MYSQLConfig = YamlConfiguration.loadConfiguration(MYSQLConfigFile);

        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("MYSQL.yml");

        if (defConfigStream != null)
        {
            @SuppressWarnings(
            {
                "deprecation"
            })
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            MYSQLConfig.setDefaults(defConfig);
        }
    }

    public FileConfiguration getMYSQLConfig()
    {
        if (MYSQLConfig == null)
        {
            this.reloadMYSQLConfig();
        }
        return MYSQLConfig;
    }

    public void saveMYSQLConfig()
    {
        if (MYSQLConfig != null && MYSQLConfigFile != null)
        {
            try
            {
                MYSQLConfig.save(MYSQLConfigFile);
            }
            catch (IOException ex)
            {
                plugin.logger.warning("Could not save config to " + MYSQLConfigFile.getName());
            }
        }
    }

    //-------- ClickTriggers Configuration Data ---------
    private FileConfiguration ClickTriggersConfig = null;
    private File ClickTriggersConfigFile = null;

    /**
     * Same load steps as the vardata section; no file is created here, so ClickTriggers.yml
     * appears on disk only after a save.
     */
    public void reloadClickTriggersConfig()
    {
        if (ClickTriggersConfigFile == null)
        {
            ClickTriggersConfigFile = new File(plugin.getDataFolder(), "ClickTriggers.yml");
        }

        ClickTriggersConfig = YamlConfiguration.loadConfiguration(ClickTriggersConfigFile);

        // Look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("ClickTriggers.yml");

        if (defConfigStream != null)
        {
            @SuppressWarnings(
            {
                "deprecation"
            })
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            ClickTriggersConfig.setDefaults(defConfig);
        }
    }

    public FileConfiguration getClickTriggersConfig()
    {
        if (ClickTriggersConfig == null)
        {
            this.reloadClickTriggersConfig();
        }
        return ClickTriggersConfig;
    }

    /**
     * Same guarded save as the other sections; unless getClickTriggersConfig or
     * reloadClickTriggersConfig ran first, this call does nothing.
     */
    public void saveClickTriggersConfig()
    {
        if (ClickTriggersConfig != null && ClickTriggersConfigFile != null)
        {
            try
            {
                ClickTriggersConfig.save(ClickTriggersConfigFile);
            }
            catch (IOException ex)
            {
                plugin.logger.warning("Could not save config to " + ClickTriggersConfigFile.getName());
            }
        }
    }
}
