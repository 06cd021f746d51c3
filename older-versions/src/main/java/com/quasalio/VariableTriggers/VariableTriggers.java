/*
 * Plugin entry point that wires listeners and commands to one shared instance and owns the data
 * stores they use. onEnable reads options into gData and loads variable data, then walk, click and
 * event triggers, then scripts. It also schedules an autosave task and a task running
 * UnsafeThreadRunner. onDisable writes config.yml and the variable, walk, click and event data
 * back, then cancels every scheduled task of the plugin. The public fields are the state that
 * listeners, commands and config classes share through this instance.
 */
package com.quasalio.VariableTriggers;

import com.quasalio.CommandEx.Command_vtclick;
import com.quasalio.CommandEx.Command_vtclickremove;
import com.quasalio.CommandEx.Command_vtclickreset;
import com.quasalio.CommandEx.Command_vtclickview;
import com.quasalio.CommandEx.Command_vtevent;
import com.quasalio.CommandEx.Command_vteventremove;
import com.quasalio.CommandEx.Command_vteventview;
import com.quasalio.CommandEx.Command_vtrigger;
import com.quasalio.CommandEx.Command_vtwalk;
import com.quasalio.CommandEx.Command_vtwalkremove;
import com.quasalio.CommandEx.Command_vtwalkreset;
import com.quasalio.CommandEx.Command_vtwalkview;
import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.EventTriggersConfig;
import com.quasalio.CustomConfigs.ScriptsConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.Listener_base.Listener_onEvent;
import com.quasalio.Listener_base.PlayerListener_Click;
import com.quasalio.Listener_base.PlayerListener_Move;
import com.quasalio.dataclass.FileScripts;
import com.quasalio.dataclass.VarData;
import com.quasalio.dataclass.VarIf;
import com.quasalio.dataclass.WorldEventTriggers;
import com.quasalio.dataclass.WorldTriggers;
import com.quasalio.hook.VaultHook;
import com.quasalio.schedulers.AutoSaveData;
import com.quasalio.scripting.UnsafeThreadRunner;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class VariableTriggers extends JavaPlugin {

	/**
	 * All plugin messages go through the server logger named Minecraft, and each caller adds the
	 * plugin-name prefix.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public VaultHook vaultMgr = new VaultHook(this);
	public Variables gData = new Variables();
	/**
	 * varData holds the object variables that VariableDataConfig loads and saves. tempTriggerData
	 * is a separate VarData store.
	 */
	public VarData varData = new VarData();
	public VarIf varIf = new VarIf(this);
	public VarData tempTriggerData = new VarData();
	/**
	 * These hold scheduler task ids. onDisable cancels tasks by plugin rather than by these ids.
	 */
	int TIDunsafethread = 0;
	int TIDautosave = 0;
	public WorldTriggers walkTriggerData = new WorldTriggers();
	public WorldTriggers clickTriggerData = new WorldTriggers();
	public WorldEventTriggers eventTriggerData = new WorldEventTriggers();
	public FileScripts fileScripts = new FileScripts();
	public boolean isgetentityOn=false;

	@Override  
	public void onEnable() {
		
		// The backups folder must exist before loadConfig copies vardata.yml into it. mkdir leaves
		// an existing folder as it is.
		new File(getDataFolder() + "/backups").mkdir();
		
		isgetentityOn = false;

		//Listeners for updating data
		getServer().getPluginManager().registerEvents(new PlayerListener_Move(this), this);
		getServer().getPluginManager().registerEvents(new PlayerListener_Click(this), this);
		getServer().getPluginManager().registerEvents(new Listener_onEvent(this), this);
		
		//Commands
		getCommand("vtrigger").setExecutor(new Command_vtrigger(this));
		getCommand("vtclickreset").setExecutor(new Command_vtclickreset(this));
		getCommand("vtclick").setExecutor(new Command_vtclick(this));
		getCommand("vtwalkreset").setExecutor(new Command_vtwalkreset(this));
		getCommand("vtwalk").setExecutor(new Command_vtwalk(this));
		getCommand("vtclickremove").setExecutor(new Command_vtclickremove(this));
		getCommand("vtwalkremove").setExecutor(new Command_vtwalkremove(this));
		getCommand("vtwalkview").setExecutor(new Command_vtwalkview(this));
		getCommand("vtclickview").setExecutor(new Command_vtclickview(this));
		getCommand("vtevent").setExecutor(new Command_vtevent(this));
		getCommand("vteventremove").setExecutor(new Command_vteventremove(this));
		getCommand("vteventview").setExecutor(new Command_vteventview(this));
		
		
		
		// Load configs and other config-like
		getConfig();
		// Options are read before any data is loaded. VariableDataConfig later uses MaxBackups,
		// and the autosave check below uses AutoSaveInterval.
		gData.wandID = getConfig().getInt("options.WandID");
		gData.AutoSaveInterval = getConfig().getInt("options.AutoSaveInterval");
		gData.MaxBackups = getConfig().getInt("options.MaxBackups");
		gData.UseBukkitPerms = getConfig().getBoolean("options.OnlyUseBukkitSuperPerms");
		gData.AutoSavePause = false;
		// With replace set to true, saveResource rewrites example.script.yml from the jar on every
		// enable and every disable.
		saveResource("example.script.yml", true);
		VariableDataConfig vConfig = new VariableDataConfig();
		vConfig.loadConfig(this);
		WalkTriggersConfig wtConfig = new WalkTriggersConfig();
		wtConfig.loadConfig(this);
		ClickTriggersConfig ctConfig = new ClickTriggersConfig();
		ctConfig.loadConfig(this);
		EventTriggersConfig dtConfig = new EventTriggersConfig();
		dtConfig.loadConfig(this);
		ScriptsConfig sConfig = new ScriptsConfig();
		sConfig.loadConfig(this);
		
		
		// AutoSaveInterval is in minutes, at 20 ticks a second times 60, or 1200 ticks a minute.
		// An interval of 5 first runs after 4800 ticks and then repeats every 6000. A value of 0
		// or less schedules no autosave.
		if (gData.AutoSaveInterval>0){
			TIDautosave = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
				public void run() {
					RunnableClassloader(1);
				}
				}, (gData.AutoSaveInterval - 1)*20*60, gData.AutoSaveInterval*20*60);
		}
		
		//Setup Vault hook for later use
		if (vaultMgr.hookSetup()){
		 logger.info("[" + getDescription().getName() + "] " + "Hooked Vault");

		 if(vaultMgr.econ != null){
			 logger.info("[" + getDescription().getName() + "] " + "Using " + vaultMgr.econ.getName());
		 }else{
			 logger.info("[" + getDescription().getName() + "] " + "No Economy found.");
		 }
		 
		 if(vaultMgr.perms != null){
			 logger.info("[" + getDescription().getName() + "] " + "Using " + vaultMgr.perms.getName());
		 }else{
			 logger.info("[" + getDescription().getName() + "] " + "No Permmisions found. Using SuperPerms");
		 }
		 
		}else{
		 logger.info("[" + getDescription().getName() + "] " + "Vault not found.");
		}
		
		// UnsafeThreadRunner runs on the main thread every 5 ticks, starting after a 20-tick
		// delay.
		TIDunsafethread = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new UnsafeThreadRunner(this),20, 5);

	}
	
	@Override
	public void onDisable() {

		// When config.yml is missing, saveDefaultConfig creates it. Otherwise saveConfig writes
		// the in-memory config with defaults copied in.
		File configFile = new File(getDataFolder() + "/config.yml");
		getConfig().options().copyDefaults(true);

		if (!configFile.exists()) {
			//config.yml does not exist, create it!
			saveDefaultConfig();
		} else {
			//config.yml does exist, save it
			saveConfig();
		}
		
		// Only the four data stores are written back here. Scripts are loaded at enable but not
		// saved.
		VariableDataConfig vConfig = new VariableDataConfig();
		vConfig.saveConfig(this);
		WalkTriggersConfig wtConfig = new WalkTriggersConfig();
		wtConfig.saveConfig(this);
		ClickTriggersConfig ctConfig = new ClickTriggersConfig();
		ctConfig.saveConfig(this);
		EventTriggersConfig dtConfig = new EventTriggersConfig();
		dtConfig.saveConfig(this);
		saveResource("example.script.yml", true);
		// cancelTasks stops both repeating tasks started in onEnable.
		Bukkit.getScheduler().cancelTasks(this);
	
	}

	
	/**
	 * Dispatches scheduled work by code. Code 1 runs an autosave unless gData.AutoSavePause is
	 * set, and any other code does nothing.
	 */
	public void RunnableClassloader( int what ){
		switch (what){
		case 1:
			if (!gData.AutoSavePause)
			{
				AutoSaveData autosave = new AutoSaveData(this);
				autosave.Save();
			}
			break;
		}
	}
		
}
