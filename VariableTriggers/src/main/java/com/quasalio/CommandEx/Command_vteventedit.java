/*
 * Replaces a numbered line in an event trigger's script for the player's current world: args[0] is
 * the event, args[1] the line number and args[2] onward the new line. Invalid event names get the
 * list of valid ones. The add command's block and sign checks are repeated one position later with
 * Action codes 60, 61 and 62. Those deferred paths keep args[1] unparsed in Script, between the
 * event type and the line.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.dataclass.EventTriggerType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vteventedit implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vteventedit(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.event")) {
			Player player = (Player) sender;
			
			if (args.length > 2) {
				EventTriggerType etype = new EventTriggerType();
				
				// The event name is validated before anything else, so a bad name is reported even
				// when the rest of the input is malformed.
				if (etype.getType(args[0]).isEmpty()) {
					String str = ChatColor.RED + "Invalid Event. Possible values: " + ChatColor.WHITE;
					int t;
					for (t = 0; t < etype.getSize() - 1; t++)
						str += etype.getType(t) + ", ";
					str += etype.getType(t);
					
					player.sendMessage(str);
					return true;
				}
				
				String str;
				// A parameterless toggle or set, with exactly three arguments, waits for the block
				// click instead of editing now.
				if (args[2].contentEquals("@TOGGLEBLOCK") || args[2].contentEquals("@SETBLOCK")) {
					if (args.length == 3) {
						
						str = args[2];
						
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 60);
						player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
						
						plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
						plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", etype.getType(args[0]) + " " + args[1] + " " + str);
						return true;
					}
				} 
				
				strReplace replace = new strReplace(plugin);
		
				str = "";
				int t;
				// Skips the event and line number, so {"join","3","@TP"} gives "@TP", which
				// matches the three-argument @TP case below.
				for (t = 2; t < args.length - 1; t++)
					str += args[t] + " ";
				str += args[t];
				
				if ((args.length == 3 && args[2].contentEquals("@TP")) || (args.length == 6 && (args[2].contentEquals("@DROPITEM") || args[2].contentEquals("@SOUNDEX"))) || (args.length == 5 && (args[2].contentEquals("@ENTITY"))) ||
					(args.length == 4 && (args[2].contentEquals("@GETLIGHT") || args[2].contentEquals("@GETBLOCK") || args[2].contentEquals("@SMOKE") || args[2].contentEquals("@POOF") || args[2].contentEquals("@SOUND") || args[2].contentEquals("@FLAMES") || args[2].contentEquals("@LIGHTNING") || args[2].contentEquals("@EXPLOSION") || args[2].contentEquals("@TOGGLEBLOCK") || args[2].contentEquals("@SETBLOCK")) )) {
					
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 61);
					player.sendMessage("Now right click with the wand on the block you want to Set Location.");
				} else if (args[2].contentEquals("@SIGNTEXT") && (args.length == 3 || (replace.Variables(args[3]).split(",").length != 3 && replace.Variables(args[3]).split(",").length != 5))) {
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 62);
					player.sendMessage("Now right click with the wand on the sign you want to Set.");
				} else {
					
					try {
						// The line number is parsed only on this path, so a non-numeric number is
						// caught only here and answered with a red error.
						int num = Integer.parseInt(args[1]);
					
						// Edits the trigger for the world the player stands in, passed by name.
						player.sendMessage(plugin.eventTriggerData.editTriggerScriptLine(player.getWorld().getName(), etype.getType(args[0]), str, num));
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.RED + "Error: LINENUMBER must be a number.");
					}
					
					return true;
				}
				
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", etype.getType(args[0]) + " " + args[1] + " " + str);
				return true;
				
			} else
				return false;
			
		} else
			return false;
	}
}
