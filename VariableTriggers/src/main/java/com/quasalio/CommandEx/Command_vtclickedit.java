/*
 * Prepares an edit of a click trigger's script: args[0] is kept as the first word of the stored
 * Script and args[1] onward form the new script line. It mirrors the click-create command with
 * action codes 40, 41, 8 and 42 in place of 10, 12, 3 and 14. It only stores state, and the block
 * to edit is chosen by the later wand click.
 */
package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_vtclickedit implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtclickedit(VariableTriggers plugin) {this.plugin = plugin;}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.click")){
			Player player = (Player) sender;
							
			// Needs args[0] plus at least one script word; a single argument returns false.
			if(args.length > 1){	

				String str;
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				// Even the bare @TOGGLEBLOCK or @SETBLOCK case keeps args[0] in front, e.g.
				// arguments 3 @SETBLOCK are stored as 3 @SETBLOCK.
				if((args[1].contentEquals("@TOGGLEBLOCK")||args[1].contentEquals("@SETBLOCK")) && args.length == 2){
					str = args[0]+" "+args[1];
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 40);
					player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
				}else {
					strReplace replace = new strReplace(plugin);
					
					str = "";
					int t;
					// Joins all arguments including args[0], so the action keyword is checked at
					// args[1] and each argument count below is one higher than in the create
					// command.
					for( t = 0; t < args.length-1; t++){str += args[t]+" ";}
					str += args[t];
					
					if(	(args.length == 2 && args[1].contentEquals("@TP")) ||
						(args.length == 5 && (args[1].contentEquals("@DROPITEM")||args[1].contentEquals("@SOUNDEX"))) ||
						(args.length == 4 && args[1].contentEquals("@ENTITY")) ||
						(args.length == 3 && (args[1].contentEquals("@GETLIGHT")||
											  args[1].contentEquals("@GETBLOCK")||
											  args[1].contentEquals("@SMOKE")||
											  args[1].contentEquals("@POOF")||
											  args[1].contentEquals("@SOUND")||
											  args[1].contentEquals("@FLAMES")||
											  args[1].contentEquals("@LIGHTNING")||
											  args[1].contentEquals("@EXPLOSION")||
											  args[1].contentEquals("@TOGGLEBLOCK")||
											  args[1].contentEquals("@SETBLOCK"))))
					{
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 41);
						player.sendMessage("Now right click with the wand on the block you want to Set Location.");
					}else{
						if (args[1].contentEquals("@SIGNTEXT")){
							// The comma-part test reads args[2], the word right after @SIGNTEXT.
							if(args.length > 2 && (replace.Variables(args[2]).split(",").length==3 || replace.Variables(args[2]).split(",").length==5)){
								plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 8);
								player.sendMessage("Now right click a block with the wand to edit Click trigger.");
							}else{
								plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 42);
								player.sendMessage("Now right click with the wand on the sign you want to Set.");
							}
						}else{
							plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 8);
							player.sendMessage("Now right click a block with the wand to edit Click trigger.");
						}
					}
				}			
				// args[0] is not parsed here; it reaches the wand step as text.
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", str);
				return true;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
		return false;
	}
}
