/*
 * Moves variable data between vardata.yml and the plugin's shared VarData store. loadConfig first
 * copies the current file into the backups folder under a name stamped with epoch seconds. It then
 * reads every key under objects and, in four passes, hands each object's Integers, Strings,
 * StringLists and Booleans entries to plugin.varData. saveConfig works the other way: it prunes
 * old backups, removes the file, then rebuilds the objects tree through indexed reads from varData
 * and saves it. Both methods use the same path shape, objects.<object>.<type>.<variable>, so data
 * that one writes the other reads back.
 */
package com.quasalio.CustomConfigs;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.tools.FileTools;

import java.io.File;
import java.util.Date;

import org.bukkit.plugin.PluginDescriptionFile;

public class VariableDataConfig {

	
	/**
	 * Results go into plugin.varData and the log, not a return value. onEnable creates the backups
	 * folder before calling this method, and the backup copy writes into that folder.
	 */
	public void loadConfig(VariableTriggers plugin){

		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		
		plugin.logger.info("[" + pdf.getName() +"] " + "Loading variable data...");
		
		Date date = new Date();
		
		FileTools file = new FileTools(); 
		// The backup name uses whole seconds, so a getTime() of 12345678 ms gives
		// vardata12345.yml. Two loads within the same second produce the same name.
		file.copyFile(plugin.getDataFolder() + "/vardata.yml", plugin.getDataFolder() + "/backups/vardata" + Long.toString(date.getTime()/1000) + ".yml");
		
		cfgs.getVarDataConfig();

		String[] vobj = null;
		try{
		// With no objects section, getConfigurationSection returns null and getKeys throws. The
		// catch leaves vobj null, so both counts stay zero. getKeys(false) lists only direct
		// children, which here are the object names.
		vobj = cfgs.getVarDataConfig().getConfigurationSection("objects").getKeys(false).toArray(new String[0]);
		}catch (NullPointerException e){
			plugin.logger.info("[" + pdf.getName() +"] " + "No objects found.");
		}

		int ocount = 0;
		int tvcount = 0;
		
		if (vobj != null)
		{
			// ocount is the number of objects, and tvcount adds up variables across all four
			// types. For example, one object with 3 Integers and 1 String plus another with 2
			// Booleans logs 2 Objects with 6 Variables.
			ocount = vobj.length;
			for (int objs = 0; objs < ocount ; objs++)
			{
				// A missing Integers section throws NullPointerException, which skips only that
				// object's integers. Its other types are still read in the later passes.
				try
				{
					String[] vars = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Integers").getKeys(false).toArray(new String[0]);
					int vcount = vars.length;
				
					tvcount = tvcount + vcount;
	
					for (int v = 0; v < vcount; v++)
					{
						// getInt gives 0 when the stored value is not an integer, so such entries
						// load as 0.
						plugin.varData.setObjectIntData(vobj[objs], vars[v], cfgs.getVarDataConfig().getInt("objects." + vobj[objs] + ".Integers." + vars[v]));
					}
				}catch (NullPointerException e){
					//no Integers
				}
			}
		
			for (int objs = 0; objs < ocount ; objs++)
			{
				try
				{
					String[] vars = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Strings").getKeys(false).toArray(new String[0]);
					int vcount = vars.length;
			
					tvcount = tvcount + vcount;
	
					for (int v = 0; v < vcount; v++)
					{
						plugin.varData.setObjectStringData(vobj[objs], vars[v], cfgs.getVarDataConfig().getString("objects." + vobj[objs] + ".Strings." + vars[v]));
					}
				}catch (NullPointerException e){
					//no Strings
				}
			}
	
			for (int objs = 0; objs < ocount ; objs++)
			{
				try
				{
					String[] vars = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".StringLists").getKeys(false).toArray(new String[0]);
					int vcount = vars.length;
					
					tvcount = tvcount + vcount;
	
					for (int v = 0; v < vcount; v++)
					{
						// getStringList reads the whole list under the key, and that list is
						// stored as a single variable.
						plugin.varData.setObjectStringListData(vobj[objs], vars[v], cfgs.getVarDataConfig().getStringList("objects." + vobj[objs] + ".StringLists." + vars[v]));
					}
				}catch (NullPointerException e){
					//no StringLists
				}
			}
	
			for (int objs = 0; objs < ocount ; objs++)
			{
				try
				{
					String[] vars = cfgs.getVarDataConfig().getConfigurationSection("objects." + vobj[objs] + ".Booleans").getKeys(false).toArray(new String[0]);
					int vcount = vars.length;
			
					tvcount = tvcount + vcount;
					
					for (int v = 0; v < vcount; v++)
					{
						plugin.varData.setObjectBooleanData(vobj[objs], vars[v], cfgs.getVarDataConfig().getBoolean("objects." + vobj[objs] + ".Booleans." + vars[v]));
					}
				}catch (NullPointerException e){
					//no Booleans
				}
			}
		}
		plugin.logger.info("[" + pdf.getName() +"] " + ocount + " Objects with total of " + tvcount + " Variables loaded." );
		
	}
	
	
	
	/**
	 * Rebuilds vardata.yml entirely from plugin.varData. Backups are pruned here, but the copy of
	 * the current file is taken by loadConfig.
	 */
	public void saveConfig(VariableTriggers plugin) {
		
		CustomConfigs cfgs = new CustomConfigs(plugin);
		PluginDescriptionFile pdf = plugin.getDescription();
		
		// deleteOld receives the backups folder, the vardata prefix, the .yml suffix and the
		// MaxBackups option read in onEnable.
		FileTools backupfile = new FileTools();
		//Delete old backups of vardata
		backupfile.deleteOld(plugin.getDataFolder() + "/backups", "vardata", ".yml", plugin.gData.MaxBackups);
		
		plugin.logger.info("[" + pdf.getName() +"] " + "Saving variable data...");
		File file = new File(plugin.getDataFolder(), "vardata.yml");
		if (file.exists()) {
			//vardata.yml exist, delete it.
			file.delete();
		}
		file = null;
		
		int vcount;
		// Objects and variables are addressed by index, from 0 to count minus 1. varData's count,
		// name and value getters must therefore agree on one ordering.
		int ocount = plugin.varData.getObjectCount();
		
		
		// When there are no objects, or an object has no variables of a type, only a placeholder
		// path ending in [] is set, with a null value. No variable keys are written in that case.
		if(ocount == 0){
			cfgs.getVarDataConfig().set("objects.[]",null);
		}
		
		// Each of the four passes walks all objects again for one type, so each object's sections
		// are filled type by type. loadConfig reads them back in the same four groups.
		for (int objs = 0; objs < ocount; objs++){
			vcount = plugin.varData.getIntCount(objs);
			if(vcount == 0){
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Integers.[]", null);
			}
			for (int v = 0; v < vcount; v++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Integers." + (plugin.varData.getIntName(objs, v)), plugin.varData.getIntValue(objs, v));
			}
		}
		
		for (int objs = 0; objs < ocount; objs++){
			vcount = plugin.varData.getStringCount(objs);
			if(vcount == 0){
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Strings.[]", null);
			}
			for (int v = 0; v < vcount; v++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Strings." + (plugin.varData.getStringName(objs, v)), plugin.varData.getStringValue(objs, v));
			}		
		}
		
		for (int objs = 0; objs < ocount; objs++){
			vcount = plugin.varData.getStringListCount(objs);
			if(vcount == 0){
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".StringLists.[]", null);
			}
			for (int v = 0; v < vcount; v++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".StringLists." + (plugin.varData.getStringListName(objs, v)), plugin.varData.getStringListValue(objs, v));
			}
		}
		
		for (int objs = 0; objs < ocount; objs++){
			vcount = plugin.varData.getBooleanCount(objs);
			if(vcount == 0){
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Booleans.[]", null);
			}
			for (int v = 0; v < vcount; v++)
			{
				cfgs.getVarDataConfig().set("objects." + plugin.varData.getObjectName(objs) + ".Booleans." + (plugin.varData.getBooleanName(objs, v)), plugin.varData.getBooleanValue(objs, v));
			}
		}
		
		cfgs.getVarDataConfig().options().copyDefaults(true);
		cfgs.saveVarDataConfig();
		plugin.logger.info("[" + pdf.getName() +"] " + "Variable data saved.");
		
	}

}
