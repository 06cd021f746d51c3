/*
 * Loads command triggers from the Commands section of CommandTriggers.yml into
 * plugin.cmdTriggerData and writes them back. Loading copies the file to a timestamped backup,
 * then registers each child key of Commands as a trigger with its Override flag, Permission and
 * Script. Saving prunes old backups, deletes the file and rewrites one Commands entry per stored
 * trigger.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

public class CmdTriggersConfig {
	String triggername = "CommandTriggers";
	
	public void loadConfig(VariableTriggers plugin){
		GenCustomConfigs cfgs = new GenCustomConfigs(plugin);
		plugin.getDescription();

		// BACKUP CODE HERE...
		Date date= new Date();
		FileTools file = new FileTools();
		file.copyFile(plugin.getDataFolder()+"/"+triggername+".yml", plugin.getDataFolder()+"/backups/"+triggername+Long.toString(date.getTime()/1000)+".yml");
		// END BACKUP
		cfgs.getcustomConfig(triggername+".yml");


		String[] vobj = null;
		try {
			// When the file has no Commands section, getConfigurationSection returns null; the
			// NullPointerException is caught and 0 triggers are logged.
			vobj = cfgs.getcustomConfig(triggername+".yml").getConfigurationSection("Commands").getKeys(false).toArray(new String[0]);
		} catch (NullPointerException n) {
			plugin.logger.safeWarning("No Triggers found.");
		}
		int totalcount = 0;
		if (!(vobj == null)) {
			//region Loop
			int ocount = vobj.length;
			// The count is taken before the loop, so entries that throw below are still reported
			// as loaded.
			totalcount = ocount;
			for  (int objs = 0;objs < ocount;objs++)
			{
				try {
					// Override falls back to false when absent, and Permission comes back null
					// when absent and is passed on as null.
					boolean override = cfgs.getcustomConfig(triggername+".yml").getBoolean("Commands."+vobj[objs]+".Override",false);
					String perm = cfgs.getcustomConfig(triggername+".yml").getString("Commands."+vobj[objs]+".Permission");
							// Loop For Seting Current Values in Variable Trigger Data...
							plugin.cmdTriggerData.setTrigger(vobj[objs],
									cfgs.getcustomConfig(triggername+".yml").getStringList("Commands."+vobj[objs]+".Script").toArray(new String[0]),
									override,perm);
				} catch (NullPointerException n) {
					n.printStackTrace();
				}
			} //End of commands
			//endregion
		}
		// END LOOP
		plugin.logger.info(Integer.toString(totalcount)+" "+triggername+" loaded.");

	}

	public void saveConfig(VariableTriggers plugin){
		GenCustomConfigs cfgs = new GenCustomConfigs(plugin);
		plugin.getDescription();

		//BackUp Code Here....
		FileTools backupfile = new FileTools();
		backupfile.deleteOld(plugin.getDataFolder()+"/backups",triggername,".yml",plugin.gData.MaxBackups);
		// end backup code
		if (!plugin.gData.autosaving){
			plugin.logger.info("Saving "+triggername+" data...");
		}

		File file = new File(plugin.getDataFolder(), triggername+".yml");
		if (file.exists())
			file.delete();
		file = null;
		//save code here...
		int ocount = plugin.cmdTriggerData.getTriggerCount();
		// No command triggers: set a placeholder key under Commands.
		if (ocount == 0) cfgs.getcustomConfig(triggername+".yml").set("Commands.[]", null);
		for  (int objs = 0;objs < ocount;objs++)
		{
			String name = plugin.cmdTriggerData.triggers.get(objs).Name;
			cfgs.getcustomConfig(triggername+".yml").set("Commands."+name+".Override", plugin.cmdTriggerData.triggers.get(objs).Override);
			cfgs.getcustomConfig(triggername+".yml").set("Commands."+name+".Permission", plugin.cmdTriggerData.triggers.get(objs).Permission);
			// Two stored triggers with the same Name write to the same path, so the later one's
			// values win while ocount still counts both in the saved total.
			cfgs.getcustomConfig(triggername+".yml").set("Commands."+name+".Script", plugin.cmdTriggerData.triggers.get(objs).Script);
		}
		cfgs.getcustomConfig(triggername+".yml").options().copyDefaults(true);
		cfgs.savecustomConfig();
		if (!plugin.gData.autosaving)
			plugin.logger.info(Integer.toString(ocount)+" "+triggername+" saved.");

	}
}
