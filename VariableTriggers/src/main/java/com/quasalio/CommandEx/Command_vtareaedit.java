/*
 * Replaces a numbered line in a named area's Enter, Exit or Move trigger script in the player's
 * world, taking area, type, line number and then the new script words. The branching matches the
 * add command, with pending action codes 70, 71 and 72 in place of 20, 21 and 26. Only lines
 * written at once parse the line number and call areaTriggerData.editTriggerScriptLine; waiting
 * lines keep the number as unparsed text inside the stored Script.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtareaedit implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtareaedit(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Without the permission, from a non-player or with fewer than four arguments, the method
		// returns false.
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.area")){
			Player player = (Player) sender;
			//area, trigger type, linenumber, function
			if(args.length > 3){
				// The area must exist in the player's current world before the type is even looked
				// at.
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
					// A bare @TOGGLEBLOCK or @SETBLOCK as the fourth argument waits for a block
					// click under code 70.
					if((args[3].contentEquals("@TOGGLEBLOCK")||args[3].contentEquals("@SETBLOCK")) && args.length == 4){
						str = args[3];
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 70);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
					}else {
						strReplace replace = new strReplace(plugin);
						
						str = "";
						int t;
						// Script words start at args[3]; with exactly four arguments str is
						// args[3] alone.
						for( t = 3; t < args.length-1; t++){str += args[t]+" ";}
						str += args[t];
						if(	(args.length == 4 && args[3].contentEquals("@TP")) ||
							(args.length == 7 && (args[3].contentEquals("@DROPITEM")||args[3].contentEquals("@SOUNDEX"))) ||
							(args.length == 6 && args[3].contentEquals("@ENTITY")) ||
							(args.length == 5 && (args[3].contentEquals("@GETLIGHT")||
												  args[3].contentEquals("@GETBLOCK")||
												  args[3].contentEquals("@SMOKE")||
												  args[3].contentEquals("@POOF")||
												  args[3].contentEquals("@SOUND")||
												  args[3].contentEquals("@FLAMES")||
												  args[3].contentEquals("@LIGHTNING")||
												  args[3].contentEquals("@EXPLOSION")||
												  args[3].contentEquals("@TOGGLEBLOCK")||
												  args[3].contentEquals("@SETBLOCK"))))
						{
							plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 71);
							player.sendMessage("Now right click with the wand on the block you want to Set Location.");
						}else{
							if (args[3].contentEquals("@SIGNTEXT")){
								// Same 3-or-5 comma-part test as the add command, applied to
								// args[4] after variable replacement.
								if(args.length > 4 && (replace.Variables(args[4]).split(",").length==3 || replace.Variables(args[4]).split(",").length==5)){
									try{
										// A non-numeric line number is reported and the command
										// still returns true, so Bukkit does not show the usage
										// text.
										int line = Integer.parseInt(args[2]);
										player.sendMessage(plugin.areaTriggerData.editTriggerScriptLine(player.getWorld().getName(), args[0], str, type, line));
									}catch (NumberFormatException e){sender.sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");}
									return true;
								}else{
									plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 72);
									player.sendMessage("Now right click with the wand on the sign you want to Set.");
								}
							}else{
								try{
									int line = Integer.parseInt(args[2]);
									player.sendMessage(plugin.areaTriggerData.editTriggerScriptLine(player.getWorld().getName(), args[0], str, type, line));
								}catch (NumberFormatException e){sender.sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");}
								return true;
							}
						}
					}	
					plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
					// Here args[2] is stored as text without parsing, e.g. gate Exit 2 @SMOKE 5.
					plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0]+" "+args[1]+" "+args[2]+" "+str);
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
