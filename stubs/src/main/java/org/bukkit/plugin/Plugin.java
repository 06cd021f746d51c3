// Stand-in for the Bukkit API: a loaded plug-in, known by its name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
