/*
 * Moves event triggers between EventTriggers.yml and plugin.eventTriggerData, reading and writing
 * the file through a GenCustomConfigs cache. The file is laid out as world name, then trigger
 * name, then CoolDown and Script keys. Loading first copies the current file into the backups
 * folder and then walks each top-level key and its trigger keys. Saving prunes old backups,
 * deletes the file and rebuilds it from memory. Both calls build a fresh GenCustomConfigs, so each
 * one starts from the disk state.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.dataclass.EventTriggerType;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

public class EventTriggersConfig 
{
    /**
     * Base name shared by the data file, its backups and the log messages.
     */
    String triggername = "EventTriggers";

    public void loadConfig(VariableTriggers plugin)
    {
        GenCustomConfigs cfgs = new GenCustomConfigs(plugin);
        plugin.getDescription();
        Date date = new Date();
        FileTools file = new FileTools();
        // The backup name ends with the current time in whole seconds; for example, getTime() of
        // 12345678 ms gives EventTriggers12345.yml.
        file.copyFile(plugin.getDataFolder() + "/" + triggername + ".yml", plugin.getDataFolder() + "/backups/" + triggername + Long.toString((date.getTime() / 1000)) + ".yml");
        
        // Primes the cache; this first call fixes which file the GenCustomConfigs object holds.
        cfgs.getcustomConfig(triggername + ".yml");
        String vobj[] = null;
        try
        {
            vobj = cfgs.getcustomConfig(triggername + ".yml").getKeys(false).toArray(new String[0]);
        }
        catch (NullPointerException e)
        {
            plugin.logger.safeWarning("No objects found.");
        }
        
        int vcount = 0;
        int totalcount = 0;
        int lesscount = 0;
        // vobj stays null when the top-level read failed, and the log then reports 0 loaded.
        if (vobj != null)
        {
            EventTriggerType etype = new EventTriggerType();
            int ocount = vobj.length;
            for (int objs = 0; objs < ocount; objs++)
            {
                try
                {
                    @SuppressWarnings("unchecked")
                    String vars[] = cfgs.getcustomConfig(triggername + ".yml").getConfigurationSection(vobj[objs]).getKeys(false).toArray(new String[0]);

                    vcount = vars.length;
                    totalcount += vcount;
            
                    for (int v = 0; v < vcount; v++)
                    {
                        //if there is something in Triggers
                        if (!etype.getType(vars[v]).isEmpty())
                        {
                            // The Bukkit getters read a missing Script as an empty list and a
                            // missing CoolDown as 0, so a trigger with neither entry still
                            // registers.
                            plugin.eventTriggerData.setTrigger(vobj[objs], etype.getType(vars[v]), cfgs.getcustomConfig(triggername + ".yml").getStringList(vobj[objs] + "." + vars[v] + ".Script").toArray(new String[0]));
                            plugin.eventTriggerData.setCoolDown(vobj[objs], etype.getType(vars[v]), cfgs.getcustomConfig(triggername + ".yml").getLong(vobj[objs] + "." + vars[v] + ".CoolDown"));
                        }
                        else
                        {
                            // unknown trigger types are not counted as loaded
                            lesscount++;
                        }
                    }
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Example: two worlds holding 3 and 2 trigger keys, one of them unrecognized, give
        // totalcount 5 and lesscount 1, so 4 are reported.
        plugin.logger.info(Integer.toString(totalcount - lesscount) + " " + triggername + " loaded.");
    }

    public void saveConfig(VariableTriggers plugin)
    {
        GenCustomConfigs cfgs = new GenCustomConfigs(plugin);
        plugin.getDescription();
        int total = 0;
        String name = "";
        FileTools backupfile = new FileTools();
        // Pruning of old backups is handed to FileTools with the MaxBackups limit before anything
        // is written.
        backupfile.deleteOld(plugin.getDataFolder() + "/backups", triggername, ".yml", plugin.gData.MaxBackups);
        if (!plugin.gData.autosaving) plugin.logger.info("Saving " + triggername + " data...");
        File file = new File(plugin.getDataFolder(), triggername + ".yml");
        // The delete happens before the first getcustomConfig call, so the load below sees only
        // jar defaults and triggers removed from memory do not survive in the file.
        if (file.exists()) file.delete();
        file = null;
        int vcount = 0;
        int ocount = plugin.eventTriggerData.getWorldCount();
        if (ocount == 0) cfgs.getcustomConfig(triggername + ".yml").set(plugin.getServer().getWorlds().get(0).getName() + ".[]", null);
        for (int objs = 0; objs < ocount; objs++)
        {
            vcount = plugin.eventTriggerData.getTriggerCount(objs);
            total += vcount;
            for (int v = 0; v < vcount; v++)
            {
                name = plugin.eventTriggerData.getTriggerName(objs, v);

                // Keys are rebuilt from the world and trigger names held in memory, in the same
                // layout that loadConfig reads.
                cfgs.getcustomConfig(triggername + ".yml").set(plugin.eventTriggerData.getWorldName(objs) + "." + name + ".CoolDown", plugin.eventTriggerData.getTriggerCoolDown(objs, v));
                cfgs.getcustomConfig(triggername + ".yml").set(plugin.eventTriggerData.getWorldName(objs) + "." + name + ".Script", plugin.eventTriggerData.getScriptasList(objs, v));

            }
        }

        // copyDefaults puts the jar's default entries into the saved file alongside the in-memory
        // triggers.
        cfgs.getcustomConfig(triggername + ".yml").options().copyDefaults(true);
        cfgs.savecustomConfig();
        // Autosaves stay quiet; only manual saves log the start message and the count.
        if (!plugin.gData.autosaving)
        {
            plugin.logger.info(Integer.toString(total) + " " + triggername + " saved.");
        }
    }
}
