package com.quasalio.scripting;

/**
 * Death details: whether a player died and whether a player killed, each flag also as text, plus
 * both names.
 */
public class DeathVars {
	public boolean isPlayerDeath=false;
	public String isPlayerDeathStr="false";
	public boolean killedByPlayer=false;
	public String killedByPlayerStr="false";
	public String whoDiedName="";
	public String killerName="";
}
