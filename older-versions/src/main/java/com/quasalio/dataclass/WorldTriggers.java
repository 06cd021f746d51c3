/*
 * Keeps script triggers grouped by world: theTriggers holds one Triggers entry per world name, and
 * each entry holds Trigger records with a block location, a script line array and a cooldown. Each
 * lookup by world name and location scans the worlds for a name match, then scans that world's
 * triggers comparing block X, Y and Z, so any positions inside the same block match. setTrigger
 * and addTriggerScriptLine create the world entry or trigger when it is missing. removeTrigger,
 * editTriggerScriptLine and the cooldown methods change only triggers that already exist, and the
 * index-based getters let callers walk every world and trigger in order.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.util.Vector;

public class WorldTriggers 
{

	public ArrayList<Triggers> theTriggers = new ArrayList<Triggers>();
	
	/**
	 * Only the first trigger found at the block is removed; returning right after the remove keeps
	 * the cached vsize from running past the shortened list.
	 */
	public boolean removeTrigger(String worldName, Vector location)
	{
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							//The Trigger exists at this location. Return true.
							theTriggers.get(p).triggers.remove(v);
							return true;
						}
					}
				}
		}
		return false;
	}
	
	public String setTrigger(String worldName, Vector location, String[] Script)
	{
		boolean pfound = false;
		boolean vfound = false;
		// This default message is returned both when a trigger is appended to an existing world
		// and when a new world entry is made.
		String retstr = ChatColor.GREEN + "Trigger not found. Created a new one.";
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					pfound = true;
					int vsize = theTriggers.get(p).triggers.size();
					// The scan does not stop at a match, so if several triggers share a block, all
					// of them get the new script.
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							//The Trigger already exists at this location. Reset the script at this location.
							vfound = true;
							// The caller's array is stored, not copied, so later edits made by
							// editTriggerScriptLine also show up in that array.
							theTriggers.get(p).triggers.get(v).Script = Script;
							retstr = ChatColor.GREEN + "Trigger has been reset with newscript.";
						}
					}
					if (!vfound)
					{
						//The Trigger does not yet exists at this location. Create a new location Trigger.
						theTriggers.get(p).triggers.add(new Trigger(location, Script));
					}
				}
		}
		// A new world entry is made only when no world had this name; its constructor receives the
		// first location and script.
		if (!pfound)
		{
			//the world does not exist. Create a new world.
			theTriggers.add(new Triggers(worldName, location, Script));
		}
		return retstr;
	}
	
	public String addTriggerScriptLine(String worldName, Vector location, String Scriptline)
	{
		boolean pfound = false;
		boolean vfound = false;
		// This message is kept when no trigger matched, which covers both a new trigger in an
		// existing world and a new world entry.
		String retstr = ChatColor.GREEN + "New Trigger Created.";
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					pfound = true;
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							//The Trigger already exists at this location. Add a line to the script at this location.
							vfound = true;
							// An array has a fixed length, so appending copies the script into a
							// list, adds the line and builds a new array one longer; a 3-line
							// script becomes 4 lines with the new line last.
							List<String> list= new ArrayList<String>();
						    for(int i = 0 ;  i < theTriggers.get(p).triggers.get(v).Script.length ; i++)
						    {
						        list.add(theTriggers.get(p).triggers.get(v).Script[i]);
						    }
						    list.add(Scriptline);
							theTriggers.get(p).triggers.get(v).Script = list.toArray( new String[0] );
							retstr = ChatColor.GREEN + "Added Script line to trigger";
						}
					}
					if (!vfound)
					{
						//The Trigger does not yet exists at this location. Create a new location Trigger.
						List<String> list= new ArrayList<String>();
						list.add(Scriptline);
						theTriggers.get(p).triggers.add(new Trigger(location, list.toArray( new String[0] )));
					}
				}
		}
		if (!pfound)
		{
			//the world does not exist. Create a new world.
			List<String> list= new ArrayList<String>();
			list.add(Scriptline);
			theTriggers.add(new Triggers(worldName, location, list.toArray( new String[0] )));
		}
		return retstr;
	}
	
	public String editTriggerScriptLine(String worldName, Vector location, String Scriptline, int line)
	{
		// This message is returned when no world name or no trigger at the block matches.
		String retstr = ChatColor.RED + "Trigger Not Found.";
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							if (theTriggers.get(p).triggers.get(v).Script.length >= line && line > 0)
							{
								theTriggers.get(p).triggers.get(v).Script[line-1] = Scriptline;
								retstr = ChatColor.GREEN + "Line " + ChatColor.WHITE + line + ChatColor.GREEN + " changed.";
							} else {
								retstr = ChatColor.RED + "Line " + ChatColor.WHITE + line + ChatColor.RED + " out of bounds.";
							}
						}
					}
				}
		}
		return retstr;
	}
	
	/**
	 * Nothing happens when no trigger exists at the block, and every trigger at that block gets
	 * the value.
	 */
	public void setCoolDown(String worldName, Vector location, Long time)
	{
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							theTriggers.get(p).triggers.get(v).coolDown = time;
						}
					}
				}
		}
	}
	
	public long getCoolDown(String worldName, Vector location)
	{
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							return theTriggers.get(p).triggers.get(v).coolDown;
						}
					}
				}
		}
		// 0 is returned for a missing trigger, which callers cannot tell apart from a stored
		// cooldown of 0.
		return 0;
	}
	
	public String[] getTriggerScript(String worldName, Vector location)
	{
		int psize = theTriggers.size();
		for (int p = 0; p < psize; p++)
		{
				if (theTriggers.get(p).WorldName.contentEquals(worldName))
				{
					int vsize = theTriggers.get(p).triggers.size();
					for (int v = 0; v < vsize; v++)
					{
						if (theTriggers.get(p).triggers.get(v).loc.getBlockX() == location.getBlockX()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockZ() == location.getBlockZ()
							&& theTriggers.get(p).triggers.get(v).loc.getBlockY() == location.getBlockY())
						{
							//The Trigger exists at this location. Return the Script.
							return theTriggers.get(p).triggers.get(v).Script;
						}
					}
				}
		}
		// null means no trigger exists here; on a match the stored array itself is returned, so
		// writing into it changes the trigger.
		return null;
	}
	
	public int getWorldCount()
	{
		return theTriggers.size();
	}
	
	/**
	 * worldIndex runs from 0 to getWorldCount() minus 1, and triggerIndex likewise against
	 * getTriggerCount; outside those ranges ArrayList.get throws IndexOutOfBoundsException.
	 */
	public String getWorldName(int worldIndex)
	{
		return theTriggers.get(worldIndex).WorldName;
	}
	
	public int getTriggerCount(int worldIndex)
	{
		return theTriggers.get(worldIndex).triggers.size();
	}
	
	public Vector getTriggerVec(int worldIndex, int triggerIndex)
	{
		return theTriggers.get(worldIndex).triggers.get(triggerIndex).loc;
	}
	
	public long getTriggerCoolDown(int worldIndex, int triggerIndex)
	{
		return theTriggers.get(worldIndex).triggers.get(triggerIndex).coolDown;
	}
	
	public List<String> getScriptasList(int worldIndex, int triggerIndex)
	{
		// The list is a fresh copy, so changing it leaves the trigger's script untouched.
		List<String> sc = new ArrayList<String>();
		for (int t = 0; t < theTriggers.get(worldIndex).triggers.get(triggerIndex).Script.length; t++)
		{
			sc.add(theTriggers.get(worldIndex).triggers.get(triggerIndex).Script[t]);
		}
		return sc;
	}
}
