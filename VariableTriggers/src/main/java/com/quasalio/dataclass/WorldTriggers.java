/*
 * Stores block-position trigger scripts grouped by world. theTriggers holds one Triggers group per
 * world name, and each group holds Trigger entries with a loc vector, a Script array and a
 * coolDown. A trigger is identified by world name plus whole-block coordinates, so every lookup
 * compares getBlockX, getBlockY and getBlockZ instead of exact doubles. Position-based methods
 * find, edit, create or remove entries, and index-based getters walk the groups for listing.
 * Mutating methods return a color-prefixed status message.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.util.Vector;

public class WorldTriggers {
	
	/**
	 * Collections.synchronizedList locks each single call such as get, size or add. A scan made of
	 * many such calls is not one locked step.
	 */
	public List<Triggers> theTriggers = Collections.synchronizedList(new ArrayList<Triggers>());
	
	/**
	 * Block coordinates are floored from the vector, so (10.7, 64.0, -0.5) matches a trigger
	 * stored at block (10, 64, -1). Only the first match is removed, and the world group is kept.
	 */
	public boolean removeTrigger(final String worldName, final Vector v) {
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						theTriggers.get(p).triggers.remove(b);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Replaces a matching block's script in place. Otherwise it adds a Trigger to the world's
	 * group, or creates the group when no world matches. Only a replacement changes the "created"
	 * message.
	 */
	public String setTrigger(final String worldName, final Vector v, String[] Script) {
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ChatColor.GREEN + "Trigger not found. Created a new one.";
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				pfound = true;
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						vfound = true;
						theTriggers.get(p).triggers.get(b).Script = Script;
						retstr = ChatColor.GREEN + "Trigger has been reset with newscript.";
					}
				}
				if( !vfound ) {
					theTriggers.get(p).triggers.add(new Trigger(v, Script) );
				}
			}
		}
		if( !pfound ) {
			theTriggers.add(new Triggers(worldName, v, Script));
		}
		return retstr;
	}
	
	/**
	 * Appends one line to the script at this block. When the block or the world group has no
	 * trigger, it creates one holding just that line.
	 */
	public String addTriggerScriptLine(final String worldName, final Vector v, final String Scriptline) {
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ChatColor.GREEN + "New Trigger Created.";
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				pfound = true;
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						vfound = true;
						// The script is a fixed-length array, so it is copied into a list,
						// extended, and stored back as a new array one element longer.
						final List<String> list = new ArrayList<String>();
						for( int i = 0; i < theTriggers.get(p).triggers.get(b).Script.length; i++ ) {
							list.add(theTriggers.get(p).triggers.get(b).Script[i]);
						}
						list.add(Scriptline);
						theTriggers.get(p).triggers.get(b).Script = list.toArray(new String[0]);
						retstr = ChatColor.GREEN+ "Added Script line to trigger";
					}
				}
				if( !vfound ) {
					final List<String> list = new ArrayList<String>();
					list.add(Scriptline);
					theTriggers.get(p).triggers.add(new Trigger(v, list.toArray(new String[0])) );
				}
			}
		}
		if( !pfound ) {
			final List<String> list = new ArrayList<String>();
			list.add(Scriptline);
			theTriggers.add(new Triggers(worldName, v, list.toArray(new String[0])));
		}
		return retstr;
	}
	
	public String editTriggerScriptLine(final String worldName, final Vector v, final String Scriptline, final int line) {
		String retstr = ChatColor.RED+"Trigger Not Found.";
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						if( theTriggers.get(p).triggers.get(b).Script.length >= line && line > 0 ) {
							theTriggers.get(p).triggers.get(b).Script[line-1] = Scriptline;
							retstr = ChatColor.GREEN+"Line "+ChatColor.WHITE+line+ChatColor.GREEN+" changed.";
						}else
							retstr = ChatColor.RED+"Line "+ChatColor.WHITE+line+ChatColor.RED+" out of bounds.";
					}
				}
			}
		}
		return retstr;
	}
	
	/**
	 * Set a cool down time for the trigger
	 * @param worldName
	 * @param v
	 * @param time
	 */
	public void setCoolDown(final String worldName, final Vector v, final Long time) {
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						// Every trigger at this block in every matching world gets the time, and
						// no match means no change.
						theTriggers.get(p).triggers.get(b).coolDown = time;
					}
				}
			}
		}
	}
	
	/**
	 * Get the trigger cooldown time.
	 * @param worldName
	 * @param v
	 * @return cooldown time, or 0 if the trigger is not found
	 */
	public long getCoolDown(final String worldName, final Vector v) {
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						return theTriggers.get(p).triggers.get(b).coolDown;
					}
				}
			}
		}
		// A trigger that isn't found reads as 0, the same as a trigger whose cooldown is 0.
		return 0;
	}
	
	/**
	 * Get the trigger Script.
	 * @param worldName
	 * @param v
	 * @return script lines, or null if the trigger is not found
	 */
	public String[] getTriggerScript(final String worldName, final Vector v) {
		for( int p = 0; p < theTriggers.size(); p++ ) {
			if( theTriggers.get(p).WorldName.contentEquals(worldName)) {
				for( int b = 0; b < theTriggers.get(p).triggers.size(); b++ ) {
					if( theTriggers.get(p).triggers.get(b).loc.getBlockX() == v.getBlockX() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockZ() == v.getBlockZ() &&
							theTriggers.get(p).triggers.get(b).loc.getBlockY() == v.getBlockY() ) {
						// Returns the stored array, not a copy, so element writes change the
						// trigger's script.
						return theTriggers.get(p).triggers.get(b).Script;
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
	 * Used to get the Vector position of a GUI Trigger List
	 * @param worldIndex
	 * @param triggerIndex
	 * @return Trigger Vector
	 */
	public Vector getTriggerVec(final int worldIndex, final int triggerIndex) {
		return theTriggers.get(worldIndex).triggers.get(triggerIndex).loc;
	}
	
	/**
	 * Reads the cooldown by position, for listing next to getTriggerVec with the same indices.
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
