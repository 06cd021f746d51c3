/*
 * Holds the values a script run can read, mostly as strings, such as the trigger location and the
 * "false" defaults for sprinting and sneaking.
 */
package com.quasalio.scripting;

public class ScriptVars 
{
	int triggerType = 0;
	String worldname = "";
	String health = "";
	String triggerName = "";
	String tLocationStr = ""; //x,y,z
	String playerName = "";
	String playerLocationStr = "";
	String sprinting = "false";
	String sneeking = "false";
	String itemID = "";
	String biome = "";
	String gameMode = "";
	DeathVars deathVars = new DeathVars();
	BlockVars blockVars = new BlockVars();
	areaVars areavars = new areaVars();
	customVars customvars = new customVars();
}
