/*
 * Plugin entry point that wires the listeners and commands, reads options into gData and loads
 * every trigger and variable store from its config file. The public stores are the shared state
 * that listeners, commands and scripts reach through this instance. Repeating tasks are scheduled
 * for autosave, BukkitThreadRunner and TimerEventVT. An "Enable" event trigger, if one exists,
 * then runs on its own thread. On disable it starts the "Disable" trigger, writes config and every
 * store back to disk and cancels all of this plugin's scheduled tasks.
 */
package com.quasalio.VariableTriggers;

import com.quasalio.CommandEx.Command_vtarea;
import com.quasalio.CommandEx.Command_vtareaedit;
import com.quasalio.CommandEx.Command_vtarearemove;
import com.quasalio.CommandEx.Command_vtareaview;
import com.quasalio.CommandEx.Command_vtclear;
import com.quasalio.CommandEx.Command_vtclick;
import com.quasalio.CommandEx.Command_vtclickedit;
import com.quasalio.CommandEx.Command_vtclickremove;
import com.quasalio.CommandEx.Command_vtclickreset;
import com.quasalio.CommandEx.Command_vtclickview;
import com.quasalio.CommandEx.Command_vtcmd;
import com.quasalio.CommandEx.Command_vtcmdedit;
import com.quasalio.CommandEx.Command_vtcmdoverride;
import com.quasalio.CommandEx.Command_vtcmdperm;
import com.quasalio.CommandEx.Command_vtcmdremove;
import com.quasalio.CommandEx.Command_vtcmdview;
import com.quasalio.CommandEx.Command_vtevent;
import com.quasalio.CommandEx.Command_vteventedit;
import com.quasalio.CommandEx.Command_vteventremove;
import com.quasalio.CommandEx.Command_vteventview;
import com.quasalio.CommandEx.Command_vtrigger;
import com.quasalio.CommandEx.Command_vtwalk;
import com.quasalio.CommandEx.Command_vtwalkedit;
import com.quasalio.CommandEx.Command_vtwalkremove;
import com.quasalio.CommandEx.Command_vtwalkreset;
import com.quasalio.CommandEx.Command_vtwalkview;
import com.quasalio.CustomConfigs.AreaTriggersConfig;
import com.quasalio.CustomConfigs.ClickTriggersConfig;
import com.quasalio.CustomConfigs.CmdTriggersConfig;
import com.quasalio.CustomConfigs.CustomConfigs;
import com.quasalio.CustomConfigs.EventTriggersConfig;
import com.quasalio.CustomConfigs.ScriptsConfig;
import com.quasalio.CustomConfigs.VariableDataConfig;
import com.quasalio.CustomConfigs.WalkTriggersConfig;
import com.quasalio.Listener_base.Listener_Command;
import com.quasalio.Listener_base.Listener_onEvent;
import com.quasalio.Listener_base.PlayerListener_Click;
import com.quasalio.Listener_base.PlayerListener_Move;
import com.quasalio.dataclass.CmdTriggers;
import com.quasalio.dataclass.FileScripts;
import com.quasalio.dataclass.QuietList;
import com.quasalio.dataclass.VarData;
import com.quasalio.dataclass.VarIf;
import com.quasalio.dataclass.WorldAreaTriggers;
import com.quasalio.dataclass.WorldEventTriggers;
import com.quasalio.dataclass.WorldTriggers;
import com.quasalio.hook.VaultHook;
import com.quasalio.schedulers.AutoSaveData;
import com.quasalio.schedulers.TimerEventVT;
import com.quasalio.scripting.BukkitThreadRunner;
import com.quasalio.scripting.ScriptInterpreter;
import com.quasalio.tools.FWTools;
import com.quasalio.tools.FancyLogging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class VariableTriggers extends JavaPlugin {
	
    /**
     * Logger bound to this plugin, used for the Vault status messages and the Enable/Disable
     * trigger notices.
     */
    public final FancyLogging logger = new FancyLogging(this);
    /**
     * Vault hook; hookSetup must succeed before its econ, perms and chat fields are read in
     * onEnable.
     */
    public VaultHook vaultMgr = new VaultHook(this);
	
    /**
     * Options loaded from config.yml in onEnable, plus runtime flags such as AutoSavePause.
     */
    public Variables gData = new Variables();	
    public VarData varData = new VarData();
    public VarIf varIf = new VarIf(this);
    public VarData tempTriggerData = new VarData();
    
    /**
     * Task id of the BukkitThreadRunner repeating task, assigned in onEnable.
     */
    int TIDunsafethread = 0;
    /**
     * Task id of the autosave task; it stays 0 when AutoSaveInterval is not positive, because the
     * task is then never scheduled.
     */
    int TIDautosave = 0;

    /**
     * The trigger stores below start empty and are filled by the matching
     * *TriggersConfig.loadConfig calls in onEnable, then written back in onDisable.
     */
    public WorldTriggers walkTriggerData = new WorldTriggers();
    public WorldTriggers clickTriggerData = new WorldTriggers();
    public WorldEventTriggers eventTriggerData = new WorldEventTriggers();
    public FileScripts fileScripts = new FileScripts();
    public WorldAreaTriggers areaTriggerData = new WorldAreaTriggers();
    public CmdTriggers cmdTriggerData = new CmdTriggers();
    
    public QuietList quietList = new QuietList();

    public FWTools fw;
	
    public CustomConfigs cs;
    
    /**
     * Reset to false on every enable.
     */
    public boolean isgetentityOn = false;
    
    /**
     * Set to "Complete" only as the last step of onEnable, so any other value means enabling has
     * not finished.
     */
    public String enableStatus = "partial"; //"Complete" once onEnable has finished

    public Map<Integer, Event> events = new HashMap();
    
    
    public void onEnable() {
        //Create the backups folder if it doesnt already exist.
        new java.io.File(this.getDataFolder() + "/backups").mkdir();

        isgetentityOn = false;

        getServer().getPluginManager().registerEvents(new PlayerListener_Move(this), this);
        getServer().getPluginManager().registerEvents(new PlayerListener_Click(this), this);
        getServer().getPluginManager().registerEvents(new Listener_onEvent(this), this);
        getServer().getPluginManager().registerEvents(new Listener_Command(this), this);

        // getCommand returns null for a name not declared in plugin.yml, so each of these names
        // must be declared there or this line throws.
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
        getCommand("vtarea").setExecutor(new Command_vtarea(this));
        getCommand("vtareaedit").setExecutor(new Command_vtareaedit(this));
        getCommand("vtarearemove").setExecutor(new Command_vtarearemove(this));
        getCommand("vtareaview").setExecutor(new Command_vtareaview(this));
        getCommand("vtclickedit").setExecutor(new Command_vtclickedit(this));
        getCommand("vtwalkedit").setExecutor(new Command_vtwalkedit(this));
        getCommand("vteventedit").setExecutor(new Command_vteventedit(this));
        getCommand("vtcommand").setExecutor(new Command_vtcmd(this));
        getCommand("vtcommandremove").setExecutor(new Command_vtcmdremove(this));
        getCommand("vtcommandview").setExecutor(new Command_vtcmdview(this));
        getCommand("vtcommandoverride").setExecutor(new Command_vtcmdoverride(this));
        getCommand("vtcommandedit").setExecutor(new Command_vtcmdedit(this));
        getCommand("vtcommandpermission").setExecutor(new Command_vtcmdperm(this));
        getCommand("vtclear").setExecutor(new Command_vtclear(this));

        getConfig();	    
        // getInt returns 0 for a missing key, so an absent AutoSaveInterval disables autosave
        // further down.
        gData.wandID = this.getConfig().getInt("options.WandID");
        gData.AutoSaveInterval = this.getConfig().getInt("options.AutoSaveInterval");		
        gData.AutoSaveDisplay = this.getConfig().getBoolean("options.AutoSaveDisplay", true);
        gData.MaxBackups = this.getConfig().getInt("options.MaxBackups");
        // The config key is OnlyUseBukkitSuperPerms, although the field is called UseBukkitPerms.
        gData.UseBukkitPerms = this.getConfig().getBoolean("options.OnlyUseBukkitSuperPerms");
        gData.TeleportOp = this.getConfig().getBoolean("options.TeleportOp", true);
        gData.AdvancedMode = this.getConfig().getBoolean("options.AdvancedMode", false);
        // Autosave always starts unpaused, whatever state it was left in before.
        gData.AutoSavePause = false;	

        fw = new FWTools();	

        fw.init();
        //fill the FileWrapper class with stuff

        cs = new CustomConfigs(this);
        //Setup Customconfigs		
        saveResource("example.script.yml", true); //create the example file
        VariableDataConfig vConfig = new VariableDataConfig();
        // Variable data is loaded before the trigger stores.
        vConfig.loadConfig(this);

        //Loadup the triggers
        WalkTriggersConfig wtConfig = new WalkTriggersConfig();
        wtConfig.loadConfig(this);
        ClickTriggersConfig ctConfig = new ClickTriggersConfig();
        ctConfig.loadConfig(this);
        EventTriggersConfig dtConfig = new EventTriggersConfig();
        dtConfig.loadConfig(this);
        AreaTriggersConfig atConfig = new AreaTriggersConfig();
        atConfig.loadConfig(this);
        CmdTriggersConfig cmdtConfig = new CmdTriggersConfig();
        cmdtConfig.loadConfig(this);

        cs.reloadInventoryTriggersConfig();	

        //Setup the MYSQL config
        cs.reloadMYSQLConfig();
        // Must follow reloadMYSQLConfig, because fillMYSQL reads the loaded config to decide
        // whether it is empty.
        fillMYSQL();    //Setup a default MySQL config if one doesn't exist	   

        ScriptsConfig sConfig = new ScriptsConfig();
        sConfig.loadConfig(this);

        // Delays are in ticks (20 per second × 60 = 1200 per minute). With an interval of 5, the
        // first save comes after 4 × 1200 = 4800 ticks (4 minutes), then every 6000 ticks (5
        // minutes). With an interval of 1, the first delay is 0.
        if (gData.AutoSaveInterval > 0) {
            TIDautosave = this.getServer().getScheduler().scheduleSyncRepeatingTask( this, new Runnable() {			
		@Override
		public void run() 			{
                    // Calls back into RunnableClassloader with code 1, which is the autosave
                    // branch.
                    RunnableClassloader(1);							
		}			
            }, (gData.AutoSaveInterval-1) * 20 * 60, gData.AutoSaveInterval * 20 * 60 );	
        }

        // Any exception escaping Vault setup is caught and ignored, so enabling continues without
        // Vault.
        try {
            //Setup vault
            if (vaultMgr.hookSetup()) {
                logger.calmInfo("Hooked Vault");

                // Economy, permissions and chat are each checked in their own try, so a failure in
                // one still lets the other two be reported.
                try {
                    if (vaultMgr.econ != null) {
                        logger.info("Using " + vaultMgr.econ.getName());
                    }
                    else {
                        logger.safeWarning("No Economy found.");
                    }
                }
                catch (Exception e) {
                    logger.safeWarning("Vault economy hook failed, are your plugins from the 1900s?");
                }

                try {
                    if (vaultMgr.perms != null) {

                        logger.info("Using " + vaultMgr.perms.getName());
                    }
                    else {
                        logger.safeWarning("No Permissions found. Using SuperPerms");
                    }
                }
                catch (Exception e) {
                    logger.safeWarning("Vault permission hook failed, are your plugins from the 1900s?");	
                }

                try {
                    if (vaultMgr.chat != null) {
                        logger.info("Using " + vaultMgr.chat.getName());
                    }
                    else {
                        logger.safeWarning("No Chat hook found. <playerprefix> and <playersuffix> can not be used.");
                    }
                }
                catch (Exception e) {
                    logger.safeWarning("Vault chat hook failed, are your plugins from the 1900s?");	
                }
            }
            else {
                logger.safeWarning("Vault not found. You're missing out!");			
            }
        }
        catch (Exception e) {
        }

        // BukkitThreadRunner first runs after 20 ticks (1 second), then every 5 ticks (a quarter
        // second).
        TIDunsafethread = this.getServer().getScheduler().scheduleSyncRepeatingTask( this, new BukkitThreadRunner(this), 20L, 5L);		

        // TimerEventVT runs every 1200 ticks (one minute), starting one minute after enable. Its
        // task id is not kept, but cancelTasks in onDisable still stops it.
        this.getServer().getScheduler().scheduleSyncRepeatingTask( this, new TimerEventVT(this), 1200, 1200);	

        //Run the Enable Trigger		 
        String[] sc; 
        // The Enable trigger is looked up only in the first world in Bukkit's world list.
        if ((sc = eventTriggerData.getTriggerScript(Bukkit.getWorlds().get(0).getName(), "Enable")) != null) {
            logger.calmInfo("Running Enable Trigger...");
            // The trigger runs as player name "VTSYSTEM" at origin (0,0,0), and the script array
            // itself is passed as the final argument.
            Runnable si = new ScriptInterpreter(this, new Vector(0, 0, 0), sc, "VTSYSTEM", Bukkit.getWorlds().get(0).getName(), 90, 0, sc);
            Thread thread = new Thread(si);
            thread.start();				
        }

        enableStatus = "Complete";
		
    }		
	
    /**
     * The Disable script is started on a new thread that is not waited on, so it runs alongside
     * the saves below.
     */
    public void onDisable() {
        String[] sc; 
        if ((sc = eventTriggerData.getTriggerScript(Bukkit.getWorlds().get(0).getName(), "Disable")) != null) {
            logger.calmInfo("Running Disable Trigger...");
            Runnable si = new ScriptInterpreter(this, new Vector(0, 0, 0), sc, "VTSYSTEM", Bukkit.getWorlds().get(0).getName(), 100, 0, sc);
            Thread thread = new Thread(si);
            thread.start();				
        }

        // copyDefaults(true) copies default values into the loaded config so they are written out
        // by the save below.
        this.getConfig().options().copyDefaults(true);

        File configFile = new File(getDataFolder() + "/config.yml");
        // With no config.yml on disk the bundled default is written; otherwise the in-memory
        // config is saved.
        if (!configFile.exists()) {
            this.saveDefaultConfig(); 
        }
        else {
            this.saveConfig();
        }

        VariableDataConfig vConfig = new VariableDataConfig();
        vConfig.saveConfig(this);

        //Save the triggers
        WalkTriggersConfig wtConfig = new WalkTriggersConfig();
        wtConfig.saveConfig(this);
        ClickTriggersConfig ctConfig = new ClickTriggersConfig();
        ctConfig.saveConfig(this);
        EventTriggersConfig dtConfig = new EventTriggersConfig();
        dtConfig.saveConfig(this);
        AreaTriggersConfig atConfig = new AreaTriggersConfig();
        atConfig.saveConfig(this);
        CmdTriggersConfig cmdtConfig = new CmdTriggersConfig();
        cmdtConfig.saveConfig(this);

        // Inventory triggers are saved through CustomConfigs rather than a dedicated *Config
        // class, as they were loaded in onEnable.
        cs.saveInventoryTriggersConfig();	

        try {
            saveResource("example.script.yml", true); //create the example file
        }
        catch (Exception e) {
        }

        // This removes every task this plugin scheduled, including autosave, BukkitThreadRunner
        // and TimerEventVT.
        this.getServer().getScheduler().cancelTasks(this);	
    }	
	

    /**
     * Translates '&' color codes into chat colors, so "&aHi" becomes green "Hi".
     */
    public String AS(String raw) {
        return ChatColor.translateAlternateColorCodes('&', raw);
    }

    /**
     * Builds a new translated list; the input list itself is left as it was.
     */
    public List<String> AS(List<String> raw) {
        List<String> toReturn = new ArrayList<String>();

        for (String s : raw) {
            toReturn.add(ChatColor.translateAlternateColorCodes('&', s));
        }

        return toReturn;
    }
	
    /**
     * Dispatches on a numeric code; only 1 (autosave) is handled and any other value does nothing.
     * An autosave is skipped while AutoSavePause is true.
     */
    public void RunnableClassloader(int what){
        switch(what) {
            case 1: //Autosave
                if (!gData.AutoSavePause) {
                    AutoSaveData autosave = new AutoSaveData(this);
                    autosave.Save();
                }
                break;
        }
    }			
	
    private void fillMYSQL() {
        // A missing DATABASE key is treated as an empty config, and all five defaults are then
        // written and saved. A config that already has DATABASE is left untouched.
        if (cs.getMYSQLConfig().getString("DATABASE") == null) { //the config is empty.
            cs.getMYSQLConfig().set("DATABASE", "vt");
            cs.getMYSQLConfig().set("USERNAME", "admin");
            cs.getMYSQLConfig().set("PASSWORD", "password");
            cs.getMYSQLConfig().set("IP", "localhost");
            cs.getMYSQLConfig().set("PORT", "3306");
            cs.saveMYSQLConfig();			
        }
    }

}
