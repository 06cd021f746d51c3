/*
 * Holds the options read from config.yml in onEnable plus shared runtime flags; Tasks is wrapped
 * by Collections.synchronizedList, so each of its single calls is synchronized across threads.
 */
package com.quasalio.VariableTriggers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Variables {
	public int wandID;
	public int AutoSaveInterval;
	public boolean AutoSaveDisplay;
	public int MaxBackups;
	public boolean UseBukkitPerms;
	public boolean AutoSavePause;
	public boolean AdvancedMode;
	public boolean TeleportOp;
	
	public boolean taskBusy = false;
	public boolean autosaving = false;
	
	public List<String> Tasks = Collections.synchronizedList(new ArrayList());	
}
