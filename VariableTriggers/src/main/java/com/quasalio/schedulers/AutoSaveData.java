/*
 * Writes all plugin data to disk in one pass: variable data first, then the walk, click, event,
 * area and command trigger configs, each through a fresh config object given the plugin. The
 * shared gData.autosaving flag is true while these writes run and is set false after the last one
 * returns.
 */
package com.quasalio.schedulers;

import com.quasalio.CustomConfigs.AreaTriggersConfig;
import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.CmdTriggersConfig;
import com.quasalio.CustomConfigs.EventTriggersConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.VariableTriggers.VariableTriggers;

public class AutoSaveData {
	
	private VariableTriggers plugin;
	public AutoSaveData(VariableTriggers p)
	{
		plugin = p;
	}
	
	
	public void Save()
	{
		if (plugin.gData.AutoSaveDisplay)
		{
			plugin.logger.calmInfo("Saving Triggers and Variable data.");
		}
		// Raised before the first write and cleared only after the sixth, so it covers the whole
		// pass.
		plugin.gData.autosaving = true;
		VariableDataConfig vConfig = new VariableDataConfig();
		vConfig.saveConfig(plugin);
		
		WalkTriggersConfig wtConfig = new WalkTriggersConfig();
		wtConfig.saveConfig(plugin);		
		
		ClickTriggersConfig ctConfig = new ClickTriggersConfig();
		ctConfig.saveConfig(plugin);	
		
		EventTriggersConfig dtConfig = new EventTriggersConfig();
		dtConfig.saveConfig(plugin);		
		
		AreaTriggersConfig atConfig = new AreaTriggersConfig();
		atConfig.saveConfig(plugin);		
		
		CmdTriggersConfig cmdtConfig = new CmdTriggersConfig();
		cmdtConfig.saveConfig(plugin);	

		
		plugin.gData.autosaving = false;
	}
}
