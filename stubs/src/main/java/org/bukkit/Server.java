// Stand-in for the Bukkit API: a plain in-memory server. It holds the worlds, the online players,
// the plug-in manager, scheduler and services, and prints what happens (and what is said to
// players) as lines. Time passes only through tick(): tasks and events run on the thread that
// calls it, the server's main thread.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File pluginsFolder;
	private final List<World> worlds = new CopyOnWriteArrayList<World>();
	private final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<JavaPlugin>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	/** The server log, which plug-ins also reach as the "Minecraft" logger. */
	private final Logger logger = Logger.getLogger("Minecraft");
	/** Every line the server has printed, oldest first. */
	public final List<String> output = new CopyOnWriteArrayList<String>();
	public volatile boolean echo = false;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		worlds.add(new World(this, "world"));
		logger.setUseParentHandlers(false);
		for (Handler h : logger.getHandlers()) logger.removeHandler(h);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				print("[" + r.getLevel() + "] " + ChatColor.stripColor(r.getMessage()));
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public void print(String line) {
		output.add(line);
		if (echo) System.out.println(line);
	}

	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public List<World> getWorlds() { return worlds; }

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) return w;
		}
		return null;
	}

	public World addWorld(String name) {
		World w = new World(this, name);
		worlds.add(w);
		return w;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayerExact(String name) {
		for (Player p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	/** The online player of that name, else the one whose name starts with it. */
	public Player getPlayer(String name) {
		Player p = getPlayerExact(name);
		if (p != null) return p;
		// Takes the first prefix match in map order, where Bukkit picks the name closest in
		// length.
		for (Player q : players.values()) {
			if (q.getName().toLowerCase().startsWith(name.toLowerCase())) return q;
		}
		return null;
	}

	/** A player joins at the spawn of the first world, standing on the ground. */
	public Player join(String name, boolean op) {
		Player p = new Player(this, name, new Location(worlds.get(0), 0.5, 64, 0.5));
		p.setOp(op);
		players.put(name, p);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName());
		print(p.getName() + " left the game");
	}

	public int broadcastMessage(String message) {
		// Only prints; no player's sendMessage runs, yet every online player is counted, where
		// Bukkit counts only the players it sends to.
		print("[broadcast] " + ChatColor.stripColor(message));
		return players.size();
	}

	/** Runs a command line (without '/') for the sender; usage is shown when it returns false. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String label = words[0].toLowerCase();
		for (JavaPlugin plugin : plugins) {
			for (PluginCommand cmd : plugin.getCommands().values()) {
				if (!cmd.getName().equals(label) && !cmd.getAliases().contains(label)) continue;
				// With no executor set, this returns false and shows no usage, where Bukkit calls
				// the owning plug-in's onCommand.
				if (cmd.getExecutor() == null) return false;
				boolean ok;
				try {
					ok = cmd.getExecutor().onCommand(sender, cmd, label, Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable t) {
					throw new CommandException("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), t);
				}
				if (!ok) {
					for (String u : cmd.getUsage().replace("<command>", label).split("\n")) sender.sendMessage(u);
				}
				return ok;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Loads the plug-in named by the plugin.yml on the classpath; its data folder is plugins/<name>. */
	public JavaPlugin loadPlugin() throws Exception {
		PluginDescriptionFile desc;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IllegalStateException("no plugin.yml on the classpath");
			desc = new PluginDescriptionFile(in);
		}
		File folder = new File(pluginsFolder, desc.getName());
		folder.mkdirs();
		JavaPlugin.loading = new Object[] {this, desc, folder};
		JavaPlugin plugin = (JavaPlugin) Class.forName(desc.getMain()).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		print("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
		// An exception from onEnable propagates to the caller, where Bukkit logs it and goes on.
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		print("Disabling " + plugin.getName());
		plugin.onDisable();
		scheduler.cancelTasks(plugin);
		pluginManager.unregisterEvents(plugin);
		// Services the plug-in registered stay registered, where Bukkit unregisters them on
		// disable.
		plugins.remove(plugin);
	}

	/** Registers the in-memory Vault economy and permission provider, as the Vault plug-in would. */
	public void registerVault() {
		pluginManager.addPlugin(() -> "Vault");
		servicesManager.register(Economy.class, new Economy());
		servicesManager.register(Permission.class, new Permission());
	}

	/** n ticks pass (20 a second): world time moves on and due tasks run on this thread. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			for (World w : worlds) w.setTime(w.getTime() + 1);
			scheduler.tick();
		}
	}
}
