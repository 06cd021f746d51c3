/*
 * Shows a named area's Enter, Exit or Move trigger script in pages of eight numbered lines, with
 * an optional page number as the third argument.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtareaview implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtareaview(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// A missing permission or non-player sender gets a message here; only a wrong argument
		// count returns false.
		if(sender instanceof Player && sender.hasPermission("vtriggers.areaview")){
			Player player = (Player) sender;
			if(args.length == 2 || args.length == 3){
				int type = 0;
				if (args[1].equalsIgnoreCase("Enter")) {
					type = 1;
				} else if (args[1].equalsIgnoreCase("Exit")) {
					type = 2;
				} else if (args[1].equalsIgnoreCase("Move")){
					type = 3;
				} else {
					player.sendMessage(ChatColor.RED + "Trigger type must be Enter | Exit.");
					return true;
				}
			  if(plugin.areaTriggerData.findTriggerName(player.getWorld().getName(),args[0])){
				String[] script = plugin.areaTriggerData.getTriggerScriptByName(player.getWorld().getName(), args[0],type);
				if (script != null) {
					
					int lpp = 8;
		            int page = 1;
		            if(args.length == 3)
		            	try{page = Integer.parseInt(args[2]);}catch(NumberFormatException e){page = 1;};
		            if(page <= 0) page = 1;
		            // Rounds up: 17 lines give (16/8)+1 = 3 pages; an empty script gives (-1/8)+1
		            // = 1, since integer division truncates toward zero.
		            int pages = ((script.length-1)/lpp)+1;
		            
		            player.sendMessage(ChatColor.BLUE + "VTScript: " +
		                       "page " + ChatColor.WHITE + Integer.toString(page) + 
		                       " of " + Integer.toString(pages) + ChatColor.BLUE
		                       + " Use /vtareaview [page number]");
		            // An out-of-range page still prints the header; the loop below then starts
		            // past the end and prints nothing.
		            if(page > pages)
		            	player.sendMessage(ChatColor.RED + "Page out of range.");
		            
		            String tmp,num;
			        for(int t = (page-1)*lpp; t < script.length && t < (page*lpp); t++){
			        	tmp = t+1+"";
			        	num = "";
			        	// Left-pads the 1-based line number to three characters: 5 gets two spaces
			        	// in front, 12 gets one.
			        	for(int n = 0; n < 3-tmp.length(); n++){
			        		num += " ";
			        	}
			        	num += tmp;
			        	player.sendMessage(ChatColor.WHITE + num+". "+ChatColor.YELLOW + script[t]);
			        }
				}else{
					player.sendMessage(ChatColor.RED + "No Script found on "+args[1]+" event for this area.");
				}
			  }else{
				  sender.sendMessage(ChatColor.RED + "No Area found with that name.");
			  }
			  return true;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
		return false;
	}
}
