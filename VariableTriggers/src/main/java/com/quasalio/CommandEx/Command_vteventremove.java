/*
 * Removes the event trigger stored for the player's current world under a named event type. The
 * name is first resolved through EventTriggerType. An unknown name gets a list of every valid type
 * instead, and removeTrigger's boolean result picks the success or not-found reply. The console,
 * and any player lacking vtriggers.create.eventremove, gets the denial message.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.dataclass.EventTriggerType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Deletes the event trigger of the player's current world; args[0] is the event name.
 */
public class Command_vteventremove implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vteventremove(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.create.eventremove")) {
			Player player = (Player) sender;
			
			// Any other argument count returns false, so the server prints the command's usage.
			if (args.length == 1) {
				EventTriggerType etype = new EventTriggerType();
				
				if (etype.getType(args[0]).isEmpty()) {
					String str = ChatColor.RED + "Invalid Event. Possible values: " + ChatColor.WHITE;
					// t is declared outside the loop so the last type can be appended after it
					// without a trailing comma.
					int t;
					for (t = 0; t < etype.getSize() - 1; t++)
						str += etype.getType(t) + ", ";
					str += etype.getType(t);
					
					player.sendMessage(str);
					return true;
				}
				
				// Triggers are stored under the resolved type, so "join" removes "Join".
				if (plugin.eventTriggerData.removeTrigger(player.getWorld().getName(), etype.getType(args[0]))) {
					player.sendMessage(ChatColor.GREEN + "Event Trigger Removed.");
				} else
					player.sendMessage(ChatColor.RED + "No Event Trigger found in this world.");
				
				return true;
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
