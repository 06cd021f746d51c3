/*
 * Stores a replacement script for the player's next wand click on an existing walk trigger. The
 * arguments are joined into one line and saved as Script, beside SetTrigger and Action 2, in
 * tempTriggerData; nothing changes until that click. No arguments return false for usage text.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /vtwalkreset: arms the wand (action 2) to replace an existing walk trigger's script
 * with the joined args.
 */
public class Command_vtwalkreset implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtwalkreset(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.walkreset")){
			Player player = (Player) sender;
							
			if(args.length > 0){	

				String str = "";
				int t;
				// Words are rejoined with single spaces: {"@PLAYER", "hi"} gives "@PLAYER hi". t
				// ends on the last index, which is added without a trailing space.
				for( t = 0; t < args.length-1; t++){str += args[t]+" ";}
				str += args[t];
				
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 2);
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", str);
				player.sendMessage("Now right click on an existing trigger with the wand to reset script.");

				return true;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
		return false;
	}
}
