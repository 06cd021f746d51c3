/*
 * Starts a wand lookup of a Click trigger. It marks the player's name in tempTriggerData with
 * ViewClick and, when one is given, a page number, then asks for a right click. Non-players and
 * senders without the permission get a red refusal.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtclickview implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vtclickview(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.clickview")) {
			Player player = (Player) sender;
		
			// Both zero and one argument are accepted, but a page is only stored when one is
			// given.
			if (args.length == 0 || args.length == 1) {
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "ViewClick", true);
				if (args.length == 1) {
					try {
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Page", Integer.parseInt(args[0]));
					} catch (NumberFormatException e) {
						// A non-numeric page such as "abc" stores 0 rather than failing.
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Page", 0);
					}
				}
				player.sendMessage("Now right click with the wand the Click trigger you want to view.");
				return true;
				
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
