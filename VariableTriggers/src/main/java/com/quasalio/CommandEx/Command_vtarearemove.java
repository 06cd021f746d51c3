/*
 * Deletes the whole Enter, Exit or Move trigger of a named area in the player's current world and
 * shows the message areaTriggerData.removeTrigger returns.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtarearemove implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtarearemove(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Uses its own permission node, separate from the add and edit commands; any argument
		// count other than two returns false.
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.arearemove")){
			Player player = (Player) sender;
						
			if(args.length == 2){
				// The area is checked before the type, so a bad area name is reported even when
				// the type is also wrong.
				if(plugin.areaTriggerData.findTriggerName(player.getWorld().getName(),args[0])){
					int type;
					if (args[1].equalsIgnoreCase("Enter")) {
						type = 1;
					} else if (args[1].equalsIgnoreCase("Exit")) {
						type = 2;
					} else if (args[1].equalsIgnoreCase("Move")){
						type = 3;
					} else {
						player.sendMessage(ChatColor.RED + "Invalid Trigger:" + ChatColor.WHITE + args[1]
								+ ChatColor.RED + " Should be Enter | Exit");
						return true;
					}
					player.sendMessage(plugin.areaTriggerData.removeTrigger(player.getWorld().getName(), args[0], type));
					return true;
				}else{
					player.sendMessage(ChatColor.RED + "Invalid Area:" + ChatColor.WHITE + args[0]);
					return true;
				}
			}
		}
		return false;
	}
}
