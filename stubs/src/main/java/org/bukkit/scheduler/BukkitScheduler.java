// Stand-in for the Bukkit API: runs plug-in tasks on the server's main thread as ticks pass.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Object[]> tasks = new ConcurrentSkipListMap<Integer, Object[]>();
	private int nextId = 1;
	private long tick = 0;

	/** Runs task after delay ticks, then every period ticks; returns its id. */
	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		tasks.put(id, new Object[] {plugin, task, tick + Math.max(delay, 1), period});
		return id;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.values().removeIf(t -> t[0] == plugin);
	}

	/** One tick passes: every task that is due runs. Called by the server on its main thread. */
	public void tick() {
		tick++;
		for (Map.Entry<Integer, Object[]> e : tasks.entrySet()) {
			Object[] t = e.getValue();
			if ((Long) t[2] <= tick) {
				// Negative periods repeat every tick; Bukkit runs them once.
				t[2] = tick + (Long) t[3];
				((Runnable) t[1]).run();
			}
		}
	}
}
