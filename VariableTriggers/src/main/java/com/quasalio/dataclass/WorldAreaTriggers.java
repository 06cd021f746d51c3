/*
 * Keeps all area triggers, grouped by world, in theAreaTriggers, and lets callers look them up and
 * edit them. A trigger is an axis-aligned block box from locmin to locmax. It carries a name,
 * three script arrays (enter, exit, move) and one cooldown per script. The int type argument picks
 * the script: 1 enter, 2 exit, 3 move, and only the remove methods also accept 0, meaning the
 * whole trigger. Triggers are found by exact block box, by case-insensitive name, or by a point
 * inside the box; only the box-based setters create missing world entries or triggers, while the
 * name-based methods only edit existing ones.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.util.Vector;

// Functions for Adding, Removing and Editing Area Triggers.
public class WorldAreaTriggers {
	/**
	 * One entry per world name, each holding that world's trigger list in areatriggers;
	 * setTrigger, addTriggerScriptLine and setTriggerName append a new entry only after finding no
	 * entry whose WorldName matches, and every lookup scans all entries in list order.
	 */
	public ArrayList<AreaTriggers> theAreaTriggers = new ArrayList<AreaTriggers>();
	
	/**
	 * Finds the trigger whose box equals the given corners and removes it or one of its scripts.
	 * It returns true once a match is handled and false when the type is unknown or no box
	 * matches. The Script argument is not read.
	 */
	public  boolean removeTrigger(String worldName, Vector vecmin, Vector vecmax, String[] Script, int type)
	{
		if(type != 0 && type != 1 && type != 2 && type != 3)return false;
		// Normalising the corners lets callers pass them in either order, for example (5,64,-3)
		// and (1,70,2) become min (1,64,-3) and max (5,70,2), which is how stored boxes are laid
		// out by the setters.
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			// World names are compared case-sensitively with contentEquals, while trigger names
			// elsewhere use equalsIgnoreCase.
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					// Boxes match on floored block coordinates, so a corner at x 1.2 and one at x
					// 1.9 both count as block 1.
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found
						if(type == 0){//remove trigger
							// Removing shifts later triggers down one index, so any index pair
							// returned earlier by getTrigger may now point at a different trigger.
							theAreaTriggers.get(p).areatriggers.remove(v);
							
						} else
						if(type == 1){//remove enterTrigger Script Only
							// Dropping one script deletes the whole trigger when the other two
							// scripts are already empty; otherwise the slot is reset to the
							// trigger's blank array so the box and name survive.
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length == 0){
								theAreaTriggers.get(p).areatriggers.remove(v);
							} else theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter = theAreaTriggers.get(p).areatriggers.get(v).blank;		
						} else
						if(type == 2){//remove exitTrigger Script Only
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length == 0){
								theAreaTriggers.get(p).areatriggers.remove(v);
							} else theAreaTriggers.get(p).areatriggers.get(v).ScriptExit = theAreaTriggers.get(p).areatriggers.get(v).blank;					
						} else
						if(type == 3){//remove moveTrigger Script Only
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length == 0){
								theAreaTriggers.get(p).areatriggers.remove(v);
							} else theAreaTriggers.get(p).areatriggers.get(v).ScriptMove = theAreaTriggers.get(p).areatriggers.get(v).blank;	
							
						}
						
						// Returning right after the first match keeps the loop from using the
						// cached vsize after the list has shrunk, and it means only one trigger is
						// affected even if two share a box.
						return true;
						
					}				
				}
			}
		}

		// Reached when no world entry has this name or no trigger in it has exactly this box.
		return false;
	}
	
//by name
public  String removeTrigger(String worldName, String name, int type)
{
	// Same removal rules as the box-based version, but the trigger is picked by case-insensitive
	// name and the result is a coloured chat message instead of a boolean.
	if(type != 0 && type != 1 && type != 2 && type != 3)return "Wrong trigger type";
	// Stays the reply when no trigger matches, including triggers with a null Name, since
	// equalsIgnoreCase returns false for a null argument.
	String retstr = ChatColor.RED + "Unable to find Area: " + name; 
	int psize = theAreaTriggers.size();		
	for (int p=0; p < psize;p++){
		if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
			int vsize = theAreaTriggers.get(p).areatriggers.size();
			for (int v=0; v < vsize;v++){			
				// Only the first trigger with a matching name is handled, because the branch below
				// always returns.
				if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name)){ //Found trigger by name
										
					if(type == 0){//remove trigger
						theAreaTriggers.get(p).areatriggers.remove(v);						
						retstr = ChatColor.BLUE + "Removed Area: " + name;						
					} else
					if(type == 1){//remove enterTrigger Script Only
						if(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length == 0){
							theAreaTriggers.get(p).areatriggers.remove(v);							
							retstr = ChatColor.BLUE + "Removed Area: " + name;
						} else{
							theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter = theAreaTriggers.get(p).areatriggers.get(v).blank;
							retstr = ChatColor.BLUE + "Removed Enter Trigger from Area: " + name;
						}
					} else
					if(type == 2){//remove exitTrigger Script Only
						if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length == 0){
							theAreaTriggers.get(p).areatriggers.remove(v);	
							retstr = ChatColor.BLUE + "Removed Area: " + name;
						} else{
							theAreaTriggers.get(p).areatriggers.get(v).ScriptExit = theAreaTriggers.get(p).areatriggers.get(v).blank;					
							retstr = ChatColor.BLUE + "Removed Exit Trigger from Area: " + name;
						}
					} else
					if(type == 3){//remove moveTrigger Script Only
						if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length == 0 && theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length == 0){
							theAreaTriggers.get(p).areatriggers.remove(v);
							
							retstr = ChatColor.BLUE + "Removed Area: " + name;
						} else{
							theAreaTriggers.get(p).areatriggers.get(v).ScriptMove = theAreaTriggers.get(p).areatriggers.get(v).blank;	
							
							retstr = ChatColor.BLUE + "Removed Move Trigger from Area: " + name;
						}
					}
					
					// Every branch above sets retstr before this return, so the not-found text is
					// never sent after a match.
					return retstr;
				}				
			}
		}
	}
	
	return retstr;
}


	
	/**
	 * Replaces one script of the trigger whose box matches, or creates a trigger holding only that
	 * script. Type 0 is refused here because there is no whole-trigger script to set. The returned
	 * message tells a reset apart from a creation.
	 */
	public String setTrigger(String worldName, Vector vecmin, Vector vecmax, String[] Script, int type)
	{
		if(type != 1 && type != 2 && type != 3)return "Type must be Enter 1 or Exit 2";
		boolean pfound = false;
		boolean vfound = false;
		
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		
		// Kept as the reply whenever no box matched, including the case where a new world entry is
		// created below.
		String retstr = ChatColor.GREEN + "Trigger not found. Created a new one.";
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				// Marks that this world already has an entry, so the fallback below does not
				// append a second entry with the same name.
				pfound = true;
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found a trigger
						vfound = true;
						// The new array replaces the old one by reference; the caller's Script
						// array becomes the stored script, and later writes to it show up in the
						// trigger.
						if(type == 1){
							theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter = Script;
							retstr = ChatColor.GREEN + "Enter";
						} else
						if(type == 2){
							theAreaTriggers.get(p).areatriggers.get(v).ScriptExit = Script;
							retstr = ChatColor.GREEN + "Exit";
						} else
						if(type == 3){
							theAreaTriggers.get(p).areatriggers.get(v).ScriptMove = Script;
							retstr = ChatColor.GREEN + "Move";
						}

						// Built from the type word above, for example type 2 gives "Exit Trigger
						// has been reset with newscript."
						retstr = retstr + " Trigger has been reset with newscript.";
					}				
				}
				// The new trigger gets only the chosen script; the other two slots are passed null
				// and left for the AreaTrigger constructor to fill.
				if (vfound == false){
					//no trigger here.. create one.				
					if(type == 1){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,Script,null,null));						
					} else
					if(type == 2){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,null,Script,null));						
					} else
					if(type == 3){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,null,null,Script));						
					}
				}
			}
		}
		// No world entry existed, so a new one is created already holding this single trigger.
		if(pfound == false){
			if(type == 1){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,Script,null,null));
			} else
			if(type == 2){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,null,Script,null));
			} else
			if(type == 3){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,null,null,Script));
			}
		}
		
		
		return retstr;
	
	}
	/**
	 * Appends one line to a script of the trigger whose box matches, or creates a trigger whose
	 * chosen script holds just that line. Creation follows the same world and trigger fallbacks as
	 * setTrigger.
	 */
	public String addTriggerScriptLine(String worldName, Vector vecmin, Vector vecmax, String Scriptline, int type)
	{
		if(type != 1 && type != 2 && type != 3)return "Type must be Enter 1 or Exit 2";
		boolean pfound = false;
		boolean vfound = false;
		
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		
		String retstr = ChatColor.GREEN + "New Trigger Created.";
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				pfound = true;
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found a trigger
						vfound = true;
						if(type == 1){
							// Arrays cannot grow, so the existing lines are copied into a list,
							// the new line is added, and a fresh array replaces the old one; for
							// example ["a","b"] plus "c" becomes a new array of length 3.
							List<String> list = new ArrayList<String>();
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter =list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Enter";
						} else
						if(type == 2){
							List<String> list = new ArrayList<String>();
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptExit = list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Exit";
						} else
						if(type == 3){
							List<String> list = new ArrayList<String>();
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptMove[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptMove = list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Move";
						}

						// Overwrites the type word set above, so a match always reports the same
						// text whatever the type.
						retstr =   ChatColor.GREEN + " Trigger Added Script line.";
					}				
				}
				// Wraps the single line in a one-element array so the new trigger's script has the
				// same shape as one built by appending.
				if (vfound == false){					
					List<String> list = new ArrayList<String>();
					list.add(Scriptline);						
					if(type == 1){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,list.toArray(new String[0]),null,null));						
					} else
					if(type == 2){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,null,list.toArray(new String[0]),null));						
					} else
					if(type == 3){
						theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,null,null,list.toArray(new String[0])));						
					}
				}
			}
		}
		// No world entry existed, so the world is created with a trigger whose chosen script is
		// the one line.
		if(pfound == false){
			List<String> list = new ArrayList<String>();
			list.add(Scriptline);	
			if(type == 1){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,list.toArray(new String[0]),null,null));
			} else
			if(type == 2){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,null,list.toArray(new String[0]),null));
			} else
			if(type == 3){
				theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,null,null,list.toArray(new String[0])));
			}
		}
		
		
		return retstr;
	
	}
	//script by name
	public String addTriggerScriptLine(String worldName, String name, String Scriptline, int type)
	{
		// Appends one line to the chosen script of every trigger whose name matches
		// case-insensitively. The loop does not stop at the first match. Unlike the box-based
		// version, it never creates a trigger, and it replies "Area not found." when none matches.
		if(type != 1 && type != 2 && type != 3)return "Type must be Enter 1 or Exit 2";
		String retstr = ChatColor.RED + "Area not found.";
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name) ){
						//Found a trigger
						List<String> list = new ArrayList<String>();
						// The list is declared fresh for each match, so lines from one trigger
						// never leak into another's script.
						if(type == 1){
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter =list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Enter";
						} else
						if(type == 2){
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptExit = list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Exit";
						} else
						if(type == 3){
							for(int i = 0; i<theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length;i++){list.add(theAreaTriggers.get(p).areatriggers.get(v).ScriptMove[i]);}
							list.add(Scriptline);
							theAreaTriggers.get(p).areatriggers.get(v).ScriptMove = list.toArray(new String[0]);
							retstr = ChatColor.GREEN + "Move";
						}

						retstr =  ChatColor.GREEN + " Trigger Added Script line.";
					}				
				}			
			}
		}
		return retstr;
	
	}
	//scriptline by name
	public String editTriggerScriptLine(String worldName, String name, String Scriptline, int type, int line)
	{
		// Overwrites one line, counted from 1, in the chosen script of the first trigger whose
		// name matches, and returns a message at once. The array is changed in place, so its
		// length stays the same.
		if(type != 1 && type != 2 && type != 3)return "Type must be Enter 1 or Exit 2";
		String retstr = ChatColor.RED + "Area not found.";
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name) ){
						//Found a trigger						
						if(type == 1){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length >= line && line > 0){
								theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter[line-1] = Scriptline;
								return ChatColor.GREEN + "Enter Trigger Line " + ChatColor.WHITE + line + ChatColor.GREEN + " changed.";
							}
							else{
								return ChatColor.RED + "Line " + ChatColor.WHITE + line + ChatColor.RED + " out of bounds.";
							}
						} else
						if(type == 2){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length >= line && line > 0){
								theAreaTriggers.get(p).areatriggers.get(v).ScriptExit[line-1] = Scriptline;
								return ChatColor.GREEN + "Exit Trigger Line " + ChatColor.WHITE + line + ChatColor.GREEN + " changed.";
							}
							else{
								return ChatColor.RED + "Line " + ChatColor.WHITE + line + ChatColor.RED + " out of bounds.";
							}
						} else
						if(type == 3){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length >= line && line > 0){
								theAreaTriggers.get(p).areatriggers.get(v).ScriptMove[line-1] = Scriptline;
								return ChatColor.GREEN + "Move Trigger Line " + ChatColor.WHITE + line + ChatColor.GREEN + " changed.";
							}
							else{
								return ChatColor.RED + "Line " + ChatColor.WHITE + line + ChatColor.RED + " out of bounds.";
							}
						}

						
					}				
				}			
			}
		}
		// Reached only when no trigger in a world with this name has the given name.
		return retstr;
	
	}
	
	/**
	 * Sets the chosen cooldown on every trigger whose name matches case-insensitively, since the
	 * scan does not stop at a match. An unknown type or a missing name is silently ignored.
	 */
	public  void setCoolDown(String worldName, String name, long time, int type)
	{
		if(type != 1 && type != 2 && type != 3)return;
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name) ){
						if(type == 1){//set enter trigger cooldown Only
							theAreaTriggers.get(p).areatriggers.get(v).coolDownEnter = time;
						} else
						if(type == 2){//set exit trigger cooldown Only
							theAreaTriggers.get(p).areatriggers.get(v).coolDownExit = time;
						} else
						if(type == 3){//set move trigger cooldown Only
							theAreaTriggers.get(p).areatriggers.get(v).coolDownMove = time;
						}
					}				
				}			
			}
		}
	
	}
	
	/**
	 * Box-based counterpart of the name version, using the same corner normalisation and block
	 * comparison. It changes every trigger with exactly this box. When nothing matches, it does
	 * nothing and says nothing.
	 */
	public void setCoolDown(String worldName, Vector vecmin, Vector vecmax, Long time, int type)
	{
		if(type != 1 && type != 2 && type != 3)return;
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found a trigger
						if(type == 1){
							theAreaTriggers.get(p).areatriggers.get(v).coolDownEnter = time;
														
						} else
						if(type == 2){
							theAreaTriggers.get(p).areatriggers.get(v).coolDownExit = time;
						
						} else
						if(type == 3){
							theAreaTriggers.get(p).areatriggers.get(v).coolDownMove = time;
							
						}

						
					}				
				}			
			}
		}		
	}
	/**
	 * Returns the chosen cooldown of the first trigger with exactly this box. An unknown type and
	 * a missing trigger both give 0, so callers cannot tell them apart from a stored cooldown of
	 * 0.
	 */
	public long getCoolDown(String worldName, Vector vecmin, Vector vecmax, int type)
	{
		if(type != 1 && type != 2 && type != 3)return 0;
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found a trigger
						if(type == 1){
							return (theAreaTriggers.get(p).areatriggers.get(v).coolDownEnter);
														
						} else
						if(type == 2){
							return (theAreaTriggers.get(p).areatriggers.get(v).coolDownExit);
						
						} else
						if(type == 3){
							return (theAreaTriggers.get(p).areatriggers.get(v).coolDownMove);
							
						}

						
					}				
				}			
			}
		}
		return 0;
	
	}
	
	/**
	 * Finds the first trigger whose box contains the point and returns its position as world index
	 * in x and trigger index in y, or null when no box holds the point.
	 */
	public xyStruct getTrigger(String worldName,Vector vec)
	{
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					// Both bounds are inclusive on block coordinates: for a box from (0,60,0) to
					// (10,70,10), a point at x 10.5 floors to 10 and counts as inside, while x
					// 11.0 does not.
					if ( vec.getBlockX() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							vec.getBlockZ() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							vec.getBlockY() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							vec.getBlockX() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							vec.getBlockZ() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							vec.getBlockY() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						xyStruct pos = new xyStruct();
						pos.x = p; pos.y = v;
						return pos;
					}				
				}	
				
			}
		}
			
		return null;
		
	}
	
	
	/**
	 * Returns the chosen script of the first trigger containing the point whose script is not
	 * empty. Triggers with an empty script are skipped, so with two overlapping boxes the second
	 * one's script is returned when the first has none. It returns null if no trigger qualifies.
	 */
	public String[] getTriggerScript(String worldName,Vector vec,int type)
	{
		if(type != 1 && type != 2 & type != 3)return null;
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (vec.getBlockX() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							vec.getBlockZ() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							vec.getBlockY() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							vec.getBlockX() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							vec.getBlockZ() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							vec.getBlockY() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						
						if(type == 1){
							// The stored array itself is returned, not a copy, so a caller that
							// writes into it changes the trigger.
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter;
						} else
						if(type == 2){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptExit;
						} else
						if(type == 3){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptMove;
						}
						
					}				
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Index-based lookup meant for positions from getTrigger. Indices outside the lists make
	 * ArrayList.get throw IndexOutOfBoundsException. An empty script gives null, as in the
	 * point-based version.
	 */
	public String[] getTriggerScript(int worldIndex,int triggerIndex,int type)
	{
		if(type != 1 && type != 2 && type != 3)return null;
		if(type == 1){
			if(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptEnter.length > 0)return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptEnter;
		} else
		if(type == 2){
			if(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptExit.length > 0)return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptExit;
		} else
		if(type == 3){
			if(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptMove.length > 0)return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptMove;
		}
						
		return null;		
	}
	
	/**
	 * Same as the point-based lookup but matches triggers by case-insensitive name. It keeps
	 * scanning past a match whose chosen script is empty, so a later trigger with the same name
	 * can supply the script.
	 */
	public String[] getTriggerScriptByName(String worldName, String name, int type)
	{
		if(type != 1 && type != 2 & type != 3)return null;
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name)){
						if(type == 1){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptEnter;
						} else
						if(type == 2){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptExit.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptExit;
						} else
						if(type == 3){
							if(theAreaTriggers.get(p).areatriggers.get(v).ScriptMove.length > 0)return theAreaTriggers.get(p).areatriggers.get(v).ScriptMove;
						}
						
					}				
				}				
			}
		}
		return null;
		
	}
	
	/**
	 * Renames the trigger whose box matches exactly, or creates an unnamed-script trigger with
	 * this name through the three-argument constructor. If the world has no entry yet, the world
	 * entry is created too.
	 */
	public String setTriggerName(String worldName, Vector vecmin, Vector vecmax, String name)
	{
		boolean pfound = false;
		boolean vfound = false;
		
		Vector locmin = Vector.getMinimum(vecmin,vecmax);
		Vector locmax = Vector.getMaximum(vecmin,vecmax);
		
		String retstr = ChatColor.GREEN + "New Trigger Created.";
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){
				pfound = true;
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (locmin.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							locmin.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							locmin.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							locmax.getBlockX() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							locmax.getBlockZ() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							locmax.getBlockY() == theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
						//Found a trigger
						vfound = true;
						// Names are not checked against other triggers here, so two triggers in
						// one world can end up sharing a name; removeDuplicateNames later keeps
						// only the first of them.
						theAreaTriggers.get(p).areatriggers.get(v).Name = name;
						retstr = ChatColor.GREEN + "Changed Trigger Name.";				

						

					}				
				}
				if (vfound == false){
					//no trigger here.. create one.				
					
					theAreaTriggers.get(p).areatriggers.add(new AreaTrigger(locmin,locmax,name));						
				}
			}
			
		}
		if(pfound == false){			
			theAreaTriggers.add(new AreaTriggers(worldName,locmin,locmax,name));			
		}		
		
		return retstr;
	
	}

	/**
	 * Returns the name of the first trigger whose box contains the point, even when that name is
	 * null. It returns null when no box contains it, so the two cases look the same to the caller.
	 */
	public String getTriggerName(String worldName,Vector vec)
	{		
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (vec.getBlockX() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockX() &&
							vec.getBlockZ() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockZ() &&
							vec.getBlockY() >= theAreaTriggers.get(p).areatriggers.get(v).locmin.getBlockY() &&
							vec.getBlockX() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockX() &&
							vec.getBlockZ() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockZ() &&
							vec.getBlockY() <= theAreaTriggers.get(p).areatriggers.get(v).locmax.getBlockY()){
							return theAreaTriggers.get(p).areatriggers.get(v).Name;												
					}				
				}				
			}
		}
			
		return null;
		
	}

	/**
	 * Tells whether any trigger in worlds with this exact name has the given name, ignoring case.
	 */
	public boolean findTriggerName(String worldName,String name)
	{		
		int psize = theAreaTriggers.size();		
		for (int p=0; p < psize;p++){
			if (theAreaTriggers.get(p).WorldName.contentEquals(worldName) == true ){			
				int vsize = theAreaTriggers.get(p).areatriggers.size();
				for (int v=0; v < vsize;v++){			
					if (name.equalsIgnoreCase(theAreaTriggers.get(p).areatriggers.get(v).Name)){		
						return true;
					}							
				}				
			}
		}
			
		return false;
		
	}
	/**
	 * Walks each world's triggers in order and removes any whose Name was already seen earlier in
	 * that world, returning how many were removed. Names are compared with equals, so "Gate" and
	 * "gate" both survive here even though the name lookups treat them as one.
	 */
	public int removeDuplicateNames(){
		int count = 0;
		// The sizes are re-read on every pass instead of cached, because removals below shrink the
		// list during the loop.
		for (int p=0; p < theAreaTriggers.size();p++){
			// A fresh set of names per world means triggers in different worlds may share a name.
			ArrayList<String> areaNames = new ArrayList<String>();
			for (int v=0; v < theAreaTriggers.get(p).areatriggers.size();v++){			
				// ArrayList.contains also matches null, so a second trigger with a null Name in
				// the same world is removed as a duplicate.
				if(areaNames.contains(theAreaTriggers.get(p).areatriggers.get(v).Name)){
					theAreaTriggers.get(p).areatriggers.remove(v);
					count++;
					// Stepping back revisits the index the next trigger has shifted into; with
					// names A, B, A, A, index 2 is removed, then the former index 3 is checked at
					// index 2 and removed, giving a count of 2.
					v--;
				} else {
					areaNames.add(theAreaTriggers.get(p).areatriggers.get(v).Name);
				}
			}
		}
		
		return count;
	}


	
	/**
	 * The getters from here on walk the store by position: worlds 0 to getWorldCount()-1, and in
	 * each world triggers 0 to getTriggerCount(w)-1.
	 */
	public int getWorldCount(){
		return theAreaTriggers.size();
	}
	public String getWorldName(int worldIndex){
		return theAreaTriggers.get(worldIndex).WorldName;
	}
	public int getTriggerCount(int worldIndex){
		return theAreaTriggers.get(worldIndex).areatriggers.size();
	}
	
	public String getTriggerName(int worldIndex, int triggerIndex){
		return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).Name;
	}
	/**
	 * Returns the stored Vector itself; Bukkit vectors are mutable, so changing the result moves
	 * the trigger's box.
	 */
	public Vector getTriggerVecMin(int worldIndex, int triggerIndex){
		return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).locmin;
	}
	public Vector getTriggerVecMax(int worldIndex, int triggerIndex){
		return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).locmax;
	}
	/**
	 * Unknown types give 0, the same value as a stored zero cooldown.
	 */
	public long getTriggerCoolDown(int worldIndex, int triggerIndex, int type){
		if(type == 1){
			return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).coolDownEnter;
		} else
		if(type == 2){			
			return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).coolDownExit;		
		} else
		if(type == 3){			
			return theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).coolDownMove;		
		}
		return 0;
	}
	/**
	 * Copies the chosen script into a new list, so changes to the list do not reach the trigger.
	 * An unknown type yields an empty list rather than null.
	 */
	public List<String> getScriptasList(int worldIndex, int triggerIndex,int type){
		List<String> sc = new ArrayList<String>(); 
		if(type == 1){
			for(int i = 0; i<theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptEnter.length;i++){ 
				sc.add(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptEnter[i]);
			} return sc;
		} else
		if(type == 2){			
			for(int i = 0; i<theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptExit.length;i++){ 
				sc.add(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptExit[i]);
			} return sc;		
		} else
		if(type == 3){			
			for(int i = 0; i<theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptMove.length;i++){ 
				sc.add(theAreaTriggers.get(worldIndex).areatriggers.get(triggerIndex).ScriptMove[i]);
			} return sc;		
		}
		
		return sc;
		
	}
	
}
