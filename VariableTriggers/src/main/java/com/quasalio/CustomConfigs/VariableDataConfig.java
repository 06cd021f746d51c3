/*
 * Moves per-object variables between vardata.yml and plugin.varData, through a CustomConfigs
 * instance created for each call. Each object sits under objects.<name> with four subsections
 * (Integers, Strings, StringLists and Booleans) that map variable names to values. Loading backs
 * up the file and then makes one pass per type over the objects. Saving prunes backups, deletes
 * the file and writes one pass per type from memory. Both calls end by logging the object and
 * variable counts.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

public class VariableDataConfig 
{
    public void loadConfig(VariableTriggers plugin)
        {
            CustomConfigs cfgs = new CustomConfigs(plugin);
            plugin.getDescription();
            Date date = new Date();
            FileTools file = new FileTools();
            // As in the event trigger loader, the backup name carries the current time in whole
            // seconds, so 12345678 ms becomes vardata12345.yml.
            file.copyFile(plugin.getDataFolder() + "/vardata.yml", plugin.getDataFolder() + "/backups/vardata" + Long.toString((date.getTime() / 1000)) + ".yml");
            // Loads the file once; later getVarDataConfig calls reuse the cached object.
            cfgs.getVarDataConfig();
            String vobj[] = null;
            try
            {
                // With no objects section this read returns null, the warning is logged and the
                // loops below are skipped, leaving ocount at 0.
                vobj = cfgs.getVarDataConfig().getConfigurationSection("objects").getKeys(false).toArray(new String[0]);
            }
            catch (NullPointerException e)
            {
                //if no objects are saved
                plugin.logger.safeWarning("No objects found.");
            }

            int vcount = 0;
            int ocount = 0;
            int tvcount = 0;
            if (vobj != null)
            {
                ocount = vobj.length;
                // Passes run type by type, so varData receives its set calls grouped by type, not
                // by object.
                for (int objs = 0; objs < ocount; objs++)
                {
                    try
                    {
                        @SuppressWarnings("unchecked")
                        String vars[] = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Integers").getKeys(false).toArray(new String[0]);

                        vcount = vars.length;
                        // tvcount sums variables across all four types; for example, an object
                        // with 2 integers and 1 boolean adds 3.
                        tvcount += vcount;

                        for (int v = 0; v < vcount; v++)
                        {
                            // getInt returns 0 for a value that is not a number, so such entries
                            // load as 0.
                            plugin.varData.setObjectIntData(vobj[objs], vars[v], cfgs.getVarDataConfig().getInt("objects." + vobj[objs] + ".Integers." + vars[v]));
                        }
                    }
                    catch (NullPointerException e)
                    {
                    }    
                }
                
                for (int objs = 0; objs < ocount; objs++)
                {
                    try
                    {
                        @SuppressWarnings("unchecked")
                        String vars[] = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Strings").getKeys(false).toArray(new String[0]);

                        vcount = vars.length;
                        tvcount += vcount;

                        for (int v = 0; v < vcount; v++)
                        {
                            plugin.varData.setObjectStringData(vobj[objs], vars[v], cfgs.getVarDataConfig().getString("objects." + vobj[objs] + ".Strings." + vars[v]));
                        }
                    }
                    catch (NullPointerException e)
                    {
                    }    
                }
                
                for (int objs = 0; objs < ocount; objs++)
                {
                    try
                    {
                        @SuppressWarnings("unchecked")
                        String vars[] = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".StringLists").getKeys(false).toArray(new String[0]);

                        vcount = vars.length;
                        tvcount += vcount;

                        for (int v = 0; v < vcount; v++)
                        {
                            // A value that is not a list loads as an empty list.
                            plugin.varData.setObjectStringListData(vobj[objs], vars[v], cfgs.getVarDataConfig().getStringList("objects." + vobj[objs] + ".StringLists." + vars[v]));
                        }
                    }
                    catch (NullPointerException e)
                    {
                    }    
                }
                
                for (int objs = 0; objs < ocount; objs++)
                {
                    try
                    {
                        @SuppressWarnings("unchecked")
                        String vars[] = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Booleans").getKeys(false).toArray(new String[0]);

                        vcount = vars.length;
                        tvcount += vcount;

                        for (int v = 0; v < vcount; v++)
                        {
                            // A value that is not a boolean loads as false.
                            plugin.varData.setObjectBooleanData(vobj[objs], vars[v], cfgs.getVarDataConfig().getBoolean("objects." + vobj[objs] + ".Booleans." + vars[v]));
                        }
                    }
                    catch (NullPointerException e)
                    {
                    }    
                }
            }
            // ocount counts the top-level objects, including those that have no variables.
            plugin.logger.info(Integer.toString(ocount) + " Objects with total of " + Integer.toString(tvcount) + " Variables loaded.");
        }

        public void saveConfig(VariableTriggers plugin)
        {
            CustomConfigs cfgs = new CustomConfigs(plugin);
            plugin.getDescription();
            int total = 0;
            FileTools backupfile = new FileTools();
            // Backup pruning uses the same MaxBackups limit as the event trigger saver.
            backupfile.deleteOld(plugin.getDataFolder() + "/backups", "vardata", ".yml", plugin.gData.MaxBackups);
            if (!plugin.gData.autosaving) plugin.logger.info("Saving variable data...");
            File file = new File(plugin.getDataFolder(), "vardata.yml");
            // The delete comes before the first getVarDataConfig call, so the old contents are not
            // loaded back in and variables removed from memory are dropped from the file.
            if (file.exists()) file.delete();
            file = null;

            int vcount = 0;
            // Objects are read by index; each pass below asks varData for that object's count and
            // variable names of one type.
            int ocount = plugin.varData.getObjectCount();
            if (ocount == 0) cfgs.getVarDataConfig().set("objects.[]", null);
            for (int objs = 0; objs < ocount; objs++)
            {
                vcount = plugin.varData.getIntCount(objs);
                total += vcount;
                if (vcount == 0) cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Integers.[]", null);
                for (int v = 0; v < vcount; v++)
                {
                    // Each variable becomes objects.<object>.<Type>.<name>; an integer x of object
                    // p is written as objects.p.Integers.x.
                    cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Integers." + plugin.varData.getIntName(objs, v), plugin.varData.getIntValue(objs, v));
                }
            }
            for (int objs = 0; objs < ocount; objs++)
            {
                vcount = plugin.varData.getStringCount(objs);
                total += vcount;
                if (vcount == 0) cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Strings.[]", null);
                for (int v = 0; v < vcount; v++)
                {
                    cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Strings." + plugin.varData.getStringName(objs, v), plugin.varData.getStringValue(objs, v));
                }
            }
            for (int objs = 0; objs < ocount; objs++)
            {
                vcount = plugin.varData.getStringListCount(objs);
                total += vcount;
                if (vcount == 0) cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".StringLists.[]", null);
                for (int v = 0; v < vcount; v++)
                {
                    cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".StringLists." + plugin.varData.getStringListName(objs, v), plugin.varData.getStringListValue(objs, v));
                }
            }
            for (int objs = 0; objs < ocount; objs++)
            {
                vcount = plugin.varData.getBooleanCount(objs);
                total += vcount;
                if (vcount == 0) cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Booleans.[]", null);
                for (int v = 0; v < vcount; v++)
                {
                    cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Booleans." + plugin.varData.getBooleanName(objs, v), plugin.varData.getBooleanValue(objs, v));
                }
            }
            // Any jar defaults for vardata.yml are copied into the file being written.
            cfgs.getVarDataConfig().options().copyDefaults(true);
            // The save goes through because the calls above loaded the configuration, which sets
            // both fields that saveVarDataConfig checks.
            cfgs.saveVarDataConfig();
            if (!plugin.gData.autosaving)
            {
                // total sums all four passes, so it matches the tvcount the loader reports for the
                // same data.
                plugin.logger.info(Integer.toString(ocount) + " Objects with a total of " + total + " Variables saved.");
            }

        }
}
