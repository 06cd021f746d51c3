/*
 * Moves area triggers between AreaTriggers.yml in the plugin's data folder and
 * plugin.areaTriggerData. loadConfig first copies the file to a timestamped backup. It then walks
 * each top-level key and each child key holding six comma-separated integers, registering min and
 * max corners with enter, exit and move scripts, cooldowns and a name. saveConfig prunes old
 * backups, deletes the file, writes the same key layout back by world index and saves, and that
 * shared layout is what lets a saved file load again.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.util.Vector;

public class AreaTriggersConfig {
	/**
	 * One base name serves as the data file name, the backup prefix and the log label, so changing
	 * it moves all three together.
	 */
	String triggername = "AreaTriggers";
	
	public void loadConfig(VariableTriggers plugin){
		GenCustomConfigs cfgs = new GenCustomConfigs(plugin);
		plugin.getDescription();

		// BACKUP CODE HERE...
		Date date= new Date();
		FileTools file = new FileTools();
		// The backup name ends in the current time in whole seconds, so two loads within the same
		// second copy to the same backup path.
		file.copyFile(plugin.getDataFolder()+"/"+triggername+".yml", plugin.getDataFolder()+"/backups/"+triggername+Long.toString(date.getTime()/1000)+".yml");
		// END BACKUP
		cfgs.getcustomConfig(triggername+".yml");
		


		String[] vobj = null;
		try {
			// If this chain throws NullPointerException, vobj stays null, the loop is skipped and
			// 0 triggers are logged as loaded.
			vobj = cfgs.getcustomConfig(triggername+".yml").getKeys(false).toArray(new String[0]);
		} catch (NullPointerException n) {
			plugin.logger.safeWarning("No objects found.");
		}
		int vcount = 0;
		int totalcount = 0;
		int lesscount = 0;
		if (!(vobj == null)) {
			//region Loop
			int ocount = vobj.length;
			for  (int objs = 0;objs < ocount;objs++)
			{
				try {
					// A top-level key holding a plain value instead of a section makes
					// getConfigurationSection return null; the NullPointerException is printed
					// below and only that key is skipped, before anything is added to totalcount.
					String[] vars = cfgs.getcustomConfig(triggername+".yml").getConfigurationSection(vobj[objs]).getKeys(false).toArray(new String[0]);
					vcount = vars.length;
					// Every child key is counted here, including ones later skipped for a bad
					// format, so the logged total can exceed the triggers actually registered.
					totalcount += vcount;
					for (int v=0;v < vcount; v++)
					{
						Vector vecmin = new Vector();
						Vector vecmax = new Vector();
						// Example: key "10,64,-5,20,70,5" gives min (10,64,-5) and max (20,70,5);
						// "1,2,3" fails at index 3 before any trigger is set, and parts after the
						// sixth are ignored.
						try {
							// The key must split into six integers. If one is missing or not an
							// integer, this key is skipped.
							vecmin.setX(Integer.parseInt(vars[v].split(",")[0]));
							vecmin.setY(Integer.parseInt(vars[v].split(",")[1]));
							vecmin.setZ(Integer.parseInt(vars[v].split(",")[2]));
							vecmax.setX(Integer.parseInt(vars[v].split(",")[3]));
							vecmax.setY(Integer.parseInt(vars[v].split(",")[4]));
							vecmax.setZ(Integer.parseInt(vars[v].split(",")[5]));
							// Loop For Seting Current Values in Variable Trigger Data...
							// Trigger types: 1 = enter, 2 = exit, 3 = move
								plugin.areaTriggerData.setTrigger(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getStringList(vobj[objs]+"."+vars[v]+".Enter.Script").toArray(new String[0]),
										1);
								plugin.areaTriggerData.setCoolDown(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getLong(vobj[objs]+"."+vars[v]+".Enter.CoolDown"),
										1);
								plugin.areaTriggerData.setTrigger(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getStringList(vobj[objs]+"."+vars[v]+".Exit.Script").toArray(new String[0]),
										2);
								plugin.areaTriggerData.setCoolDown(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getLong(vobj[objs]+"."+vars[v]+".Exit.CoolDown"),
										2);
								// Saving writes Move only when its script is non-empty, so on
								// reload this path is absent and Bukkit's getters give an empty
								// list and a cooldown of 0.
								plugin.areaTriggerData.setTrigger(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getStringList(vobj[objs]+"."+vars[v]+".Move.Script").toArray(new String[0]),
										3);
								plugin.areaTriggerData.setCoolDown(vobj[objs],
										vecmin,
										vecmax,
										cfgs.getcustomConfig(triggername+".yml").getLong(vobj[objs]+"."+vars[v]+".Move.CoolDown"),
										3);
								// getString gives null when Name is absent, and that null is
								// passed on as the trigger's name.
								plugin.areaTriggerData.setTriggerName(vobj[objs], vecmin, vecmax, cfgs.getcustomConfig(triggername+".yml").getString(vobj[objs]+"."+vars[v]+".Name"));
							// End of Loop...
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
							// Not a valid area, do nothing as there is a bad key.
						}
					} // End Vars
				} catch (NullPointerException n) {
					n.printStackTrace();
				}
			} //End of world
			//endregion
			lesscount = plugin.areaTriggerData.removeDuplicateNames();
		}
		// END LOOP
		if (lesscount > 0) {
			plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED+Integer.toString(lesscount)+" duplicate named "+triggername+" removed.");
		}

		// The loaded count is child keys seen minus the number removeDuplicateNames returned, e.g.
		// 12 keys with 2 removed logs 10.
		plugin.logger.info(Integer.toString(totalcount-lesscount)+" "+triggername+" loaded.");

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
		int total = 0;
		int ocount = plugin.areaTriggerData.getWorldCount();
		// No worlds with triggers: set a placeholder key under the first world.
		if (ocount == 0) cfgs.getcustomConfig(triggername+".yml").set(plugin.getServer().getWorlds().get(0).getName()+".[]", null);
		for  (int objs = 0;objs < ocount;objs++)
		{
			int vcount = plugin.areaTriggerData.getTriggerCount(objs);
			total += vcount;
			for (int v=0;v < vcount; v++)
			{
				Vector vecmin = plugin.areaTriggerData.getTriggerVecMin(objs, v).toBlockVector();
				Vector vecmax = plugin.areaTriggerData.getTriggerVecMax(objs, v).toBlockVector();
				// The (int) casts drop fractions toward zero, e.g. -5.7 becomes -5, so each part
				// of the key is a whole number that Integer.parseInt accepts on load.
				String svec = Integer.toString( (int) vecmin.getX());
				svec += "," + Integer.toString( (int) vecmin.getY());
				svec += "," + Integer.toString( (int) vecmin.getZ());
				svec += "," + Integer.toString( (int) vecmax.getX());
				svec += "," + Integer.toString( (int) vecmax.getY());
				svec += "," + Integer.toString( (int) vecmax.getZ());
				// Keys take the form "<world>.<x,y,z,x,y,z>", the layout loadConfig splits; two
				// triggers with equal corners in one world share a key, so the later overwrites
				// the earlier while total counts both.
				cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Name", plugin.areaTriggerData.getTriggerName(objs, v));
				cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Enter"+".CoolDown", plugin.areaTriggerData.getTriggerCoolDown(objs, v, 1));
				cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Enter"+".Script", plugin.areaTriggerData.getScriptasList(objs, v, 1));
				if (plugin.areaTriggerData.getScriptasList(objs, v, 3).size() > 0){
					// Only save the move section when a move script exists...
					cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Move"+".CoolDown", plugin.areaTriggerData.getTriggerCoolDown(objs, v, 3));
					cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Move"+".Script", plugin.areaTriggerData.getScriptasList(objs, v, 3));
				}
				cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Exit"+".CoolDown", plugin.areaTriggerData.getTriggerCoolDown(objs, v, 2));
				cfgs.getcustomConfig(triggername+".yml").set(plugin.areaTriggerData.getWorldName(objs) +"."+ svec +".Exit"+".Script", plugin.areaTriggerData.getScriptasList(objs, v, 2));
			}
		}
		// end save code here
		cfgs.getcustomConfig(triggername+".yml").options().copyDefaults(true);
		cfgs.savecustomConfig();
		if (!plugin.gData.autosaving)
			plugin.logger.info(Integer.toString(total)+" "+triggername+" saved.");

	}
}
