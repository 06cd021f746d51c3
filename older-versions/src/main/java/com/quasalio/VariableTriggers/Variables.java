/*
 * Holds the option values that onEnable reads from config.yml, plus a string list named Tasks.
 */
package com.quasalio.VariableTriggers;

import java.util.ArrayList;
import java.util.List;

public class Variables
{
	public int wandID;
	public int AutoSaveInterval;
	public int MaxBackups;
	public boolean UseBukkitPerms;
	public boolean AutoSavePause;
	public List<String> Tasks = new ArrayList<String>();
}
