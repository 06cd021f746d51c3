package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /vtrigger admin subcommands: reading and writing stored variables, saving and reloading
 * trigger files, reloading scripts and toggling autosave.
 */
public class Command_vtrigger implements CommandExecutor {
	
	private VariableTriggers plugin; //reference to the plugin module
	
	//Constructor that sets the instance of the plugin
	public Command_vtrigger(VariableTriggers p) {
		plugin = p;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		//only ops or holders of vtriggers.admin may use this command
		if (!sender.isOp() && !sender.hasPermission("vtriggers.admin")) {
			// Checked before any argument is read, so even the help pages need op or
			// vtriggers.admin.
			sender.sendMessage(ChatColor.RED + "You do not have permission to use /vtrigger");
			return true;
		}
		
		//check for no arguments return that they goofed
		if(args.length == 0) {
			// Returning false makes Bukkit print the usage text registered for the command.
			return false;
		}
		
		//If user is asking for help, respond with some more detailed command help
		if (args[0].contentEquals("?") || args[0].equalsIgnoreCase("help")) {
			
			// A bare "help" or "?" also shows page 1. A page other than 1 to 3, or extra
			// arguments, prints nothing but still counts as handled.
			if(args.length == 1 || (args.length == 2 && args[1].contentEquals("1")) ) //first page
			{
				sender.sendMessage("/vt help page 1 of 3");
				sender.sendMessage(ChatColor.BLUE + "VariableTriggers " + ChatColor.WHITE + "Aliases - vtriggers, vt, vart");
				sender.sendMessage(ChatColor.GOLD + "/" + cmd.getName() + " " + ChatColor.GRAY + "[" + ChatColor.GOLD + "list" + ChatColor.GRAY + "|" + ChatColor.GOLD + "setloc" + ChatColor.GRAY + "|" + ChatColor.GOLD + "setint" + ChatColor.GRAY + "|" + ChatColor.GOLD + "setbool" + ChatColor.GRAY + "|" + ChatColor.GOLD + "setstr" + ChatColor.GRAY + "|" + ChatColor.GOLD + "setstrl");
				sender.sendMessage(ChatColor.GRAY + "     |" + ChatColor.GOLD + "getint" + ChatColor.GRAY + "|" + ChatColor.GOLD + "getbool" + ChatColor.GRAY + "|" + ChatColor.GOLD + "getstr" + ChatColor.GRAY + "|" + ChatColor.GOLD + "addint" + ChatColor.GRAY + "|" + ChatColor.GOLD + "subint" + ChatColor.GRAY + "|" + ChatColor.GOLD + "addstrl" + ChatColor.GRAY + "|" + ChatColor.GOLD + "delvar");
				sender.sendMessage(ChatColor.GRAY + "     |" + ChatColor.GOLD + "savetriggers" + ChatColor.GRAY + "|" + ChatColor.GOLD + "reloadtriggers" + ChatColor.GRAY + "|" + ChatColor.GOLD + "reloadscripts" + ChatColor.GRAY + "|" + ChatColor.GOLD + "autosave" + ChatColor.GRAY + "]");
				sender.sendMessage("Other commands...  type /vt ? 2");
			}
			
			if(args.length == 2 && args[1].contentEquals("2")) //second page
			{
				sender.sendMessage("/vt help page 2 of 3");
				sender.sendMessage(ChatColor.GOLD + "/vtclick " + ChatColor.GRAY + "- Create a click trigger or add to and existing one.");
				sender.sendMessage(ChatColor.GOLD + "/vtclickreset " + ChatColor.GRAY + "- Resets an existing click trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vtclickremove " + ChatColor.GRAY + "- Removes a click trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vtclickview " + ChatColor.GRAY + "- View the script on a click trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vtwalk " + ChatColor.GRAY + "- Create a walk trigger or add to and existing one.");
				sender.sendMessage(ChatColor.GOLD + "/vtwalkreset " + ChatColor.GRAY + "- Resets an existing walk trigger.");
				sender.sendMessage("More...  type /vt ? 3");
			}
			
			if(args.length == 2 && args[1].contentEquals("3")) //third page
			{
				sender.sendMessage("/vt help page 3 of 3");
				sender.sendMessage(ChatColor.GOLD + "/vtwalkremove " + ChatColor.GRAY + "- Removes a walk trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vtwalkview " + ChatColor.GRAY + "- View the script on a walk trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vtevent " + ChatColor.GRAY + "- Create an event trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vteventremove " + ChatColor.GRAY + "- Removes an event trigger.");
				sender.sendMessage(ChatColor.GOLD + "/vteventview " + ChatColor.GRAY + "- View the script on an event trigger.");
			}
			
			//done with help
			return true;
		}
		
		//delete variable from the set
		if (args[0].equalsIgnoreCase("delvar")) {
			
			
			// The type letter ignores case. An unknown letter sends an error yet still returns
			// true, so Bukkit shows no usage text.
			if(args.length != 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " delvar [s|i|b] [OBJECTNAME] [VARNAME]");
				return true;
			}
			
			if(args[1].equalsIgnoreCase("i")) {
				//delete an int type variable
				plugin.varData.delObjectIntData(args[2], args[3]);
				sender.sendMessage("OK");
			} else if(args[1].equalsIgnoreCase("s")) {
				//delete a string type variable
				plugin.varData.delObjectStringData(args[2], args[3]);
				sender.sendMessage("OK");
			} else if(args[1].equalsIgnoreCase("b")) {
				//delete a boolean type variable
				plugin.varData.delObjectBooleanData(args[2], args[3]);
				sender.sendMessage("OK");
			} else {
				//type is not s, i or b so they goofed
				sender.sendMessage(cmd.getName() + " delvar - argument1 must be s=str i=int or b=bool");
			}
			return true;
						
		}
		
		//set an int variable
		if (args[0].equalsIgnoreCase("setint")) {
			
			if(args.length != 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setint [OBJECTNAME] [VARNAME] [INTVALUE]");
				return true;
			}
			
			//parsed value of the argument
			int intval = 0;
			
			//This will catch the exception that could occur if the value is not a number and present a usage message
			try {
				// parseInt rejects non-digits and values outside the int range; both reach the
				// catch, and nothing is stored.
				intval = Integer.parseInt(args[3]);
				//then call the function in the data class to assign it and send its return message back
				sender.sendMessage(plugin.varData.setObjectIntData(args[1], args[2], intval));
			} catch (NumberFormatException e)
			{
				sender.sendMessage("NumberFormatException - You must only use numbers for [INTVALUE]");
			}
						
			return true;
			
		}
		
		//add to an int variable
		if (args[0].equalsIgnoreCase("addint")) {
			
			if(args.length != 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setint [OBJECTNAME] [VARNAME] [INTVALUE]");
				return true;
			}
			
			//parsed value of the argument
			int intval = 0;
			
			//This will catch the exception that could occur if the value is not a number and present a usage message
			try {
				intval = Integer.parseInt(args[3]);
				//then call the function in the data class to assign it and send its return message back
				sender.sendMessage(plugin.varData.addObjectIntData(args[1], args[2], intval));
			} catch (NumberFormatException e)
			{
				sender.sendMessage("NumberFormatException - You must only use numbers for [INTVALUE]");
			}
						
			return true;
						
		}
		
		//subtract from an int variable
		if (args[0].equalsIgnoreCase("subint")) {
			
			if(args.length != 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setint [OBJECTNAME] [VARNAME] [INTVALUE]");
				return true;
			}
			
			//parsed value of the argument
			int intval = 0;
			
			//This will catch the exception that could occur if the value is not a number and present a usage message
			try {
				intval = Integer.parseInt(args[3]);
				//then call the function in the data class to assign it and send its return message back
				sender.sendMessage(plugin.varData.subObjectIntData(args[1], args[2], intval));
			} catch (NumberFormatException e)
			{
				sender.sendMessage("NumberFormatException - You must only use numbers for [INTVALUE]");
			}
						
			return true;
						
		}
		
		//get an int variable
		if (args[0].equalsIgnoreCase("getint")) {
			
			if(args.length != 3) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " getint [OBJECTNAME] [VARNAME]");
				return true;
			}
	
			//send the int variable's value
			sender.sendMessage( Integer.toString( plugin.varData.getObjectIntData(args[1], args[2])));
			
			return true;
			
		}
		
		//set a string variable
		if (args[0].equalsIgnoreCase("setstr")) {
			
			// Takes four or more arguments, because the value may contain spaces and is rebuilt
			// from args[3] onward.
			if(args.length < 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setstr [OBJECTNAME] [VARNAME] [STRING]");
				return true;
			}
			//join the remaining arguments into a single string
			String str = "";

			// t is declared outside the loop so that after it ends t equals args.length - 1. The
			// last word is then added without a trailing space; "setstr o v hello world" stores
			// "hello world".
			int t = 3;
			
			for(t = 3; t < args.length - 1; t++) {
				str = str + args[t] + " ";				
			}
			
			str = str + args[t];
			
			//then call the function in the data class to assign it and send its return message back
			sender.sendMessage(plugin.varData.setObjectStringData(args[1], args[2], str));
			
			return true;
			
		}
				
		//get a string variable
		if (args[0].equalsIgnoreCase("getstr")) {
			
			if(args.length != 3) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " getstr [OBJECTNAME] [VARNAME]");
				return true;
			}
	
			//send the string variable's value
			sender.sendMessage(plugin.varData.getObjectStringData(args[1], args[2]));
			
			return true;
			
		}
		
		
		//set a location variable from the player's position
		if (args[0].equalsIgnoreCase("setloc")) {
			
			if(args.length != 3) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setloc [OBJECTNAME] [VARNAME]");
				return true;
			}
			
			// The stored position comes from the sender's own location at the moment the command
			// runs.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Error: setloc must be run by a player.");
				return true;
			}
			Player player = (Player) sender;
			
			
			//location stored as "x,y,z yaw pitch"
			String str = "";

			Location loc = player.getLocation();
			// For example, standing at 10.5, 64.0, -3.25 facing yaw 90.0 and pitch 0.0 stores
			// "10.5,64.0,-3.25 90.0 0.0".
			str = String.valueOf(loc.getX()) + "," + String.valueOf(loc.getY()) + "," + String.valueOf(loc.getZ()) + " " + String.valueOf(loc.getYaw()) + " " + String.valueOf(loc.getPitch());

			
			//then call the function in the data class to assign it and send its return message back
			sender.sendMessage(plugin.varData.setObjectStringData(args[1], args[2], str));
			
			return true;
			
		}
		
		//set a string List variable
		if (args[0].equalsIgnoreCase("setstrl")) {
			
			if(args.length < 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setstrl [OBJECTNAME] [VARNAME] [STRING]");
				return true;
			}
			//join the remaining arguments into a single string
			String str = "";

			// Same join as setstr: every word from args[3] on becomes a single string with single
			// spaces.
			int t = 3;
			
			for(t = 3; t < args.length - 1; t++) {
				str = str + args[t] + " ";				
			}
			
			str = str + args[t];
			
			//then call the function in the data class to assign it and send its return message back
			
			List<String> strList = new ArrayList<String>();
			// The new list holds just this one joined string, so setstrl replaces whatever list
			// was there with a one-element list.
			strList.add(str);
			
			sender.sendMessage(plugin.varData.setObjectStringListData(args[1], args[2], strList));
			
			return true;
			
		}
		
		//add a string to a a string list variable
		if (args[0].equalsIgnoreCase("addstrl")) {
			
			if(args.length < 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " addstrl [OBJECTNAME] [VARNAME] [STRING]");
				return true;
			}
			//join the remaining arguments into a single string
			String str = "";

			// The words are joined into one string, which is then added to the list as a single
			// element.
			int t = 3;
			
			for(t = 3; t < args.length - 1; t++) {
				str = str + args[t] + " ";				
			}
			
			str = str + args[t];
			
			//then call the function in the data class to assign it and send its return message back
			
			sender.sendMessage(plugin.varData.addObjectStringListData(args[1], args[2], str));
			
			return true;
			
		}
				
		//get the String Variable List variable
		if (args[0].equalsIgnoreCase("getstrl")) {
			
			if(args.length != 3) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " getstr [OBJECTNAME] [VARNAME]");
				return true;
			}
	
			//send the string list variable's items, as [a, b]
			sender.sendMessage(String.valueOf(plugin.varData.getObjectStringListData(args[1], args[2])));
			
			return true;
			
		}

		//set a boolean variable
		if (args[0].equalsIgnoreCase("setbool")) {
			
			if(args.length != 4) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " setbool [OBJECTNAME] [VARNAME] [true|false]");
				return true;
			}
			
			//value to assign, false unless the argument says true
			boolean val = false;
			
			//check to see if the argument is true and if so set val to true
			//else false stays set
			if(args[3].equalsIgnoreCase("true")) {
				// The match ignores case, so "TRUE" and "True" count. Any other text, such as
				// "yes" or "1", stores false.
				val = true;
			}
						
			//then call the function in the data class to assign it and send its return message back
			sender.sendMessage(plugin.varData.setObjectBooleanData(args[1], args[2], val));
						
			return true;
			
		}
		
		//get a boolean variable
		if (args[0].equalsIgnoreCase("getbool")) {
			
			if(args.length != 3) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " getbool [OBJECTNAME] [VARNAME]");
				return true;
			}
	
			//send the boolean variable's value
			String val = "false";
			if(plugin.varData.getObjectBooleanData(args[1], args[2])) {
				val = "true";
			}
			
			sender.sendMessage(val);
			
			return true;
			
		}

		
		//list the variables for groups.objectname
		if (args[0].equalsIgnoreCase("list")) {
			
			// Accepts either no object name or exactly one.
			if(args.length > 2) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " list OR /" + cmd.getName() + " list [OBJECTNAME]");
				return true;
			}
	
			//send the variable list, for one object or all
			if(args.length == 2) {
				sender.sendMessage(plugin.varData.getVarList(args[1]));
			} else {
				sender.sendMessage(plugin.varData.getVarList(""));
			}
						
			return true;
		}
		
		//reload triggers from file
		if (args[0].equalsIgnoreCase("reloadtriggers")) {
			
			if(args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " reloadtriggers - Reloads the trigger files");
				return true;
			}
			
			//get the current triggers
    		com.quasalio.CustomConfigs.WalkTriggersConfig wtConfig = new com.quasalio.CustomConfigs.WalkTriggersConfig();
    		// Each trigger type is reloaded from its own file through a new config object, in the
    		// order walk, click, event. No message is sent on success.
    		wtConfig.loadConfig(plugin);
    		
    		//get the current triggers
    		com.quasalio.CustomConfigs.ClickTriggersConfig ctConfig = new com.quasalio.CustomConfigs.ClickTriggersConfig();
    		ctConfig.loadConfig(plugin);
    		
    		//get the current triggers
    		com.quasalio.CustomConfigs.EventTriggersConfig dtConfig = new com.quasalio.CustomConfigs.EventTriggersConfig();
    		dtConfig.loadConfig(plugin);
    		
    		return true;
		}
		
		//save triggers to file
		if (args[0].equalsIgnoreCase("savetriggers")) {
			
			if(args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " reloadtriggers - Reloads the trigger files");
				return true;
			}
			
			//save the current triggers
    		com.quasalio.CustomConfigs.WalkTriggersConfig wtConfig = new com.quasalio.CustomConfigs.WalkTriggersConfig();
    		// Writes the in-memory walk, click and event triggers to their files in that order. No
    		// message is sent on success.
    		wtConfig.saveConfig(plugin);
    		
    		//save the current triggers
    		com.quasalio.CustomConfigs.ClickTriggersConfig ctConfig = new com.quasalio.CustomConfigs.ClickTriggersConfig();
    		ctConfig.saveConfig(plugin);
    		
    		//save the current triggers
    		com.quasalio.CustomConfigs.EventTriggersConfig dtConfig = new com.quasalio.CustomConfigs.EventTriggersConfig();
    		dtConfig.saveConfig(plugin);
    		
    		return true;
		}
		
		//toggle the plugin autosave
		if (args[0].equalsIgnoreCase("autosave")) {
			
			if(args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " autosave - pauses or restores the autosave");
				return true;
			}
			
			//toggle the value
    		plugin.gData.AutoSavePause = (!plugin.gData.AutoSavePause);
    		
    		if(plugin.gData.AutoSavePause == true) {
    			sender.sendMessage(ChatColor.RED + "AutoSave Paused. - To resume AutoSave run command again.");
    		} else {
    			sender.sendMessage(ChatColor.RED + "AutoSave Resumed. - To pause AutoSave run command again.");
    		}
    		
    		return true;
		}
		
		//reload scripts file from file
		if (args[0].equalsIgnoreCase("reloadscripts")) {
			
			if(args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getName() + " reloadscripts - Reloads the separate script files");
				return true;
			}
			
			//get the current setup
    		com.quasalio.CustomConfigs.ScriptsConfig sConfig = new com.quasalio.CustomConfigs.ScriptsConfig();
    		// Reloads only the separate script files; trigger data already in memory is left as it
    		// is.
    		sConfig.loadConfig(plugin);
    		
    		return true;
		}
		
		//Done without errors else return fail
		return false;
	}
}
