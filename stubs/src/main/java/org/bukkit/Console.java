// Stand-in for the server's own part: the start. It loads the plug-in that plugin.yml on the
// classpath names (data folder plugins/<name>/ under the working directory), registers the
// in-memory Vault services, enables the plug-in and lets one op player, Steve, join the world
// "world". Then it reads standard input a line at a time: "/command args" is typed by Steve, and
// each other word is one thing Steve does (see WORDS). "stop", or the end of input, disables the
// plug-in and exits.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	static final String WORDS = "/command args | hand ID | right X Y Z | left X Y Z | move X Y Z | tp X Y Z | world NAME"
			+ " | chat TEXT | break X Y Z | place X Y Z ID | die | respawn | kill TYPE | interact TYPE | spawn TYPE"
			+ " | sneak on/off | sprint on/off | fly on/off | weather on/off | inv SLOT ITEM TITLE | setblock X Y Z ID[:DATA]"
			+ " | sign X Y Z LINE1|LINE2|LINE3|LINE4 | quit | join | wait TICKS | stop";

	private final Server server;
	private Player player;

	public Console(Server server, Player player) {
		this.server = server;
		this.player = player;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.echo = true;
		server.registerVault();
		JavaPlugin plugin = server.loadPlugin();
		server.enablePlugin(plugin);
		Player player = server.join("Steve", true);
		Console console = new Console(server, player);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				console.run(line.trim());
			} catch (Exception e) {
				server.print("Error: " + e);
			}
		}
		server.disablePlugin(plugin);
		System.exit(0);
	}

	/** Fires the event; true when nobody cancelled it. */
	private boolean fire(Event e) {
		server.getPluginManager().callEvent(e);
		return !(e instanceof Cancellable) || !((Cancellable) e).isCancelled();
	}

	private Location at(String[] w, int i) {
		return new Location(player.getWorld(), Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]),
				player.getLocation().getYaw(), player.getLocation().getPitch());
	}

	/**
	 * The entity is placed one block east of the player but added to the world only by spawn,
	 * whereas Bukkit's death and interact events concern entities already in the world.
	 */
	private LivingEntity near(String type) {
		EntityType t = EntityType.valueOf(type.toUpperCase());
		Location l = player.getLocation().add(1, 0, 0);
		return t == EntityType.VILLAGER ? new Villager(l) : new LivingEntity(t, l);
	}

	public void run(String line) throws InterruptedException {
		if (line.isEmpty()) return;
		if (line.startsWith("/")) {
			player.chat(line);
			return;
		}
		String[] w = line.split(" ");
		String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
		boolean on = rest.equals("on");
		switch (w[0]) {
		case "hand":
			player.setItemInHand(new ItemStack(Material.getMaterial(Integer.parseInt(w[1])), 1));
			break;
		case "right":
		case "left":
			fire(new PlayerInteractEvent(player, w[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, at(w, 1).getBlock()));
			break;
		case "move":
			Location to = at(w, 1);
			if (fire(new PlayerMoveEvent(player, player.getLocation(), to))) player.walkTo(to);
			break;
		case "tp":
			player.teleport(at(w, 1));
			break;
		case "world":
			World from = player.getWorld();
			World dest = server.getWorld(w[1]) != null ? server.getWorld(w[1]) : server.addWorld(w[1]);
			if (player.teleport(new Location(dest, 0.5, 64, 0.5))) fire(new PlayerChangedWorldEvent(player, from));
			break;
		case "chat":
			player.chat(rest);
			break;
		case "break":
			Block b = at(w, 1).getBlock();
			if (fire(new BlockBreakEvent(b, player))) b.setTypeId(0);
			break;
		case "place":
			Block p = at(w, 1).getBlock();
			// As on a server, the placed block is in the world when the event fires; a cancel undoes it.
			int was = p.getTypeId();
			p.setTypeId(Integer.parseInt(w[4]));
			if (!fire(new BlockPlaceEvent(p, player))) p.setTypeId(was);
			break;
		case "die":
			fire(new EntityDeathEvent(player));
			break;
		case "respawn":
			Location spawn = new Location(server.getWorlds().get(0), 0.5, 64, 0.5);
			fire(new PlayerRespawnEvent(player, spawn));
			// The player goes to the spawn built here, not to the event's respawn location, which
			// Bukkit lets listeners change and then uses.
			player.teleport(spawn);
			break;
		case "kill":
			LivingEntity victim = near(w[1]);
			victim.setKiller(player);
			fire(new EntityDeathEvent(victim));
			break;
		case "interact":
			fire(new PlayerInteractEntityEvent(player, near(w[1])));
			break;
		case "spawn":
			LivingEntity born = near(w[1]);
			if (fire(new CreatureSpawnEvent(born))) player.getWorld().getEntities().add(born);
			break;
		case "sneak":
			if (fire(new PlayerToggleSneakEvent(player, on))) player.setSneaking(on);
			break;
		case "sprint":
			if (fire(new PlayerToggleSprintEvent(player, on))) player.setSprinting(on);
			break;
		case "fly":
			if (fire(new PlayerToggleFlightEvent(player, on))) player.setFlying(on);
			break;
		case "weather":
			if (fire(new WeatherChangeEvent(player.getWorld(), on))) server.print("[" + player.getWorld().getName() + "] " + (on ? "rain" : "clear sky"));
			break;
		case "inv":
			ItemStack[] slots = new ItemStack[9];
			slots[Integer.parseInt(w[1])] = new ItemStack(Material.valueOf(w[2].toUpperCase()), 1);
			boolean done = fire(new InventoryClickEvent(player, new Inventory(String.join(" ", Arrays.copyOfRange(w, 3, w.length)), slots),
					Integer.parseInt(w[1])));
			server.print("inventory click " + (done ? "done" : "cancelled"));
			break;
		case "setblock":
			String[] id = w[4].split(":");
			player.getWorld().setBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(id[0]),
					id.length > 1 ? Byte.parseByte(id[1]) : 0);
			break;
		case "sign":
			List<String> lines = Arrays.asList(Arrays.copyOf(line.split(" ", 5)[4].split("\\|", -1), 4));
			lines.replaceAll(s -> s == null ? "" : s);
			Block s = at(w, 1).getBlock();
			if (s.getTypeId() != Material.SIGN_POST.getId() && s.getTypeId() != Material.WALL_SIGN.getId()) s.setTypeId(Material.SIGN_POST.getId());
			player.getWorld().setSignLines(s.getX(), s.getY(), s.getZ(), lines.toArray(new String[4]));
			break;
		case "quit":
			server.quit(player);
			break;
		case "join":
			player = server.join(player.getName(), player.isOp());
			break;
		case "wait":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.tick(1);
				Thread.sleep(50);
			}
			break;
		default:
			server.print("Unknown word. Words: " + WORDS);
		}
	}
}
