package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /vtclear: deletes an object with all of its variables; args[0] is the object name.
 */
public class Command_vtclear implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtclear(VariableTriggers plugin) {this.plugin = plugin;}

	/**
	 * There is no player check, so the console can clear objects.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Same gate as /vtrigger: ops or holders of vtriggers.admin, console included.
		if (!sender.isOp() && !sender.hasPermission("vtriggers.admin")) {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use /vtclear");
			return true;
		}
		if (args.length != 1)
			return false;
		// The text returned by delObject is sent as the reply.
		sender.sendMessage(plugin.varData.delObject(args[0]));
		return true;
	}
}
