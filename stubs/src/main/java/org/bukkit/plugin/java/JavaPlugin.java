// Stand-in for the Bukkit API: the base of a plug-in's main class. The server hands it its
// description, data folder and commands before the subclass's fields are set up.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	/** Set by the server just before it creates the plug-in: server, description, data folder. */
	public static Object[] loading;

	private final Server server;
	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		server = (Server) loading[0];
		description = (PluginDescriptionFile) loading[1];
		dataFolder = (File) loading[2];
		for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet()) {
			Map<String, Object> v = c.getValue() == null ? new HashMap<String, Object>() : c.getValue();
			Object aliases = v.get("aliases");
			commands.put(c.getKey(), new PluginCommand(c.getKey(), v.get("usage") == null ? "/" + c.getKey() : String.valueOf(v.get("usage")),
					aliases instanceof List ? (List<String>) aliases : aliases == null ? List.<String>of() : List.of(String.valueOf(aliases))));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		// The server's logger; Bukkit gives each plug-in its own, prefixed with its name.
		return server.getLogger();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}

	/** A file packed with the plug-in, or null when there is none. */
	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/** Copies a packed file into the data folder; an existing one is kept unless replace. */
	public void saveResource(String name, boolean replace) {
		File out = new File(dataFolder, name);
		try (InputStream in = getResource(name)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
			// Kept silently; Bukkit logs a warning that the file already exists.
			if (out.exists() && !replace) return;
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getLogger().severe("Could not save " + name + ": " + e);
		}
	}

	/** config.yml of the data folder, with the packed config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream def = getResource("config.yml");
			if (def != null) config.setDefaults(YamlConfiguration.loadConfiguration(def));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().severe("Could not save config.yml: " + e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
	}
}
