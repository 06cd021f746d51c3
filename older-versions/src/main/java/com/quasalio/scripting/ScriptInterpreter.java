/*
 * Runs one trigger script line by line. Each line first gets fixed placeholders such as
 * <worldname> and <health> replaced, then is matched by prefix against @-commands that set stored
 * variables, edit blocks, play effects, send messages, dispatch or queue commands, or call other
 * scripts. A constructor captures the event and player state into a ScriptVars, and run() waits if
 * needed and starts Interpret. Interpret recurses once per taken @IF, so @ELSE and @ENDIF are
 * paired by comparing recursion depth with ifLevel. Command arguments pass through
 * funtionalPlaceholders, which evaluates <name:args> against the live player, world and economy,
 * and replaceVariables, which swaps $Object.variable tokens for stored values.
 */
package com.quasalio.scripting;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.Date;
import java.util.Random;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ScriptInterpreter implements Runnable {
	
	/**
	 * Milliseconds that run() sleeps before interpreting. It is set to 500 only for Respawn (12)
	 * and Join (13) triggers and stays 0 otherwise.
	 */
	long initwait = 0;
	private VariableTriggers plugin;
	int MaxScriptDepth = 20;
	// Variables to keep track of what line we are interpreting.
	private int lineNum;		// interpreter keeps line number for if statements.
	int recursiveLevel;			// if and exit are recursive.  keep track of current level.
	int rScriptCount = 0;
	int ifLevel;
	
	/**
	 * Private copy of the script lines. Interpret rewrites each entry in place as it trims and
	 * substitutes it.
	 */
	private String [] script;
	
	String scriptName;
	String triggerTypeName;
	int sclength;
	
	/**
	 * Block position of the trigger. It is the source of <triggerloc> and the key for click and
	 * walk cooldowns.
	 */
	Vector tLocation;
	/**
	 * Bukkit player for the triggering name, or null when that player is not online.
	 * funtionalPlaceholders looks it up again on each call, so later commands use a fresh lookup.
	 */
	private Player player;
	
	ScriptVars scvars;
	
	public ScriptInterpreter(VariableTriggers p, Vector triggervector, String script[], ScriptVars scv, String sName, int rsc){
		this.plugin = p;
		scvars = scv;
		lineNum = 0;
		recursiveLevel = 0;
		ifLevel=1;
		rScriptCount = rsc + 1;
		scriptName = sName;
		tLocation = triggervector;
		
		// Past the depth limit the constructor returns before copying the lines, so script stays
		// null. run() repeats the same test and so never reaches Interpret in that case.
		if(rScriptCount > MaxScriptDepth){
			plugin.logger.info("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " ::Scripts can only call other scripts to a depth of " +
			   MaxScriptDepth + " levels. Call canceled. Continuing.");
			return;
		}
		
		this.script = new String[script.length];
		for(int t=0;t<script.length;t++){
			// <playername> is replaced once here for the whole script, not per line in Interpret
			// like the other fixed placeholders.
			this.script[t] = script[t].replace("<playername>", scvars.playerName);
		}

	}
	/**
	 * Entry point for a firing trigger. triggertype selects the trigger name and which kind of
	 * eventVars is read: null for 1 Click, 2 Walk, 6 Run, 12 Respawn, 13 Join and 15 Quit; DeathVars
	 * for 10 and 11; BlockVars for 20 and 21; areaVars for 30 to 32; customVars for 14 and 16. Any
	 * other combination gets no triggerName here.
	 */
	public ScriptInterpreter(VariableTriggers p,  Vector triggervector, String script[], String pName, String wName, int triggertype, int rsc, Object eventVars){
		this.plugin = p;
		lineNum = 0;
		recursiveLevel = 0;
		ifLevel=1;
		rScriptCount = rsc + 1;
		scriptName = "Trigger";
		
		this.tLocation = triggervector;

		// Each event gets a fresh ScriptVars. Everything that scripts read through fixed
		// placeholders is filled in below from the arguments and the online player.
		this.scvars = new ScriptVars();
		
		scvars.worldname = new String(wName);
		scvars.playerName = new String(pName);
		
		scvars.triggerType = triggertype;
		
		// Block coordinates joined by commas, for example "12,64,30". This string is used both for
		// <triggerloc> and, with the commas removed, inside the click and walk trigger names.
		scvars.tLocationStr = Integer.toString(tLocation.getBlockX())+","+Integer.toString(tLocation.getBlockY())+","+Integer.toString(tLocation.getBlockZ());
		// The biome name is read once here, at the trigger's x and z, and reused for every <biome>
		// substitution.
		scvars.biome = new String(plugin.getServer().getWorld(scvars.worldname).getBiome(tLocation.getBlockX(),tLocation.getBlockZ()).name()); 
		
		// Events without extra data are told apart by triggerType alone. Events with data are told
		// apart first by the class of eventVars, then by type.
		if(eventVars == null){
			if(scvars.triggerType == 12){
				// Respawn and Join scripts start half a second late, through the sleep in run().
				initwait = 500;
				scvars.triggerName = scvars.worldname+"_Respawn";
				triggerTypeName = "Respawn";
			}else if(scvars.triggerType == 13){
				initwait = 500;
				scvars.triggerName = scvars.worldname+"_Join";
				triggerTypeName = "Join";
			}else if(scvars.triggerType == 15){
				scvars.triggerName = scvars.worldname+"_Quit";
				triggerTypeName = "Quit";			
			}else if((scvars.triggerType == 1) ||
					 (scvars.triggerType == 2)){
				if(scvars.triggerType == 1){
					// Click and walk names embed the position without commas. For example, world
					// "world" at 12,64,30 gives "world_Click_126430".
					scvars.triggerName = scvars.worldname+"_Click_" + scvars.tLocationStr.replace(",", "");
					triggerTypeName = "Click";
				}else{
					scvars.triggerName = scvars.worldname+"_Walk_" + scvars.tLocationStr.replace(",", "");
					triggerTypeName = "Walk";
				}			
			}else if(scvars.triggerType == 6){
				scvars.triggerName = scvars.worldname+"_Run";
				triggerTypeName = "Run";
			}
		}else{
			if(eventVars instanceof DeathVars){
				// Each boolean is kept both as a value and as a string, because Interpret
				// substitutes the string forms for <isplayerdeath> and <killedbyplayer>.
				scvars.deathVars.isPlayerDeath = ((DeathVars)eventVars).isPlayerDeath;
				scvars.deathVars.isPlayerDeathStr = Boolean.toString(scvars.deathVars.isPlayerDeath);
				scvars.deathVars.killedByPlayer = ((DeathVars)eventVars).killedByPlayer;
				scvars.deathVars.killedByPlayerStr = Boolean.toString(scvars.deathVars.killedByPlayer);
	
				scvars.deathVars.killerName = new String(((DeathVars)eventVars).killerName);
				scvars.deathVars.whoDiedName = new String(((DeathVars)eventVars).whoDiedName);
				if(scvars.triggerType == 10){
					scvars.triggerName = scvars.worldname+"_PlayerDeath";
					triggerTypeName = "PlayerDeath";
				}else if(scvars.triggerType == 11){
					scvars.triggerName = scvars.worldname+"_EntityDeath";
					triggerTypeName = "EntityDeath";
				}			
			}else if(eventVars instanceof BlockVars){
				scvars.blockVars.blockID = ((BlockVars)eventVars).blockID;
				scvars.blockVars.blockIDStr = Integer.toString(scvars.blockVars.blockID);
				scvars.blockVars.blockData = ((BlockVars)eventVars).blockData;
				scvars.blockVars.blockDataStr = Integer.toString(scvars.blockVars.blockData);
				// blockType has the form "id:data", so id 35 with data 14 gives "35:14". @GETBLOCK
				// stores the same shape.
				scvars.blockVars.blockType = new String(scvars.blockVars.blockIDStr + ":" + scvars.blockVars.blockDataStr);
				if(scvars.triggerType == 20){
					scvars.triggerName = scvars.worldname+"_BlockBreak";
					triggerTypeName = "BlockBreak";
				}else if(scvars.triggerType == 21){
					scvars.triggerName = scvars.worldname+"_BlockPlaced";
					triggerTypeName = "BlockPlaced";
				}			
			}else if(eventVars instanceof areaVars){
				scvars.areavars.AreaEntered = new String(((areaVars)eventVars).AreaEntered);
				scvars.areavars.AreaExited = new String(((areaVars)eventVars).AreaExited);
 				// The Exit name is built from AreaExited, the Enter and Move names from
 				// AreaEntered; @COOLDOWN for type 31 keys on AreaExited as well.
 				if(scvars.triggerType == 30){
					scvars.triggerName = scvars.worldname+ "_"+ scvars.areavars.AreaEntered +"_Enter";
					triggerTypeName = "AreaEnter";
				}else if(scvars.triggerType == 31){
					scvars.triggerName = scvars.worldname+ "_"+ scvars.areavars.AreaExited +"_Exit";
					triggerTypeName = "AreaExit";
				}else if(scvars.triggerType == 32){
					scvars.triggerName = scvars.worldname+ "_"+ scvars.areavars.AreaEntered +"_Move";
					triggerTypeName = "AreaMove";
				}
 			}else if(eventVars instanceof customVars){
				// Entity type and name for spawn and interact events, substituted for <entitytype>
				// and <entityname>.
				scvars.customvars.type = new String(((customVars)eventVars).type);
				scvars.customvars.name = new String(((customVars)eventVars).name);

				if(scvars.triggerType == 16){
					scvars.triggerName = scvars.worldname+"_Interact";
					triggerTypeName = "Interact";
				}else if(scvars.triggerType == 14){
					scvars.triggerName = scvars.worldname+"_EntitySpawn";
					triggerTypeName = "EntitySpawn";
				}			
			}
		}
		
		// Player fields are captured only while the player is online, and they are snapshots. The
		// <health:>-style placeholders in funtionalPlaceholders read the live player each time
		// instead.
		player = plugin.getServer().getPlayerExact(pName);
		if(player != null){
			scvars.health = Integer.toString(player.getHealth());
			scvars.sneeking = Boolean.toString(player.isSneaking());
			scvars.sprinting = Boolean.toString(player.isSprinting());
			scvars.playerLocationStr = Integer.toString(player.getLocation().getBlockX())+","+
									   Integer.toString(player.getLocation().getBlockY())+","+
					                   Integer.toString(player.getLocation().getBlockZ());
			// The held item is stored as its numeric type id, which Interpret substitutes for
			// <itemid>.
			scvars.itemID = Integer.toString(player.getItemInHand().getTypeId());
			scvars.gameMode = Integer.toString(player.getGameMode().getValue());
		}
		
		// The depth check runs after the event state is filled so the log line can name the
		// trigger. On refusal script stays null and run() skips interpretation.
		if(rScriptCount > MaxScriptDepth){
			plugin.logger.info("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " ::Scripts can only call other scripts to a depth of " +
			   MaxScriptDepth + " levels. Call canceled. Continuing.");
			return;
		}
		
		this.script = new String[script.length];
		for(int t=0;t<script.length;t++){
			this.script[t] = script[t].replace("<playername>", scvars.playerName);
		}
		
		
	}
	
	public void run(){
		if(initwait>0){
			try {
				Thread.sleep(initwait);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if(rScriptCount <= MaxScriptDepth){
			
			Interpret(0,true);
		}
	}
	
	private void Interpret(int LastLineIs, boolean lastEval){
		// One level per call. A matching @ENDIF undoes this increment before returning.
		recursiveLevel++;

		while(lineNum < script.length){
			// Trimming lets the startsWith tests below see the keyword at position 0 even when the
			// script indents the line.
			script[lineNum] = script[lineNum].trim();
			// Fixed placeholders are plain text replacements applied to every line, run or
			// skipped, before the command is recognised. A substituted value that contains spaces
			// adds tokens to the line.
			script[lineNum] = script[lineNum].replace("<this>", scvars.triggerName);
			script[lineNum] = script[lineNum].replace("<itemid>", scvars.itemID);
			script[lineNum] = script[lineNum].replace("<triggerloc>", scvars.tLocationStr);
			script[lineNum] = script[lineNum].replace("<playerloc>", scvars.playerLocationStr);
			script[lineNum] = script[lineNum].replace("<issneaking>", scvars.sneeking);
			script[lineNum] = script[lineNum].replace("<issprinting>", scvars.sprinting);
			script[lineNum] = script[lineNum].replace("<health>", scvars.health);
			script[lineNum] = script[lineNum].replace("<worldname>", scvars.worldname);
			script[lineNum] = script[lineNum].replace("<biome>", scvars.biome);
			
			script[lineNum] = script[lineNum].replace("<gamemode>", scvars.gameMode);
			
			// Event-specific placeholders are replaced only for their own trigger types. In other
			// scripts the same text stays literal.
			if((scvars.triggerType == 10) ||
			   (scvars.triggerType == 11)){
				script[lineNum] = script[lineNum].replace("<killedbyplayer>", scvars.deathVars.killedByPlayerStr);
				script[lineNum] = script[lineNum].replace("<isplayerdeath>", scvars.deathVars.isPlayerDeathStr);
				script[lineNum] = script[lineNum].replace("<whodied>", scvars.deathVars.whoDiedName);
				script[lineNum] = script[lineNum].replace("<killername>", scvars.deathVars.killerName);
			}else if((scvars.triggerType == 20) ||
					 (scvars.triggerType == 21)){
				script[lineNum] = script[lineNum].replace("<blockid>", scvars.blockVars.blockIDStr);
				script[lineNum] = script[lineNum].replace("<blockdata>", scvars.blockVars.blockDataStr);
				script[lineNum] = script[lineNum].replace("<blocktype>", scvars.blockVars.blockType);
			}else if((scvars.triggerType == 14) ||
					 (scvars.triggerType == 16)){
				script[lineNum] = script[lineNum].replace("<entitytype>", scvars.customvars.type);
				script[lineNum] = script[lineNum].replace("<entityname>", scvars.customvars.name);
			}else if((scvars.triggerType == 30) ||
					 (scvars.triggerType == 31) ||
					 (scvars.triggerType == 32)){
				script[lineNum] = script[lineNum].replace("<areaentered>", scvars.areavars.AreaEntered);
				script[lineNum] = script[lineNum].replace("<areaexited>", scvars.areavars.AreaExited);
			}
			
			// Only a line starting with // counts as a comment here. In a false branch such a line
			// falls through every test and is ignored like any other skipped line.
			if((lastEval==true) && (script[lineNum].startsWith("//"))){
				// comment line, nothing to do
			}else if(script[lineNum].startsWith("@IF")){
				// ifLevel rises even when the enclosing branch is false, so the matching @ENDIF
				// can be paired without recursion; see the @ENDIF branch.
				ifLevel++;
				if(lastEval == true){
					// The condition is tested only inside a live branch. The post-increment makes
					// the nested call start on the line after @IF. That call returns with lineNum
					// on the matching @ENDIF, which the increment at the bottom of the loop then
					// steps past. Passing 1 lets an @AND or @OR on the next line attach to this
					// @IF.
					Interpret(1, plugin.varIf.Test(funtionalPlaceholders(script[lineNum++])) );
					LastLineIs = 1;
				}	
			}else if(script[lineNum].startsWith("@AND")){
				// @AND extends the current condition, so it must follow @IF, @AND or @OR within
				// this call. The @IF that opens a block passes 1 into the nested call for this
				// purpose.
				if((LastLineIs != 1)&&(LastLineIs != 2)&&(LastLineIs != 3)){
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + 
							"   Line " + Integer.toString(lineNum+1) +
							" - @AND must follow either an @IF, @OR or @AND Ignoring line and continuing.");
				}else{
					// When lastEval is already false, && skips the Test call, so a failed
					// condition stays false. There is no precedence: each line folds into the
					// running result. For example, @IF true, @AND false, @OR true evaluates as
					// (true && false) || true = true.
					lastEval = (lastEval&&(plugin.varIf.Test(funtionalPlaceholders(script[lineNum]))));
					LastLineIs = 2;
				}
			}else if(script[lineNum].startsWith("@OR")){
				if((LastLineIs != 1)&&(LastLineIs != 2)&&(LastLineIs != 3)){
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + 
							" Line " +  Integer.toString(lineNum+1) + " - @OR must follow either an @IF, @OR or @AND Ignoring line and continuing.");
				}else{
					// || runs the test only when the running result is false, and the outcome
					// replaces lastEval for the lines that follow.
					lastEval = (lastEval||(plugin.varIf.Test(funtionalPlaceholders(script[lineNum]))));
					LastLineIs = 3;
				}			
			}else if(script[lineNum].startsWith("@ELSE")){
				// @ELSE acts when recursiveLevel equals ifLevel, as it does inside the call that
				// the innermost taken @IF started. Flipping lastEval switches between running and
				// skipping lines until @ENDIF.
				if(recursiveLevel ==  ifLevel ){
					if(lastEval==true)
						lastEval = false;
					else 
						lastEval = true;
					LastLineIs = 4;
					// Lines are trimmed, so any length above 6 means text follows the keyword.
					// "@ELSE x" (7 characters) gets the warning, while a bare "@ELSE" (5
					// characters) does not. The line is honoured either way.
					if(script[lineNum].length() > 6){
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName +
								" Script: " + scriptName + " Line " +  Integer.toString(lineNum+1) +
								" - Ignoring extra arguments on line.");
					}
				}else{				
					// When the depths differ, a lower recursiveLevel means this @ELSE sits in an
					// @IF that was counted but never entered, and it is passed over silently. Only
					// a higher recursiveLevel logs a warning.
					if( recursiveLevel > ifLevel ){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + 
								" - misplaced @ELSE. Ignoring line and continuing.");
					}
				}
			}else if(script[lineNum].startsWith("@ENDIF")){
				// The matching @ENDIF closes this call's block. Both counters drop back, and the
				// return resumes the caller right after its recursive call with lineNum still on
				// this @ENDIF. Resetting the local lastEval has no effect after the return,
				// because the caller keeps its own copy.
				if(recursiveLevel == ifLevel){
					ifLevel--;
					LastLineIs = 0;
					recursiveLevel--;
					lastEval = true; 
					return;
				}else{
					// A lower recursiveLevel means this @ENDIF closes an @IF that was counted
					// inside a false branch but never entered, so only the counter is unwound. For
					// example, at depth 2 in a false branch, a nested @IF raises ifLevel to 3. Its
					// @ENDIF sees 2 < 3 and lowers ifLevel to 2, so the outer @ENDIF then matches
					// at 2 == 2.
					if(recursiveLevel < ifLevel){
						LastLineIs = 0;
						ifLevel--;
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " +
							Integer.toString(lineNum+1) + " - misplaced @ENDIF. Ignoring line and continuing.");
					}
				}
			}else if((lastEval == true) && (script[lineNum].startsWith("@EXIT"))){
					// This line number is past the end of any script shorter than 99999 lines.
					// Every enclosing call adds one after its nested call returns, its while test
					// fails, and the whole script stops.
					lineNum = 99999;
					return;		
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@PAUSE")){
				String [] args;
				// Functional placeholders are expanded first, so the delay can come from one, such
				// as <random1to:5>.
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				long timeout=0;
				LastLineIs = 0;
				if(args.length != 2){
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @PAUSE wrong number of arguments. Ignoring line and continuing.");
				}else{
					try{
						Float sec = Float.parseFloat(args[1]);
						// Seconds may be fractional: 1.5 gives 1500 ms, and 0.0001 truncates to 0,
						// which skips the sleep. The sleep blocks whichever thread is running this
						// interpreter for the whole delay.
						timeout = (long)(sec*1000);
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @PAUSE argument must be numeriacal value 30 or 30.0. Ignoring line and continuing." );
					}
					// A parse failure leaves timeout at 0, so the sleep is skipped after the
					// warning.
					if(timeout>0){
						try {
							Thread.sleep(timeout);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@SETINT")){
				// Format: @SETINT $Obj.var VALUE, where VALUE is a literal int or another $Obj.var
				// whose int is copied. Only functional placeholders are expanded, not $ variables,
				// because the $ arguments name storage slots rather than values.
				LastLineIs = 0;
				String [] args;
				int ival=0;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						// split takes a regex, so the dot is escaped. "$bank.gold" gives object
						// "bank" and variable "gold"; a name with a second dot gives three parts
						// and fails the length check.
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
			    			if(args[2].startsWith("$")){
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				// A $ source is read from the int store and its value is
				    				// written to the target.
				    				ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
			    					plugin.varData.setObjectIntData(sp[0], sp[1],ival);
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}
			    			}else{
    				        	try {
									// Integer.parseInt rejects decimals and values outside the int
									// range, and both go to the warning below.
									ival = Integer.parseInt(args[2]);
									plugin.varData.setObjectIntData(sp[0], sp[1],ival);
								} catch (NumberFormatException e) {
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SETINT - You must only use numbers for [INTVALUE] Ignoring line and continuing.");
								} 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETINT wrong number of arguments. Ignoring line and continuing.");
				}
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@ADDINT")){
				// Same argument rules as @SETINT, but the value goes to addObjectIntData instead
				// of being stored directly.
				LastLineIs = 0;
				String [] args;
				int ival=0;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
			    			if(args[2].startsWith("$")){
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
			    					// The second variable's int is the operand, so @ADDINT $a.x
			    					// $a.y applies a.y to a.x.
			    					plugin.varData.addObjectIntData(sp[0], sp[1],ival);
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}
			    			}else{
    				        	try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.addObjectIntData(sp[0], sp[1],ival);
								} catch (NumberFormatException e) {
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @ADDINT - You must only use numbers for [INTVALUE] Ignoring line and continuing.");
								} 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDINT wrong number of arguments. Ignoring line and continuing.");
				}	
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@SUBINT")){
				// Same argument rules as @SETINT, with the value passed to subObjectIntData.
				LastLineIs = 0;
				String [] args;
				int ival=0;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
			    			if(args[2].startsWith("$")){
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
			    					plugin.varData.subObjectIntData(sp[0], sp[1],ival);
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SUBINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}
			    			}else{
    				        	try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.subObjectIntData(sp[0], sp[1],ival);
								} catch (NumberFormatException e) {
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SUBINT - You must only use numbers for [INTVALUE] Ignoring line and continuing.");
								} 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SUBINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SUBINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SUBINT wrong number of arguments. Ignoring line and continuing.");
				}	
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@MULINT")){
				// Same argument rules as @SETINT, with the value passed to mulObjectIntData.
				LastLineIs = 0;
				String [] args;
				int ival=0;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
			    			if(args[2].startsWith("$")){
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
			    					plugin.varData.mulObjectIntData(sp[0], sp[1],ival);
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @MULINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}
			    			}else{
    				        	try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.mulObjectIntData(sp[0], sp[1],ival);
								} catch (NumberFormatException e) {
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @MULINT - You must only use numbers for [INTVALUE] Ignoring line and continuing.");
								} 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @MULINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @MULINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @MULINT wrong number of arguments. Ignoring line and continuing.");
				}	
			}else  if(  (lastEval==true) && script[lineNum].startsWith("@DIVINT")){
				// Same argument rules as @SETINT, with the value passed to divObjectIntData. A
				// divisor of zero, literal or read from a variable, is refused before that call.
				LastLineIs = 0;
				String [] args;
				int ival=0;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
			    			if(args[2].startsWith("$")){
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
				    				// A $ divisor is checked after it is read, because a stored 0
				    				// is refused just like a literal one.
				    				if(ival != 0)
				    					plugin.varData.divObjectIntData(sp[0], sp[1],ival);
				    				else
				    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT cannot divide by Zero. Ignoring line and continuing.");
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}
			    			}else{
    				        	try {
									ival = Integer.parseInt(args[2]);
				    				if(ival != 0)
				    					plugin.varData.divObjectIntData(sp[0], sp[1],ival);
				    				else
				    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT cannot divide by Zero. Ignoring line and continuing.");
								} catch (NumberFormatException e) {
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @DIVINT - You must only use numbers for [INTVALUE] Ignoring line and continuing.");
								} 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DIVINT wrong number of arguments. Ignoring line and continuing.");
				}
			}else if( (lastEval==true) && (script[lineNum].startsWith("@SETBOOL"))){
				// Format: @SETBOOL $Obj.var true|false|$Obj.var. The literal is matched
				// case-insensitively, so TRUE and False are both accepted.
				LastLineIs = 0;
				String [] args;
				boolean bval = false;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
							if(args[2].startsWith("$")){
								temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				// A $ source copies that variable's stored boolean.
				    				bval = plugin.varData.getObjectBooleanData(sp2[0], sp2[1]);
			    					plugin.varData.setObjectBooleanData(sp[0], sp[1],bval);
			    				}else{
			    					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETBOOL $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
			    				}	
							}else{
								if((args[2].equalsIgnoreCase("true"))||(args[2].equalsIgnoreCase("false"))){
									if(args[2].equalsIgnoreCase("true"))
										bval = true;
									else
										bval = false;
									plugin.varData.setObjectBooleanData(sp[0], sp[1],bval);
								}else
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SETBOOL - [BOOLVALUE] must be true or false. Ignoring line and continuing.");
							}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETBOOL $variable must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETINT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETBOOL wrong number of arguments. Ignoring line and continuing.");
				}
			}else if( (lastEval==true) && (script[lineNum].startsWith("@SETSTR"))){
				// Format: @SETSTR $Obj.var TEXT... At least three tokens are required, and the
				// value may span several words.
				LastLineIs = 0;
				String args[];
				String svalue;
				
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length >= 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
							svalue = "";
			    			if(!args[2].startsWith("$")){
			    				// Literal text is rebuilt from every token from index 2 on, joined
			    				// with single spaces. For example, "@SETSTR $p.msg hi there"
			    				// stores "hi there".
			    				int t=2;
			    				for(t=2;t<args.length-1;t++){
			    					svalue+=args[t]+" ";
			    				}
			    				svalue+=args[t];
			    				plugin.varData.setObjectStringData(sp[0], sp[1],svalue);	    				
			    			}else{
			    				// When the value starts with $, only that one variable's string is
			    				// copied, and any later tokens are ignored.
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				svalue = plugin.varData.getObjectStringData(sp2[0], sp2[1]);
		    				        plugin.varData.setObjectStringData(sp[0], sp[1],svalue);	    				
					    		}else{
					    			plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETSTR $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
					    		}	 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETSTR $variable must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETSTR Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETSTR wrong number of arguments. Ignoring line and continuing.");
				}
			}else if( (lastEval==true) && (script[lineNum].startsWith("@ADDSTR"))){
				// Same argument rules as @SETSTR, with the text passed to addObjectStringData.
				LastLineIs = 0;
				String args[];
				String svalue;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length >= 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
							svalue = "";
			    			if(!args[2].startsWith("$")){
			    				int t=2;
			    				for(t=2;t<args.length-1;t++){
			    					svalue+=args[t]+" ";
			    				}
			    				svalue+=args[t];
			    				plugin.varData.addObjectStringData(sp[0], sp[1],svalue);	    				
			    			}else{
			    				temp = args[2].substring(1);
			    				String sp2[] = temp.split("\\.");
			    				if(sp2.length == 2){
				    				svalue = plugin.varData.getObjectStringData(sp2[0], sp2[1]);
		    				        plugin.varData.addObjectStringData(sp[0], sp[1],svalue);	    				
					    		}else{
					    			plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDSTR $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
					    		}	 
			    			}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDSTR $variable must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDSTR Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ADDSTR wrong number of arguments. Ignoring line and continuing.");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@DELVAR"))){
				// Format: @DELVAR i|s|b $Obj.var, where the letter picks the int, string or
				// boolean store.
				LastLineIs = 0;
				String args[];
				// The raw line is split without placeholder or variable expansion, so the type
				// letter and the name must be written literally.
				args = script[lineNum].split(" "); 
				if(args.length == 3){
					if(args[2].startsWith("$")){
							String temp = args[2].substring(1);
							String sp[] = temp.split("\\.");
							if(sp.length == 2){
								if(args[1].equalsIgnoreCase("i")){
									plugin.varData.delObjectIntData(sp[0], sp[1]);
									// When the deleted entry was the object's last one, the whole
									// object is removed from the store.
									if(plugin.varData.isObjectEmpty(sp[0])){
										plugin.varData.removeObject(sp[0]);
									}
								}else if(args[1].equalsIgnoreCase("s")){
									plugin.varData.delObjectStringData(sp[0], sp[1]);
									if(plugin.varData.isObjectEmpty(sp[0])){
										plugin.varData.removeObject(sp[0]);
									}
								}else if(args[1].equalsIgnoreCase("b")){
									plugin.varData.delObjectBooleanData(sp[0], sp[1]);
									if(plugin.varData.isObjectEmpty(sp[0])){
										plugin.varData.removeObject(sp[0]);
									}
								}
								else{
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DELVAR first argument must be i=int s=str or b=bool. Ignoring line and continuing.");					
								}
							}else{
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DELVAR $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");					
							}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DELVAR Object.variable must be proceded with a $. Ignoring line and continuing.");					
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DELVAR wrong number of arguments. Ignoring line and continuing.");					
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@CMDOP"))){
				// This branch must come before the plain @CMD branch, since "@CMDOP" also starts
				// with "@CMD".
				LastLineIs = 0;
				String sc;
				String scriptLine;
				// There must be text after "@CMDOP ". The whole expanded line, keyword included,
				// is queued behind the player and world names. For player P in world W, "@CMDOP
				// say hi" queues "P W @CMDOP say hi".
				if(script[lineNum].length()>7){
					sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum])));
					scriptLine = new String(scvars.playerName + " ");
					scriptLine = scriptLine.concat(""+scvars.worldname+" ");
					scriptLine = scriptLine.concat(sc); 
					// The line is not dispatched here. It is added to plugin.gData.Tasks, and then
					// this thread pauses 300 ms before the next script line.
					plugin.gData.Tasks.add(scriptLine);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - No arguments passed to @CMD. Ignoring line and continuing.");
				}	
			}else if((lastEval==true) && (script[lineNum].startsWith("@CMDCON"))){
				// This branch sits ahead of @CMD for the same prefix reason as @CMDOP.
				LastLineIs = 0;
				String sc;
				if(script[lineNum].length()>8){
					// Subtracting 8 strips "@CMDCON " and the command runs as the console. The
					// text goes through placeholder and variable expansion twice, so a value from
					// the first pass that itself looks like $Obj.var or a <name:> placeholder is
					// expanded again. A CommandException is logged and the script goes on.
					sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(8))));
					try{
						plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),replaceVariables(funtionalPlaceholders(sc)));
					}catch(org.bukkit.command.CommandException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @CMDCON - " + e.getMessage() + ". Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - No arguments passed to @CMD. Ignoring line and continuing.");
				}	
			}else if((lastEval==true) && script[lineNum].startsWith("@CMD")){
				// substring(5) drops "@CMD ". The command runs as the triggering player and only
				// while that player is online; otherwise the line does nothing. As with @CMDCON,
				// the text is expanded twice.
				LastLineIs = 0;
				String sc; 
				if(script[lineNum].length()>5){
					sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(5))));
					if(player != null){
						try{
							plugin.getServer().dispatchCommand(player,replaceVariables(funtionalPlaceholders(sc)));
						}catch(org.bukkit.command.CommandException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @CMD - " + e.getMessage() + ". Ignoring line and continuing.");
						}
					}
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - No arguments passed to @CMD. Ignoring line and continuing.");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@CALL"))){
				// Format: @CALL file:script. Both halves may be $ variables. They are expanded
				// again one by one because replaceVariables skips any token that contains a colon,
				// so "$a.b:$c.d" survives the line-level pass untouched.
				LastLineIs = 0;
				String args[];
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				args = scriptline.split(" "); 
				if(args.length == 2){
					String callscript[] = args[1].split(":");
					if(callscript.length == 2){
						String [] callsc;
						// A null from getScript means the script was not found, and the call is
						// skipped with a warning.
						if((callsc = plugin.fileScripts.getScript(replaceVariables(callscript[0]), replaceVariables(callscript[1])))!= null){
							// The called script shares this scvars and triggerTypeName and receives
							// this interpreter's depth. run() is called directly, so it finishes on
							// this thread before the next line here. Its scriptName is the
							// "file:script" text.
							ScriptInterpreter callScript = new ScriptInterpreter( plugin, tLocation, callsc, scvars, args[1], rScriptCount );
							callScript.triggerTypeName = triggerTypeName; // its @COOLDOWN keys on the event trigger
							callScript.run();
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @CALL unkown script " + args[1] + " Ignoring line and continuing");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @CALL argument [FILE:SCRIPT] must be in the format filename:scriptname Do not use .script.yml extension in filename. Ignoring line and continuing.");			
					}
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @CALL wrong number of arguments. Ignoring line and continuing");			
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@QUIET"))){
				// Format: @QUIET NAME SECONDS, where the seconds may be fractional. Any other
				// token count is passed over without a warning.
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String[] args = scriptline.split(" ");
				if(args.length == 3){
					try{
						plugin.quietList.addName(args[1], Float.parseFloat(args[2]));		
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + 
								" @QUIET - argument 2 [Seconds] " + args[2] + " must be a number.  Ignoring line and continuing.");
					}
				}

			}else if( (lastEval==true) && (script[lineNum].startsWith("@PLAYER"))){
				LastLineIs = 0;
				 
				// substring(8) drops "@PLAYER ". Colour codes are converted before placeholder
				// expansion, so & sequences that come from expanded values stay as typed.
				if(script[lineNum].length()>8){
					String sc = replaceColor(script[lineNum].substring(8));
					sc = replaceVariables(funtionalPlaceholders(sc));
					// The message goes only to an online triggering player; with no such player
					// the line is dropped silently.
					if(player != null){
						try{
							player.sendMessage(sc);
						}catch(org.bukkit.command.CommandException e){}
					}
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@TELL"))){
				LastLineIs = 0;
				int t;
				// Format: @TELL NAME TEXT..., with the text rebuilt from the third token on. For
				// example, "@TELL P hi there" sends "hi there" to P. A name with no text does
				// nothing.
				String []sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum]))).split(" ");
				if(sc.length>2){
					String text = "";
					for(t=2;t<sc.length-1;t++){
						text += sc[t]+" ";
					}
					text += sc[t];
					Player tellplayer = plugin.getServer().getPlayerExact(sc[1]);
					if(tellplayer != null){
						try{
							tellplayer.sendMessage(text);
						}catch(org.bukkit.command.CommandException e){
							plugin.logger.warning(e.getMessage());
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + 
								" @TELL - player " + sc[1] + " not found.  Ignoring line and continuing.");
					}
				}
			}else if( (lastEval==true) && (script[lineNum].startsWith("@BROADCAST"))){
				LastLineIs = 0;				 
				// substring(11) drops "@BROADCAST ", and the message goes out through the server's
				// broadcast.
				if(script[lineNum].length()>11){
					String sc = replaceColor(script[lineNum].substring(11));
					sc = replaceVariables(funtionalPlaceholders(sc));
					try{
						plugin.getServer().broadcastMessage(sc);
					}catch(org.bukkit.command.CommandException e){}
				}

			}else  if( (lastEval==true) && (script[lineNum].startsWith("@TOGGLEBLOCK"))){
				LastLineIs = 0;
				int x,y,z;
				String []args;
				String []sca;
				String sc = replaceVariables(funtionalPlaceholders(script[lineNum]));
				sca = sc.split(" ");
				// Format: @TOGGLEBLOCK ID[:DATA] x,y,z. Five tokens appear when the location came
				// from <relativeloc:>, whose output is "x,y,z yaw pitch" with decimal coordinates.
				// In that case the coordinates are parsed as doubles and truncated; with three
				// tokens they must be plain integers.
				if(( sca.length == 3) || ( sca.length == 5)){
					try{
						// Only the part before the colon is the id. The data part is parsed
						// separately, after the block type is set.
						int blockID = Integer.parseInt(sca[1].split(":")[0]); 
						args = sca[2].split(","); 	
						if(args.length == 3){
							try{
								if(sca.length == 5){
									x = (int)Double.parseDouble(args[0]);
									y = (int)Double.parseDouble(args[1]);
									z = (int)Double.parseDouble(args[2]);
								}else{
									x = Integer.parseInt(args[0]);
									y = Integer.parseInt(args[1]);
									z = Integer.parseInt(args[2]);
								}
								Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z);
								// Toggling compares the type id only. A matching block becomes
								// air, and anything else becomes the given id, with DATA applied
								// when present. So 76:5 on a type-76 block with data 0 still
								// clears it.
								if(block.getTypeId() == blockID){
									block.setType(Material.AIR);
								}else{
									block.setTypeId(blockID);
									String[] s = sca[1].split(":");
									try{
										if(s.length == 2){
											block.setData(Byte.parseByte(s[1]));
										}
									}catch(NumberFormatException e){
										plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
											" Line " + Integer.toString(lineNum+1) + 
											" @TOGGLEBLOCK - argument [BLOCKID] :DATA portion must be a number  Ignoring line and continuing.");							
									}
								}
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + 
									" @TOGGLEBLOCK - Location argument must me numbers ex: 198,-23,214  Ignoring line and continuing.");
							}
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @TOGGLEBLOCK argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
						}
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @TOGGLEBLOCK - argument [BLOCKID] must be a number. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @TOGGLEBLOCK - wrong number of arguments. Ignoring line and continuing.");
				}
			}else if( (lastEval==true) && (script[lineNum].startsWith("@SETBLOCK"))){
				LastLineIs = 0;
				int x,y,z;
				String []args;
				String []sca;
				String sc = replaceVariables(funtionalPlaceholders(script[lineNum]));
				sca = sc.split(" ");
				// Same token rules as @TOGGLEBLOCK, but the block is always set to ID, and to DATA
				// when given.
				if(( sca.length == 3) || ( sca.length == 5)){
					try{
						int blockID = Integer.parseInt(sca[1].split(":")[0]); 
						args = sca[2].split(","); 	
						if(args.length == 3){
							try{
								if(sca.length == 5){
									x = (int)Double.parseDouble(args[0]);
									y = (int)Double.parseDouble(args[1]);
									z = (int)Double.parseDouble(args[2]);
								}else{
									x = Integer.parseInt(args[0]);
									y = Integer.parseInt(args[1]);
									z = Integer.parseInt(args[2]);
								}
								Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z);
								block.setTypeId(blockID);
								String[] s = sca[1].split(":");
								try{
									if(s.length == 2){
										block.setData(Byte.parseByte(s[1]));
									}
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
										" Line " + Integer.toString(lineNum+1) + 
										" @TOGGLEBLOCK - argument [BLOCKID] :DATA portion must be a number  Ignoring line and continuing.");							
								}
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + 
									" @SETBLOCK - Location argument must me numbers ex: 198,-23,214  Ignoring line and continuing.");
							}
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SETBLOCK argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
						}
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SETBLOCK - argument [BLOCKID] must be a number. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SETBLOCK - wrong number of arguments. Ignoring line and continuing.");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@GETBLOCK"))){
				LastLineIs = 0;
				String args[];
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				// Format: @GETBLOCK $Obj.var LOCATION. Three or more tokens are accepted, so a
				// <relativeloc:> result with its trailing yaw and pitch still fits.
				if(args.length >= 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
							String sc = replaceVariables(args[2]);
							// Only the first word of the expanded location is used.
							sc = sc.split(" ")[0];
							String []loc = sc.split(",");
							if(loc.length == 3){
								try{
									// Coordinates may be decimal. The int cast truncates toward
									// zero, so 10.9 gives 10 and -3.7 gives -3.
									int x = (int)Double.parseDouble(loc[0]);
									int y = (int)Double.parseDouble(loc[1]);
									int z = (int)Double.parseDouble(loc[2]);
									Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z);
									// Stored as the string "id:data", for example "35:14".
									// <isblocktype:> can read this form back from a variable.
									String str = Integer.toString(block.getTypeId());
									str += ":"+ Byte.toString(block.getData());
									plugin.varData.setObjectStringData(sp[0], sp[1],str);
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETBLOCK Location x,y,z must be numbers. Ignoring line and continuing.");
								}
							}else{
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETBLOCK Location must be in the format x,y,z. Ignoring line and continuing.");
							}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETBLOCK $variable must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETBLOCK Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETBLOCK wrong number of arguments. Ignoring line and continuing.");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@GETLIGHT"))){
				LastLineIs = 0;
				String args[];
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length >= 3){
					if(args[1].startsWith("$")){
						String temp = args[1].substring(1);
						String sp[] = temp.split("\\.");
						if(sp.length == 2){
							String sc = replaceVariables(args[2]);
							sc = sc.split(" ")[0];
							String []loc = sc.split(",");
							if(loc.length == 3){
								try{
									int x = (int)Double.parseDouble(loc[0]);
									int y = (int)Double.parseDouble(loc[1]);
									int z = (int)Double.parseDouble(loc[2]);
									// Stores the block's light level in the int store, using the
									// same location rules as @GETBLOCK.
									int light = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z).getLightLevel();
									plugin.varData.setObjectIntData(sp[0], sp[1],light);
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETLIGHT Location x,y,z must be numbers. Ignoring line and continuing.");
								}
							}else{
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETLIGHT Location must be in the format x,y,z. Ignoring line and continuing.");
							}
						}else{
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETLIGHT $variable must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETLIGHT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETLIGHT wrong number of arguments. Ignoring line and continuing.");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@COOLDOWN"))){
				LastLineIs = 0;
				long time;
				String []args;
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				if(args.length == 2){
					try{
						// Seconds become an absolute expiry time in epoch milliseconds: 2.5 gives
						// the current time plus 2500.
						time = (long)(Float.parseFloat(args[1]) * 1000);
						time += new Date().getTime();
						// Each trigger family keeps its own cooldown store. Click and walk key on
						// the trigger position. Types 10 to 29, which include Respawn, Join, Quit,
						// EntitySpawn and Interact, key on triggerTypeName. Area triggers key on
						// the area name with mode 1, 2 or 3 for enter, exit and move. Type 6
						// matches no branch, so nothing is set.
						if(scvars.triggerType == 1){
							plugin.clickTriggerData.setCoolDown(scvars.worldname,tLocation , time);
						}else if(scvars.triggerType == 2){
							plugin.walkTriggerData.setCoolDown(scvars.worldname,tLocation , time);
						}else if((scvars.triggerType >= 10) && (scvars.triggerType <= 29)){
							plugin.eventTriggerData.setCoolDown(scvars.worldname,triggerTypeName , time);
						}else if(scvars.triggerType == 30){
							plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaEntered , time, 1);
						}else if(scvars.triggerType == 31){
							plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaExited , time, 2);
						}else if(scvars.triggerType == 32){
							plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaEntered , time, 3);
						}		
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) +
						   " @COOLDOWN - You must only use numbers for [TIME] Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +	" Line " + Integer.toString(lineNum+1) + 
						" - @COOLDOWN wrong number of arguments. Ignoring line and continuing.");
				}	
			}else  if((lastEval==true) && (script[lineNum].startsWith("@FLAMES"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				// Format: @FLAMES COUNT x,y,z, or five tokens with a <relativeloc:> location. With
				// three tokens the coordinates go through Long.parseLong, so decimals are rejected
				// there.
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @FLAMES wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							int count = Integer.parseInt(args[1]);
							// COUNT is capped at 5 plays, and zero or a negative number plays
							// none.
							if(count>5)
								count = 5;
							for(int t=0;t<count;t++)
								plugin.getServer().getWorld(scvars.worldname).playEffect(lvec, Effect.MOBSPAWNER_FLAMES, 0);
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
							   " Line " + Integer.toString(lineNum+1) + 
							   " @FLAMES - Location arguments must me numbers. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
							" Line " + Integer.toString(lineNum+1) + " - @FLAMES argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@SOUND"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SOUND wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							// The effect is found by its enum name, upper-cased so any case works.
							// valueOf throws IllegalArgumentException for an unknown name.
							// NumberFormatException extends that class, so its handler comes first
							// to keep the bad-coordinate message separate.
							plugin.getServer().getWorld(scvars.worldname).playEffect(lvec, Effect.getById(Effect.valueOf(args[1].toUpperCase()).getId()), 0);
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SOUND - Location arguments must me numbers. Ignoring line and continuing.");
						}catch(IllegalArgumentException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SOUND - Unknown effect " + args[1] + ". Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SOUND argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@SMOKE"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) +	" - @SMOKE wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							// Same argument rules as @FLAMES: up to 5 smoke effects, each aimed
							// upward.
							int count = Integer.parseInt(args[1]);
							if(count>5)
								count = 5;
							for(int t=0;t<count;t++)
								plugin.getServer().getWorld(scvars.worldname).playEffect(lvec, Effect.SMOKE, BlockFace.UP);
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @SMOKE - Location arguments must me numbers. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SMOKE argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@TP"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				// Format: @TP x,y,z, or @TP x,y,z YAW PITCH, the four-token form that a
				// <relativeloc:> result produces. Without an online player the line does nothing.
				if(player != null){
					if((args.length != 2)&&(args.length != 4)){
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) +	" - @TP wrong number of arguments. Ignoring line and continuing");
					}else{
						String [] loc = args[1].split(",");
						if(loc.length == 3){
							try{
								Location lvec;
								if(args.length == 4){
									lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), 
											            Double.parseDouble(loc[2]),Float.parseFloat(args[2]),Float.parseFloat(args[3]));
								}else{
									// The two-token form adds 1 to y, so a target of 10,64,10 puts
									// the player at y 65. The four-token form uses y as given and
									// takes the extra tokens as yaw and pitch.
									lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1])+1, Double.parseDouble(loc[2]));
								}
								player.teleport(lvec);
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @TP - Location arguments must me numbers. Ignoring line and continuing.");
							}
							try {
								// The 200 ms pause follows any teleport attempt with a well-formed
								// x,y,z, including one whose numbers failed to parse.
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @TP argument [LOCATION] must be in the format x,y,z Ignoring line and continuing.");
						}
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@POOF"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @POOF wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							int count = Integer.parseInt(args[1]);
							// COUNT is capped at 5, and each round plays smoke toward nine
							// directions, so there are at most 45 effects.
							if(count>5)
								count = 5;
							World w = plugin.getServer().getWorld(scvars.worldname);
							// The world is looked up once, and all effects are skipped when the
							// lookup returns null.
							if(w != null)
								for(int t=0;t<count;t++){
									w.playEffect(lvec, Effect.SMOKE, BlockFace.NORTH_EAST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.NORTH_WEST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.SOUTH_EAST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.SOUTH_WEST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.NORTH);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.EAST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.SOUTH);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.WEST);
									w.playEffect(lvec, Effect.SMOKE, BlockFace.UP);
								}
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @POOF - Location arguments must me numbers. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @POOF argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@LIGHTNING"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @LIGHTNING wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							// Format: @LIGHTNING true|false LOCATION. true strikes with damage,
							// false plays only the visual effect, and any other value logs an
							// error.
							if(args[1].equalsIgnoreCase("true")){
								plugin.getServer().getWorld(scvars.worldname).strikeLightning(lvec);
							}else if(args[1].equalsIgnoreCase("false")){
								plugin.getServer().getWorld(scvars.worldname).strikeLightningEffect(lvec);
							}else{
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @LIGHTNING argument [CAUSEDAMAGE] must be true or false");
							}
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @LIGHTNING - Location arguments must me numbers. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @LIGHTNING argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@EXPLOSION"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				if((args.length != 3)&&(args.length != 5)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @EXPLOSION wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[2].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 5){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1]), Long.parseLong(loc[2]));
							}
							try{
								// POWER is clamped to the range 0.0 to 4.0, so 6 becomes 4.0 and
								// -1 becomes 0.0. The inner catch reports a bad power separately
								// from bad coordinates.
								float power = Float.parseFloat(args[1]);
								if(power > 4.0f)
									power = 4.0f;
								else if(power < 0.0f)
									power = 0.0f;
								plugin.getServer().getWorld(scvars.worldname).createExplosion(lvec, power);
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @EXPLOSION argument [POWER] must a float number 0.0 to 4.0");
							}
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @EXPLOSION - Location arguments must me numbers. Ignoring line and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @EXPLOSION argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@DROPITEM"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				// Format: @DROPITEM MATERIAL COUNT ENCHANTS x,y,z, or seven tokens with a
				// <relativeloc:> location. ENCHANTS is NONE or a comma list of NAME or NAME:LEVEL.
				if((args.length != 5)&&(args.length != 7)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DROPITEM wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[4].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 7){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								// The integer form drops the item one block above the given y; the
								// decimal form uses y unchanged.
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1])+1, Long.parseLong(loc[2]));
							}
							try{
								int count = Integer.parseInt(args[2]);
								// A single stack is created, so COUNT is capped at 64.
								if(count > 64)
									count = 64;
								// Material is matched by its upper-cased name, so "diamond_sword"
								// works; an unknown name returns null.
								Material mat = Material.getMaterial(args[1].toUpperCase());
				    			if(mat != null)
				    			{
				    				ItemStack is = new ItemStack(mat, count);
				    				int level;
				    				String enchname = args[3];
				    				if(!enchname.toUpperCase().contentEquals("NONE")){
				    					EnchantTypes etype = new EnchantTypes();
					    				Enchantment ench;
					    				
					    				String [] enchs = enchname.split(",");
					    				for(int e=0;e<enchs.length;e++){
					    					// Each entry is expanded separately, because
					    					// line-level variable expansion skips tokens that
					    					// contain a comma or colon.
					    					String[] enchant = replaceVariables(enchs[e]).split(":");
					    					// The script's name goes through EnchantTypes.getType
					    					// before Enchantment.getByName, and a null result
					    					// counts as unknown.
					    					if( (ench = Enchantment.getByName(etype.getType(replaceVariables(enchant[0]))))!=null){
												level = 1;
												if(ench.canEnchantItem(is)){
													try{
														if(enchant.length == 2)
															level = Integer.parseInt(replaceVariables(enchant[1]));
														// Level defaults to 1 and is clamped to 1..max: 10
														// on an enchantment whose max is 5 gives 5, and 0
														// gives 1. An enchantment the item cannot take is
														// skipped with a warning.
														if(level > ench.getMaxLevel())
															level = ench.getMaxLevel();
														else if(level<1)
															level = 1;
														is.addEnchantment(ench, level);
													}catch(NumberFormatException ex){
							    						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
										   				   " Line " + Integer.toString(lineNum+1) + 
										   				   " - @DROPITEM argument [LEVEL] must be a number. Ignoring Enchantment and continuing.");
													}
					    						}else{
					    							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									   				   " Line " + Integer.toString(lineNum+1) + 
									   				   " - @DROPITEM Enhantment " + replaceVariables(enchant[0]) + " cannot be applied to this item. Ignoring Enchantment and continuing.");
					    						}
					    					}else{
					    						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
							   				   " Line " + Integer.toString(lineNum+1) + 
							   				   " - @DROPITEM argument [ENCHANTMENT] " + replaceVariables(enchant[0]) + " unknown. For no enchantment use NONE. Ignoring Enchantment and continuing.");
					    					}
					    				}
					    			}
				    				plugin.getServer().getWorld(scvars.worldname).dropItem(lvec, is);
				    			}else{
				    				plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @DROPITEM - Unknown Item. Ignoring line and continuing.");
				    			}
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								   " Line " + Integer.toString(lineNum+1) + 
								   " @DROPITEM - Quantity argument must be a number. Ignoring line and continuing.");
							}
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @DROPITEM - Location arguments must be numbers. Ignoring line and continuing."); 
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @DROPITEM Location argument must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else  if((lastEval==true) && (script[lineNum].startsWith("@ENTITY"))){
				LastLineIs = 0;
				String scriptline = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String [] args = scriptline.split(" ");
				// Format: @ENTITY TYPE COUNT x,y,z, or six tokens with a <relativeloc:> location.
				if((args.length != 4)&&(args.length != 6)){
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ENTITY wrong number of arguments. Ignoring line and continuing");
				}else{
					String [] loc = args[3].split(",");
					if(loc.length == 3){
						try{
							Location lvec;
							if(args.length == 6){
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]));
							}else{
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname), Long.parseLong(loc[0]), Long.parseLong(loc[1])+1, Long.parseLong(loc[2]));
							}
							try{
								int count = Integer.parseInt(args[2]);
								if(args[1].equalsIgnoreCase("EXPORB") || args[1].equalsIgnoreCase("EXPERIENCEORB") || args[1].equalsIgnoreCase("EXPERIENCE_ORB")){
									// Experience orbs are spawned as one orb that carries COUNT
									// experience, with no cap. lvec.add raises the spawn point one
									// further block.
									plugin.getServer().getWorld(scvars.worldname).spawn(lvec.add(0, 1, 0), ExperienceOrb.class).setExperience(count);
								}else{
									// Every other type spawns one entity per count, capped at 20.
									if(count > 20)
										count = 20;
									for(int t=0;t<count;t++){
										Villager.Profession itype = Villager.Profession.FARMER; 
										String etype = args[1].toUpperCase();
										// Profession names are aliases for VILLAGER with that
										// profession. Any other name goes to EntityType.valueOf
										// unchanged, and an unknown one throws
										// IllegalArgumentException, which is caught below after
										// the number case.
										if(etype.contentEquals("FARMER")) {
											etype = "VILLAGER";
											itype = Villager.Profession.FARMER;
										}
										else if(etype.contentEquals("LIBRARIAN")) {
											etype = "VILLAGER";
											itype = Villager.Profession.LIBRARIAN; 
										}
										else if(etype.contentEquals("PRIEST")) {
											etype = "VILLAGER";
											itype = Villager.Profession.PRIEST; 
										}	
										else if(etype.contentEquals("BLACKSMITH")) {
											etype = "VILLAGER";
											itype = Villager.Profession.BLACKSMITH; 
										}
										else if(etype.contentEquals("BUTCHER")) {
											etype = "VILLAGER";
											itype = Villager.Profession.BUTCHER; 
										}									
										LivingEntity entity = plugin.getServer().getWorld(scvars.worldname).spawnCreature(lvec, EntityType.valueOf(etype));
										
										// Both aliases and a literal VILLAGER reach this check. A
										// plain VILLAGER keeps the FARMER default set at the top
										// of the loop.
										if(etype.contentEquals("VILLAGER")) {
											Villager villager = (Villager) entity;
											villager.setProfession(itype);
										}
									}
								}
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								   " Line " + Integer.toString(lineNum+1) + 
								   " @ENTITY - Quantity argument must be a number. Ignoring line and continuing.");
							}catch(IllegalArgumentException e){
								plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @ENTITY - Unknown entity " + args[1] + ". Ignoring line and continuing.");
							}
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " @ENTITY - Location arguments must me numbers. Ignoring line and continuing."); 
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @ENTITY argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing.");
					}
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@GETENTITYCOUNT"))){
				LastLineIs = 0;
				String args[];
				String scriptline = funtionalPlaceholders(script[lineNum]);
				args = scriptline.split(" "); 
				// Format: @GETENTITYCOUNT $Obj.var TYPE LOCATION. Nothing is counted here. A line
				// of player, world, keyword, target variable, upper-cased TYPE and location is
				// added to plugin.gData.Tasks, and the thread then pauses 300 ms.
				if(args.length == 4){
					if(args[1].startsWith("$")){
						String scriptLine = new String(scvars.playerName + " ");
						scriptLine = scriptLine.concat(""+scvars.worldname+" ");
						scriptLine = scriptLine.concat(args[0]+" ");
						// The $ target is passed through unexpanded, as a variable name.
						scriptLine = scriptLine.concat(args[1]+" ");								
						scriptLine = scriptLine.concat(replaceVariables(args[2]).toUpperCase() + " ");
						scriptLine = scriptLine.concat(replaceVariables(args[3]));
						plugin.gData.Tasks.add(scriptLine);
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETENTITYCOUNT Object.variable must be proceded with a $. Ignoring line and continuing.");
					}
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @GETENTITYCOUNT wrong number of arguments. Ignoring line and continuing");
				}
			}else if((lastEval==true) && (script[lineNum].startsWith("@SIGNTEXT"))){
				LastLineIs = 0;
				String []args;
				String text;
				String scriptLine;
				int t;
				// Colour codes are converted before the split, so the queued text already carries
				// them.
				String scriptline = replaceColor(funtionalPlaceholders(script[lineNum]));
				args = scriptline.split(" ");
				// Needs at least four tokens. The text is joined from the fourth token on. The
				// queued line holds the player, the world, the keyword, the first argument cut to
				// its first word, the second argument and the text.
				if(args.length >= 4){
					text = "";
					for(t=3;t<args.length-1;t++){
						text += args[t]+" ";
					}
					text += args[t];
					scriptLine = new String(scvars.playerName + " ");
					scriptLine = scriptLine.concat(""+scvars.worldname+" ");
					scriptLine = scriptLine.concat(args[0] + " ");
					scriptLine = scriptLine.concat(replaceVariables(args[1]).split(" ")[0]+" ");								
					scriptLine = scriptLine.concat(replaceVariables(args[2])+" ");
					scriptLine = scriptLine.concat(replaceVariables(text));
					plugin.gData.Tasks.add(scriptLine);
				}else{
					plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - @SIGNTEXT wrong number of arguments. Ignoring line and continuing");
				}
			}else if((lastEval==true) && !(script[lineNum].isEmpty())) {
				// Any other non-empty line in a live branch is reported by its first word and then
				// skipped.
				plugin.logger.warning("Script Error: Trigger: " + scvars.triggerName + " Script: " + scriptName + " Line " + Integer.toString(lineNum+1) + " - Unknown command " + script[lineNum].split(" ")[0]);
			}
			// After a nested block returns, this increment moves past its @ENDIF.
			lineNum ++;
		}
	}
	
	/**
	 * Expands $Object.variable tokens to stored values, one space-separated token at a time. A
	 * token qualifies only if it starts with $, is at least 4 characters long (the shortest is
	 * $a.b), holds no colon or comma, and splits on the dot into exactly two names. So "$a.b,$c.d"
	 * is left for callers to split first.
	 */
	private String replaceVariables(String str){
		int c;
		int t;
		String [] args = str.split(" ");
		int count = args.length;
		boolean found = false;
		String svalue;
		int ivalue;
		
		for(c=0;c<count;c++){
			if((args[c].startsWith("$"))&&(args[c].length()>=4)&&(!args[c].contains(":"))&&(!args[c].contains(","))){
				String [] var = args[c].substring(1).split("\\.");
				if(var.length == 2){
					found = true;
					// A null string means there is no string entry, so the int store is read
					// instead. For example, "$p.coins" with no string but an int of 40 becomes
					// "40".
					if((svalue = plugin.varData.getObjectStringData(var[0], var[1])) == null){
						ivalue = plugin.varData.getObjectIntData(var[0], var[1]);
						svalue = Integer.toString(ivalue);
					}
					// The whole token is replaced, so text attached to it, as in "$a.b!", becomes
					// part of the variable name ("b!").
					args[c] = svalue;
				}
			}
		}
		// The string is rebuilt only when something was replaced; otherwise the original object is
		// returned.
		if(found){
			svalue = "";
			for(t=0;t<count-1;t++){
				svalue += args[t]+" ";
			}
			svalue += args[t];
			return svalue;
		}
		return str;
	}
	
	/**
	 * Maps &0 to &9, &a to &f, and &l, &n, &o, &k, &m and &r to Bukkit chat colour codes. Matching
	 * is case-sensitive, so &A and other & pairs are left as typed.
	 */
	private String replaceColor(String script){
		String sc = script;
	    sc = sc.replace("&0", ChatColor.BLACK + "");
	    sc = sc.replace("&1", ChatColor.DARK_BLUE + "");
	    sc = sc.replace("&2", ChatColor.DARK_GREEN + "");
	    sc = sc.replace("&3", ChatColor.DARK_AQUA + "");
	    sc = sc.replace("&4", ChatColor.DARK_RED + "");
	    sc = sc.replace("&5", ChatColor.DARK_PURPLE + "");
	    sc = sc.replace("&6", ChatColor.GOLD + "");
	    sc = sc.replace("&7", ChatColor.GRAY + "");
	    sc = sc.replace("&8", ChatColor.DARK_GRAY + "");
	    sc = sc.replace("&9", ChatColor.BLUE + "");
	    sc = sc.replace("&a", ChatColor.GREEN + "");
	    sc = sc.replace("&b", ChatColor.AQUA + "");
	    sc = sc.replace("&c", ChatColor.RED + "");
	    sc = sc.replace("&d", ChatColor.LIGHT_PURPLE + "");
	    sc = sc.replace("&e", ChatColor.YELLOW + "");
	    sc = sc.replace("&f", ChatColor.WHITE + "");
	    sc = sc.replace("&l", ChatColor.BOLD + "");
	    sc = sc.replace("&n", ChatColor.UNDERLINE + "");
	    sc = sc.replace("&o", ChatColor.ITALIC + "");
	    sc = sc.replace("&k", ChatColor.MAGIC + "");
	    sc = sc.replace("&m", ChatColor.STRIKETHROUGH + "");
	    sc = sc.replace("&r", ChatColor.RESET+"");
	    return sc;
	}
	
	/**
	 * Expands <name:args> placeholders per space-separated token and returns the rejoined line, or
	 * the input unchanged if nothing expanded. Within a token only the first kind in the else-if
	 * order is handled, and only its first occurrence. Arguments pass through replaceVariables, so
	 * they may be $ variables. A placeholder that cannot resolve, because of bad arguments or an
	 * offline player, stays as literal text.
	 */
	private String funtionalPlaceholders(String str){
		int c;
		int t;
		String []args;
		int count;
		String svalue;
		boolean found = false;
		int index;
		int stindex;
		int endindex;
		String match;
		String []matches;
		String []strs;
		
		// The player is looked up on every call, so these placeholders see logins and logouts
		// since the trigger fired. The lookup also refreshes the field that @CMD, @TP and @PLAYER
		// use.
		player = plugin.getServer().getPlayerExact(scvars.playerName);
		args = str.split(" ");
		count = args.length;
		for(c=0;c<count;c++){
			if( (index = args[c].indexOf("<haspermission:")) > -1 ){
				stindex = index + "<haspermission:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String arg = replaceVariables(args[c].substring(stindex, endindex));
					if(player != null){
						found = true;
						// replaceFirst treats its first argument as a regex, so a backslash is put
						// before each $ in the matched text by splitting on $ and rejoining.
						// "<haspermission:$g.p>" therefore matches itself literally.
						matches = args[c].substring(index, endindex+1).split("\\$");
						match = "";
						for(t=0;t<matches.length-1;t++){
							match += matches[t]+"\\$";
						}
						match += matches[t];
						// Vault permissions decide when they are hooked and UseBukkitPerms is
						// false; otherwise Bukkit's own hasPermission decides.
						if((plugin.vaultMgr.perms != null) && (plugin.gData.UseBukkitPerms == false))
							args[c] = args[c].replaceFirst(match, Boolean.toString(plugin.vaultMgr.perms.has(player, arg)));
						else
							args[c] = args[c].replaceFirst(match, Boolean.toString(player.hasPermission(arg)));
					}
				}
			}else  if( (index = args[c].indexOf("<haspotioneffect:")) > -1 ){
				stindex = index + "<haspotioneffect:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String arg = replaceVariables(args[c].substring(stindex, endindex));
					if(player != null){
						found = true;
						matches = args[c].substring(index, endindex+1).split("\\$");
						match = "";
						for(t=0;t<matches.length-1;t++){
							match += matches[t]+"\\$";
						}
						match += matches[t];						
						// An unknown potion effect name gives false rather than an error.
						args[c] = args[c].replaceFirst(match, Boolean.toString(PotionEffectType.getByName(arg.toUpperCase()) != null && player.hasPotionEffect(PotionEffectType.getByName(arg.toUpperCase()))));
					}
				}			
			}else  if( (index = args[c].indexOf("<direction:")) > -1 ){
				stindex = index + "<direction:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String type = replaceVariables(args[c].substring(stindex, endindex));
					// Only INT or TEXT, in any case, are accepted. The result comes from Direction
					// using the player's current yaw.
					if(type.equalsIgnoreCase("int") || type.equalsIgnoreCase("text")){
						if(player != null){
							found = true;
							matches = args[c].substring(index, endindex+1).split("\\$");
							match = "";
							for(t=0;t<matches.length-1;t++){
								match += matches[t]+"\\$";
							}
							match += matches[t];						
							args[c] = args[c].replaceFirst(match, (new Direction()).get(type, player.getLocation().getYaw()));
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
							" Line " + Integer.toString(lineNum+1) + " - <direction:> argument TYPE should be INT or TEXT. Ignoring <direction:> and continuing.");
					}
				}
			}else  if( (index = args[c].indexOf("<secondticks:")) > -1 ){
				stindex = index + "<secondticks:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					try{
						int add = Integer.parseInt(replaceVariables(args[c].substring(stindex, endindex)));
						found = true;
						matches = args[c].substring(index, endindex+1).split("\\$");
						match = "";
						for(t=0;t<matches.length-1;t++){
							match += matches[t]+"\\$";
						}
						match += matches[t];							
						// Current epoch time in whole seconds plus the argument. With the clock at
						// 5000 ms, <secondticks:60> gives 5 + 60 = 65.
						args[c] = args[c].replaceFirst(match,Integer.toString((int)(new Date().getTime()/1000) + add));
					}catch(NumberFormatException e){
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <secondticks:> argument should be a number. Ignoring <secondticks:> and continuing.");
					}					
				}
			}else  if( (index = args[c].indexOf("<startswith:")) > -1 ){
				stindex = index + "<startswith:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					// Format: <startswith:PREFIX:TEXT>, where the first part is the prefix. So
					// <startswith:ab:abc> gives true and <startswith:abc:ab> gives false.
					strs = args[c].substring(stindex, endindex).split(":");
					if(strs.length == 2){
						String start = replaceVariables(strs[0]);
						String teststr = replaceVariables(strs[1]);
						matches = args[c].substring(index, endindex+1).split("\\$");
						match = "";
						for(t=0;t<matches.length-1;t++){
							match += matches[t]+"\\$";
						}
						match += matches[t];
						found = true;
						args[c] = args[c].replaceFirst(match, Boolean.toString(teststr.startsWith(start)));
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <startswith::> wrong number of arguments. Ignoring <startswith::> and continuing.");
					}					
				}
			}else  if( (index = args[c].indexOf("<endswith:")) > -1 ){
				stindex = index + "<endswith:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					// Same form as <startswith:>, but it tests the suffix: <endswith:bc:abc> gives
					// true.
					strs = args[c].substring(stindex, endindex).split(":");
					if(strs.length == 2){
						String end = replaceVariables(strs[0]);
						String teststr = replaceVariables(strs[1]);
						matches = args[c].substring(index, endindex+1).split("\\$");
						match = "";
						for(t=0;t<matches.length-1;t++){
							match += matches[t]+"\\$";
						}
						match += matches[t];
						found = true;
						args[c] = args[c].replaceFirst(match, Boolean.toString(teststr.endsWith(end)));
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <startswith::> wrong number of arguments. Ignoring <startswith::> and continuing.");
					}					
				}				
			}else  if( (index = args[c].indexOf("<relativeloc:")) > -1 ){
				stindex = index + "<relativeloc:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					// Format: <relativeloc:LOC:OFFSET>. Each part is expanded and cut to its first
					// word, so a variable that holds "x,y,z yaw pitch" still parses.
					String locs[] = args[c].substring(stindex, endindex).split(":");
					if(locs.length == 2){
						String []loctmp1 = replaceVariables(locs[0]).split(" ");
						String []loc1 = loctmp1[0].split(",");
						if(loc1.length == 3){
							String []loctmp2 = replaceVariables(locs[1]).split(" ");
							String []loc2 = loctmp2[0].split(",");
							if(loc2.length == 3){
								double x1,y1,z1;
								double x2,y2,z2;
								String other = "";
								try{
									x1 = Double.parseDouble(replaceVariables(loc1[0]));
									y1 = Double.parseDouble(replaceVariables(loc1[1]));
									z1 = Double.parseDouble(replaceVariables(loc1[2]));
									x2 = Double.parseDouble(replaceVariables(loc2[0]));
									y2 = Double.parseDouble(replaceVariables(loc2[1]));
									z2 = Double.parseDouble(replaceVariables(loc2[2]));
									// The first location's yaw and pitch are carried over, or "
									// 0.0 0.0" is added, so the result is always three words. This
									// is why the block, effect and teleport commands accept a
									// longer token form. For example,
									// <relativeloc:10,64,10:1,-1,0> gives "11.0,63.0,10.0 0.0
									// 0.0".
									if(loctmp1.length == 3)
										other = " "+loctmp1[1]+" "+loctmp1[2];
									else
										other = " 0.0 0.0";
									matches = args[c].substring(index, endindex+1).split("\\$");
									match = "";
									for(t=0;t<matches.length-1;t++){
										match += matches[t]+"\\$";
									}
									match += matches[t];
									found = true;
									args[c]=args[c].replaceFirst(match, Double.toString(x1+x2)+","+Double.toString(y1+y2)+","+Double.toString(z1+z2)+other);
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
										" Line " + Integer.toString(lineNum+1) + 
										" - <relativeloc::> arguments of type [LOCATION] must be in the format x,y,z. Ignoring <relativeloc::> and continuing.");
								}
							}else{
								plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <relativeloc::> argument 2 [LOCATION] must be in the format x,y,z. Ignoring <relativeloc::> and continuing." );
							}
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <relativeloc::> argument 1 [LOCATION] must be in the format x,y,z. Ignoring <relativeloc::> and continuing." );
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <relativeloc::> wrong number of arguments. Ignoring <relativeloc::> and continuing.");
					}
				}
			}else  if( (index = args[c].indexOf("<distance:")) > -1 ){
				stindex = index + "<distance:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					// Straight-line distance between two x,y,z locations, each cut to its first
					// word, truncated to an int. 0,0,0 to 3,4,0 gives 5, and 0,0,0 to 1,1,0 gives
					// 1.
					String locs[] = args[c].substring(stindex, endindex).split(":");
					String []loctmp1;
					String []loc1;
					String []loctmp2;
					String []loc2;
					
					if(locs.length == 2){
						loctmp1 = replaceVariables(locs[0]).split(" ");
						loc1 = loctmp1[0].split(",");
						if(loc1.length == 3){
							loctmp2 = replaceVariables(locs[1]).split(" ");
							loc2 = loctmp2[0].split(",");
							if(loc2.length == 3){
								Vector v1;
								Vector v2;
								int distance;
								try{
									v1 = new Vector(Double.parseDouble(replaceVariables(loc1[0])),
											        Double.parseDouble(replaceVariables(loc1[1])),
										            Double.parseDouble(replaceVariables(loc1[2])));
									v2 = new Vector(Double.parseDouble(replaceVariables(loc2[0])),
											        Double.parseDouble(replaceVariables(loc2[1])),
									                Double.parseDouble(replaceVariables(loc2[2])));
									distance = (int)(v1.distance(v2));
									matches = args[c].substring(index, endindex+1).split("\\$");
									match = "";
									for(t=0;t<matches.length-1;t++){
										match += matches[t]+"\\$";
									}
									match += matches[t];
									found = true;
									args[c] = args[c].replaceFirst(match, Integer.toString(distance));
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
										" Line " + Integer.toString(lineNum+1) + 
										" - <distance::> arguments of type [LOCATION] must be in the format x,y,z. Ignoring <distance::> and continuing.");									
								}
							}else{
								plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <distance::> argument 2 [LOCATION] must be in the format x,y,z. Ignoring <distance::> and continuing.");	
							}							
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <distance::> argument 1 [LOCATION] must be in the format x,y,z. Ignoring <distance::> and continuing.");	
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <distance::> wrong number of arguments. Ignoring <distance::> and continuing.");
					}
				}
			}else  if( (index = args[c].indexOf("<isblocktype:")) > -1 ){
				stindex = index + "<isblocktype:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					// Format: <isblocktype:LOC:ID:DATA>, or <isblocktype:LOC:$var> where the
					// variable holds "id:data" as @GETBLOCK stores it.
					String locs[] = args[c].substring(stindex, endindex).split(":");
					String []loctmp1;
					String []loc1;
					String []loctmp2;
					
					if((locs.length == 2)||(locs.length == 3)){
						loctmp1 = replaceVariables(locs[0]).split(" ");
						loc1 = loctmp1[0].split(",");
						if(loc1.length == 3){
							loctmp2 = new String[2];
							if(locs.length == 2){
								loctmp2 = replaceVariables(locs[1]).split(" ")[0].split(":");
							}
							else{
								loctmp2[0] = replaceVariables(locs[1]).split(" ")[0]; 
								loctmp2[1] = replaceVariables(locs[2]).split(" ")[0];
							}
							int x1,y1,z1;
							try{
								x1 = (int)Double.parseDouble(loc1[0]);
								y1 = (int)Double.parseDouble(loc1[1]);
								z1 = (int)Double.parseDouble(loc1[2]);
								Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x1, y1, z1);
								
								try{
									String result = "false";
									// A negative DATA matches on type id alone, so
									// <isblocktype:10,64,10:76:-1> is true for any type-76 block
									// there.
									if(Integer.parseInt(loctmp2[1])>= 0){
										if((block.getTypeId() == Integer.parseInt(loctmp2[0]))&&
										   (block.getData() == Byte.parseByte(loctmp2[1])))
											result = "true";
									}else{
										if(block.getTypeId() == Integer.parseInt(loctmp2[0]))
											result = "true";
									}
									matches = args[c].substring(index, endindex+1).split("\\$");
									match = "";
									for(t=0;t<matches.length-1;t++){
										match += matches[t]+"\\$";
									}
									match += matches[t];
									found = true;
									args[c] = args[c].replaceFirst(match, result);
								}catch(NumberFormatException e){
									plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
										" Line " + Integer.toString(lineNum+1) + " - <isblocktype:::> arguments of type [TYPE] and [DATA] must be in the format 76:5 Ignoring <isblocktype:::> and continuing.");	
								}
							}catch(NumberFormatException e){
								plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + 
									" - <isblocktype:::> arguments of type [LOCATION] must be in the format x,y,z. Ignoring <isblocktype:::> and continuing.");	
							}
						}else{
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <isblocktype:::> argument 1 [LOCATION] must be in the format x,y,z. Ignoring <isblocktype:::> and continuing.");	
						}							
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
								" Line " + Integer.toString(lineNum+1) + " - <isblocktype:::> wrong nimber of arguments. Ignoring <isblocktype:::> and continuing.");	
					}
				}				
			}else  if( (index = args[c].indexOf("<getarea:")) > -1 ){
				stindex = index + "<getarea:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String locs = replaceVariables(args[c].substring(stindex, endindex)).split(" ")[0];
					strs = locs.split(",");

					if(strs.length == 3){
						plugin.logger.info(replaceVariables(strs[1]));
						try{
							int x1 = (int)Double.parseDouble(replaceVariables(strs[0]));
							int y1 = (int)Double.parseDouble(replaceVariables(strs[1]));
							int z1 = (int)Double.parseDouble(replaceVariables(strs[2]));
							Vector vec = new Vector();
							vec.setX(x1);
							vec.setY(y1);
							vec.setZ(z1);
							
							matches = args[c].substring(index, endindex+1).split("\\$");
							match = "";
							for(t=0;t<matches.length-1;t++){
								match += matches[t]+"\\$";
							}
							match += matches[t];
							found = true;
							// Names the area trigger that contains the point. With none, the
							// literal text "null" is substituted.
							String area = plugin.areaTriggerData.getTriggerName(scvars.worldname, vec);
							if(area == null){
								area = "null";
							}
							args[c] = args[c].replaceFirst(match,area);
							
						}catch(NumberFormatException e){
							plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
									" Line " + Integer.toString(lineNum+1) + " - <getarea:> arguments of type [LOCATION] must be numbers x,y,z. Ignoring <getarea:> and continuing.");
						}
					}else{
						plugin.logger.warning("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
							     " Line " + Integer.toString(lineNum+1) + 
								 " - <getarea:> [LOCATION] must be in the format x,y,z. Ignoring <getarea:> and continuing.");							
					}
				}				
			}else  if( (index = args[c].indexOf("<currentloc:")) > -1 ){
				stindex = index + "<currentloc:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					if(player != null){
						found = true;
						// Live block position of the player, unlike <playerloc>, which is fixed
						// when the trigger fires. The raw text is the pattern here, with no $
						// escaping.
						args[c] = args[c].replaceFirst(args[c].substring(index, endindex+1), 
								Integer.toString(player.getLocation().getBlockX())+","+
				                Integer.toString(player.getLocation().getBlockY())+","+
		                        Integer.toString(player.getLocation().getBlockZ()));
					}
				}			
			}else  if( (index = args[c].indexOf("<health:")) > -1 ){
				stindex = index + "<health:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					if(player != null){
						found = true;
						// Live values, unlike <health>, <issneaking> and <issprinting>, which are
						// captured when the trigger fires.
						args[c] = args[c].replaceFirst(args[c].substring(index, endindex+1), 
								Integer.toString(player.getHealth()));
					}
				}			
			}else  if( (index = args[c].indexOf("<issneaking:")) > -1 ){
				stindex = index + "<issneaking:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					if(player != null){
						found = true;
						args[c] = args[c].replaceFirst(args[c].substring(index, endindex+1), 
								Boolean.toString(player.isSneaking()));
					}
				}			
			}else  if( (index = args[c].indexOf("<issprinting:")) > -1 ){
				stindex = index + "<issprinting:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					if(player != null){
						found = true;
						args[c] = args[c].replaceFirst(args[c].substring(index, endindex+1), 
								Boolean.toString(player.isSprinting()));
					}
				}
			}else if( (index = args[c].indexOf("<hasmoney:")) > -1 ){
				// Format: <hasmoney:ACCOUNT:AMOUNT>. Once the closing > is found, every path sets
				// result, so the placeholder is always replaced, with false on any failure.
				stindex = index + "<hasmoney:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing amount is kept empty for the check below
					// For example, "acct:5" becomes "acct:5:" and splits into acct, 5 and an empty
					// third part, while "acct" splits into acct and an empty second part.
					arg[0] = replaceVariables(arg[0]);
					arg[1] = replaceVariables(arg[1]);
					String result;
					found = true;
					if(plugin.vaultMgr.econ != null){
						if(!arg[0].isEmpty() && !arg[1].isEmpty()){
							double amount = 0;
							try{
								// An unparseable amount leaves 0, which then fails the positive
								// check and gives false.
								amount = Double.parseDouble(arg[1]);
							}catch(NumberFormatException e){
								plugin.logger.info("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
					    				" Line " + Integer.toString(lineNum+1) + " <hasmoney:arg1:arg2> arg2 must me a number.");
							}
							
							if(amount>0){
								// True only when the economy reports that the account holds at
								// least the amount.
								result = Boolean.toString(plugin.vaultMgr.econ.has(arg[0], amount));
							}else{
								result = "false";
								plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}else{
							result = "false";
							plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> must have two arguments.");
						}
					}else{
						result = "false";
						plugin.logger.info("Script Warning: Vault:Economy not hooked. <hasmoney:arg1:arg2> will always return false.");
					}
					matches = args[c].substring(index, endindex+1).split("\\$");
					match = "";
					for(t=0;t<matches.length-1;t++){
						match += matches[t]+"\\$";
					}
					match += matches[t];
					args[c] = args[c].replaceFirst(match, result);
				}	
			}else if( (index = args[c].indexOf("<takemoney:")) > -1 ){
				stindex = index + "<takemoney:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String result;
					String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing amount is kept empty for the check below
					arg[0] = replaceVariables(arg[0]);
					arg[1] = replaceVariables(arg[1]);
					found = true;
					if(plugin.vaultMgr.econ != null){
						if(!arg[0].isEmpty() && !arg[1].isEmpty()){
							double amount = 0;
							try{
								amount = Double.parseDouble(arg[1]);
							}catch(NumberFormatException e){
								plugin.logger.info("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
					    				" Line " + Integer.toString(lineNum+1) + " <hasmoney:arg1:arg2> arg2 must me a number.");
							}
							
							if(amount>0){
								// The balance is checked before withdrawing, so a short balance
								// gives false without any transaction. true requires a successful
								// withdrawal.
								if(plugin.vaultMgr.econ.has(arg[0], amount)){
									EconomyResponse ecores = plugin.vaultMgr.econ.withdrawPlayer(arg[0], amount);
									if(ecores.transactionSuccess()){
										result = "true";
									}else{
										result = "false";
									}
								}else{
									result = "false";
								}
							}else{
								result = "false";
								plugin.logger.info("Script Warning: <takemoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}else{
							result = "false";
							plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> must have two arguments.");
						}
					}else{
						result = "false";
						plugin.logger.info("Script Warning: Vault:Economy not hooked. <takemoney:arg1:arg2> will always return false.");
					}
					matches = args[c].substring(index, endindex+1).split("\\$");
					match = "";
					for(t=0;t<matches.length-1;t++){
						match += matches[t]+"\\$";
					}
					match += matches[t];
					args[c] = args[c].replaceFirst(match, result);
				}
			}else if( (index = args[c].indexOf("<givemoney:")) > -1 ){
				stindex = index + "<givemoney:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String result;
					String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing amount is kept empty for the check below
					arg[0] = replaceVariables(arg[0]);
					arg[1] = replaceVariables(arg[1]);
					found = true;
					if(plugin.vaultMgr.econ != null){
						if(!arg[0].isEmpty() && !arg[1].isEmpty()){
							double amount = 0;
							try{
								amount = Double.parseDouble(arg[1]);
							}catch(NumberFormatException e){
								plugin.logger.info("Script Warning: Trigger: " + scvars.triggerName + " Script: " + scriptName +
					    				" Line " + Integer.toString(lineNum+1) + " <hasmoney:arg1:arg2> arg2 must me a number.");
							}
							
							if(amount>0){
								// Deposits the amount and reports whether the transaction
								// succeeded.
								EconomyResponse ecores = plugin.vaultMgr.econ.depositPlayer(arg[0], amount);
								if(ecores.transactionSuccess()){
									result = "true";
								}else{
									result = "false";
								}
							}else{
								result = "false";
								plugin.logger.info("Script Warning: <givemoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}else{
							result = "false";
							plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> must have two arguments.");
						}
					}else{
						result = "false";
						plugin.logger.info("Script Warning: Vault:Economy not hooked. <givemoney:arg1:arg2> will always return false.");
					}
					matches = args[c].substring(index, endindex+1).split("\\$");
					match = "";
					for(t=0;t<matches.length-1;t++){
						match += matches[t]+"\\$";
					}
					match += matches[t];
					args[c] = args[c].replaceFirst(match, result);
				}
			}else if( (index = args[c].indexOf("<random0to:")) > -1 ){
				stindex = index + "<random0to:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String arg = replaceVariables(args[c].substring(stindex, endindex));
					Random rand = new Random();
					found = true;
					matches = args[c].substring(index, endindex+1).split("\\$");
					match = "";
					for(t=0;t<matches.length-1;t++){
						match += matches[t]+"\\$";
					}
					match += matches[t];	
					try{
						// nextInt(n + 1) gives 0 to n inclusive, so <random0to:6> gives 0 to 6. A
						// new Random is created for each placeholder.
						args[c] = args[c].replaceFirst(match,Integer.toString((rand.nextInt(Integer.parseInt(arg)+1))));
					}catch(IllegalArgumentException e){ // not a number, or a bound nextInt refuses
						plugin.logger.info("Error");
					}
				}				
			}else  if( (index = args[c].indexOf("<random1to:")) > -1 ){
				stindex = index + "<random1to:".length();
				if( (endindex = args[c].indexOf(">", stindex)) > -1 ){
					String arg = replaceVariables(args[c].substring(stindex, endindex));
					Random rand = new Random();
					found = true;
					matches = args[c].substring(index, endindex+1).split("\\$");
					match = "";
					for(t=0;t<matches.length-1;t++){
						match += matches[t]+"\\$";
					}
					match += matches[t];	
					try{
						// nextInt(n) + 1 gives 1 to n inclusive, so <random1to:6> yields 1 to 6.
						// On a parse failure, or a bound below 1, the placeholder stays in place.
						args[c] = args[c].replaceFirst(match,Integer.toString(rand.nextInt(Integer.parseInt(arg))+1));
					}catch(IllegalArgumentException e){ // not a number, or a bound nextInt refuses
						plugin.logger.info("Error");
					}
				}				
			}
		}
		// The tokens are rejoined only when a placeholder was expanded; otherwise the original
		// string is returned.
		if(found){
			svalue = "";
			for(t=0;t<count-1;t++){
				svalue += args[t]+" ";
			}
			svalue += args[t];
			return svalue;
		}
		return str;
	}
}
