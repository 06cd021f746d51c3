/*
 * Adds one script line to a named Command trigger: args[0] is the name and the remaining arguments
 * are joined into the line. Lines whose action needs a block or sign are parked in tempTriggerData
 * (Script, SetTrigger, Action) while the player is asked to right click with the wand. All other
 * lines go straight to cmdTriggerData.addTrigger, and its reply is shown to the player.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmd implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vtcmd(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.command")) {
			Player player = (Player) sender;
			
			if (args.length > 1) {
				String str;
				if (args[1].contentEquals("@TOGGLEBLOCK") || args[1].contentEquals("@SETBLOCK")) {
					// A bare @TOGGLEBLOCK or @SETBLOCK waits for a block click; with more
					// arguments it falls through to the checks below.
					if (args.length == 2) {
						
						str = args[1];
						
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 80);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
						
						plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
						plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0] + " " + str);
						return true;
					}
				} 
				
				strReplace replace = new strReplace(plugin);
		
				str = "";
				int t;
				// Joins args[1] onward with spaces, so {"door","@SMOKE","5"} gives "@SMOKE 5". The
				// loop leaves t on the last index, which is added without a trailing space.
				for (t = 1; t < args.length - 1; t++)
					str += args[t] + " ";
				str += args[t];
				
				// Each listed action matches only at its exact argument count, such as 3 for
				// @SMOKE or 5 for @DROPITEM, so lines of any other length are added directly.
				if ((args.length == 2 && args[1].contentEquals("@TP")) || (args.length == 5 && (args[1].contentEquals("@DROPITEM") || args[1].contentEquals("@SOUNDEX"))) || (args.length == 4 && (args[1].contentEquals("@ENTITY"))) ||
					(args.length == 3 && (args[1].contentEquals("@GETLIGHT") || args[1].contentEquals("@GETBLOCK") || args[1].contentEquals("@SMOKE") || args[1].contentEquals("@POOF") || args[1].contentEquals("@SOUND") || args[1].contentEquals("@FLAMES") || args[1].contentEquals("@LIGHTNING") || args[1].contentEquals("@EXPLOSION") || args[1].contentEquals("@TOGGLEBLOCK") || args[1].contentEquals("@SETBLOCK")) )) {
					
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 81);
					player.sendMessage("Now right click with the wand on the block you want to Set Location.");
				} else if (args[1].contentEquals("@SIGNTEXT") && (args.length == 2 || (replace.Variables(args[2]).split(",").length != 3 && replace.Variables(args[2]).split(",").length != 5))) {
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 82);
					player.sendMessage("Now right click with the wand on the sign you want to Set.");
				} else {
					player.sendMessage(plugin.cmdTriggerData.addTrigger(args[0], str));
					return true;
				}
				
				// Both deferred branches end here, storing the trigger name ahead of the joined
				// line.
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", args[0] + " " + str);
				return true;
				
			} else
				return false;
			
		} else
			return false;
	}
}
