/*
 * Adds a script line to a named area's Enter, Exit or Move trigger in the player's current world.
 * Some lines still need a block or sign chosen, so they are held instead of stored: a pending
 * action code, a SetTrigger flag and the script text are saved per player name in tempTriggerData,
 * and the player is asked to click with the wand. All other lines go straight to
 * areaTriggerData.addTriggerScriptLine, whose reply is shown.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtarea implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtarea(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console senders, players without the permission and calls with fewer than three
		// arguments all reach return false with no message of their own.
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.area")){
			Player player = (Player) sender;
						
			if(args.length > 2){
				// Types match case-insensitively: Enter is 1, Exit is 2, Move is 3.
				if(plugin.areaTriggerData.findTriggerName(player.getWorld().getName(),args[0])){
					int type;
					if (args[1].equalsIgnoreCase("Enter")) {
						type = 1;
					} else if (args[1].equalsIgnoreCase("Exit")) {
						type = 2;
					} else if (args[1].equalsIgnoreCase("Move")){
						type = 3;
					} else {
						player.sendMessage(ChatColor.RED + "Invalid Area Trigger:" + ChatColor.WHITE + args[1]
								+ ChatColor.RED + " Should be Enter | Exit");
						return true;
					}
					String str;
					if((args[2].contentEquals("@TOGGLEBLOCK")||args[2].contentEquals("@SETBLOCK")) && args.length == 3){
						str = args[2];
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 20);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
					}else {
						strReplace replace = new strReplace(plugin);
						
						str = "";
						int t;
						// Joins args[2] onward with spaces; with exactly three arguments the loop
						// is skipped and str is args[2] alone. For gate Enter @SMOKE 5 this gives
						// @SMOKE 5.
						for( t = 2; t < args.length-1; t++){str += args[t]+" ";}
						str += args[t];
						
						// These actions wait for a wand click under code 21 only at the listed
						// argument counts, e.g. @SMOKE plus one word makes four arguments; at any
						// other count they are stored as typed.
						if(	(args.length == 3 && args[2].contentEquals("@TP")) ||
							(args.length == 6 && (args[2].contentEquals("@DROPITEM")||args[2].contentEquals("@SOUNDEX"))) ||
							(args.length == 5 && args[2].contentEquals("@ENTITY")) ||
							(args.length == 4 && (args[2].contentEquals("@GETLIGHT")||
												  args[2].contentEquals("@GETBLOCK")||
												  args[2].contentEquals("@SMOKE")||
												  args[2].contentEquals("@POOF")||
												  args[2].contentEquals("@SOUND")||
												  args[2].contentEquals("@FLAMES")||
												  args[2].contentEquals("@LIGHTNING")||
												  args[2].contentEquals("@EXPLOSION")||
												  args[2].contentEquals("@TOGGLEBLOCK")||
												  args[2].contentEquals("@SETBLOCK"))))
						{
							plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 21);
							player.sendMessage("Now right click with the wand on the block you want to Set Location.");
						}else{
							if (args[2].contentEquals("@SIGNTEXT")){
								// Stored at once when the first argument, after variable
								// replacement, splits on commas into 3 or 5 parts, as 1,2,3 does;
								// otherwise, even with no argument, it waits for a sign click
								// under code 26.
								if(args.length > 3 && (replace.Variables(args[3]).split(",").length==3 || replace.Variables(args[3]).split(",").length==5)){
									player.sendMessage(plugin.areaTriggerData.addTriggerScriptLine(player.getWorld().getName(), args[0], str, type));
									return true;
								}else{
									plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 26);
									player.sendMessage("Now right click with the wand on the sign you want to Set.");
								}
							}else{
								player.sendMessage(plugin.areaTriggerData.addTriggerScriptLine(player.getWorld().getName(), args[0], str, type));
								return true;
							}
						}
					}					
					// Reached only by the waiting branches; Script keeps area and type first, e.g.
					// gate Enter @SMOKE 5.
					plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
					plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0]+" "+args[1]+" "+str);
					return true;
				}else{
					player.sendMessage(ChatColor.RED + "Invalid Area:" + ChatColor.WHITE + args[0]);
					return true;
				}
			}
		}
		return false;
	}
}
