/*
 * Deletes the Command trigger named by the single argument and reports success or "No such Command
 * found." from removeTrigger's boolean result. Other argument counts return false, which Bukkit
 * answers with the usage text. Senders without the commandremove permission get a red refusal.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmdremove implements CommandExecutor {

	private VariableTriggers plugin;
	
	public Command_vtcmdremove(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.commandremove")) {
			Player player = (Player) sender;
			
			if (args.length == 1) {
				if (plugin.cmdTriggerData.removeTrigger(args[0])) {
					player.sendMessage(ChatColor.GREEN + "Command Trigger Removed.");
				} else
					player.sendMessage(ChatColor.RED + "No such Command found.");
				
				return true;
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
