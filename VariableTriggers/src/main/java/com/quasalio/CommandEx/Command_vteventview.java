/*
 * Shows the script of one event trigger in the player's current world, one page at a time. The
 * event name is checked the same way as in /vteventremove, and the resolved type then fetches the
 * script from eventTriggerData; null means no trigger is set. An optional second argument picks
 * the page. Anything unparsable or below 1 becomes page 1.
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
 * Lists the player's world event trigger script, eight numbered lines per page.
 */
public class Command_vteventview implements CommandExecutor {
	private VariableTriggers plugin;
		
	
	public Command_vteventview(VariableTriggers p) {
		plugin = p;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player && sender.hasPermission("vtriggers.eventview")) {
			Player player = (Player) sender;
		
			if (args.length == 1 || args.length == 2) {
				EventTriggerType etype = new EventTriggerType();
				
				if (etype.getType(args[0]).isEmpty()) {
					String str = ChatColor.RED + "Invalid Event. Possible values: " + ChatColor.WHITE;
					int t;
					for (t = 0; t < etype.getSize() - 1; t++)
						str += etype.getType(t) + ", ";
					str += etype.getType(t);
					
					player.sendMessage(str);
					return true;
				}

				String[] strTmp = plugin.eventTriggerData.getTriggerScript(player.getWorld().getName(), etype.getType(args[0]));
				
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
					if (page <= 0)
						page = 1;
					
					// Pages round up: 17 lines give (16 / 8) + 1 = 3. An empty script gives (-1 /
					// 8) + 1 = 1, because integer division truncates toward zero.
					int pages = ((strTmp.length - 1) / lpp) + 1;
					
					player.sendMessage(ChatColor.BLUE + "VTScript: page " + ChatColor.WHITE + Integer.toString(page) + " of " + Integer.toString(pages) + ChatColor.BLUE + " Use /vteventview [page number]");
					// The header still prints first. A page past the end lists nothing, because
					// the loop below starts at or beyond strTmp.length.
					if (page > pages)
						player.sendMessage(ChatColor.RED + "Page out of range.");
					
					for (int t = (page - 1) * lpp; t < strTmp.length && t < page * lpp; t++) {
						// Numbers are 1-based from index t and right-aligned to three characters,
						// so index 1 shows as "  2.".
						String tmp = (t + 1) + "";
						String num = "";
						for (int n = 0; n < 3 - tmp.length(); n++)
							num += " ";
						num += tmp;
						
						player.sendMessage(ChatColor.WHITE + num + ". " + ChatColor.YELLOW + strTmp[t]);
					}
				} else {
					player.sendMessage(ChatColor.RED + "No Event Trigger found in this world. Try again.");
				}
				
				return true;
			} else
				return false;
			
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
		return true;
	}
}
