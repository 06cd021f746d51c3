/*
 * Loads each file that FileTools lists with the .script.yml ending into plugin.fileScripts,
 * replacing the scripts held before. In each file the Scripts section names the scripts, and each
 * one holds a Script list of lines. Scripts are stored under a group taken from the file name, and
 * the log reports the script and file counts.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.util.List;

public class ScriptsConfig {
    public void loadConfig(VariableTriggers plugin)
    {
        GenCustomConfigs cfgs = null;
        plugin.getDescription();
        FileTools file = new FileTools();
        int totalscripts = 0;

        //clears all scripts before loading
        plugin.fileScripts.removeAllScripts();

        List<String> filenames = file.getFileNames(plugin.getDataFolder() + "", "", ".script.yml");
        for (int t = 0; t < filenames.size(); t++)
        {
            
            // Each file needs a fresh GenCustomConfigs, because an instance stays bound to the
            // first file it loads.
            cfgs = new GenCustomConfigs(plugin);
            cfgs.getcustomConfig(filenames.get(t));
            String vobj[] = null;
            try
            {
                vobj = cfgs.getcustomConfig(filenames.get(t)).getConfigurationSection("Scripts").getKeys(false).toArray(new String[0]);
            }
            catch (NullPointerException e)
            {
                // A file without a Scripts section is warned about and skipped, but it still
                // counts toward the file total.
                plugin.logger.safeWarning("No Scripts found in file.");
            }
            if (vobj != null)
            {
                int ocount = vobj.length;
                // The count is taken before storing, so a script whose store throws is still
                // included in the total.
                totalscripts += ocount;
                for (int objs = 0; objs < ocount; objs++)
                {
                        try
                        {
                            // The group is the file name up to its first dot, so combat.script.yml
                            // becomes combat.
                            plugin.fileScripts.setScript(filenames.get(t).substring(0, filenames.get(t).indexOf(".")), vobj[objs], cfgs.getcustomConfig(filenames.get(t)).getStringList("Scripts." + vobj[objs] + ".Script").toArray(new String[0]));
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }
                }
            }
        }
        plugin.logger.info(Integer.toString(totalscripts) + " Scripts from " + Integer.toString(filenames.size()) + " files loaded.");
    }
}
