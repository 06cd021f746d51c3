// Stand-in for the Bukkit API: a plug-in's command and the executor it is handed to.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, List<String> aliases) {
		super(name, usage, aliases);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		// Null until setExecutor here, where Bukkit defaults it to the owning plugin.
		return executor;
	}
}
