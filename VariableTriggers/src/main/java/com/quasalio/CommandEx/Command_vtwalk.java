package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /vtwalk: always arms the wand to add a line to a block's walk trigger. Nothing is
 * saved until the click.
 */
public class Command_vtwalk implements CommandExecutor {
	private VariableTriggers plugin;
	public Command_vtwalk(VariableTriggers plugin) {this.plugin = plugin;}

	/**
	 * Non-players and players without vtriggers.create.walk get the permission message and true. A
	 * permitted player with no args gets false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player && sender.hasPermission("vtriggers.create.walk")){
			Player player = (Player) sender;
							
			if(args.length > 0){	

				String str;
				// Set before any branch, so every call with arguments arms the wand.
				plugin.tempTriggerData.setObjectBooleanData(player.getName(), "SetTrigger", true);
				// A bare toggle or set needs its target block picked first (action 11).
				if((args[0].contentEquals("@TOGGLEBLOCK")||args[0].contentEquals("@SETBLOCK")) && args.length == 1){
					// A bare toggle or set stores only the function name as the script.
					str = args[0];
					plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 11);
					player.sendMessage("Now right click with the wand on the block you want to Toggle or Set.");
				}else {
					strReplace replace = new strReplace(plugin);
					
					str = "";
					int t;
					// Joins all args with single spaces, the function name included.
					for( t = 0; t < args.length-1; t++){str += args[t]+" ";}
					// After the loop t equals args.length-1, so the last arg is added with no
					// trailing space: ["@SOUND","5"] gives "@SOUND 5".
					str += args[t];
					
					// Counts include the function name, so @DROPITEM with three values has length
					// 4. A match picks a location with the wand (action 13).
					if(	(args.length == 1 && args[0].contentEquals("@TP")) ||
						(args.length == 4 && (args[0].contentEquals("@DROPITEM")||args[0].contentEquals("@SOUNDEX"))) ||
						(args.length == 3 && args[0].contentEquals("@ENTITY")) ||
						(args.length == 2 && (args[0].contentEquals("@GETLIGHT")||
											  args[0].contentEquals("@GETBLOCK")||
											  args[0].contentEquals("@SMOKE")||
											  args[0].contentEquals("@POOF")||
											  args[0].contentEquals("@SOUND")||
											  args[0].contentEquals("@FLAMES")||
											  args[0].contentEquals("@LIGHTNING")||
											  args[0].contentEquals("@EXPLOSION")||
											  args[0].contentEquals("@TOGGLEBLOCK")||
											  args[0].contentEquals("@SETBLOCK"))))
					{
						// @TOGGLEBLOCK or @SETBLOCK with one value (length 2) land here, not in
						// the action 11 branch.
						plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 13);
						player.sendMessage("Now right click with the wand on the block you want to Set Location.");
					}else{
						// Variables runs before the commas are counted, so $Object.Var words in
						// args[1] are substituted first. String.split drops trailing empty parts,
						// so "a,b,c," counts 3.
						if (args[0].contentEquals("@SIGNTEXT")){
							// A complete @SIGNTEXT is treated like any other line (action 4). Any
							// other field count first needs the sign picked (action 15).
							if(args.length > 1 && (replace.Variables(args[1]).split(",").length==3 || replace.Variables(args[1]).split(",").length==5)){
								plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 4);
								player.sendMessage("Now right click a block with the wand to set trigger or add to an existing trigger.");
							}else{
								plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 15);
								player.sendMessage("Now right click with the wand on the sign you want to Set.");
							}
						}else{
							plugin.tempTriggerData.setObjectIntData(player.getName(), "Action", 4);
							player.sendMessage("Now right click a block with the wand to set trigger or add to an existing trigger.");
						}
					}
				}			
				// The click handler reads the pending line from Script.
				plugin.tempTriggerData.setObjectStringData(player.getName(), "Script", str);
				return true;
			}
		}else{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return true;
		}
		// No arguments return false, so Bukkit prints the usage.
		return false;
	}
}
