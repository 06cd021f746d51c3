// Stand-in for the Bukkit API: an online player. Messages sent to it are printed by the server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player extends HumanEntity implements CommandSender {
	private final Server server;
	private final Map<String, Boolean> permissions = new ConcurrentHashMap<String, Boolean>();
	private volatile boolean op, sneaking, sprinting, flying;

	public Player(Server server, String name, Location location) {
		super(name, location);
		this.server = server;
	}

	public void sendMessage(String message) {
		// Colours are stripped before printing; Bukkit hands the text to the client with them.
		server.print("[to " + getName() + "] " + ChatColor.stripColor(message));
	}

	/** A permission set on the player, else true for an op only. */
	public boolean hasPermission(String permission) {
		Boolean v = permissions.get(permission);
		return v != null ? v : op;
	}

	public void setPermission(String permission, boolean value) {
		permissions.put(permission, value);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean b) { sneaking = b; }
	public boolean isSprinting() { return sprinting; }
	public void setSprinting(boolean b) { sprinting = b; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean b) { flying = b; }
	/** The stand-in's players gain no experience. */
	public int getTotalExperience() { return 0; }

	/** An effect only this player sees. */
	public void playEffect(Location l, Effect effect, int data) {
		server.print("[to " + getName() + "] effect " + effect + " at " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
	}

	/** Teleports fire the teleport event first; a cancelled one leaves the player where it was. */
	@Override
	public boolean teleport(Location to) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		walkTo(to);
		return true;
	}

	/** A walk: the player moves without a teleport event (the caller fires the move event). */
	public void walkTo(Location to) {
		location = to.clone();
		server.print(getName() + " is at " + to.getWorld().getName() + " " + to.getX() + "," + to.getY() + "," + to.getZ());
	}

	/** The blocks the player looks through from the eyes, up to the first solid one or maxDistance. */
	public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
		Location l = getLocation();
		double yaw = Math.toRadians(l.getYaw()), pitch = Math.toRadians(l.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		List<Block> blocks = new ArrayList<Block>();
		String last = "";
		for (double d = 0; d <= maxDistance; d += 0.1) {
			Block b = getWorld().getBlockAt((int) Math.floor(l.getX() + dx * d), (int) Math.floor(l.getY() + 1.62 + dy * d),
					(int) Math.floor(l.getZ() + dz * d));
			String key = b.getX() + "," + b.getY() + "," + b.getZ();
			if (key.equals(last)) continue;
			last = key;
			blocks.add(b);
			if (!(transparent == null ? b.isEmpty() : transparent.contains((byte) b.getTypeId()))) break;
		}
		return blocks;
	}

	/** What the player types: a line starting with '/' is a command, anything else chat. */
	public void chat(String line) {
		if (line.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, line);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) server.dispatchCommand(this, line.substring(1));
			return;
		}
		// Fired on the calling thread here, though Bukkit fires it asynchronously for typed chat.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, line, new HashSet<Player>(server.getOnlinePlayers()));
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		for (Player p : event.getRecipients()) {
			p.sendMessage("<" + getName() + "> " + line);
		}
	}
}
