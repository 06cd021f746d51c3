/*
 * Sets the override flag of an existing Command trigger from a true or false argument. A null
 * result from getTriggerScript counts as "no such trigger" and gets a not-found message. Wrong
 * argument counts return false, and a missing permission gets a red message.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmdoverride implements CommandExecutor {

	private VariableTriggers plugin;
	
	public Command_vtcmdoverride(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.command")) {
			Player player = (Player) sender;
			
			if (args.length == 2) {
				String[] stmp = plugin.cmdTriggerData.getTriggerScript(args[0]);
				if (stmp != null) {
					// Both words match in any letter case; anything else leaves the flag unchanged
					// and asks the player to try again.
					if (args[1].equalsIgnoreCase("false")) {
						plugin.cmdTriggerData.setOverride(args[0], false);
					} else if (args[1].equalsIgnoreCase("true")) {
						plugin.cmdTriggerData.setOverride(args[0], true);
					} else {
						player.sendMessage(ChatColor.RED + "Override must be true | false  Try again.");
						return true;
					}
					
					// Echoes args[1] as typed, so "TRUE" is shown in capitals.
					player.sendMessage(ChatColor.GREEN + "Override set to " + args[1]);
				} else 
					player.sendMessage(ChatColor.RED + "No Command Trigger found by that name. Try again.");
				
				return true;
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
