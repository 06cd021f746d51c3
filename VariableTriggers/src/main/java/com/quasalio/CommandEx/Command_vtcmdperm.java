/*
 * Sets or clears the permission attached to an existing Command trigger, which is found when
 * getTriggerScript does not return null. The word remove, in any letter case, clears it by passing
 * null; any other text becomes the permission.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmdperm implements CommandExecutor {

	private VariableTriggers plugin;
	
	public Command_vtcmdperm(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.command")) {
			Player player = (Player) sender;
			
			if (args.length == 2) {
				String[] stmp = plugin.cmdTriggerData.getTriggerScript(args[0]);
				if (stmp != null) {
					// Because this check comes first, a permission literally named "remove" can
					// never be set through this command.
					if (args[1].equalsIgnoreCase("remove")) {
						plugin.cmdTriggerData.setPermission(args[0], null);
						player.sendMessage(ChatColor.GREEN + "Permission Removed!");
					} else {
						plugin.cmdTriggerData.setPermission(args[0], args[1]);
						player.sendMessage(ChatColor.GREEN + "Permission set to " + args[1]);
					}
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
