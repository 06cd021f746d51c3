/*
 * Replaces one line of a Command trigger's script: args[0] names the trigger, args[1] is the line
 * number and args[2] onward is the new line. It repeats the add command's checks one argument
 * position later, using Action codes 90, 91 and 92 for lines that must wait for a wand click on a
 * block or sign. Only the direct path parses the line number; the deferred paths store args[1] as
 * typed inside Script.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmdedit implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vtcmdedit(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.command")) {
			Player player = (Player) sender;
			
			if (args.length > 2) {
				String str;
				if (args[2].contentEquals("@TOGGLEBLOCK") || args[2].contentEquals("@SETBLOCK")) {
					// Exactly three arguments means the toggle or set action has no parameters, so
					// the player is asked to click the block instead.
					if (args.length == 3) {
						
						str = args[2];
						
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 90);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
						
						plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
						plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0] + " " + args[1] + " " + str);
						return true;
					}
				} 
				
				strReplace replace = new strReplace(plugin);
		
				str = "";
				int t;
				// Starts at args[2] so the name and line number stay out of the joined line;
				// {"door","2","@POOF","x"} gives "@POOF x".
				for (t = 2; t < args.length - 1; t++)
					str += args[t] + " ";
				str += args[t];
				
				if ((args.length == 3 && args[2].contentEquals("@TP")) || (args.length == 6 && (args[2].contentEquals("@DROPITEM") || args[2].contentEquals("@SOUNDEX"))) || (args.length == 5 && (args[2].contentEquals("@ENTITY"))) ||
					(args.length == 4 && (args[2].contentEquals("@GETLIGHT") || args[2].contentEquals("@GETBLOCK") || args[2].contentEquals("@SMOKE") || args[2].contentEquals("@POOF") || args[2].contentEquals("@SOUND") || args[2].contentEquals("@FLAMES") || args[2].contentEquals("@LIGHTNING") || args[2].contentEquals("@EXPLOSION") || args[2].contentEquals("@TOGGLEBLOCK") || args[2].contentEquals("@SETBLOCK")) )) {
					
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 91);
					player.sendMessage("Now right click with the wand on the block you want to Set Location.");
				} else if (args[2].contentEquals("@SIGNTEXT") && (args.length == 3 || (replace.Variables(args[3]).split(",").length != 3 && replace.Variables(args[3]).split(",").length != 5))) {
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 92);
					player.sendMessage("Now right click with the wand on the sign you want to Set.");
				} else {
					
					// A line number like "two" sends a red error but still returns true, so no
					// usage text appears.
					try {
						int num = Integer.parseInt(args[1]);
					
						player.sendMessage(plugin.cmdTriggerData.editTriggerScriptLine(args[0], str, num));
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
					}
					
					return true;
				}
				
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0] + " " + args[1] + " " + str);
				return true;
				
			} else
				return false;
			
		} else
			return false;
	}
}
