/*
 * Stores named event-trigger scripts grouped by world. theTriggers holds one EventTriggers per
 * world name, and each group holds EventTrigger entries with a Name, a Script array and a
 * coolDown. Name-based methods match WorldName and then Name case-sensitively, and they edit the
 * match or create the world group or trigger as needed. Index-based getters walk worlds and
 * triggers by position, bounded by getWorldCount and getTriggerCount. Mutating methods return a
 * color-prefixed status message.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class WorldEventTriggers {
	
	/**
	 * Public and mutable, so other code can change it directly; the index getters read positions
	 * from it as they stand at each call.
	 */
	public ArrayList<EventTriggers> theTriggers = new ArrayList<EventTriggers>();
	
	/**
	 * Removes only the first trigger whose world and name both match, and returns false if none
	 * does. The world group stays in the list even after its last trigger is removed.
	 */
	public boolean removeTrigger(final String worldName, final String name) {
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						theTriggers.get(p).triggers.remove(v);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Replaces a matching trigger's script in place. Otherwise it adds a new trigger to the
	 * world's group, or creates the group when no world matches. The message stays as the
	 * "created" text unless an existing trigger was replaced.
	 */
	public String setTrigger(final String worldName, final String name, String[] Script) {
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ChatColor.GREEN + "Trigger not found. Created a new one.";
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				pfound = true;
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						vfound = true;
						theTriggers.get(p).triggers.get(v).Script = Script;
						retstr = ChatColor.GREEN + "Trigger has been reset with newscript.";
					}
				}
				if( !vfound ) {
					theTriggers.get(p).triggers.add(new EventTrigger(name, Script));
				}
			}
		}
		if( !pfound ) {
			theTriggers.add(new EventTriggers(worldName, name, Script));
		}
		return retstr;
	}
	
	/**
	 * Appends one line to a trigger's script. When the trigger or the world group is absent, it
	 * creates it with that single line.
	 */
	public String addTriggerScriptLine(final String worldName, final String name, final String Scriptline) {
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ChatColor.GREEN + "New Trigger Created.";
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				pfound = true;
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						vfound = true;
						// The script is a fixed-length array, so it is copied into a list,
						// extended, and stored back as a new array one element longer.
						final List<String> list = new ArrayList<String>();
						for( int i = 0; i < theTriggers.get(p).triggers.get(v).Script.length; i++ ) {
							list.add(theTriggers.get(p).triggers.get(v).Script[i]);
						}
						list.add(Scriptline);
						theTriggers.get(p).triggers.get(v).Script = list.toArray(new String[0]);
						retstr = ChatColor.GREEN+ "Added Script line to trigger";
					}
				}
				if( !vfound ) {
					final List<String> list = new ArrayList<String>();
					list.add(Scriptline);
					theTriggers.get(p).triggers.add(new EventTrigger(name, list.toArray(new String[0])));
				}
			}
		}
		if( !pfound ) {
			final List<String> list = new ArrayList<String>();
			list.add(Scriptline);
			theTriggers.add(new EventTriggers(worldName, name, list.toArray(new String[0])));
		}
		return retstr;
	}
	
	public String editTriggerScriptLine(final String worldName, final String name, final String Scriptline, final int line) {
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						if( theTriggers.get(p).triggers.get(v).Script.length >= line && line > 0 ) {
							theTriggers.get(p).triggers.get(v).Script[line-1] = Scriptline;
							return ChatColor.GREEN+"Line "+ChatColor.WHITE+line+ChatColor.GREEN+" changed.";
						}else
							return ChatColor.RED+"Line "+ChatColor.WHITE+line+ChatColor.RED+" out of bounds.";
					}
				}
			}
		}
		return ChatColor.RED+"Trigger Not Found.";
	}
	
	/**
	 * Set a cool down time for the trigger
	 * @param worldName
	 * @param name
	 * @param time
	 */
	public void setCoolDown(final String worldName, final String name, final Long time) {
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						// Every matching trigger in every matching world gets the time, and an
						// unknown world or name is ignored without any message.
						theTriggers.get(p).triggers.get(v).coolDown = time;
					}
				}
			}
		}
	}
	
	/**
	 * Get the trigger cooldown time.
	 * @param worldName
	 * @param name
	 * @return cooldown time, or 0 if the trigger is not found
	 */
	public long getCoolDown(final String worldName, final String name) {
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						return theTriggers.get(p).triggers.get(v).coolDown;
					}
				}
			}
		}
		// A trigger that isn't found is reported as 0, which looks the same as a trigger whose
		// cooldown is 0.
		return 0;
	}
	
	/**
	 * Get the trigger Script.
	 * @param worldName
	 * @param name
	 * @return script lines, or null if the trigger is not found
	 */
	public String[] getTriggerScript(final String worldName, final String name) {
		final int psize = theTriggers.size();
		for( int p = 0; p < psize; p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				final int vsize = theTriggers.get(p).triggers.size();
				for( int v = 0; v < vsize; v++ ) {
					if( theTriggers.get(p).triggers.get(v).Name.contentEquals(name) ) {
						// Returns the stored array itself, so writes to its elements change the
						// trigger's script.
						return theTriggers.get(p).triggers.get(v).Script;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Used to collect Worlds for the GUI trigger list.
	 * @return World Count
	 */
	public int getWorldCount() {
		return theTriggers.size();
	}
	
	/**
	 * Used to collect World name for the GUI trigger list.
	 * @param worldIndex
	 * @return World Name
	 */
	public String getWorldName(final int worldIndex) {
		// The index getters do no range checks, so List.get throws IndexOutOfBoundsException for
		// an index outside 0 to count minus one.
		return theTriggers.get(worldIndex).WorldName;
	}
	
	/**
	 * Used to collect Trigger count for the GUI Triggers list.
	 * @param worldIndex
	 * @return Trigger Count
	 */
	public int getTriggerCount(final int worldIndex) {
		return theTriggers.get(worldIndex).triggers.size();
	}
	
	/**
	 * Used to get the Trigger name of a GUI Trigger List
	 * @param worldIndex
	 * @param triggerIndex
	 * @return Trigger Name
	 */
	public String getTriggerName(final int worldIndex, final int triggerIndex) {
		return theTriggers.get(worldIndex).triggers.get(triggerIndex).Name;
	}
	
	/**
	 * Reads the cooldown by position, for listing next to getTriggerName with the same indices.
	 */
	public long getTriggerCoolDown(final int worldIndex, final int triggerIndex) {
		return theTriggers.get(worldIndex).triggers.get(triggerIndex).coolDown;
	}
	
	public List<String> getScriptasList(final int worldIndex, final int triggerIndex){
		// Copies the script into a new list, so adding to or removing from the result leaves the
		// stored trigger unchanged.
		final List<String> sc = new ArrayList<String>();
		for( int t = 0; t < theTriggers.get(worldIndex).triggers.get(triggerIndex).Script.length; t++ ) {
			sc.add(theTriggers.get(worldIndex).triggers.get(triggerIndex).Script[t]);
		}
		return sc;
	}
}
