/*
 * Runs one trigger script line by line on a Bukkit server. A constructor builds the script's
 * context (trigger name, player, world, location, event data) in a ScriptVars, or shares a calling
 * script's ScriptVars for @CALL. run() optionally sleeps, then Interpret walks the lines with a
 * shared cursor: it fills static placeholders into the stored line, then dispatches on the leading
 * @ keyword. Command arguments pass through funtionalPlaceholders, then replaceVariables, then
 * replaceColor where text is shown. Results go to plugin.varData, to the world, to players, or
 * into the plugin.gData.Tasks queue. @IF blocks recurse into Interpret, while @LOOP uses an
 * explicit stack.
 */
package com.quasalio.scripting;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ScriptInterpreter implements Runnable {
	
	enum errorMsg {
		NUMARGS (" wrong number of arguments. Ignoring line and continuing."),
		LOCXYZ  (" argument [LOCATION] must be in the format x,y,z. Ignoring line and continuing."),
		LOCNUM  (" Location arguments must me numbers. Ignoring line and continuing."),
		ADVANCED(" is an advanced feature you must turn on AdvancedMode to use it. Ignoring line and continuing."),
		VARFORMAT(" $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing."),
		VARDOLLAR(" Object.variable must be proceded with a $. Ignoring line and continuing."),
		INTVAL (" - You must only use numbers for [INTVALUE] Ignoring line and continuing.");

		
		private String Msg;
		private errorMsg(String m) {
			Msg=m;
		}
		public String getMsg() {
			return Msg;
		}
	}
	
	boolean breakloop = false;
	List<loopClass> loop = new ArrayList<loopClass>();

	long initwait = 0;  // delay in ms before the script runs. Set to 500 for respawn and join triggers.
	private VariableTriggers plugin;
	int MaxScriptDepth =20;//default to 20
	int MaxLoopCount =1000;
	private int lineNum;
	int recursiveLevel;
	int rScriptCount=0;
	int ifLevel;
	/**
	 * Working copy of the script. Interpret writes trimmed, statically substituted text back into
	 * it, so on a loop's second pass those placeholders are already filled. Results of
	 * funtionalPlaceholders are never stored back, so functional placeholders are evaluated afresh
	 * on each pass.
	 */
	private String[] script;
	String scriptName;
	int sclength;
	Vector tLocation;
	private Player player;
	ScriptVars scvars;
	
	
	// Constructor used for scripts called from other scripts to record level of recursive call and make sure it does not loop. 
	// Pass triggervector, name, location, vars from context. 
	public ScriptInterpreter(VariableTriggers p, Vector triggervector, String[] sc, ScriptVars scv, String sName,  int rsc ) { 
		// Builds an interpreter for a script started by @CALL, reusing the caller's context rather
		// than building one from an event.
		plugin=p;
		
		scvars=scv;
		
		lineNum=0;
		recursiveLevel=0; 
		ifLevel =1;

		// One deeper than the caller; for example a caller at count 3 passes 3 and this script
		// becomes 4.
		rScriptCount=rsc+1;
		scriptName=sName;
		tLocation = triggervector;
				
	  	// Returns before the script array is built; run() repeats the same test, so the null array
	  	// is never read.
	  	if (rScriptCount > MaxScriptDepth) {
	  		plugin.logger.info("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" ::Scripts can only call other scripts to a depth of "+MaxScriptDepth+" levels. Call canceled. Continuing.");
			return;
	  	}

		// set up the script lines so they players name are ready when quoted
	  	script = new String[sc.length];
		// <playername> is filled once here, before any other substitution; for example "@TELL
		// <playername> hi" becomes "@TELL Steve hi" when the context player is Steve.
		for (int t = 0; t < sc.length; t++) {
			script[t] = sc[t].replace("<playername>",scvars.playerName);
		}
	}

	// Constructor for scripts started by a trigger.
	// Uses plugin, triggervector, the script lines, the player and world names, the trigger type and optional event data. 
	public ScriptInterpreter(VariableTriggers p, Vector triggervector, String[] sc, String pName, String wName, int triggertype, int rsc, Object o) {
		// Builds an interpreter for a script fired by an event. The trigger type number selects
		// the trigger name and the kind of event data in o. The event data is copied into a fresh
		// ScriptVars.
		plugin=p;
		lineNum=0;
		recursiveLevel=0; 
		ifLevel =1;
		
		rScriptCount=rsc+1;
		scriptName="Trigger"; // Run on trigger is the name
		tLocation = triggervector;
		scvars= new ScriptVars(plugin);
		scvars.worldname = new String(wName);
		scvars.playerName = new String(pName);
		scvars.triggerType = triggertype;
		// Trigger position as whole block coordinates joined by commas; a vector at block 10, 64,
		// -3 gives "10,64,-3".
		scvars.tLocationStr =Integer.toString(tLocation.getBlockX())+","+Integer.toString(tLocation.getBlockY())+","+Integer.toString(tLocation.getBlockZ());
		// Reads the biome at the trigger's x and z in the named world; the world name must resolve
		// to a loaded world for this lookup to succeed.
		scvars.biome =new String(plugin.getServer().getWorld(scvars.worldname).getBiome(tLocation.getBlockX(),tLocation.getBlockZ()).name());
				
		
		// Triggers with no event data are told apart only by type number; types not listed here
		// leave triggerName and triggerTypeName as ScriptVars set them.
		if (o==null) {
			if (scvars.triggerType == 12) { // Respawn
				// run() sleeps this long before the first line, so scripts for these two triggers
				// start half a second after construction.
				initwait = 500; //sleep for half a second. mc needs a second to catchup.
				scvars.triggerName = scvars.worldname+"_Respawn";
				scvars.triggerTypeName="Respawn";
				}
			else if (scvars.triggerType == 13) { // Join
				initwait = 500; //sleep for half a second. mc needs a second to catchup.
				scvars.triggerName = scvars.worldname+"_Join";
				scvars.triggerTypeName="Join";
				}
			else if (scvars.triggerType == 15) { // Quit
				scvars.triggerName = scvars.worldname+"_Quit";
				scvars.triggerTypeName="Quit";
			} else if ((scvars.triggerType == 1) || (scvars.triggerType == 2)) { // Click && walk
				if (scvars.triggerType == 1) {
					// Commas are stripped from the location to build the name; world "world" with
					// trigger at "10,64,-3" gives "world_Click_1064-3".
					scvars.triggerName = scvars.worldname+"_Click_"+scvars.tLocationStr.replace(",","");
					scvars.triggerTypeName="Click";
				}
				else {
					scvars.triggerName = scvars.worldname+"_Walk_"+scvars.tLocationStr.replace(",","");
					scvars.triggerTypeName="Walk";
				}
			} else if (scvars.triggerType == 6) { // command run on triger will be name
				scvars.triggerName = scvars.worldname+"_Run";
				scvars.triggerTypeName="Run";
			}
		}
		else if (o instanceof DeathVars) {
			scvars.deathVars.isPlayerDeath = ((DeathVars) o).isPlayerDeath;
			scvars.deathVars.isPlayerDeathStr = Boolean.toString(scvars.deathVars.isPlayerDeath);
			scvars.deathVars.killedByPlayer = ((DeathVars) o).killedByPlayer;
			scvars.deathVars.killedByPlayerStr = Boolean.toString(scvars.deathVars.killedByPlayer);
			scvars.deathVars.killerName =  new String(((DeathVars) o).killerName);
			scvars.deathVars.whoDiedName= new String(((DeathVars) o).whoDiedName);
			
			if (scvars.triggerType == 10) {  // player death
				scvars.triggerName = scvars.worldname+"_PlayerDeath";
				scvars.triggerTypeName="PlayerDeath";
			} else if (scvars.triggerType == 11) { // entity death
				scvars.triggerName = scvars.worldname+"_EntityDeath";
				scvars.triggerTypeName="EntityDeath";
			}
		} else if (o instanceof BlockVars) {
			// Block events keep the numeric id and data plus "id:data" in blockType; id 35 with
			// data 14 gives "35:14" for <blocktype>.
			scvars.blockVars.blockID = ((BlockVars) o).blockID;
			scvars.blockVars.blockIDStr = Integer.toString(scvars.blockVars.blockID);
			scvars.blockVars.blockData = ((BlockVars) o).blockData;
			scvars.blockVars.blockDataStr = Integer.toString(scvars.blockVars.blockData);
			scvars.blockVars.blockType = new String(scvars.blockVars.blockIDStr+":"+scvars.blockVars.blockDataStr);
						
			if (scvars.triggerType == 20) {  // BlockBreak
				scvars.triggerName = scvars.worldname+"_BlockBreak";
				scvars.triggerTypeName="BlockBreak";
			} else if (scvars.triggerType == 21) { // BlockPlace
				scvars.triggerName = scvars.worldname+"_BlockPlaced";
				scvars.triggerTypeName="BlockPlaced";
			}
		} else if (o instanceof areaVars) { //  entered, exited, moved
			// Both area names are always copied; the trigger type picks which one forms the name,
			// with moving inside using the entered area.
			scvars.areavars.AreaEntered = new String(((areaVars) o).AreaEntered);
			scvars.areavars.AreaExited = new String(((areaVars) o).AreaExited);
									
			if (scvars.triggerType == 30) {  // entered
				scvars.triggerName = scvars.worldname+"_"+scvars.areavars.AreaEntered+"_Enter";
				scvars.triggerTypeName="AreaEnter";
			} else if (scvars.triggerType == 31) { // exited
				scvars.triggerName = scvars.worldname+"_"+scvars.areavars.AreaExited+"_Exit";
				scvars.triggerTypeName="AreaExit";
			} else if (scvars.triggerType == 32) { // moved inside
				scvars.triggerName = scvars.worldname+"_"+scvars.areavars.AreaEntered+"_Move";
				scvars.triggerTypeName="AreaMove";
			}
		} else if (o instanceof cmdVars) { // cmd (Name, arg1, arg2, arg3, arg4, argcount, line)
			scvars.cmdvars.argcount = ((cmdVars) o).argcount;
			scvars.cmdvars.argcountstr = Integer.toString(scvars.cmdvars.argcount);
			scvars.cmdvars.cmd = new String(((cmdVars) o).cmd);
			scvars.cmdvars.arg1= new String(((cmdVars) o).arg1);
			scvars.cmdvars.arg2= new String(((cmdVars) o).arg2);
			scvars.cmdvars.arg3= new String(((cmdVars) o).arg3);
			scvars.cmdvars.arg4= new String(((cmdVars) o).arg4);
			scvars.cmdvars.line = new String(((cmdVars) o).line);

			// Unlike the other branches this one does not test the trigger type, so any cmdVars
			// payload yields a Command trigger name.
			scvars.triggerName = "Cmd_"+scvars.cmdvars.cmd;
			scvars.triggerTypeName="Command";
			} else if (o instanceof customVars) {
				// Entity type and name back <entitytype> and <entityname> for spawn and interact
				// triggers.
				scvars.customvars.type=new String(((customVars) o).type);
				scvars.customvars.name=new String(((customVars) o).name);
				
				if (scvars.triggerType == 16) {  // Interact
					scvars.triggerName = scvars.worldname+"_Interact";
					scvars.triggerTypeName="Interact";
				} else if (scvars.triggerType == 14) { // SpawnEvent
					scvars.triggerName = scvars.worldname+"_EntitySpawn";
					scvars.triggerTypeName="EntitySpawn";
				}
			}
		
		// getPlayerExact returns null when no online player has exactly this name; the snapshot
		// fields below are then left as ScriptVars set them.
		player = plugin.getServer().getPlayerExact(pName);
		// Fill in values we get from player like Health, loc etc.
		if (player!=null) {
			// These are snapshots taken once at construction; the <health> style placeholders read
			// them, while <health:> and friends in funtionalPlaceholders read the live player.
			scvars.health = Integer.toString(player.getHealth());
			scvars.sneeking=Boolean.toString(player.isSneaking());
			scvars.sprinting=Boolean.toString(player.isSprinting());
			scvars.playerLocationStr = Integer.toString(player.getLocation().getBlockX())+","+Integer.toString(player.getLocation().getBlockY())+","+Integer.toString(player.getLocation().getBlockZ());
			scvars.itemID = Integer.toString(player.getItemInHand().getTypeId());
			scvars.gameMode = Integer.toString(player.getGameMode().getValue());
		}
	  	// The depth test is made here, after the context is built, so the log line can name the
	  	// trigger.
	  	if (rScriptCount > MaxScriptDepth) {
	  		plugin.logger.info("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" ::Scripts can only call other scripts to a depth of "+MaxScriptDepth+" levels. Call canceled. Continuing.");
			return;
	  	}
		// set up the script lines so they players name are ready when quoted
	  	script = new String[sc.length];
		for (int t = 0; t < sc.length; t++) {
			// Same one-time <playername> substitution as in the @CALL constructor.
			script[t] = sc[t].replace("<playername>",scvars.playerName);
		}
	}
	
	@Override
	public void run() {
		// initwait is only set above zero by the event constructor for respawn and join triggers.
		if (initwait > 0) { 
			try {
				Thread.sleep(initwait); // let changes take effect;
			} catch (InterruptedException e) {e.printStackTrace();}
			}
		// Repeats the constructor's depth test because the constructor cannot stop run() from
		// being called; when it fails, the script array was never built.
		if (rScriptCount <= MaxScriptDepth)
			Interpret(0,true);
	} 
	
	private void Interpret(int LastLineIs, boolean lastEval) {
		// Each call is one level deeper; only the @ENDIF that returns from this call undoes it.
		recursiveLevel++;
		while (lineNum < script.length) {
			// Static placeholders are substituted into the stored line, so these replacements
			// persist across loop passes.
			script[lineNum] = script[lineNum].trim();

			script[lineNum] = script[lineNum].replace("<this>", scvars.triggerName);
			script[lineNum] = script[lineNum].replace("<itemid>",scvars.itemID );
			script[lineNum] = script[lineNum].replace("<triggerloc>", scvars.tLocationStr);
			script[lineNum] = script[lineNum].replace("<playerloc>", scvars.playerLocationStr);
			script[lineNum] = script[lineNum].replace("<issneaking>",scvars.sneeking);
			script[lineNum] = script[lineNum].replace("<issprinting>", scvars.sprinting);
			script[lineNum] = script[lineNum].replace("<health>", scvars.health);
			script[lineNum] = script[lineNum].replace("<worldname>", scvars.worldname);
			script[lineNum] = script[lineNum].replace("<biome>",scvars.biome);
			script[lineNum] = script[lineNum].replace("<gamemode>", scvars.gameMode);
			
			// replace script vars here as well as vars that are specific to certian propertys
			if ((scvars.triggerType == 10) || (scvars.triggerType == 11)) { // Player and entity death: killedbyplayer, isplayerdeath, whodied, killername
				script[lineNum] = script[lineNum].replace("<killedbyplayer>", scvars.deathVars.killedByPlayerStr);
				script[lineNum] = script[lineNum].replace("<isplayerdeath>", scvars.deathVars.isPlayerDeathStr);
				script[lineNum] = script[lineNum].replace("<whodied>", scvars.deathVars.whoDiedName);
				script[lineNum] = script[lineNum].replace("<killername>", scvars.deathVars.killerName);
			} else if ((scvars.triggerType == 20) || (scvars.triggerType == 21)) { //  Block Break, placed
				script[lineNum] = script[lineNum].replace("<blockid>", scvars.blockVars.blockIDStr);
				script[lineNum] = script[lineNum].replace("<blockdata>", scvars.blockVars.blockDataStr);
				script[lineNum] = script[lineNum].replace("<blocktype>", scvars.blockVars.blockType);

			} else if ((scvars.triggerType == 14) || (scvars.triggerType == 16)) {//  Spawn, Interact
				script[lineNum] = script[lineNum].replace("<entitytype>", scvars.customvars.type);
				script[lineNum] = script[lineNum].replace("<entityname>", scvars.customvars.name);

			} else if ((scvars.triggerType == 30) || (scvars.triggerType == 31) || (scvars.triggerType == 32)) { // entered, exited, moved inside
				script[lineNum] = script[lineNum].replace("<areaentered>", scvars.areavars.AreaEntered);
				script[lineNum] = script[lineNum].replace("<areaexited>", scvars.areavars.AreaExited);
			} else if (scvars.triggerType == 40) {//  Command <cmdname> <cmdargcount> <cmdarg1> <cmdarg2> <cmdarg3> 
				script[lineNum] = script[lineNum].replace("<cmdname>", scvars.cmdvars.cmd); 
				script[lineNum] = script[lineNum].replace("<cmdargcount>", scvars.cmdvars.argcountstr);
				script[lineNum] = script[lineNum].replace("<cmdarg1>", scvars.cmdvars.arg1);
				script[lineNum] = script[lineNum].replace("<cmdarg2>", scvars.cmdvars.arg2);
				script[lineNum] = script[lineNum].replace("<cmdarg3>", scvars.cmdvars.arg3);
				script[lineNum] = script[lineNum].replace("<cmdarg4>", scvars.cmdvars.arg4);
				script[lineNum] = script[lineNum].replace("<cmdline>", scvars.cmdvars.line);
			}
			
			// While executing, comment and @CANCEL lines do nothing here. In a skipped block they
			// fall through to later branches, none of which act while lastEval is false.
			if ((lastEval) && (script[lineNum].startsWith("//") || script[lineNum].startsWith("@CANCEL"))){ // the event handler reads @CANCEL
			} else if (script[lineNum].startsWith("@IF")) {
				// Counted even when the @IF is skipped, so a nested @ENDIF inside a skipped block
				// can be paired by ifLevel alone.
				ifLevel++;
				if ((lastEval) && (!breakloop)) {
					String args;
					// The post-increment moves the cursor past the @IF before recursing, so the
					// nested call starts at the first body line.
					args = funtionalPlaceholders(script[lineNum++]);
					Interpret(1,plugin.varIf.Test(args));
					LastLineIs = 1;
				}
			} else if ((recursiveLevel == ifLevel) && (script[lineNum].startsWith("@AND"))) {
				if ((LastLineIs == 1) || (LastLineIs == 2) || (LastLineIs == 3)) {
					// Conditions chain left to right with no precedence: "@IF A", "@OR B", "@AND
					// C" yields (A or B) and C. Java's && skips Test, and so its placeholder
					// evaluation, once lastEval is false.
					lastEval = lastEval && plugin.varIf.Test(funtionalPlaceholders(script[lineNum]));
					LastLineIs = 2;
				} else
					disError("@AND"," must follow either an @IF, @OR or @AND Ignoring line and continuing.");
			} else if ((recursiveLevel == ifLevel) && (script[lineNum].startsWith("@OR"))) {
				if ((LastLineIs == 1) || (LastLineIs == 2) || (LastLineIs == 3)) {
					// With || the right side is not evaluated when lastEval is already true, so
					// placeholders with side effects such as <takemoney:> on an @OR line run only
					// when the earlier conditions failed.
					lastEval = lastEval || plugin.varIf.Test(funtionalPlaceholders(script[lineNum]));
					LastLineIs = 3;
				} else 
					disError("@OR"," must follow either an @IF, @OR or @AND Ignoring line and continuing.");
			} else if (script[lineNum].startsWith("@ELSE")) {
				// Acts only for the block's own @ELSE; level 1 has no @IF to pair with.
				if ((recursiveLevel == ifLevel) && (recursiveLevel > 1)) { // level 1 is the script itself, outside any @IF
					// Flips which half of the block executes; if the @IF was false the else lines
					// run, if true they are skipped.
					if(!lastEval)
						lastEval = true;
					else lastEval = false;
					
					LastLineIs = 4;
				
				// "@ELSE" is five characters, so any line over six, such as "@ELSE x", warns; the
				// flip above still happens.
				if (script[lineNum].length() > 6)
					disError("@ELSE"," - Ignoring extra arguments on line and continuing.");
					
				}	else if (recursiveLevel >= ifLevel) 
					disError("@ELSE","misplaced @ELSE. Ignoring line and continuing.");
					
			} else if (script[lineNum].startsWith("@ENDIF")) {
				// The @ENDIF of the block this call is executing: undo both counters and return to
				// the caller, whose loop steps past this line.
				if ((recursiveLevel == ifLevel) && (recursiveLevel > 1)) {  
					ifLevel--;
					LastLineIs = 0;
					recursiveLevel--;
					lastEval = true;
					return;
				} else if (recursiveLevel < ifLevel)  {
					LastLineIs = 0;
					ifLevel--;
				}
				else disError("@ENDIF"," - misplaced @ENDIF. Ignoring line and continuing.");
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@EXIT"))) {
				// Every enclosing Interpret loop sees lineNum at or beyond the script length after
				// it returns and increments, so all levels stop, as long as the script has fewer
				// than 99999 lines.
				lineNum = 99999;
				return;
			} else if ((lastEval)  && (script[lineNum].startsWith("@LOOP"))) {
				// Loops need AdvancedMode; without it the line is reported and the loop body runs
				// once, as ordinary lines.
				if (plugin.gData.AdvancedMode) {
					LastLineIs = 0;		
					String[]args;
					args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
					if (args.length == 2) {
						try {
							int count = Integer.parseInt(args[1]);
							if (count > 0) {
								if (count > MaxLoopCount) { 
									count=MaxLoopCount;
									disError("@LOOP"," argument must not be greater than "+MaxLoopCount+". Setting to "+MaxLoopCount+" and continuing."); 
								}
								// Inside a broken loop a nested @LOOP is still pushed, but with
								// one pass, so its @ENDLOOP pops it straight away and the stack
								// stays matched.
								if (breakloop) count = 1;
								// The stored line is the @LOOP itself; @ENDLOOP jumps there and
								// the bottom lineNum++ moves to the next line, so the @LOOP is not
								// re-run and not pushed again. Count 3 runs the body three times:
								// 3 to 2, 2 to 1, then pop.
								loop.add(new loopClass(lineNum,count));
								}
							else disError("@LOOP"," argument must be greater than 0. Ignoring line and continuing.");
						} catch (NumberFormatException e) { disError("@LOOP"," argument must be a number. Ignoring line and continuing.");
						}
					} else
						disError("@LOOP"," must have an argument. Ignoring line and continuing."); 
				} else disError("@LOOP",errorMsg.ADVANCED.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@BREAKLOOP"))) {
				// Not run while a break is already pending, so only the innermost loop is marked.
				if (plugin.gData.AdvancedMode) {
					LastLineIs = 0;			
					if (script[lineNum].split(" ").length != 1) disError("@BREAKLOOP"," Takes no arguments. Ignoring arguments and continuing.");
					if (loop.size() > 0) {
						// Setting the passes to 1 makes the next @ENDLOOP pop instead of jumping;
						// the lines between are skipped because breakloop gates them.
						loop.get(loop.size()-1).loopcount=1; // the next @ENDLOOP then ends the loop
						loop.get(loop.size()-1).loopbreak = true;
						breakloop = true;
					} else disError("@BREAKLOOP"," - Misplaced @BREAKLOOP. Ignoring line and continuing.");	
				} else disError("@BREAKLOOP",errorMsg.ADVANCED.getMsg());
			} else if ((lastEval) && (script[lineNum].startsWith("@ENDLOOP"))){
				if (plugin.gData.AdvancedMode) {
					LastLineIs = 0;			
					if (script[lineNum].split(" ").length != 1) disError("@ENDLOOP"," Takes no arguments. Ignoring arguments and continuing.");
					if (loop.size() > 0) {
						// Last pass done: pop the loop, and if it was the broken one, clear
						// breakloop so following lines act again.
						if (loop.get(loop.size()-1).loopcount <= 1) {
							if (loop.get(loop.size()-1).loopbreak)
								breakloop = false;
							loop.remove(loop.size()-1);
						}
						else {
							// More passes left: jump back to the @LOOP line and count one pass
							// off.
							lineNum = loop.get(loop.size()-1).loopline;
							loop.get(loop.size()-1).loopcount--;
						}
					}
					else disError("@ENDLOOP"," - Misplaced @ENDLOOP. Ignoring line and continuing.");
				} else disError("@ENDLOOP",errorMsg.ADVANCED.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@PAUSE"))) {
				// Seconds may have a fraction; "1.5" sleeps 1500 ms on whatever thread runs the
				// script. An unparsable value leaves timeout at 0, so no sleep follows the error
				// message.
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				LastLineIs = 0;
				if (args.length != 2)disError("@PAUSE",errorMsg.NUMARGS.getMsg());
				else {
					long timeout=0;
					try {
						timeout = (long) (Float.parseFloat(args[1]) * 1000);	
					} catch (NumberFormatException e) { disError("@PAUSE"," argument must be numeriacal value 30 or 30.0. Ignoring line and continuing.");
					}
					if (timeout > 0) 
						try {
							Thread.sleep(timeout);
						} catch (InterruptedException e) {e.printStackTrace();}
					}
			}   else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SETINT"))) {
				// "@SETINT $Obj.var value" or "@SETINT $Obj.var $Obj2.var2": exactly three tokens.
				// The target must split on "." into exactly two parts, and a $ source is read
				// directly from varData rather than through replaceVariables.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							int ival = 0;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									// Copies the source integer into the target; both names are
									// used as given, without other placeholder processing.
									ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
									plugin.varData.setObjectIntData(sp[0], sp[1], ival);
								} else  disError("@SETINT",errorMsg.VARFORMAT.getMsg());
							} else {
								try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.setObjectIntData(sp[0], sp[1], ival);
				
								} catch (NumberFormatException e) { disError("@SETINT",errorMsg.INTVAL.getMsg());
								}
							}
						} else  disError("@SETINT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@SETINT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@SETINT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@ADDINT"))) { 
				// Same form as @SETINT, adding the source integer or literal to the target.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							int ival = 0;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
									plugin.varData.addObjectIntData(sp[0], sp[1], ival);
								} else  disError("@ADDINT",errorMsg.VARFORMAT.getMsg());
							} else {
								try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.addObjectIntData(sp[0], sp[1], ival);
				
								} catch (NumberFormatException e) { disError("@ADDINT",errorMsg.INTVAL.getMsg());
								}
							}
						} else  disError("@ADDINT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@ADDINT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@ADDINT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop)&& ( (script[lineNum].startsWith("@SUBINT")) )) { 
				// Same form as @SETINT, subtracting the source integer or literal from the target.
				LastLineIs = 0;
				
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							int ival = 0;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
									plugin.varData.subObjectIntData(sp[0], sp[1], ival);
								} else  disError("@SUBINT",errorMsg.VARFORMAT.getMsg());
							} else {
								try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.subObjectIntData(sp[0], sp[1], ival);
				
								} catch (NumberFormatException e) { disError("@SUBINT",errorMsg.INTVAL.getMsg());
								}
							}
						} else  disError("@SUBINT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@SUBINT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@SUBINT",errorMsg.NUMARGS.getMsg());
				
			} else if ((lastEval) && (!breakloop)&& ( (script[lineNum].startsWith("@MULINT")) )) { 
				// Same form as @SETINT, multiplying the target by the source integer or literal.
				LastLineIs = 0;
				
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							int ival = 0;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
									plugin.varData.mulObjectIntData(sp[0], sp[1], ival);
								} else  disError("@MULINT",errorMsg.VARFORMAT.getMsg());
							} else {
								try {
									ival = Integer.parseInt(args[2]);
									plugin.varData.mulObjectIntData(sp[0], sp[1], ival);
				
								} catch (NumberFormatException e) { disError("@MULINT",errorMsg.INTVAL.getMsg());
								}
							}
						} else  disError("@MULINT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@MULINT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@MULINT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop)&& ( (script[lineNum].startsWith("@DIVINT")) )) { 
				// Same form as @SETINT, dividing the target by the source integer or literal.
				LastLineIs = 0;
				
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							int ival = 0;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									ival = plugin.varData.getObjectIntData(sp2[0], sp2[1]);
									// A zero divisor is caught here in both the variable and
									// literal paths, so divObjectIntData never receives 0.
									if (ival != 0)
										plugin.varData.divObjectIntData(sp[0], sp[1], ival);
									else disError("@DIVINT"," cannot divide by Zero. Ignoring line and continuing.");
								} else  disError("@DIVINT",errorMsg.VARFORMAT.getMsg());
							} else {
								try {
									ival = Integer.parseInt(args[2]);
									if (ival != 0)
										plugin.varData.divObjectIntData(sp[0], sp[1], ival);
									else disError("@DIVINT"," cannot divide by Zero. Ignoring line and continuing.");
								} catch (NumberFormatException e) { disError("@DIVINT",errorMsg.INTVAL.getMsg());
								}
							}
						} else  disError("@DIVINT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@DIVINT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@DIVINT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && ( (script[lineNum].startsWith("@SETBOOL"))) ) { 
				// "@SETBOOL $Obj.var true|false|$Obj2.var2"; the literal is matched without regard
				// to case, and anything else is reported without changing the target.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							boolean bval = false;
							if (args[2].startsWith("$")) {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									bval = plugin.varData.getObjectBooleanData(sp2[0], sp2[1]);
									plugin.varData.setObjectBooleanData(sp[0],sp[1],bval);
								} else  disError("@SETBOOL",errorMsg.VARFORMAT.getMsg());
							} else {
								if ((!args[2].equalsIgnoreCase("true")) && (!args[2].equalsIgnoreCase("false"))) 
									disError("@SETBOOL"," - [BOOLVALUE] must be true or false. Ignoring line and continuing.");
								else {
									if (args[2].equalsIgnoreCase("true")) bval = true; 
									else bval = false;
									plugin.varData.setObjectBooleanData(sp[0],sp[1],bval);
								}
							}
						} else  disError("@SETBOOL",errorMsg.VARFORMAT.getMsg());
					} else  disError("@SETBOOL",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@SETBOOL",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SETSTR"))) {
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length >= 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							String str = "";
							if (!args[2].startsWith("$")) {
								int t = 2;
								// Tokens 2 onward are rejoined with single spaces; split keeps
								// empty tokens between repeated spaces, so "a  b" is rebuilt as "a
								// b". The line was trimmed, so no trailing empties are lost.
								for (t = 2; t < args.length-1; t++) {
									str = str+args[t]+" ";
								}
								str = str+args[t]; // catch the last one
								plugin.varData.setObjectStringData(sp[0],sp[1],str);
							} else {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									str = plugin.varData.getObjectStringData(sp2[0], sp2[1]);
									plugin.varData.setObjectStringData(sp[0], sp[1], str);
								} else  disError("@SETSTR",errorMsg.VARFORMAT.getMsg());
							}
						} else  disError("@SETSTR",errorMsg.VARFORMAT.getMsg());
					} else  disError("@SETSTR",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@SETSTR",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@ADDSTR"))) {
				// Same form as @SETSTR, appending the text or the source string variable to the
				// target.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length >= 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							String str = "";
							if (!args[2].startsWith("$")) {
								int t = 2;
								for (t = 2; t < args.length-1; t++) {
									str = str+args[t]+" ";
								}
								str = str+args[t]; // catch the last one
								plugin.varData.addObjectStringData(sp[0],sp[1],str);
							} else {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									str = plugin.varData.getObjectStringData(sp2[0], sp2[1]);
									plugin.varData.addObjectStringData(sp[0], sp[1], str);
								} else  disError("@ADDSTR",errorMsg.VARFORMAT.getMsg());
							}
						} else  disError("@ADDSTR",errorMsg.VARFORMAT.getMsg());
					} else  disError("@ADDSTR",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@ADDSTR",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@GETSTRLEN"))) {
				// Stores the length of the literal text or of a string variable into an integer
				// variable; "@GETSTRLEN $p.len hello world" stores 11.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length >= 3) {
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							String str = "";
							if (!args[2].startsWith("$")) {
								int t = 2;
								for (t = 2; t < args.length-1; t++) {
									str = str+args[t]+" ";
								}
								str = str+args[t]; // catch the last one
								plugin.varData.setObjectIntData(sp[0],sp[1],str.length());
							} else {
								temp = args[2].substring(1);
								String []sp2 = temp.split("\\.");
								if (sp2.length == 2) {
									str = plugin.varData.getObjectStringData(sp2[0], sp2[1]);
									// A string variable that is not set counts as empty, giving
									// length 0.
									if (str ==null)
										str = "";
									plugin.varData.setObjectIntData(sp[0], sp[1], str.length());
								} else  disError("@GETSTRLEN",errorMsg.VARFORMAT.getMsg());
							}
						} else  disError("@GETSTRLEN",errorMsg.VARFORMAT.getMsg());
					} else  disError("@GETSTRLEN",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@GETSTRLEN",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@DELVAR"))) { // @DelVar i|s|b var 
				// "@DELVAR i|s|b $Obj.var" deletes one typed variable with no placeholder
				// processing. When the object then holds no variables, the object itself is
				// removed.
				LastLineIs = 0;
				String[]args;
				args = script[lineNum].split(" ");
				if (args.length == 3) {
					if (args[2].startsWith("$")) {
						String temp = args[2].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
							if (args[1].equalsIgnoreCase("i")) {
								plugin.varData.delObjectIntData(sp[0], sp[1]);
								if (plugin.varData.isObjectEmpty(sp[0]))
									plugin.varData.removeObject(sp[0]);
							} else if (args[1].equalsIgnoreCase("s")) {
								plugin.varData.delObjectStringData(sp[0], sp[1]);
								if (plugin.varData.isObjectEmpty(sp[0]))
									plugin.varData.removeObject(sp[0]);
							} else if (args[1].equalsIgnoreCase("b")) {
								plugin.varData.delObjectBooleanData(sp[0], sp[1]);
								if (plugin.varData.isObjectEmpty(sp[0]))
									plugin.varData.removeObject(sp[0]);
							} else plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - @DELVAR first argument must be i=int s=str or b=bool. Ignoring line and continuing.");
						} else  disError("@DELVAR",errorMsg.VARFORMAT.getMsg());
					} else  disError("@DELVAR",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@DELVAR",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@CMDOP")))  { // @cmdop command 
				// The whole line, keyword included, is queued as "player world @CMDOP ..." for
				// later execution by whatever reads plugin.gData.Tasks.
				LastLineIs = 0;
				
				// "@CMDOP" is six characters, so a command needs at least one character after the
				// space to pass this test.
				if (script[lineNum].length() > 7) {
					String sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum])));
					// Player name and world name are prefixed so the queued entry carries its own
					// context.
					String scriptLine = new String(scvars.playerName+" ");
					scriptLine = scriptLine.concat(scvars.worldname+" ");
					scriptLine = scriptLine.concat(sc);
					plugin.gData.Tasks.add(scriptLine); // queue it and return
					try {  Thread.sleep(300);  				// give the queued task time to run
					} catch (InterruptedException e) {e.printStackTrace();}
				} else disError("@CMDOP",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@CMDCON")))  { // @cmdcon command 
				LastLineIs = 0;
				
				if (script[lineNum].length() > 8) {
					// substring(8) drops "@CMDCON " including its space.
					String sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(8))));
					try {
						plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),replaceVariables(funtionalPlaceholders(sc)));
					} catch (org.bukkit.command.CommandException e) { disError("@CMDCON"," - "+e.getMessage()+". Ignoring line and continuing."); }  
					}
				else disError("@CMDCON",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@CMD")))  { // @cmd command 
				// Runs the rest of the line as a command sent by the triggering player; when no
				// player is online under that name nothing is sent and nothing is logged.
				LastLineIs = 0;
				
				if (script[lineNum].length() > 5) {
					// substring(5) drops "@CMD " including its space.
					String sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(5))));
					if (player!=null) { 
						try {  
						  	plugin.getServer().dispatchCommand(player,replaceVariables(funtionalPlaceholders(sc)));
							} catch (org.bukkit.command.CommandException e) { disError("@CMD"," - "+e.getMessage()+". Ignoring line and continuing."); }  
						}
					}
				else disError("@CMD",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@CALL"))) { // @call filename:scriptname 
				// "@CALL file:script" loads another script and runs it to completion on this
				// thread before this line ends. The child shares this context and gets its depth
				// from rScriptCount; it starts with its own cursor, if levels and loop stack.
				LastLineIs = 0;

				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if (args.length == 2) {
					String[]callscript;
					callscript = args[1].split(":");
					if (callscript.length == 2) {
						String [] callsc;
						// Both halves go through replaceVariables again so a variable can name the
						// file or the script; a null result means no such script.
						if ((callsc = plugin.fileScripts.getScript(replaceVariables(callscript[0]),replaceVariables(callscript[1]))) != null ) {
							ScriptInterpreter callScript = new ScriptInterpreter(plugin,tLocation,callsc,scvars,args[1],rScriptCount);
							callScript.run();
						} else disError("@CALL"," unkown script "+args[1]+" Ignoring line and continuing");
					} else disError("@CALL"," argument [FILE:SCRIPT] must be in the format filename:scriptname Do not use .script.yml extension in filename. Ignoring line and continuing.");
				} else disError("@CALL",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@QUIET"))) {
				// "@QUIET name seconds" hands a name and a seconds value to plugin.quietList; the
				// seconds may have a fraction.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if (args.length == 3) 
					try {
						plugin.quietList.addName(args[1], Float.parseFloat(args[2]));
					} catch (NumberFormatException e) { plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @QUIET - argument 2 [Seconds] "+args[2]+" must be a number.  Ignoring line and continuing.");
					}
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@PLAYER"))) {
				// Sends the rest of the line, after "@PLAYER " (eight characters), with colors to
				// the triggering player if online.
				LastLineIs = 0;
				if (script[lineNum].length() > 8) {
					String sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(8))));
					if (player!=null) { 
						try {player.sendMessage(sc);} catch (org.bukkit.command.CommandException e) {}  
						}
				} 
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@TELL"))) {
				LastLineIs = 0;
				// "@TELL name text...": colors and variables are applied before splitting, and
				// tokens 2 onward are rejoined as the message.
				String[] sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum]))).split(" ");
				if (sc.length >2) {
					String text = "";
					int t;
					for (t=2;t<sc.length-1;t++) {
						text = text + sc[t] +" ";
					}
					text = text + sc[t];
					// The recipient must be online under exactly this name, or the line is
					// reported.
					Player tellplayer = plugin.getServer().getPlayerExact(sc[1]);
					if(tellplayer!= null) { 
						try {
							tellplayer.sendMessage(text);  
						} catch (org.bukkit.command.CommandException e) {  plugin.logger.warning(e.getMessage());}
					} else disError("@TELL"," - player "+sc[1]+" not found.  Ignoring line and continuing.");
				}
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@BROADCAST"))) {
				LastLineIs = 0;
				// Sends the rest of the line after "@BROADCAST " (eleven characters) to the whole
				// server.
				if (script[lineNum].length() > 11) {
					String sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum].substring(11))));
					try {plugin.getServer().broadcastMessage(sc);} catch (org.bukkit.command.CommandException e) {}  
				} 
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@TOGGLEBLOCK"))) { // @TOGGLEBLOCK [BLOCKID[:DATA]] [x,y,z]
				// "@TOGGLEBLOCK id[:data] x,y,z" switches a block between air and the given id.
				// Five tokens means the location came from <relativeloc:>, which appends a yaw and
				// pitch; those two tokens are ignored and the coordinates parsed as decimals.
				LastLineIs = 0;
				String sc = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String sca[] = sc.split(" ");
				if ((sca.length == 3) || (sca.length == 5)) {
					try { 
						int blockID;
						String[] idData = sca[1].split(":");
						blockID=Integer.parseInt(idData[0]);
						String[] args = sca[2].split(",");
						if (args.length == 3) {
							try {
								int x, y, z;
								if (sca.length == 5) {
									// The cast truncates toward zero, so "-3.7" becomes -3.
									x = (int)Double.parseDouble(args[0]);
									y = (int)Double.parseDouble(args[1]);
									z = (int)Double.parseDouble(args[2]);
								} else {
									x = Integer.parseInt(args[0]);
									y = Integer.parseInt(args[1]);
									z = Integer.parseInt(args[2]);
								}
								Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z);
								// Compared by id only; a matching id with different data still
								// turns into air. "35:14" on a block of id 35 clears it, on
								// anything else sets id 35 with data 14.
								if(block.getTypeId()==blockID)
									// the block is already of that type, so toggle it off
									block.setType(Material.AIR);
								else {
									block.setTypeId(blockID);
									String[] s = sca[1].split(":");
									try {
										if (s.length == 2) {
											block.setData(Byte.parseByte(s[1]));									
										}
									} catch (NumberFormatException e) { plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @TOGGLEBLOCK - argument [BLOCKID] :DATA portion must be a number  Ignoring line and continuing.");
									}
								}
							} catch (NumberFormatException e) { disError("@TOGGLEBLOCK",errorMsg.LOCNUM.getMsg());
							}
						} else disError("@TOGGLEBLOCK",errorMsg.LOCXYZ.getMsg());
					} catch (NumberFormatException e) {plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @TOGGLEBLOCK - argument [BLOCKID] must be a number. Ignoring line and continuing.");}
				} else disError("@TOGGLEBLOCK",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SETBLOCK"))) { // @SETBLOCK [BLOCKID[:DATA]] [x,y,z] 
				// Same arguments and parsing as @TOGGLEBLOCK, but always sets the id and the
				// optional data.
				LastLineIs = 0;
				String sc = replaceVariables(funtionalPlaceholders(script[lineNum]));
				String sca[] = sc.split(" ");
				if ((sca.length == 3) || (sca.length == 5)) {
					try { 
						int blockID;
						String[] idData = sca[1].split(":");
						blockID= Integer.parseInt(idData[0]);
						String[] args = sca[2].split(",");
						if (args.length == 3) {
							try {
								int x, y, z;
								if (sca.length == 5) {
									x = (int)Double.parseDouble(args[0]);
									y = (int)Double.parseDouble(args[1]);
									z = (int)Double.parseDouble(args[2]);
								} else {
									x = Integer.parseInt(args[0]);
									y = Integer.parseInt(args[1]);
									z = Integer.parseInt(args[2]);
								}
								Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x, y, z);
									block.setTypeId(blockID);
									String[] s = sca[1].split(":");
									try {
										if (s.length == 2) {
											block.setData(Byte.parseByte(s[1]));									
										}
									} catch (NumberFormatException e) { plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @SETBLOCK - argument [BLOCKID] :DATA portion must be a number  Ignoring line and continuing.");
									}
								} catch (NumberFormatException e) { disError("@SETBLOCK",errorMsg.LOCNUM.getMsg());
								}
						} else disError("@SETBLOCK",errorMsg.LOCXYZ.getMsg());
					} catch (NumberFormatException e) {plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @SETBLOCK - argument [BLOCKID] must be a number. Ignoring line and continuing.");}
				} else disError("@SETBLOCK",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@GETBLOCK"))) { // @GETBLOCK $Object.Value x,y,z
				// "@GETBLOCK $Obj.var x,y,z" stores the block as "id:data" text, for example
				// "35:14", in a string variable.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length >= 3) { 
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
				    		String []loc;
				    		// The location passes through replaceVariables, and only the part
				    		// before the first space is kept, so a variable holding "x,y,z yaw
				    		// pitch" still works.
				    		loc = replaceVariables(args[2]).split(" ")[0].split(",");
							String str = "";
							if (loc.length == 3) 
								try {
									int x = (int)Double.parseDouble(loc[0]);
									int y = (int)Double.parseDouble(loc[1]);
									int z = (int)Double.parseDouble(loc[2]);
									Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x,y,z);
									str = Integer.toString(block.getTypeId());
									str = str+":"+Byte.toString(block.getData());
									plugin.varData.setObjectStringData(sp[0],sp[1],str);
								} catch (NumberFormatException e) { disError("@GETBLOCK",errorMsg.LOCNUM.getMsg());
								}
							else disError("@GETBLOCK",errorMsg.LOCXYZ.getMsg());
						} else  disError("@GETBLOCK",errorMsg.VARFORMAT.getMsg());
					} else  disError("@GETBLOCK",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@GETBLOCK",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@GETLIGHT"))) { // @getlight $object.var x,y,z
				// "@GETLIGHT $Obj.var x,y,z" stores the block's light level as an integer, using
				// the same location parsing as @GETBLOCK.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length >= 3) { 
					if (args[1].startsWith("$")) {
						String temp = args[1].substring(1);
						String []sp = temp.split("\\.");
						if (sp.length == 2) {
				    		String []loc;
				    		loc = replaceVariables(args[2]).split(" ")[0].split(",");
							if (loc.length == 3) 
								try {
									int x = (int)Double.parseDouble(loc[0]);
									int y = (int)Double.parseDouble(loc[1]);
									int z = (int)Double.parseDouble(loc[2]);
									int light = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x,y,z).getLightLevel();
									plugin.varData.setObjectIntData(sp[0], sp[1], light);
								} catch (NumberFormatException e) { disError("@GETLIGHT",errorMsg.LOCNUM.getMsg());
								}
							else disError("@GETLIGHT",errorMsg.LOCXYZ.getMsg()); 
						} else  disError("@GETLIGHT",errorMsg.VARFORMAT.getMsg());
					} else  disError("@GETLIGHT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@GETLIGHT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@COOLDOWN")))  { // @cooldown [time]
				// "@COOLDOWN seconds" stores an absolute end time in milliseconds; "2.5" stores
				// now plus 2500. The trigger type picks the store: click and walk by location,
				// types 10 to 29 by type name, areas with mode 1, 2 or 3. Types not listed do
				// nothing.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 2) {
					try {
						long time = (long)(Float.parseFloat(args[1]) * 1000);
						time = time + new Date().getTime();
						if (scvars.triggerType == 1) 
							plugin.clickTriggerData.setCoolDown(scvars.worldname, tLocation, time);
						else if (scvars.triggerType == 2) 
							plugin.walkTriggerData.setCoolDown(scvars.worldname, tLocation, time);
						else if ((scvars.triggerType >= 10) && (scvars.triggerType <= 29)) 
							plugin.eventTriggerData.setCoolDown(scvars.worldname, scvars.triggerTypeName, time);
						else if (scvars.triggerType == 30)
								plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaEntered,time,1);
						else if (scvars.triggerType == 31)
							plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaExited,time,2);
						else if (scvars.triggerType == 32)
							plugin.areaTriggerData.setCoolDown(scvars.worldname,scvars.areavars.AreaEntered,time,3);
						else if (scvars.triggerType == 40) 
							plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" Command Triggers do not have a @COOLDOWN. Ignoring line and continuing.");
					} catch (NumberFormatException e) { plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @COOLDOWN - You must only use numbers for [TIME] Ignoring line and continuing.");
					}
				} else disError("@COOLDOWN",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@FLAMES"))) { // @flames count x,y,z [ex,ey,ez]
				// "@FLAMES count x,y,z" plays up to five flame effects; the integer form goes
				// through Long.parseLong, so a decimal in a three-token line is reported as a
				// location error.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							int count = Integer.parseInt(args[1]);
							// Larger counts are cut to 5; zero or negative counts play nothing.
							if (count > 5) count=5; 
							for (int t = 0; t < count; t++)
								plugin.getServer().getWorld(scvars.worldname).playEffect(lvec,Effect.MOBSPAWNER_FLAMES, 0);
						} catch (NumberFormatException e) { disError("@FLAMES",errorMsg.LOCNUM.getMsg());
						}
					else disError("@FLAMES",errorMsg.LOCXYZ.getMsg());
				} else  disError("@FLAMES",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SOUND"))) { // sound arg1 x,y,z [ex,ey,ez]
				// "@SOUND name x,y,z" looks up the effect by upper-cased name.
				// NumberFormatException is a subclass of IllegalArgumentException, so its catch
				// must stay first or bad coordinates would be reported as an unknown effect.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),
															Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							
							plugin.getServer().getWorld(scvars.worldname).playEffect(lvec,Effect.getById(Effect.valueOf(args[1].toUpperCase()).getId()), 0);
							
						} catch (NumberFormatException e) { disError("@SOUND",errorMsg.LOCNUM.getMsg());
						} catch (IllegalArgumentException e) { disError("@SOUND"," - Unknown effect "+args[1]+". Ignoring line and continuing.");
						}
					else disError("@SOUND",errorMsg.LOCXYZ.getMsg());
				} else  disError("@SOUND",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SMOKE"))) { // smoke count x,y,z [ex,ey,ez]
				// "@SMOKE count x,y,z" plays up to five upward smoke effects, parsed like @FLAMES.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							int count = Integer.parseInt(args[1]);
							if (count > 5) count=5;
							for (int t = 0; t < count; t++)
								plugin.getServer().getWorld(scvars.worldname).playEffect(lvec,Effect.SMOKE,BlockFace.UP); 
						} catch (NumberFormatException e) { disError("@SMOKE",errorMsg.LOCNUM.getMsg());
						}
					else disError("@SMOKE",errorMsg.LOCXYZ.getMsg());
				} else  disError("@SMOKE",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@TP"))) { // @TP x,y,z
				// The whole line is queued as "player world @TP ..." like @CMDOP, with colors and
				// variables resolved first and no argument checks here.
				LastLineIs = 0;
					
				String sc;
				String scriptLine;
				sc = replaceColor(replaceVariables(funtionalPlaceholders(script[lineNum])));
				scriptLine = new String(scvars.playerName+" ");
				scriptLine = scriptLine.concat(scvars.worldname+" ");
				scriptLine = scriptLine.concat(sc);
				plugin.gData.Tasks.add(scriptLine); // queue it and return
				try {  Thread.sleep(300);  				// give the queued task time to run
				} catch (InterruptedException e) {e.printStackTrace();}

			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@POOF"))) { //@poof Count X,Y,Z [ex,ey,ez] poof thru a location  
				// "@POOF count x,y,z" plays nine smoke directions per count, up to five counts; a
				// world that fails to resolve skips the effects.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							int count = Integer.parseInt(args[1]);
							if (count > 5) count=5; 
							
							World w = plugin.getServer().getWorld(scvars.worldname);
							if (w !=null) {
								for (int t = 0; t < count; t++) {
									w.playEffect(lvec,Effect.SMOKE,BlockFace.NORTH_EAST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.NORTH_WEST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.SOUTH_EAST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.SOUTH_WEST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.NORTH); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.EAST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.SOUTH); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.WEST); 
									w.playEffect(lvec,Effect.SMOKE,BlockFace.UP); 
								} 
							}

						} catch (NumberFormatException e) { disError("@POOF",errorMsg.LOCNUM.getMsg());
						}
					else disError("@POOF",errorMsg.LOCXYZ.getMsg());
				} else  disError("@POOF",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@LIGHTNING"))) { // @lightning CauseDamage x,y,z [ex,ey,ez] 
				// "@LIGHTNING true|false x,y,z": true strikes real lightning, false plays only its
				// effect; any other word is reported.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							if (args[1].equalsIgnoreCase("true"))
									plugin.getServer().getWorld(scvars.worldname).strikeLightning(lvec);
							else if (args[1].equalsIgnoreCase("false")) 
									plugin.getServer().getWorld(scvars.worldname).strikeLightningEffect(lvec);
							else plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" @LIGHTNING argument [CAUSEDAMAGE] must be true or false");									
						} catch (NumberFormatException e) { disError("@LIGHTNING",errorMsg.LOCNUM.getMsg());
						}
					else disError("@LIGHTNING",errorMsg.LOCXYZ.getMsg());
				} else  disError("@LIGHTNING",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@EXPLOSION"))) { // @explosion power float/int x,y,z [ex,ey,ez] 
				// "@EXPLOSION power x,y,z": power is clamped into 0 to 4. The inner try reports a
				// bad power separately from bad coordinates.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 3) || (args.length == 5)) { 
		    		String []loc;
		    		loc = args[2].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 5)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1]),Long.parseLong(loc[2]));
							try {
									float power = Float.parseFloat(args[1]);
									if (power > 4f) power = 4f;
									else if (power < 0f) power = 0f;
									plugin.getServer().getWorld(scvars.worldname).createExplosion(lvec, power);
							} catch (NumberFormatException e) { disError("@EXPLOSION"," argument [POWER] must a float number 0.0 to 4.0");
							}
						} catch (NumberFormatException e) { disError("@EXPLOSION",errorMsg.LOCNUM.getMsg());
						}
					else disError("@EXPLOSION",errorMsg.LOCXYZ.getMsg());
				} else  disError("@EXPLOSION",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@DROPITEM"))) { // @dropitem itemtype quantity enchantment:level x,y,z [ex,ey,ez] 
				// "@DROPITEM item quantity enchants x,y,z" drops a stack. In the three-part
				// location form y is raised by 1, while the decimal form from <relativeloc:> is
				// used as given.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 5) || (args.length == 7)) { 
		    		String []loc;
		    		loc = args[4].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 7)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1])+1,Long.parseLong(loc[2]));
							try {
								int count  = Integer.parseInt(args[2]);
								// Quantities over 64 are cut to 64; smaller values are passed
								// through unchanged.
								if (count>64) count = 64;
								
								Material mat = Material.getMaterial(args[1].toUpperCase());									
								if (mat != null) {
									ItemStack is = new ItemStack(mat,count); 
									// enchantments are a comma separated list of name:level
									String enchname = args[3];											
									// Enchantments are "name:level" pairs separated by commas, for
									// example "sharpness:3,unbreaking"; NONE in any case skips
									// them.
									if (!enchname.toUpperCase().contentEquals("NONE")) {
										Enchantment ench;
										int level;
										EnchantTypes etype  = new EnchantTypes();
										String []enchs;
										enchs = enchname.split(",");
										for (int e = 0; e < enchs.length; e++) {
											String []enchant;
											enchant = replaceVariables(enchs[e]).split(":");
											ench = Enchantment.getByName(etype.getType(replaceVariables(enchant[0])));
											if (ench != null) {
												// A missing level means 1, and levels are clamped to
												// 1 up to the enchantment's maximum. Enchantments
												// the item cannot take are reported and skipped,
												// while the item still drops.
												level = 1;
												if (ench.canEnchantItem(is)) {
													try {
														if (enchant.length == 2) {
															level = Integer.parseInt(replaceVariables(enchant[1]));
														}
														if (level > ench.getMaxLevel()) 
																level = ench.getMaxLevel();
														else if (level < 1) level = 1;
														is.addEnchantment(ench,level);
													} catch (NumberFormatException  ex) { disError("@DROPITEM"," argument [LEVEL] must be a number. Ignoring Enchantment and continuing.");
													}
												} else disError("@DROPITEM"," Enhantment "+replaceVariables(enchant[0])+" cannot be applied to this item. Ignoring Enchantment and continuing.");
										} else disError("@DROPITEM"," argument [ENCHANTMENT] "+replaceVariables(enchant[0])+" unknown. For no enchantment use NONE. Ignoring Enchantment and continuing."); 
										}
									}
									plugin.getServer().getWorld(scvars.worldname).dropItem(lvec,is); 
								} else {	disError("@DROPITEM"," - Unknown Item. Ignoring line and continuing.");
								}
							} catch (NumberFormatException e) { disError("@DROPITEM"," - Quantity argument must be a number. Ignoring line and continuing.");
							}
						} catch (NumberFormatException e) { disError("@DROPITEM",errorMsg.LOCNUM.getMsg());
						}
					else disError("@DROPITEM",errorMsg.LOCXYZ.getMsg());
				} else  disError("@DROPITEM",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@ENTITY"))) { // @entity type count x,y,z [ex,ey,ez] 
				// "@ENTITY type count x,y,z" spawns mobs, with location handling like @DROPITEM.
				// Experience orb names instead spawn one orb, one block up, holding count
				// experience.
				LastLineIs = 0;
				String[]args;
				args = replaceVariables(funtionalPlaceholders(script[lineNum])).split(" ");
				if ((args.length == 4) || (args.length == 6)) { 
		    		String []loc;
		    		loc = args[3].split(",");
					if (loc.length == 3) 
						try {
							Location lvec;
							if (args.length == 6)
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Double.parseDouble(loc[0]),Double.parseDouble(loc[1]),Double.parseDouble(loc[2]));
							else 
								lvec = new Location(plugin.getServer().getWorld(scvars.worldname),Long.parseLong(loc[0]),Long.parseLong(loc[1])+1,Long.parseLong(loc[2]));
							try {
							 	int count  = Integer.parseInt(args[2]);
								
							 	if ((args[1].equalsIgnoreCase("EXPORB") == true) || (args[1].equalsIgnoreCase("EXPERIENCEORB") == true) || (args[1].equalsIgnoreCase("EXPERIENCE_ORB") == true)) {
							 		ExperienceOrb expo = plugin.getServer().getWorld(scvars.worldname).spawn(lvec.add(0,1,0), ExperienceOrb.class);
							 		expo.setExperience(count);
							 	} else {
							 		// Mob spawns are capped at 20 per line; the orb branch above
							 		// has no cap.
							 		if (count > 20) count = 20;

							 		for (int t = 0; t < count; t++) {
							 			// villager professions are spawned as villagers
							 			Villager.Profession profession = Villager.Profession.valueOf("FARMER");
							 			String etype = args[1].toUpperCase();
							 			if (etype.contentEquals("FARMER")) {
							 				etype = "VILLAGER";
							 				profession = Villager.Profession.FARMER;
							 			} else if (etype.contentEquals("LIBRARIAN")) {
							 				etype = "VILLAGER";
							 				profession = Villager.Profession.LIBRARIAN;
							 			} else if (etype.contentEquals("PRIEST")) {
							 				etype = "VILLAGER";
							 				profession = Villager.Profession.PRIEST;
							 			}
							 			else if (etype.contentEquals("BLACKSMITH")) {
							 				etype = "VILLAGER";
							 				profession = Villager.Profession.BLACKSMITH;
							 			}
							 			else if (etype.contentEquals("BUTCHER")) {
							 				etype = "VILLAGER";
							 				profession = Villager.Profession.BUTCHER;
							 			}
							 			// EntityType.valueOf throws IllegalArgumentException for
							 			// unknown names, reported by the second catch;
							 			// NumberFormatException must stay caught first since it is
							 			// a subclass.
							 			Entity entity = plugin.getServer().getWorld(scvars.worldname).spawnEntity(lvec,EntityType.valueOf(etype));
							 			if (etype.contentEquals("VILLAGER")) {
							 				Villager villager = (Villager) entity;
							 				villager.setProfession(profession);
							 			}
							 		}
							 	}
							} catch (NumberFormatException e) { disError("@ENTITY"," - [Quantity] argument must be a number. Ignoring line and continuing.");
							} catch (IllegalArgumentException e) { disError("@ENTITY"," - Unknown entity "+args[1]+". Ignoring line and continuing.");
							}
						} catch (NumberFormatException e) { disError("@ENTITY",errorMsg.LOCNUM.getMsg());
						}
					else disError("@ENTITY",errorMsg.LOCXYZ.getMsg());
				} else  disError("@ENTITY",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@GETENTITYCOUNT"))) { // @getentitycount $Object.var entity_name range
				// "@GETENTITYCOUNT $Obj.var name range" is not counted here; it is queued as
				// "player world @GETENTITYCOUNT $Obj.var NAME range" with the target variable left
				// unresolved. The pause lets the queued work store the count before the next line
				// reads it.
				LastLineIs = 0;
				String[]args;
				args = funtionalPlaceholders(script[lineNum]).split(" ");
				if (args.length == 4) { 
					if (args[1].startsWith("$")) {
						String scriptLine = new String(scvars.playerName+" "); 
						scriptLine = scriptLine.concat(scvars.worldname+" ");
						scriptLine = scriptLine.concat(args[0]+" ");
						scriptLine = scriptLine.concat(args[1]+" ");
						scriptLine = scriptLine.concat(replaceVariables(args[2]).toUpperCase()+" "); // entity name becomes upper case
						scriptLine = scriptLine.concat(replaceVariables(args[3]));

						plugin.gData.Tasks.add(scriptLine); // queue it and return
						try {  Thread.sleep(300);  				// give the queued task time to run
						} catch (InterruptedException e) {e.printStackTrace();}
						} else  disError("@GETENTITYCOUNT",errorMsg.VARDOLLAR.getMsg());
				} else  disError("@GETENTITYCOUNT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (script[lineNum].startsWith("@SIGNTEXT"))) { // @signtext Loc Line Text
				// "@SIGNTEXT x,y,z line text..." queues "player world @SIGNTEXT loc line text"
				// without pausing, so the next script line may run before the sign changes.
				LastLineIs = 0;
				String[]args;
				args = replaceColor(funtionalPlaceholders(script[lineNum])).split(" ");
				if (args.length >= 4) { 
					String text = "";
					int t;
					for (t=3;t<args.length-1;t++) {
						text = text + args[t] +" ";
					}
					text = text + args[t];
					
					String scriptLine = new String(scvars.playerName+" "); 
					scriptLine = scriptLine.concat(scvars.worldname+" ");
					scriptLine = scriptLine.concat(args[0]+" ");
					// Only the part before the first space is kept, so a variable location with a
					// yaw and pitch still yields plain coordinates.
					scriptLine = scriptLine.concat(replaceVariables(args[1]).split(" ")[0]+" ");
					scriptLine = scriptLine.concat(replaceVariables(args[2])+" ");
					scriptLine = scriptLine.concat(replaceColor(replaceVariables(text)));

					plugin.gData.Tasks.add(scriptLine); // queue it and return
				} else  disError("@SIGNTEXT",errorMsg.NUMARGS.getMsg());
			} else if ((lastEval) && (!breakloop) && (!script[lineNum].isEmpty()))
				disError("", " - Unknown command "+script[lineNum].split(" ")[0]);
			// Runs after every branch: it steps past the @ENDIF that ended a nested block and past
			// the @LOOP line an @ENDLOOP jumped back to.
			lineNum++;
		}
	}
	
	private String replaceVariables(String str) {
		boolean found= false;
		String []args;
		String svalue;
		args = str.split(" ");
		int count = args.length;
		for (int c = 0; c< count; c++) {
			// Tokens shorter than four characters, or holding ':' or ',', are left alone so "$a.b"
			// is the smallest form and location or placeholder text is not mistaken for a
			// variable.
			if ((args[c].startsWith("$")) && (args[c].length() >= 4)
					&& (!args[c].contains(":")) && (!args[c].contains(","))) {
				String []var;
				var = args[c].substring(1).split("\\.");
				if (var.length == 2) {
					found = true;
				    if((svalue =plugin.varData.getObjectStringData(var[0],var[1]))==null) { // see if there is a string variable to substitute.. return null if not 
			    		svalue =  Integer.toString(plugin.varData.getObjectIntData(var[0],var[1]));
			    	}
					args[c] = svalue;
				}
			}
		}
        // The line is rebuilt only when a token changed; otherwise the original string is returned
        // as is.
        if  (found == true ) {
        	svalue = ""; 
			int t=0;
        	for ( t = 0; t < count-1;t++)
				svalue = svalue + args[t] + " ";
			svalue += args[t];
        return svalue;
        }
        else return str;
	}
	

    /**
     * Turns &0 to &9, &a to &f and the style codes &k, &l, &m, &n, &o, &r into chat colors; only
     * lower-case letters are matched, so "&A" stays as typed.
     */
    private String replaceColor(String script) {
    	String sc = script;
    	sc = sc.replace("&0", ChatColor.BLACK +"");
    	sc = sc.replace("&1", ChatColor.DARK_BLUE +"");
    	sc = sc.replace("&2", ChatColor.DARK_GREEN +"");
    	sc = sc.replace("&3", ChatColor.DARK_AQUA +"");
    	sc = sc.replace("&4", ChatColor.DARK_RED +"");
    	sc = sc.replace("&5", ChatColor.DARK_PURPLE +"");
    	sc = sc.replace("&6", ChatColor.GOLD +"");
    	sc = sc.replace("&7", ChatColor.GRAY +"");
    	sc = sc.replace("&8", ChatColor.DARK_GRAY +"");
    	sc = sc.replace("&9", ChatColor.BLUE +"");
    	sc = sc.replace("&a", ChatColor.GREEN +"");
    	sc = sc.replace("&b", ChatColor.AQUA +"");
    	sc = sc.replace("&c", ChatColor.RED +"");
    	sc = sc.replace("&d", ChatColor.LIGHT_PURPLE +"");
    	sc = sc.replace("&e", ChatColor.YELLOW +"");
    	sc = sc.replace("&f", ChatColor.WHITE +"");
    	sc = sc.replace("&l", ChatColor.BOLD +"");
    	sc = sc.replace("&n", ChatColor.UNDERLINE +"");
    	sc = sc.replace("&o", ChatColor.ITALIC +"");
    	sc = sc.replace("&k", ChatColor.MAGIC +"");
    	sc = sc.replace("&m", ChatColor.STRIKETHROUGH +"");
    	sc = sc.replace("&r", ChatColor.RESET +"");
    	
    	return sc;
    }
	    
    

	/**
	 * Evaluates tags of the form <name:args> with live data, token by token. Each token has at
	 * most one tag kind handled, the first in this chain, and only its first occurrence. Arguments
	 * inside tags go through replaceVariables, so tags can take variables.
	 */
	private String  funtionalPlaceholders(String str) {
		String []args;
		String joined;
		// The player is looked up again on each call, so the tags below see null once the player
		// has gone offline.
		player = plugin.getServer().getPlayerExact(scvars.playerName);
		boolean found= false;
		args = str.split(" ");
		int count = args.length;
		for (int c = 0; c< count; c++) {
			int index = 0;
			int stindex = 0;
			int endindex = 0;
			if ((index = args[c].indexOf("<")) > -1) { 	  // make sure has a <>
				// "<haspermission:node>" gives true or false. Vault permissions are used when
				// hooked and UseBukkitPerms is false, otherwise Bukkit's own check; with no online
				// player the tag stays as written.
				if ((index = args[c].indexOf("<haspermission:")) > -1) {
					stindex = index + "<haspermission:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String arg = replaceVariables(args[c].substring(stindex,endindex));
						if (player != null) {
							found = true;
							// The tag text is used as a regex by replaceFirst, so each $ is
							// rebuilt as "\\$". Splitting drops a trailing empty part, so
							// "<var:$a.b$>" would lose its final $ otherwise; the last part is
							// appended without one.
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
							
							if ((plugin.vaultMgr.perms!= null) && (plugin.gData.UseBukkitPerms == false))
								args[c] = args[c].replaceFirst(match,Boolean.toString(plugin.vaultMgr.perms.has(player,arg))); // arg is perm to test for
							else args[c] = args[c].replaceFirst(match,Boolean.toString(player.hasPermission(arg)));
						}
					} 	
				} 	  else if ((index = args[c].indexOf("<haspotioneffect:")) > -1) {
					stindex = index + "<haspotioneffect:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String arg = replaceVariables(args[c].substring(stindex,endindex));
						if (player != null) {
							found = true;
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
							
							args[c] = args[c].replaceFirst(match,Boolean.toString(PotionEffectType.getByName(arg.toUpperCase()) != null && player.hasPotionEffect(PotionEffectType.getByName(arg.toUpperCase()))));
						}
					} 	
				} 	  else if ((index = args[c].indexOf("<direction:")) > -1) {
					stindex = index + "<direction:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String type = replaceVariables(args[c].substring(stindex,endindex));
						if ((type.equalsIgnoreCase("int")) || (type.equalsIgnoreCase("text"))) {
							if (player != null) {
								found = true;
								String []matches = args[c].substring(index,endindex+1).split("\\$");
								String match = "";
								int t;
								for (t=0;t < matches.length-1;t++) {
									match = match + matches[t]+"\\$";
								}
								match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $

								args[c] = args[c].replaceFirst(match,new Direction().get(type,player.getLocation().getYaw()));
							}
						} else plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <direction:> argument TYPE should be INT or TEXT. Ignoring <direction:> and continuing.");
					} 	
				} 	  else if ((index = args[c].indexOf("<cmdarg:")) > -1) {
					stindex = index + "<cmdarg:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						try {
							int num = Integer.parseInt(replaceVariables(args[c].substring(stindex,endindex)));
							found = true;
							String ret;
							if((num >= 1) && (num <= scvars.cmdvars.argcount))
								ret = scvars.cmdvars.line.split(" ")[num-1];
							else ret = "null";
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
							// quoteReplacement keeps $ and \ in a player's argument literal
							// instead of being read as group references.
							args[c] = args[c].replaceFirst(match,java.util.regex.Matcher.quoteReplacement(ret));
						} catch (NumberFormatException e) { plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <cmdarg:> argument should be a number. Ignoring <cmdarg:> and continuing.");
						}
					} 	
				} 	  else if ((index = args[c].indexOf("<secondticks:")) > -1) {
					stindex = index + "<secondticks:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						try {
							int add = Integer.parseInt(replaceVariables(args[c].substring(stindex,endindex)));
							found = true;
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
				    		args[c] = args[c].replaceFirst(match,Integer.toString((int)(new Date().getTime()/1000)+add));
						} catch (NumberFormatException e) {  plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <secondticks:> argument should be a number. Ignoring <secondticks:> and continuing.");
						}
					
					} 	
				} 	  else if ((index = args[c].indexOf("<startswith:")) > -1) {
		    		String []strs;
					stindex = index + "<startswith:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						strs = args[c].substring(stindex,endindex).split(":");
						if (strs.length == 2) {
							String start = replaceVariables(strs[0]);
							String teststr = replaceVariables(strs[1]);
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
							found = true;
							args[c] = args[c].replaceFirst(match,Boolean.toString(teststr.startsWith(start)) );								
						} else disError("<startswith::>",errorMsg.NUMARGS.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<endswith:")) > -1) {
		    		String []strs;
					stindex = index + "<endswith:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						strs = args[c].substring(stindex,endindex).split(":");
						if (strs.length == 2) {
							String end = replaceVariables(strs[0]);
							String teststr = replaceVariables(strs[1]);
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
							found = true;
							args[c] = args[c].replaceFirst(match,Boolean.toString(teststr.endsWith(end)) );								
						} else disError("<endswith::>",errorMsg.NUMARGS.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<relativeloc:")) > -1) {
		    		String []locs, loc1, loc2;
					stindex = index + "<relativeloc:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						locs = args[c].substring(stindex,endindex).split(":");
						if (locs.length == 2) {
							
							String loctmp1[] = replaceVariables(locs[0]).split(" ");
				    		loc1 = loctmp1[0].split(",");
				    		if (loc1.length == 3) {
								String loctmp2[] = replaceVariables(locs[1]).split(" ");
					    		loc2 = loctmp2[0].split(",");
					    		if (loc2.length == 3) {
					    			try {
					    				double x1 = Double.parseDouble(replaceVariables(loc1[0]));
					    				double y1 = Double.parseDouble(replaceVariables(loc1[1]));
					    				double z1 = Double.parseDouble(replaceVariables(loc1[2]));
					    				double x2 = Double.parseDouble(replaceVariables(loc2[0]));
					    				double y2 = Double.parseDouble(replaceVariables(loc2[1]));
					    				double z2 = Double.parseDouble(replaceVariables(loc2[2]));
					    				String other="";
					    				if (loctmp1.length == 3) // includ future yaw pitch if present
				    						other = " "+loctmp1[1]+" "+loctmp1[2];
				    					else other = " 0.0 0.0";
					    				// well if replacevariables catches it then need to find its replacement
										String []matches = args[c].substring(index,endindex+1).split("\\$");
										String match = "";
										int t;
										for (t=0;t < matches.length-1;t++) {
											match = match + matches[t]+"\\$";
										}
										match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
										found = true;
							    		args[c] = args[c].replaceFirst(match,Double.toString(x1+x2)+","+Double.toString(y1+y2)+","+Double.toString(z1+z2)+other);

					    			} catch (NumberFormatException e) { disError("<relativeloc::>",errorMsg.LOCXYZ.getMsg());
									}
								} else disError("<relativeloc::>",errorMsg.LOCXYZ.getMsg());
							} else disError("<relativeloc::>",errorMsg.LOCXYZ.getMsg());
						} else disError("<relativeloc::>",errorMsg.NUMARGS.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<getblocklos:")) > -1) {
			    	String []procRange;
					stindex = index + "<getblocklos:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						procRange = args[c].substring(stindex,endindex).split(":");
						if (procRange.length == 2) {
							try {
								String proc = replaceVariables(procRange[0]);
								int range = Integer.parseInt(replaceVariables(procRange[1]));
								if (player!=null) {
									found = true;
									String ret = "null";
									List<Block> block = player.getLineOfSight(null,range);
									if (block != null) 
										for (int l = 0; l < block.size(); l++)
											if (!block.get(l).isEmpty()) {
												if (proc.equalsIgnoreCase("loc")) {
													ret = Integer.toString(block.get(l).getLocation().getBlockX())+","+
														Integer.toString(block.get(l).getLocation().getBlockY())+","+
														Integer.toString(block.get(l).getLocation().getBlockZ());
													break;
												} else if (proc.equalsIgnoreCase("name")) {
													ret = block.get(l).getType().name();    
													break;
												} else if (proc.equalsIgnoreCase("id")) {
													ret = Integer.toString(block.get(l).getTypeId());    
													break;
												} else if (proc.equalsIgnoreCase("data")) {
													ret = Byte.toString(block.get(l).getData());    
													break;
												} else if (proc.equalsIgnoreCase("type")) {
													ret = Integer.toString(block.get(l).getTypeId())+":"+Integer.toString(block.get(l).getData());
																									break;
												}else plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <getblocklos::> invalid [PROC]. Returning null and continuing.");
													// This break sits in the non-air branch after the
													// whole if-chain, so the scan stops at the first
													// solid block even after an unknown proc warning.
													break;
												} 
									String []matches = args[c].substring(index,endindex+1).split("\\$");
									String match = "";
									int t;
									for (t=0;t < matches.length-1;t++) {
										match = match + matches[t]+"\\$";
									}
									match = match+matches[t]; // this is because would take $ off the vars at the end   there was an extra $
									args[c] = args[c].replaceFirst(match,ret);
								}
							} catch (NumberFormatException e) { plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <getblocklos::> arguments of type [RANGE] must be a number. Ignoring <getblocklos::> and continuing.");
							}
						} else disError("<getblocklos::>",errorMsg.NUMARGS.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<distance:")) > -1) {
		    		String []locs, loc1, loc2;
					stindex = index + "<distance:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						locs = args[c].substring(stindex,endindex).split(":");
						if (locs.length == 2) {
							String loctmp1[] = replaceVariables(locs[0]).split(" ");
				    		loc1 = loctmp1[0].split(",");
				    		if (loc1.length == 3) {
								String loctmp2[] = replaceVariables(locs[1]).split(" ");
								loc2 = loctmp2[0].split(",");
					    		if (loc2.length == 3) {
					    			try {
					    				Vector v1 = new Vector(Double.parseDouble(replaceVariables(loc1[0])),
					    										Double.parseDouble(replaceVariables(loc1[1])),
					    										Double.parseDouble(replaceVariables(loc1[2])));
					    				Vector v2 = new Vector(Double.parseDouble(replaceVariables(loc2[0])),
														Double.parseDouble(replaceVariables(loc2[1])),
														Double.parseDouble(replaceVariables(loc2[2])));
					    				int distance= (int)v1.distance(v2);
				    					
					    				// well if replacevariables catches it then need to find its replacement
										String []matches = args[c].substring(index,endindex+1).split("\\$");
										String match = "";
										int t;
										for (t=0;t < matches.length-1;t++) {
											match = match + matches[t]+"\\$";
										}
										match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
										found = true;
							    		args[c] = args[c].replaceFirst(match,Integer.toString(distance));

					    			} catch (NumberFormatException e) { disError("<distance::>",errorMsg.LOCXYZ.getMsg());
									}
								} else disError("<distance::>"," second "+errorMsg.LOCXYZ.getMsg());
							} else disError("<distance::>"," first "+errorMsg.LOCXYZ.getMsg());
						} else disError("<distance::>",errorMsg.NUMARGS.getMsg());
					} 	
				} else if ((index = args[c].indexOf("<isblocktype:")) > -1) {
		    		String []locs, loc1;
					stindex = index + "<isblocktype:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						locs = args[c].substring(stindex,endindex).split(":");
						if ((locs.length == 2) || (locs.length == 3)) { 
							String loctmp1[] = replaceVariables(locs[0]).split(" ");
				    		loc1 = loctmp1[0].split(",");
				    		if (loc1.length == 3) {
	  							String []typeData = new String[2];
	  							if (locs.length == 2) 
	  								typeData = replaceVariables(locs[1]).split(" ")[0].split(":");
	  							else {
	  								typeData[0] = replaceVariables(locs[1]).split(" ")[0];
	  								typeData[1] = replaceVariables(locs[2]).split(" ")[0];
	  							}
					    		try {
					    				int x1 = (int)Double.parseDouble(loc1[0]);
					    				int y1 = (int)Double.parseDouble(loc1[1]);
					    				int z1 = (int)Double.parseDouble(loc1[2]);
					    				Block block = plugin.getServer().getWorld(scvars.worldname).getBlockAt(x1,y1,z1);
					    				try {
					    					String result = "false";
					    					// a negative data value checks the type only
					    					if(Integer.parseInt(typeData[1])>=0){
					    						if ((block.getTypeId()==Integer.parseInt(typeData[0]))
					    							&&(block.getData()==Byte.parseByte(typeData[1])))
					    		    				result = "true";
					    					} else {
					    						if (block.getTypeId()==Integer.parseInt(typeData[0])){
					    							result="true";
					    						}
					    					}
					    			    	// well if replacevariables catches it then need to find its replacement
											String []matches = args[c].substring(index,endindex+1).split("\\$");
											String match = "";
											int t;
											for (t=0;t < matches.length-1;t++) {
												match = match + matches[t]+"\\$";
											}
											match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
											found = true;
											args[c] = args[c].replaceFirst(match,result);
					    				} catch (NumberFormatException e) { plugin.logger.warning("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - <isblocktype:::> arguments of type [TYPE] and [DATA] must be in the format 76:5 Ignoring <isblocktype:::> and continuing.");       	
										}
					    			} catch (NumberFormatException e) { disError("<isblocktype:::>",errorMsg.LOCXYZ.getMsg());
									}
								} else disError("<isblocktype:::>",errorMsg.LOCXYZ.getMsg());
						} else disError("<isblocktype:::>",errorMsg.NUMARGS.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<getarea:")) > -1) {
			    	String []locs;
					String loc;
					stindex = index + "<getarea:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						loc = replaceVariables(args[c].substring(stindex,endindex)).split(" ")[0];  
			    		locs = loc.split(",");
				    	if (locs.length == 3) {
			    			plugin.logger.info(replaceVariables(locs[1]));
				    		try {
				    			int x1 = (int)Double.parseDouble(replaceVariables(locs[0]));
				    			int y1 = (int)Double.parseDouble(replaceVariables(locs[1]));
				    			int z1 = (int)Double.parseDouble(replaceVariables(locs[2]));
				    			Vector vec = new Vector();
				    			vec.setX(x1);
				    			vec.setY(y1);
				    			vec.setZ(z1);
				    			String []matches = args[c].substring(index,endindex+1).split("\\$");
								String match = "";
								int t;
								for (t=0;t < matches.length-1;t++) {
									match = match + matches[t]+"\\$";
								}
								match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
								found = true;
								String area = plugin.areaTriggerData.getTriggerName(scvars.worldname,vec);
								if (area == null) area = "null";
					    		args[c] = args[c].replaceFirst(match,area);

				    		} catch (NumberFormatException e) { disError("<getarea:>",errorMsg.LOCNUM.getMsg());
							}
				    	} else disError("<getarea:>",errorMsg.LOCXYZ.getMsg());
					} 	
				} 	  else if ((index = args[c].indexOf("<hour:>:<min:")) > -1) {
					stindex = index + "<hour:>:<min:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						long gametime = plugin.getServer().getWorld(scvars.worldname).getTime(); // min2d = 6000 min7d = 18000 min10d = 24000 = 0
						int hour = (int)(gametime/1000);
						int mins = (int)((gametime - (hour*1000))/10 * 6)/10;
						hour = hour + 6;
						if (hour > 23) hour = hour - 24;
						String ret = Integer.toString(hour)+":";
						if (mins < 10) 
							ret = ret+"0";
						ret = ret+Integer.toString(mins);
						found = true;
						args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1),ret);
					}
				} 	  else if ((index = args[c].indexOf("<hour:")) > -1) {
						// "<hour:>" gives only the hour from the same arithmetic; time 0 gives 6.
						stindex = index + "<hour:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1) { 
							long gametime = plugin.getServer().getWorld(scvars.worldname).getTime(); // min2d = 6000 min7d = 18000 min10d = 24000 = 0
							int hour = ((int)(gametime/1000));
							hour = hour + 6;
							if (hour > 23) hour = hour - 24;
							found = true;
							args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1),Integer.toString(hour));
						}
				} 	  else if ((index = args[c].indexOf("<min:")) > -1) {
						// "<min:>" gives only the two-digit minutes; a remainder of 50 ticks gives
						// "03".
						stindex = index + "<min:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1) { 
							long gametime = plugin.getServer().getWorld(scvars.worldname).getTime(); // min2d = 6000 min7d = 18000 min10d = 24000 = 0
							int hour = (int)(gametime/1000);
							int mins = (int)((gametime - (hour*1000))/10 * 6)/10;
							String ret = "";
							if (mins < 10) 
								ret = "0";
							ret = ret+Integer.toString(mins);
							found = true;
							args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1),ret);

						}
				} 	  else if ((index = args[c].indexOf("<currentloc:")) > -1) {
						// "<currentloc:>" gives the triggering player's block location,
						// "<currentloc:name>" another player's; an offline player gives "null".
						stindex = index + "<currentloc:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1) { 
							String result = "null";
							Player p = null;
							if (stindex == endindex)  // blank so get players name
								p =  player;
							else { 
								String pname = replaceVariables(args[c].substring(stindex,endindex));
								p =  plugin.getServer().getPlayer(pname);
							}
							found = true;
							if ( p!= null)
								result = Integer.toString(p.getLocation().getBlockX())+","+Integer.toString(p.getLocation().getBlockY())+","+Integer.toString(p.getLocation().getBlockZ());
							String []matches = args[c].substring(index,endindex+1).split("\\$");
							String match = "";
							int t;
							for (t=0;t < matches.length-1;t++) {
								match = match + matches[t]+"\\$";
							}
							match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
				    		args[c] = args[c].replaceFirst(match,result);
						}
				} 	  else if ((index = args[c].indexOf("<totalexp:")) > -1) {
					// "<totalexp:>" or "<totalexp:name>" gives total experience, or "null" when
					// the player is not online.
					stindex = index + "<totalexp:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String result = "null";
						Player p = null;
						if (stindex == endindex)  // blank so get players name
							p = player;
						else { 
							p =  plugin.getServer().getPlayer(replaceVariables(args[c].substring(stindex,endindex)));

						}
						found = true;
						if ( p!= null)
							result = Integer.toString(p.getTotalExperience());
						String []matches = args[c].substring(index,endindex+1).split("\\$");
						String match = "";
						int t;
						for (t=0;t < matches.length-1;t++) {
							match = match + matches[t]+"\\$";
						}
						match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
			    		args[c] = args[c].replaceFirst(match,result);
					}
			} 	  
					else if ((index = args[c].indexOf("<health:")) > -1) {
						// "<health:>" reads health now, unlike <health>, which holds the value
						// from when the script started; with no online player the tag stays as
						// written.
						stindex = index + "<health:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1)
							if (player != null) {
								found = true;
								args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1),Integer.toString(player.getHealth()));
							}
				} 	  else if ((index = args[c].indexOf("<issneaking:")) > -1) {
						// "<issneaking:>" reads the player's current sneaking state, as <health:>
						// does for health.
						stindex = index + "<issneaking:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1)
							if (player != null) {
								found = true;
								args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1),Boolean.toString(player.isSneaking()));
							}
				} 	  else if ((index = args[c].indexOf("<issprinting:")) > -1) {
						// "<issprinting:>" reads the player's current sprinting state in the same
						// way.
						stindex = index + "<issprinting:".length();
						endindex = args[c].indexOf(">",stindex);
						if (endindex > -1) 
							if (player != null) {
								found = true;
								args[c] = args[c].replaceFirst(args[c].substring(index,endindex+1), Boolean.toString(player.isSprinting()));
							}
				} 	  else if ((index = args[c].indexOf("<hasmoney:")) > -1) {
					// "<hasmoney:name:amount>" is true when the economy says name holds at least
					// amount. No economy, a missing part, or an amount that is not a positive
					// number gives false.
					stindex = index + "<hasmoney:".length();
					endindex = args[c].indexOf(">", stindex);
					if (endindex > -1) {
						// Appending ":" and splitting with -1 always yields at least two parts:
						// "bob" becomes ["bob", ""], so the empty amount is caught below instead
						// of failing the array index.
						String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing or empty amount is kept empty for the check below
						arg[0] = replaceVariables(arg[0]); // player name
						arg[1] = replaceVariables(arg[1]); // dollar amount
						found = true;
						String result = "false";
						if (plugin.vaultMgr.econ == null)
							plugin.logger.info("Script Warning: Vault:Economy not hooked. <hasmoney:arg1:arg2> will always return false.");
						else {
							if ((arg[0].isEmpty()) || (arg[1].isEmpty())) 
								plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> must have two arguments.");
							else {
								double amount=0;
								try {
									amount = Double.parseDouble(arg[1]);
								} catch (NumberFormatException e) { plugin.logger.info("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" <hasmoney:arg1:arg2> arg2 must me a number.");
								}
								// A failed parse leaves amount at 0, so it lands in this warning
								// too.
								if (amount > 0) 
									result = Boolean.toString(plugin.vaultMgr.econ.has(arg[0], amount));
								else plugin.logger.info("Script Warning: <hasmoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}
						String[] matches = args[c].substring(index, endindex + 1)
								.split("\\$");
						String match = "";
						int t;
						for (t = 0; t < matches.length - 1; t++) {
							match = match + matches[t] + "\\$";
						}
						match = match + matches[t]; // this is because would take
													// $ off the vars at the end
													// tehre was an extra $
						args[c] = args[c].replaceFirst(match, result);
					}
				} 	  else if ((index = args[c].indexOf("<takemoney:")) > -1) {
					// "<takemoney:name:amount>" withdraws only after a balance check, and gives
					// true only when the withdrawal reports success.
					stindex = index + "<takemoney:".length();
					endindex = args[c].indexOf(">", stindex);
					if (endindex > -1) {
						String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing or empty amount is kept empty for the check below
						arg[0] = replaceVariables(arg[0]); // player name
						arg[1] = replaceVariables(arg[1]); // dollar amount
						found = true;
						String result = "false";
						if (plugin.vaultMgr.econ == null)
							plugin.logger.info("Script Warning: Vault:Economy not hooked. <takemoney:arg1:arg2> will always return false.");
						else {
							if ((arg[0].isEmpty()) || (arg[1].isEmpty())) 
								disError("<takemoney::>",errorMsg.NUMARGS.getMsg());
							else {
								double amount=0;
								try {
									amount = Double.parseDouble(arg[1]);
								} catch (NumberFormatException e) { plugin.logger.info("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" <hasmoney:arg1:arg2> arg2 must me a number.");
								}
								if (amount > 0) {
									if (plugin.vaultMgr.econ.has(arg[0], amount)) {
										EconomyResponse ecores = plugin.vaultMgr.econ.withdrawPlayer(arg[0], amount);
										if (ecores.transactionSuccess())
											result = "true";
										else result = "false";
									} else result = "false";
								}
								else plugin.logger.info("Script Warning: <takemoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}
						String[] matches = args[c].substring(index, endindex + 1)
								.split("\\$");
						String match = "";
						int t;
						for (t = 0; t < matches.length - 1; t++) {
							match = match + matches[t] + "\\$";
						}
						match = match + matches[t]; // this is because would take
													// $ off the vars at the end
													// tehre was an extra $
						args[c] = args[c].replaceFirst(match, result);
					}
				} else if ((index = args[c].indexOf("<givemoney:")) > -1) {
					// "<givemoney:name:amount>" deposits the amount and gives true when the
					// economy reports success.
					stindex = index + "<givemoney:".length();
					endindex = args[c].indexOf(">", stindex);
					if (endindex > -1) {
						String[] arg = args[c].substring(stindex, endindex).concat(":").split(":", -1); // a missing or empty amount is kept empty for the check below
						arg[0] = replaceVariables(arg[0]); // player name
						arg[1] = replaceVariables(arg[1]); // dollar amount
						found = true;
						String result = "false";
						if (plugin.vaultMgr.econ == null)
							plugin.logger.info("Script Warning: Vault:Economy not hooked. <givemoney:arg1:arg2> will always return false.");
						else {
							if ((arg[0].isEmpty()) || (arg[1].isEmpty())) 
								disError("<givemoney::>",errorMsg.NUMARGS.getMsg());
							else {
								double amount=0;
								try {
									amount = Double.parseDouble(arg[1]);
								} catch (NumberFormatException e) { plugin.logger.info("Script Warning: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" <hasmoney:arg1:arg2> arg2 must me a number.");
								}
								if (amount > 0) {
									EconomyResponse ecores = plugin.vaultMgr.econ.depositPlayer(arg[0], amount);
									if (ecores.transactionSuccess())
										result = "true";
									else result = "false";
								} else plugin.logger.info("Script Warning: <givemoney:arg1:arg2> arg2 cannot be Zero or Neg.");
							}
						}
						String[] matches = args[c].substring(index, endindex + 1)
								.split("\\$");
						String match = "";
						int t;
						for (t = 0; t < matches.length - 1; t++) {
							match = match + matches[t] + "\\$";
						}
						match = match + matches[t]; // this is because would take
													// $ off the vars at the end
													// tehre was an extra $
						args[c] = args[c].replaceFirst(match, result);
					}
				} 	  else if ((index = args[c].indexOf("<random0to:")) > -1) {
					// "<random0to:n>" gives 0 to n inclusive; n = 6 picks from 0 to 6.
					// IllegalArgumentException also covers the parse error, and on failure the tag
					// stays in the line.
					stindex = index + "<random0to:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String arg = replaceVariables(args[c].substring(stindex,endindex));
						Random rand = new Random();
						found = true;
						String []matches = args[c].substring(index,endindex+1).split("\\$");
						String match = "";
						int t;
						for (t=0;t < matches.length-1;t++) {
							match = match + matches[t]+"\\$";
						}
						match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
			    		try {
			    			args[c] = args[c].replaceFirst(match,Integer.toString(rand.nextInt(Integer.parseInt(arg)+1)));
			    		} catch (IllegalArgumentException e) { plugin.logger.info("Error"); // not a number, or a bound nextInt refuses
							}
					} 
				} 	  else if ((index = args[c].indexOf("<random1to:")) > -1) {
					// "<random1to:n>" gives 1 to n inclusive; n = 6 picks from 1 to 6, while n = 0
					// is refused by nextInt and leaves the tag.
					stindex = index + "<random1to:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String arg = replaceVariables(args[c].substring(stindex,endindex));
						Random rand = new Random();
						found = true;
						String []matches = args[c].substring(index,endindex+1).split("\\$");
						String match = "";
						int t;
						for (t=0;t < matches.length-1;t++) {
							match = match + matches[t]+"\\$";
						}
						match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
			    		try {
			    			args[c] = args[c].replaceFirst(match,Integer.toString(rand.nextInt(Integer.parseInt(arg))+1));
			    		} catch (IllegalArgumentException e) { plugin.logger.info("Error"); // not a number, or a bound nextInt refuses
							}
					} 
				} 	  else if ((index = args[c].indexOf("<var:")) > -1) {
					// "<var:$Obj.var>" lets a variable be embedded inside a larger token, such as
					// "x<var:$p.n>", which replaceVariables skips because the token does not start
					// with $.
					stindex = index + "<var:".length();
					endindex = args[c].indexOf(">",stindex);
					if (endindex > -1) { 
						String arg = replaceVariables(args[c].substring(stindex,endindex));
						found = true;
						String []matches = args[c].substring(index,endindex+1).split("\\$");
						String match = "";
						int t;
						for (t=0;t < matches.length-1;t++) {
							match = match + matches[t]+"\\$";
						}
						match = match+matches[t]; // this is because would take $ off the vars at the end   tehre was an extra $
			    		args[c] = args[c].replaceFirst(match,java.util.regex.Matcher.quoteReplacement(arg));
					} 
				} 				
				
			}
		}
        // Tokens are rejoined with single spaces only when a tag was replaced, so a line without
        // tags is returned unchanged.
        if  (found == true ) {
        	joined = ""; 
			int t=0;
        	for ( t = 0; t < count-1;t++)
				joined = joined + args[t] + " ";
			joined += args[t];
        return joined;
        }
        else return str;
	}
	

	void disError(String cmd, String msg) {
		plugin.logger.warning("Script Error: Trigger: "+scvars.triggerName+" Script: "+scriptName+" Line "+Integer.toString(lineNum+1)+" - "+cmd+msg);
	}
}
