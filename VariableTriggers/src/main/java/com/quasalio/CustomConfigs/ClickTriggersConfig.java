package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.util.Vector;

/**
 * Reads and writes ClickTriggers.yml. Top-level keys are world names. Each child key is a block
 * position "x,y,z" holding Script and CoolDown.
 */
public class ClickTriggersConfig {
	public void loadConfig(VariableTriggers plugin){
		CustomConfigs cfgs = new CustomConfigs(plugin);
		plugin.getDescription();

		// BACKUP CODE HERE...
		Date date= new Date();
		FileTools file = new FileTools();
		// A backup is copied before loading. The name is ClickTriggers plus the time in seconds,
		// so 5000 ms gives "ClickTriggers5.yml".
		file.copyFile(plugin.getDataFolder()+"/ClickTriggers.yml", plugin.getDataFolder()+"/backups/ClickTriggers"+Long.toString(date.getTime()/1000)+".yml");
		// END BACKUP

		cfgs.getClickTriggersConfig();


		String[] vobj = null;
		try {
			vobj = cfgs.getClickTriggersConfig().getKeys(false).toArray(new String[0]);
		} catch (NullPointerException n) {
			plugin.logger.safeWarning("No objects found.");
		}
		int vcount = 0;
		int totalcount = 0;
		if (!(vobj == null)) {
			//region Loop
			int ocount = vobj.length;
			for  (int objs = 0;objs < ocount;objs++)
			{
				try {
					// If a world key is not a section, the NullPointerException is caught below
					// and only that world is skipped.
					String[] vars = cfgs.getClickTriggersConfig().getConfigurationSection(vobj[objs]).getKeys(false).toArray(new String[0]);
					vcount = vars.length;
					totalcount += vcount;
					for (int v=0;v < vcount; v++)
					{
						Vector vec = new Vector();
						try {
							// If any of the first three parts is missing or not an integer, the key is
							// skipped. Keys skipped this way are still counted in totalcount.
							vec.setX(Integer.parseInt(vars[v].split(",")[0]));
							vec.setY(Integer.parseInt(vars[v].split(",")[1]));
							vec.setZ(Integer.parseInt(vars[v].split(",")[2]));
							// Loop For Seting Current Values in Variable Trigger Data...
							plugin.clickTriggerData.setTrigger(vobj[objs],vec,cfgs.getClickTriggersConfig().getStringList(vobj[objs]+"."+vars[v]+".Script").toArray(new String[0]));
							plugin.clickTriggerData.setCoolDown(vobj[objs],vec,cfgs.getClickTriggersConfig().getLong(vobj[objs]+"."+vars[v]+".CoolDown"));
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
							// Not a valid vec, do nothing as there is a bad key.
						}
					} // End Vars
				} catch (NullPointerException n) {
					n.printStackTrace();
				}
			} //End of world
			//endregion
		}
		// END LOOP
		plugin.logger.info(Integer.toString(totalcount)+" ClickTriggers"+" loaded.");

	}

	public void saveConfig(VariableTriggers plugin){
		CustomConfigs cfgs = new CustomConfigs(plugin);
		plugin.getDescription();

		//BackUp Code Here....
		FileTools backupfile = new FileTools();
		// Backups are pruned to MaxBackups before saving.
		backupfile.deleteOld(plugin.getDataFolder()+"/backups","ClickTriggers",".yml",plugin.gData.MaxBackups);
		// end backup code
		if (!plugin.gData.autosaving){
			plugin.logger.info("Saving ClickTrigger data...");
		}

		// The file is removed before the config is first fetched here. Saved keys come only from
		// clickTriggerData.
		File file = new File(plugin.getDataFolder(), "ClickTriggers.yml");
		if (file.exists())
			file.delete();
		file = null;
		//save code here...
		int total = 0;
		int ocount = plugin.clickTriggerData.getWorldCount();
		// No worlds with triggers: set a placeholder key under the first world.
		if (ocount == 0) cfgs.getClickTriggersConfig().set(plugin.getServer().getWorlds().get(0).getName()+".[]", null);
		for  (int objs = 0;objs < ocount;objs++)
		{
			int vcount = plugin.clickTriggerData.getTriggerCount(objs);
			total += vcount;
			for (int v=0;v < vcount; v++)
			{
				// The (int) casts drop fractions. A block at (12,70,-8) is saved as "12,70,-8",
				// which loadConfig parses back.
				Vector vec = plugin.clickTriggerData.getTriggerVec(objs, v).toBlockVector();
				String svec = Integer.toString( (int) vec.getX());
				svec += "," + Integer.toString( (int) vec.getY());
				svec += "," + Integer.toString( (int) vec.getZ());
				cfgs.getClickTriggersConfig().set(plugin.clickTriggerData.getWorldName(objs) +"."+ svec +".CoolDown", plugin.clickTriggerData.getTriggerCoolDown(objs, v));
				cfgs.getClickTriggersConfig().set(plugin.clickTriggerData.getWorldName(objs) +"."+ svec +".Script", plugin.clickTriggerData.getScriptasList(objs, v));
			}
		}
		// end save code here
		cfgs.getClickTriggersConfig().options().copyDefaults(true);
		// The file is only written here. The set calls above change just the in-memory config.
		cfgs.saveClickTriggersConfig();
		if (!plugin.gData.autosaving)
			plugin.logger.info(Integer.toString(total)+" ClickTriggers saved.");

	}
}
