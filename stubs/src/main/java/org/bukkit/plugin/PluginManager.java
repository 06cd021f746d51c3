// Stand-in for the Bukkit API: knows the loaded plug-ins and hands each event to the
// @EventHandler methods that take it, lowest priority first, on the calling thread.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new ConcurrentHashMap<String, Plugin>();
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods count here; Bukkit also registers the listener's own non-public
		// ones.
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				handlers.add(new Object[] {h.priority(), m, listener, plugin});
		}
	}

	public void unregisterEvents(Plugin plugin) {
		handlers.removeIf(h -> h[3] == plugin);
	}

	public void callEvent(Event event) {
		List<Object[]> run = new ArrayList<Object[]>();
		for (Object[] h : handlers) {
			// Each event class has its own handlers, as in Bukkit: a PlayerMoveEvent handler does
			// not get a PlayerTeleportEvent.
			if (((Method) h[1]).getParameterTypes()[0] == event.getClass()) run.add(h);
		}
		run.sort(Comparator.comparing(h -> (Comparable) h[0]));
		for (Object[] h : run) {
			try {
				((Method) h[1]).invoke(h[2], event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
