/*
 * Handles wand clicks and trigger clicks from PlayerInteractEvent, using per-player pending state
 * kept in plugin.tempTriggerData under the player's name (SetTrigger, Action, Script, ViewWalk,
 * ViewClick, Page and SetArea). On a right click on a block with the wand item, onPlayerSetTrigger
 * either finishes a pending operation against the click, walk, event, area or command trigger
 * store, lists a stored script, or records an area corner. A left click on a block with the wand
 * records the other corner. Several actions take two clicks: the first click appends the block's
 * details to the stored Script and rewrites Action to a follow-up code that the next wand click
 * completes. onPlayerClickTrigger runs at HIGH priority, ignores cancelled events, and starts a
 * ScriptInterpreter on a new thread for a click trigger whose cooldown has passed.
 */
package com.quasalio.Listener_base;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.scripting.ScriptInterpreter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Both handlers receive the same PlayerInteractEvent. Bukkit calls NORMAL-priority handlers before
 * HIGH ones, so onPlayerSetTrigger (default priority) runs first. Its setCancelled(true) calls
 * then make onPlayerClickTrigger skip the event, so a wand setup click on a trigger block does not
 * also run that trigger.
 */
public class PlayerListener_Click implements Listener {
	/**
	 * Shared plugin instance through which every store is reached: gData for the wand item id,
	 * tempTriggerData for per-player pending state, and the click, walk, event, area and command
	 * trigger stores.
	 */
	VariableTriggers plugin;

	/**
	 * Keeps the plugin reference that both handlers read on every event; nothing is looked up at
	 * construction time.
	 */
	public PlayerListener_Click(VariableTriggers instance) {
		plugin = instance;
	}


  /**
   * The wand test and the click kind are checked together, so a wand click on air, or a block
   * click with any other item, is ignored here. Inside, SetTrigger takes precedence over
   * ViewWalk/ViewClick, which takes precedence over SetArea. A player with several flags set gets
   * only the first matching branch per click.
   */
  @EventHandler
	public void onPlayerSetTrigger( PlayerInteractEvent event)
	{
		// when using the config'd item with right click, set a temporary trigger for the 
		// next block the player right clicks on.
		// --------------------------------------------
		if ((event.getPlayer().getItemInHand().getTypeId() == plugin.gData.wandID) && (event.getAction() == Action.RIGHT_CLICK_BLOCK))
		{
			// ---- first lets check for trigger set commands ----
			// ---------------------------------------------------
			if (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"SetTrigger"))
			{
				// Action chooses what this click finishes. Codes 1 to 8 act on the stored Script
				// directly. Codes 10 to 15, 40 to 42 and 50 to 52 are first steps that rewrite
				// Action and wait for another wand click. Codes 18 to 26, 60 to 72 and 80 to 92
				// finish in one click, using the clicked block only to build the line. Any other
				// value falls to the default branch.
				int action = plugin.tempTriggerData.getObjectIntData(event.getPlayer().getName(),"Action");
				switch (action)
				{
					case 1:
						// set a click trigger with a single line
						String sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// setTrigger takes a whole script as a String array, so the single
							// stored line is wrapped in a one-element array. The trigger is keyed
							// by the clicked block's world name plus its block position vector.
							List<String> list = new ArrayList<String>();  
			
							list.add(sc);  
							String[] script = list.toArray(new String[0]);  
							// The message sent to the player is whatever setTrigger returns, so
							// success or failure wording comes from the click trigger store rather
							// than from this listener.
							event.getPlayer().sendMessage(plugin.clickTriggerData.setTrigger(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getLocation().toVector(),script));
							// Removing the player's whole temp entry ends the pending operation,
							// so the next wand click is treated as an ordinary one and no stale
							// Action or Script carries over.
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							// Cancelling stops the block's normal interaction. Because
							// onPlayerClickTrigger returns on cancelled events, it also keeps an
							// existing click trigger at this block from running on the same click.
							event.setCancelled(true);
						}
					break;

					case 2:
						// set a walk trigger with a single line
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							List<String> list = new ArrayList<String>();  
			
							list.add(sc);  
							String[] script = list.toArray(new String[0]);  
							// Walk triggers are keyed by the block above the clicked one
							// (getRelative(BlockFace.UP)). Clicking the floor block at (10,64,-5)
							// stores the trigger at (10,65,-5). Every walk case here and the
							// ViewWalk lookup use this same offset, and they must stay in step or
							// lookups will miss the stored trigger.
							event.getPlayer().sendMessage(plugin.walkTriggerData.setTrigger(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getRelative(BlockFace.UP).getLocation().toVector(),script));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
					break;

					case 3:
						// add a line to a click trigger
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Sends whatever message addTriggerScriptLine returns; how a missing
							// click trigger at this exact block is reported is decided by the
							// store. The line text is the stored Script exactly as built,
							// including coordinates appended by cases 10, 12 or 14.
							event.getPlayer().sendMessage(plugin.clickTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getLocation().toVector(),sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
					break;

					case 4:
						// add a line to a walk trigger
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Same as case 3, but the line goes to the walk trigger keyed one
							// block above the clicked block. This is the block that cases 11, 13
							// and 15 hand their built text to.
							event.getPlayer().sendMessage(plugin.walkTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getRelative(BlockFace.UP).getLocation().toVector(),sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
					break;
	
					case 5:
						// remove a click trigger 
						if (plugin.clickTriggerData.removeTrigger(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getLocation().toVector()))
						{
							// ChatColor.GREEN is prepended as a colour code, so the success
							// message shows in green while the failure message below uses the
							// default colour.
							event.getPlayer().sendMessage(ChatColor.GREEN + "Click Trigger Removed.");
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							event.getPlayer().sendMessage("No Click Trigger found at this location Try again.");
						}
					break;

					case 6:
						// remove a Walk trigger 
						if (plugin.walkTriggerData.removeTrigger(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getRelative(BlockFace.UP).getLocation().toVector()))
						{
							event.getPlayer().sendMessage(ChatColor.GREEN + "Walk Trigger Removed.");
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							event.getPlayer().sendMessage("No Walk Trigger found at this location Try again.");
						}
					break;

					case 7:
						// edit a Walk trigger 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						    String[] sp = sc.split(" ",2);
							try {
								int line = Integer.parseInt(sp[0]);
								event.getPlayer().sendMessage(plugin.walkTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getRelative(BlockFace.UP).getLocation().toVector(),sp[1],line));
							}
							catch (NumberFormatException nfe) {
								// A non-numeric first word only produces this error. The pending
								// state is still removed just below, so the player has to issue
								// the edit command again rather than retry with another click.
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}

					case 8:
						// edit a Click trigger 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						    // Same "LINENUMBER text" format as the walk edit, but keyed by the
						    // clicked block itself. Cases 40 to 42 hand their built text here by
						    // setting Action 8, so that text must begin with the line number.
						    String[] sp = sc.split(" ",2);
							try {
								int line = Integer.parseInt(sp[0]);
								event.getPlayer().sendMessage(plugin.clickTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getLocation().toVector(),sp[1],line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
							// Cleared whether or not the line number parsed, so a single click
							// always ends a click-trigger edit.
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
					break;

					case 10:
						// set a click trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Builds "script typeId:data x,y,z" from the first clicked block. For
							// example, Script "say hi" on a block with type id 1 and data 0 at
							// (10,64,-5) becomes "say hi 1:0 10,64,-5". trim() keeps stray
							// trailing spaces in the stored script from leaving a gap before the
							// appended fields.
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Action becomes 3 and the temp entry is kept rather than removed. The
							// next wand right-click therefore runs case 3, which adds the built
							// line to the click trigger on that second block. The block written
							// into the text and the block that holds the trigger can differ.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",3);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "TRIGGER BLOCK SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to set a Click trigger or add to an existing Click trigger.");
							event.setCancelled(true);
						}
						else {
							// With no Script stored there is nothing to build, so the pending
							// operation is dropped entirely instead of waiting for another click.
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 11:
						// set a Walk trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Same text as case 10, but Action 4 hands it to case 4. That case
							// adds it to the walk trigger one block above the second clicked
							// block.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",4);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "TRIGGER BLOCK SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to set a Walk trigger or add to an existing Walk trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 12:
						// set a click trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Only the coordinates are appended, with no typeId:data. "say hi" at
							// (10,64,-5) becomes "say hi 10,64,-5" before case 3 takes over on the
							// next wand click.
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",3);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to set a Click trigger or add to an existing Click trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 13:
						// set a Walk trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Coordinates-only text as in case 12, but Action 4 makes the second
							// click add it to a walk trigger rather than a click trigger.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",4);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to set a Walk trigger or add to an existing Walk trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;
				
		
					case 14:
						// set a click trigger with single line held by a sign keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Only the block state's type is checked; the sign's lines are not
							// read here, only its position goes into the script. The stored Script
							// therefore supplies all the wording.
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								// The coordinates go right after the first word rather than at the
								// end. Script "signtext extra words" at a sign at (3,70,8) becomes
								// "signtext 3,70,8 extra words". The remaining words are rejoined
								// with single spaces in their original order.
								String[] scargs = sc.split(" ");
								String text = scargs[0];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 1; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
	
								// Action 3 with the rebuilt text means the next wand right-click
								// adds this line to the click trigger on whichever block is
								// clicked then.
								plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",3);
								plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",text);
								event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
								event.getPlayer().sendMessage("Now right click a block with the wand to set a Click trigger or add to an existing Click trigger.");
								event.setCancelled(true);
							}
							else {
								// A click on anything other than a sign keeps the pending state,
								// so the player can retry directly on a sign. The CLICK1 effect
								// after the switch still plays.
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 15:
						// set a Walk trigger with single line held by a sign keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								String text = scargs[0];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 1; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								// Same word-then-coordinates layout as case 14, but Action 4 makes
								// the next wand click add the line to a walk trigger above the
								// clicked block.
								plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",4);
								plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",text);
								event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
								event.getPlayer().sendMessage("Now right click a block with the wand to set a Walk trigger or add to an existing Walk trigger.");
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 18:
						// add a line to a Event trigger
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Script is "EventName rest". sp[0] names the event trigger; the rest,
							// trimmed, gets "typeId:data x,y,z" appended. For example, "myevent
							// say hi" on block 1:0 at (10,64,-5) adds "say hi 1:0 10,64,-5" to
							// event trigger myevent.
							String[] sp = sc.split(" ",2);
							sc = sp[1].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Event triggers are looked up by world name and event name, not by
							// block position. The click only supplies the block data and
							// coordinates written into the line.
							event.getPlayer().sendMessage(plugin.eventTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 19:
						// add a line to a Event trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Same split as case 18, but only the coordinates are appended.
							// "myevent say hi" at (10,64,-5) adds "say hi 10,64,-5" to event
							// trigger myevent in the clicked block's world.
							String[] sp = sc.split(" ",2);
							sc = sp[1].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							event.getPlayer().sendMessage(plugin.eventTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 20:
						// add a line to a Area trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Script is "AreaName TypeWord script", and limit 3 keeps the script's
							// own spaces in sp[2]. For example, "arena enter say hi" on block 1:0
							// at (10,64,-5) adds "say hi 1:0 10,64,-5" to area arena with type 1.
							String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	

							// Enter gives 1, Exit gives 2, Move gives 3, and any other word,
							// case-insensitive, leaves 0.
							int type = 0;
							if (sp[1].equalsIgnoreCase("Enter"))
							{
								type = 1;
							}
							else if (sp[1].equalsIgnoreCase("Exit"))
							{
								type = 2;
							}
							else if (sp[1].equalsIgnoreCase("Move")) type = 3;
							// The area is named by sp[0] within the clicked block's world. The int
							// type tells the store which of the area's scripts receives the line;
							// an unrecognised word is passed on as 0 for the store to handle.
							event.getPlayer().sendMessage(plugin.areaTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,type));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;
	
					case 21:
						// add a line to a Area trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Same three-part split as case 20 with only coordinates appended.
							// "arena exit say bye" at (10,64,-5) adds "say bye 10,64,-5" to area
							// arena with type 2.
							String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
	
							int type = 0;
							if (sp[1].equalsIgnoreCase("Enter"))
							{
								type = 1;
							}
							else if (sp[1].equalsIgnoreCase("Exit"))
							{
								type = 2;
							}
							else if (sp[1].equalsIgnoreCase("Move")) type = 3;
							event.getPlayer().sendMessage(plugin.areaTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,type));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;
	
					case 25:
						// add a line to an Event trigger held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								// Event sign form: scargs[0] is the event name and the coordinates
								// go after the second word. "myevent sign line two" at a sign at
								// (3,70,8) adds "sign 3,70,8 line two" to event trigger myevent.
								String[] scargs = sc.split(" ");
								String text = scargs[1];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 2; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								event.getPlayer().sendMessage(plugin.eventTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),scargs[0],text));
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;
	
					case 26:
						// add a line to an Area trigger held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								// Area sign form: scargs[0] is the area, scargs[1] the
								// Enter/Exit/Move word, and scargs[2] the first word of the line.
								// "arena enter sign more" at (3,70,8) adds "sign 3,70,8 more" to
								// area arena with type 1.
								String[] scargs = sc.split(" ");
								String text = scargs[2];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 3; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	

	
								int type = 0;
								if (scargs[1].equalsIgnoreCase("Enter"))
								{
									type = 1;
								}
								else if (scargs[1].equalsIgnoreCase("Exit"))
								{
									type = 2;
								}
								else if (scargs[1].equalsIgnoreCase("Move")) type = 3;
								event.getPlayer().sendMessage(plugin.areaTriggerData.addTriggerScriptLine(event.getClickedBlock().getWorld().getName(),scargs[0],text,type));
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 40:
						// edit a Click trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							// Builds the same "script typeId:data x,y,z" text as case 10, so the
							// stored Script must begin with the line number. For example, "2 say
							// hi" on block 1:0 at (10,64,-5) becomes "2 say hi 1:0 10,64,-5".
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",8);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "TRIGGER BLOCK SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to edit Click trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 41:
						// edit a Click trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Coordinates-only variant of case 40: "2 say hi" at (10,64,-5)
							// becomes "2 say hi 10,64,-5" before case 8 handles the edit.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",8);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to edit Click trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 42:
						// edit a Click trigger with a line held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								// Keeps the first two words, the line number and the first script
								// word, in front of the coordinates. "2 sign rest" at (3,70,8)
								// becomes "2 sign 3,70,8 rest", and case 8 then splits off the 2
								// as the line number.
								String text = scargs[0] + " "+ scargs[1] ;
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 2; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",8);
								plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",text);
								event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
								event.getPlayer().sendMessage("Now right click a block with the wand to edit Click trigger.");
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 50:
						// edit a walk trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Same text as case 40, but Action 7 makes the next wand click edit
							// the walk trigger one block above the clicked block, using the
							// leading line number.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",7);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "TRIGGER BLOCK SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to edit Walk trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 51:
						// edit a walk trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							sc = sc.trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							// Coordinates-only text for a walk-trigger edit; the stored Script
							// must still start with the line number that case 7 parses.
							plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",7);
							plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",sc);
							event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
							event.getPlayer().sendMessage("Now right click a block with the wand to edit Walk trigger.");
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;
	
					case 52:
						// edit a Walk trigger with a line held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								// Same two-words-then-coordinates layout as case 42. Action 7
								// sends the result to the walk-trigger edit on the next wand
								// click.
								String text = scargs[0] + " "+ scargs[1] ;
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 2; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								plugin.tempTriggerData.setObjectIntData(event.getPlayer().getName(),"Action",7);
								plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"Script",text);
								event.getPlayer().sendMessage(ChatColor.BLUE + "LOCATION SET!");
								event.getPlayer().sendMessage("Now right click a block with the wand to edit Walk trigger.");
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;


					case 60:
						// edit a Event trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							try {
								// The line number is parsed only after the text is built. A bad
								// number still reaches the removal below, so the edit command must
								// be issued again.
								int line = Integer.parseInt(sp[1]);
								event.getPlayer().sendMessage(plugin.eventTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
	
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 61:
						// edit a Event trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							try {
								int line = Integer.parseInt(sp[1]);
								event.getPlayer().sendMessage(plugin.eventTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;


					case 62:
						// edit a Event trigger held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								String text = scargs[2];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 3; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								try {
									int line = Integer.parseInt(scargs[1]);
									event.getPlayer().sendMessage(plugin.eventTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),scargs[0],text,line));
								}
								catch (NumberFormatException nfe) {
									event.getPlayer().sendMessage(ChatColor.RED + "Error: LINE must be a number.");
								}
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 70:
						// edit a Area trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							String[] sp = sc.split(" ",4);
							sc = sp[3].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							try {
								int line = Integer.parseInt(sp[2]);
								// Gives the same mapping as the add cases, only tested in another
								// order: Enter 1, Move 3, Exit 2, anything else 0. The words are
								// distinct, so the order cannot change the result.
								int type = 0;
								if (sp[1].equalsIgnoreCase("Enter"))
								{
									type = 1;
								}
								else if (sp[1].equalsIgnoreCase("Move"))
								{
									type = 3;
								}
								else if (sp[1].equalsIgnoreCase("Exit"))
								{
									type = 2;
								}
								event.getPlayer().sendMessage(plugin.areaTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,type,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
	
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 71:
						// edit a Area trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							String[] sp = sc.split(" ",4);
							sc = sp[3].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							try {
								int line = Integer.parseInt(sp[2]);
								int type = 0;
								if (sp[1].equalsIgnoreCase("Enter"))
								{
									type = 1;
								}
								else if (sp[1].equalsIgnoreCase("Move"))
								{
									type = 3;
								}
								else if (sp[1].equalsIgnoreCase("Exit"))
								{
									type = 2;
								}
								event.getPlayer().sendMessage(plugin.areaTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),sp[0],sc,type,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
	
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 72:
						// edit a Area trigger held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								// scargs[0] is the area, [1] the type word, [2] the line number,
								// and [3] the first script word that the coordinates follow. Any
								// further words are appended after them in order.
								String text = scargs[3];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 4; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								try {
									int line = Integer.parseInt(scargs[2]);
									int type = 0;
									if (scargs[1].equalsIgnoreCase("Enter"))
									{
										type = 1;
									}
									else if (scargs[1].equalsIgnoreCase("Move"))
									{
										type = 3;
									}
									else if (scargs[1].equalsIgnoreCase("Exit"))
									{
										type = 2;
									}
									event.getPlayer().sendMessage(plugin.areaTriggerData.editTriggerScriptLine(event.getClickedBlock().getWorld().getName(),scargs[0],text,type,line));
								}
								catch (NumberFormatException nfe) {
									event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
								}
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					// =======================================================================
					// COMMAND TRIGGER FUNCTIONALITY
					// =======================================================================
					case 80:
						// add a Command trigger 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						    // Script is "CommandName script". The command trigger store is not
						    // keyed by world, so only the name and the built line reach
						    // addTrigger. For example, "heal say hi" on block 1:0 at (10,64,-5)
						    // gives addTrigger("heal", "say hi 1:0 10,64,-5").
						    String[] sp = sc.split(" ",2);
							sc = sp[1].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
							event.getPlayer().sendMessage(plugin.cmdTriggerData.addTrigger(sp[0],sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 81:
						// add a Cmd trigger (keeping track of the ONLY the location)
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						    // Same two-part split as case 80 with only coordinates appended: "heal
						    // say hi" at (10,64,-5) gives addTrigger("heal", "say hi 10,64,-5").
						    String[] sp = sc.split(" ",2);
							sc = sp[1].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
							event.getPlayer().sendMessage(plugin.cmdTriggerData.addTrigger(sp[0],sc));
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 82:
						// add a Cmd trigger (script held in a sign)
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								// scargs[0] is the command name and scargs[1] the first script
								// word. The coordinates go after that word: "heal sign rest" at
								// (3,70,8) gives addTrigger("heal", "sign 3,70,8 rest").
								String text = scargs[1];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 2; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								event.getPlayer().sendMessage(plugin.cmdTriggerData.addTrigger(scargs[0],text));
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 90:
						// edit a Cmd trigger keeping track of the location
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						   String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getTypeId()) + ":" + Byte.toString(event.getClickedBlock().getData());
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
	
							try {
								int line = Integer.parseInt(sp[1]);
								event.getPlayer().sendMessage(plugin.cmdTriggerData.editTriggerScriptLine(sp[0],sc,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}

							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 91:
						// edit a Cmd trigger keeping track of the ONLY the location 
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
						   // Three-part split as in case 90 with only coordinates appended; the
						   // line number is still sp[1].
						   String[] sp = sc.split(" ",3);
							sc = sp[2].trim();
							sc = sc + " ";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
							sc = sc + ",";
							sc = sc + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());

							try {
								int line = Integer.parseInt(sp[1]);
								event.getPlayer().sendMessage(plugin.cmdTriggerData.editTriggerScriptLine(sp[0],sc,line));
							}
							catch (NumberFormatException nfe) {
								event.getPlayer().sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
							}
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
							event.setCancelled(true);
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					case 92:
						// edit a Cmd trigger held in a sign
						sc = plugin.tempTriggerData.getObjectStringData(event.getPlayer().getName(),"Script");
						if (sc != null)
						{	
							if (event.getClickedBlock().getState() instanceof Sign)
							{
								String[] scargs = sc.split(" ");
								// scargs[0] is the command name, scargs[1] the line number, and
								// scargs[2] the first script word that the coordinates follow.
								String text = scargs[2];
								text = text + " " + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockX());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockY());
								text = text + "," + Integer.toString(event.getClickedBlock().getLocation().toVector().getBlockZ());
								for (int s = 3; s < scargs.length; s++)
								{
									text = text + " " + scargs[s];
								}	
								try {
									int line = Integer.parseInt(scargs[1]);
									event.getPlayer().sendMessage(plugin.cmdTriggerData.editTriggerScriptLine(scargs[0],text,line));
								}
								catch (NumberFormatException nfe) {
									event.getPlayer().sendMessage(ChatColor.RED + "Error: LINE must be a number.");
								}
								plugin.tempTriggerData.removeObject(event.getPlayer().getName());
								event.setCancelled(true);
							}
							else {
								event.getPlayer().sendMessage(ChatColor.RED + "Sorry this is not a sign! Try again.");
							}
						}
						else {
							plugin.tempTriggerData.removeObject(event.getPlayer().getName());
						}
					break;

					default:
						// An Action code with no case, including zero, discards the whole pending
						// entry so the player is not stuck in an unknown mode.
						plugin.tempTriggerData.removeObject(event.getPlayer().getName());
  					break;
				}
				// Plays the CLICK1 effect at the player's own location after any SetTrigger
				// branch, including the default and the retry paths, as feedback that the wand
				// click was seen.
				event.getPlayer().playEffect(event.getPlayer().getLocation(),Effect.getById(Effect.valueOf("CLICK1").getId()),1);
			}
			else if ((plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"ViewWalk")) || (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"ViewClick")))
			{
				String[] script;
				// ViewWalk wins when both view flags are set. Walk scripts are looked up one block
				// above the clicked block, click scripts at the block itself, matching how each
				// kind is stored.
				if (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"ViewWalk"))
				{
					script = plugin.walkTriggerData.getTriggerScript(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getRelative(BlockFace.UP).getLocation().toVector());
				}
				else {
					script = plugin.clickTriggerData.getTriggerScript(event.getClickedBlock().getWorld().getName(),event.getClickedBlock().getLocation().toVector());
				}
				// A null script means no trigger at this position. The pending state is then kept
				// so the player can click another block in the same view mode.
				if (script != null)
				{
					event.setCancelled(true);
					int lpp = 8;
					// Page comes from the pending state, and zero or negative becomes 1. With 8
					// lines per page, pages = ((length - 1) / 8) + 1: 10 lines give (9/8)+1 = 2
					// and 16 lines give (15/8)+1 = 2. An empty script gives (-1/8)+1 = 1, because
					// Java integer division truncates toward zero.
					int page = plugin.tempTriggerData.getObjectIntData(event.getPlayer().getName(),"Page");
					if (page <= 0)
					{
						page = 1;
					}
					int pages = ((script.length - 1) / lpp) + 1;
					event.getPlayer().sendMessage(ChatColor.BLUE + "VTScript: page " + ChatColor.WHITE + Integer.toString(page) + " of " + Integer.toString(pages) + ChatColor.BLUE + " Use /vtwalkview [page number]");
					// An out-of-range page only adds this warning. The loop below then starts at
					// or past the end of the script and prints nothing.
					if (page > pages)
					{
						event.getPlayer().sendMessage(ChatColor.RED + "Page out of range.");
					}
					// Covers indices (page-1)*8 up to page*8-1, stopping at the script's end; page
					// 2 of a 10-line script shows indices 8 and 9 only.
					for (int t=((page-1) * lpp); ((t < script.length) && (t < (page * lpp))); t++)
					{
						// Line numbers are 1-based and left-padded with spaces to three
						// characters, so index 8 prints as "  9." and index 99 as "100.". Numbers
						// with four or more digits get no padding and are not cut.
						String tmp = "" + (t+1);
						String num = "";
						for (int n=0; n < (3 - tmp.length()); n++)
						{
							num=num + " ";
						}
						num=num +tmp;
						event.getPlayer().sendMessage(ChatColor.WHITE + num + ". " + ChatColor.YELLOW + script[t]);
					}
					// The view is one-shot: after a listing the whole temp entry is removed,
					// including the Page value.
					plugin.tempTriggerData.removeObject(event.getPlayer().getName());
					event.setCancelled(true);
				} else {
					if (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"ViewWalk"))
					{
						event.getPlayer().sendMessage("No Walk Trigger found at this location Try again.");
					} else {
						event.getPlayer().sendMessage("No Click Trigger found at this location Try again.");
					}
				}

				event.getPlayer().playEffect(event.getPlayer().getLocation(),Effect.getById(Effect.valueOf("CLICK1").getId()),1);
			}
			else if (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"SetArea"))
			{
				// Right click records corner two as "x,y,z" under RightPos. The SetArea state is
				// not removed, so the player can click again to move the corner.
				String point = Integer.toString(event.getClickedBlock().getX())
						+ "," + Integer.toString(event.getClickedBlock().getY())
						+ "," + Integer.toString(event.getClickedBlock().getZ());
				plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"RightPos",point);
				event.getPlayer().sendMessage(ChatColor.YELLOW + "Position 2 set: " + point);
				event.setCancelled(true);
			}
		}
		else if ((event.getPlayer().getItemInHand().getTypeId() == plugin.gData.wandID) && (event.getAction() == Action.LEFT_CLICK_BLOCK))
		{
        	// A left click with the wand only records corner one, under LeftPos in the same
        	// "x,y,z" form. Any pending SetTrigger or view state is left untouched until a right
        	// click.
        	if (plugin.tempTriggerData.getObjectBooleanData(event.getPlayer().getName(),"SetArea"))
        	{
				String point = Integer.toString(event.getClickedBlock().getX())
						+ "," + Integer.toString(event.getClickedBlock().getY())
						+ "," + Integer.toString(event.getClickedBlock().getZ());
				plugin.tempTriggerData.setObjectStringData(event.getPlayer().getName(),"LeftPos",point);
            	event.getPlayer().sendMessage(ChatColor.YELLOW + "Position 1 set: " + point);
				event.setCancelled(true);
        	}
		}
	}


// runs the script of a click trigger on the clicked block once its cooldown has passed
// --------------------------------------------
@EventHandler (priority=EventPriority.HIGH)
  public void onPlayerClickTrigger(final PlayerInteractEvent event)
  {
    // ---- first lets check for click event triggers ----
    // ---------------------------------------------------
    if ((event.getPlayer().hasPermission("vtriggers.use.click") && ((event.getAction() == Action.LEFT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))))
      {
           // Returns early for events already cancelled, including wand clicks that
           // onPlayerSetTrigger cancelled at its earlier NORMAL priority. Without this check, a
           // setup click on a trigger block would also run that block's trigger.
           if (event.isCancelled())
           {
                return;
           }
          String[] sc;
          // Reached only for a left or right block click by a player with the vtriggers.use.click
          // permission. Runs only when a click trigger is stored at the clicked block in the
          // player's current world, and the current epoch milliseconds from new Date().getTime()
          // are at or past the stored cooldown value for that block.
          if (((sc = plugin.clickTriggerData.getTriggerScript(event.getPlayer().getWorld().getName(),event.getClickedBlock().getLocation().toVector())) != null)
              && (new Date().getTime() >= plugin.clickTriggerData.getCoolDown(event.getPlayer().getWorld().getName(),event.getClickedBlock().getLocation().toVector())))
          {
     			// The interpreter receives the block vector, the script, the player name and the
     			// world name, and runs on a newly started thread. The handler therefore returns
     			// without waiting, and each qualifying click starts its own thread.
     			Runnable si = new ScriptInterpreter(plugin,event.getClickedBlock().getLocation().toVector(),sc,event.getPlayer().getName(),event.getPlayer().getWorld().getName(),1,0,null);
				Thread thread = new Thread(si); 
				thread.start();
       }
    }
}

}
