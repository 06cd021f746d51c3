/*
 * On each run, looks up a script stored under the "Timer" event for every loaded world. Once the
 * current time reaches that world's cooldown, it starts the script on a new thread with no player
 * attached.
 */
package com.quasalio.schedulers;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.scripting.ScriptInterpreter;

import java.util.Date;
import java.util.List;

import org.bukkit.World;
import org.bukkit.util.Vector;

public class TimerEventVT implements Runnable {
	
	private VariableTriggers plugin;
	
	public TimerEventVT(VariableTriggers p)
	{
		plugin = p;
	}
	
	@Override
	public void run()
	{
		String[] sc;
		List<World> worlds = plugin.getServer().getWorlds();
		for (int t = 0; t < worlds.size(); t++)
		{
			if ((sc = plugin.eventTriggerData.getTriggerScript(worlds.get(t).getName(),"Timer")) != null)
			{
				// Date.getTime is epoch milliseconds, so the cooldown is compared as an epoch time
				// in milliseconds.
				if(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(worlds.get(t).getName(),"Timer"))
				{
					// No player starts a timer, so the interpreter gets the text "null" as its
					// player name.
					String playerName="null";
					Runnable si = new ScriptInterpreter(plugin,new Vector(),sc,playerName,worlds.get(t).getName(),18,0,null);
			        Thread thread = new Thread(si);
			        thread.start();
				}
			}
		}
	}
 
}
