/*
 * Removes a click trigger either by wand or by coordinates. With no arguments it stores action
 * code 5 and a SetTrigger flag for the player's next wand click. With one x,y,z argument it
 * removes the trigger at that block in the player's current world right away.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Command_vtclickremove implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtclickremove(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.clickremove")){
			Player player = (Player) sender;
			
			if(args.length == 0){
				
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 5);
				player.sendMessage("Now right click a block with the wand to remove trigger.");
				
				return true;
			}else if(args.length == 1){
				// Needs exactly three comma-separated integers, e.g. 10,64,-3; 10,64 gives the
				// format error and 10,a,3 the integer error.
				String[] loc = args[0].split(",");
				if(loc.length == 3){
					try{
						Vector vec = new Vector(Integer.parseInt(loc[0]),Integer.parseInt(loc[1]),Integer.parseInt(loc[2]));
						// A false result is reported as no trigger at this location.
						if(plugin.clickTriggerData.removeTrigger(player.getWorld().getName(), vec)){
							player.sendMessage(ChatColor.GREEN + "Click Trigger Removed.");
						}else{
							player.sendMessage("No Click Trigger found at this location.");
						}
					}catch (NumberFormatException e){player.sendMessage(ChatColor.RED + "When passing the location as an argument, you must pass as an int x,y,z");}
				}else{
					player.sendMessage(ChatColor.RED + "When passing the location as an argument, it must be in the format x,y,z");
				}
				return true;
			}else{
				// Two or more arguments return false.
				return false;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
	}
}
