/*
 * Adds one script line to an event trigger in the player's current world: args[0] is checked
 * against EventTriggerType and the remaining arguments form the line. An unknown event name lists
 * every valid one and stops. Lines needing a block or sign are parked in tempTriggerData with
 * Action 18, 19 or 25 while the player is asked to right click with the wand. The rest go to
 * eventTriggerData.addTriggerScriptLine, keyed by world name and event type.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.dataclass.EventTriggerType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtevent implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vtevent(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.event")) {
			Player player = (Player) sender;
			
			if (args.length > 1) {
				EventTriggerType etype = new EventTriggerType();
				
				// An empty result from getType marks args[0] as an invalid event.
				if (etype.getType(args[0]).isEmpty()) {
					String str = ChatColor.RED + "Invalid Event. Possible values: " + ChatColor.WHITE;
					int t;
					// Joins all getSize() names with ", ", adding the last one after the loop
					// without a comma.
					for (t = 0; t < etype.getSize() - 1; t++)
						str += etype.getType(t) + ", ";
					str += etype.getType(t);
					
					player.sendMessage(str);
					return true;
				}
				
				String str;
				if (args[1].contentEquals("@TOGGLEBLOCK") || args[1].contentEquals("@SETBLOCK")) {
					if (args.length == 2) {
						
						str = args[1];
						
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 18);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
						
						plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
						// The stored Script starts with the type name returned by getType rather
						// than args[0] as typed.
						plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", etype.getType(args[0]) + " " + str);
						return true;
					}
				} 
				
				strReplace replace = new strReplace(plugin);
		
				str = "";
				int t;
				// Builds the line from args[1] onward, so {"join","@SOUND","x"} gives "@SOUND x",
				// which matches the three-argument case below.
				for (t = 1; t < args.length - 1; t++)
					str += args[t] + " ";
				str += args[t];
				
				if ((args.length == 2 && args[1].contentEquals("@TP")) || (args.length == 5 && (args[1].contentEquals("@DROPITEM") || args[1].contentEquals("@SOUNDEX"))) || (args.length == 4 && (args[1].contentEquals("@ENTITY"))) ||
					(args.length == 3 && (args[1].contentEquals("@GETLIGHT") || args[1].contentEquals("@GETBLOCK") || args[1].contentEquals("@SMOKE") || args[1].contentEquals("@POOF") || args[1].contentEquals("@SOUND") || args[1].contentEquals("@FLAMES") || args[1].contentEquals("@LIGHTNING") || args[1].contentEquals("@EXPLOSION") || args[1].contentEquals("@TOGGLEBLOCK") || args[1].contentEquals("@SETBLOCK")) )) {
					
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 19);
					player.sendMessage("Now right click with the wand on the block you want to Set Location.");
				} else if (args[1].contentEquals("@SIGNTEXT") && (args.length == 2 || (replace.Variables(args[2]).split(",").length != 3 && replace.Variables(args[2]).split(",").length != 5))) {
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 25);
					player.sendMessage("Now right click with the wand on the sign you want to Set.");
				} else {
					// The player's current world name is passed along, so where the command is run
					// decides which world's trigger gets the line.
					player.sendMessage(plugin.eventTriggerData.addTriggerScriptLine(player.getWorld().getName(), etype.getType(args[0]), str));
					return true;
				}
				
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", etype.getType(args[0]) + " " + str);
				return true;
				
			} else
				return false;
			
		} else
			return false;
	}
}
