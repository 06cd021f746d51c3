/*
 * Per-run state a script reads. Trigger, player and world details are held as strings with
 * starting defaults. There is one holder object per event kind: death, block, area, command, chat,
 * custom, inventory, world change, sneak, sprint, flight and weather.
 */
package com.quasalio.scripting;

import com.quasalio.VariableTriggers.VariableTriggers;

public class ScriptVars {
	VariableTriggers main;
	/**
	 * The constructor never sets this, so it stays 0 until other code assigns it.
	 */
	int triggerType;

	public ScriptVars(VariableTriggers plugin ) {
		main = plugin;
		customvars.main = plugin; // the field initializers ran before main was set
	}
	String playeruuid="";
	String worldname="";
	String health="0";
	String triggerName="";
	String tLocationStr="";
	String playerName="";
	/**
	 * Defaults to "0,0,0", matching the three per-axis defaults of "0" below.
	 */
	String playerLocationStr="0,0,0";
	String sprinting = "false";
	String sneeking = "false";
	String itemID="0";
	String biome="null";
	String gameMode="0";
	String triggerTypeName="";
	String heldItemName="Air";
	String heldItemDisplayName="None";
	String playerDisplayName="";
	String playerListName="";
	String playerPrefix="";
	String playerSuffix="";
	String playerLocationStrx = "0";
	String playerLocationStry = "0";
	String playerLocationStrz = "0";
	DeathVars deathVars = new DeathVars();
	BlockVars blockVars = new BlockVars();
	areaVars areavars = new areaVars();
	cmdVars cmdvars = new cmdVars();
	ChatVars chatvars = new ChatVars();
	customVars customvars = new customVars(main);
	inventoryVars inventoryVars = new inventoryVars();
	worldChangeVars worldChangeVars = new worldChangeVars();
	sneakVars sneakVars = new sneakVars();
	sprintVars sprintVars = new sprintVars();
	flightVars flightVars = new flightVars();
	weatherVars weatherVars = new weatherVars();
}
