/*
 * Lists a Command trigger's script eight lines per page, with right-aligned line numbers, after a
 * header giving the page and page count. A missing or non-numeric page shows page 1. A page past
 * the end prints the header and a warning but no lines.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtcmdview implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vtcmdview(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.commandview")) {
			Player player = (Player) sender;
		
			if (args.length == 1 || args.length == 2) {

				String[] strTmp = plugin.cmdTriggerData.getTriggerScript(args[0]);
				
				if (strTmp != null) {
					int lpp = 8; //lines-per-page
					int page = 1;
					
					if (args.length == 2) {
						try {
							page = Integer.parseInt(args[1]);
						} catch (NumberFormatException e) {
							page = 1;
						}
					}
					// Zero and negative pages also fall back to page 1.
					if (page <= 0)
						page = 1;
					
					// 8 lines give 1 page, 9 give 2, and 0 lines give 1.
					int pages = ((strTmp.length - 1) / lpp) + 1;
					
					player.sendMessage(ChatColor.BLUE + "VTScript: page " + ChatColor.WHITE + Integer.toString(page) + " of " + Integer.toString(pages) + ChatColor.BLUE + " Use /vtcommandview [page number]");
					if (page > pages)
						player.sendMessage(ChatColor.RED + "Page out of range.");
					
					// Page 2 covers indexes 8 to 15, shown as numbers 9 to 16, and stops early at
					// the end of the script.
					for (int t = (page - 1) * lpp; t < strTmp.length && t < page * lpp; t++) {
						String tmp = (t + 1) + "";
						String num = "";
						// Pads numbers to three characters, so index 4 prints "  5."; four-digit
						// numbers get no padding.
						for (int n = 0; n < 3 - tmp.length(); n++)
							num += " ";
						num += tmp;
						
						player.sendMessage(ChatColor.WHITE + num + ". " + ChatColor.YELLOW + strTmp[t]);
					}
				} else {
					player.sendMessage(ChatColor.RED + "No Command Trigger found by that name. Try again.");
				}
				
				return true;
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
