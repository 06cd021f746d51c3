// Stand-in for the Bukkit API: an in-memory flat world. Below y 64 is stone, above is air; set
// blocks, sign texts and entities are kept in maps. What happens in it is printed by the server.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

/**
 * An in-memory world that keeps block ids and sign texts in maps keyed by "x,y,z" text; an unset
 * position reads as stone below y 64 and air above, and each change is printed through the server.
 */
public class World {
	private final String name;
	private final Server server;
	private final Map<String, int[]> blocks = new ConcurrentHashMap<String, int[]>();
	private final Map<String, String[]> signs = new ConcurrentHashMap<String, String[]>();
	final List<Entity> entities = new CopyOnWriteArrayList<Entity>();
	private volatile long time = 0;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	public int getTypeIdAt(int x, int y, int z) {
		int[] b = blocks.get(key(x, y, z));
		return b != null ? b[0] : (y < 64 ? Material.STONE.getId() : 0);
	}

	public byte getDataAt(int x, int y, int z) {
		int[] b = blocks.get(key(x, y, z));
		return b != null ? (byte) b[1] : 0;
	}

	public void setBlock(int x, int y, int z, int id, byte data) {
		blocks.put(key(x, y, z), new int[] {id, data});
		server.print("[" + name + "] block " + key(x, y, z) + " is now " + id + ":" + data);
	}

	public String[] getSignLines(int x, int y, int z) {
		String[] l = signs.get(key(x, y, z));
		return l != null ? l : new String[] {"", "", "", ""};
	}

	public void setSignLines(int x, int y, int z, String[] lines) {
		signs.put(key(x, y, z), lines.clone());
		server.print("[" + name + "] sign " + key(x, y, z) + " reads " + String.join(" | ", lines));
	}

	public Biome getBiome(int x, int z) {
		// This is a fixed value: every column is plains here, while Bukkit reports the generated
		// biome.
		return Biome.PLAINS;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long t) {
		time = t % 24000;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	private void effect(String what, Location l) {
		server.print("[" + name + "] " + what + " at " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
	}

	public <T> void playEffect(Location l, Effect effect, T data) {
		effect("effect " + effect, l);
	}

	public void strikeLightning(Location l) {
		effect("lightning", l);
	}

	public void strikeLightningEffect(Location l) {
		effect("lightning effect", l);
	}

	/** Turns the blocks within power of the centre to air. */
	public boolean createExplosion(Location l, float power) {
		effect("explosion of power " + power, l);
		int r = (int) power;
		for (int x = -r; x <= r; x++)
			for (int y = -r; y <= r; y++)
				for (int z = -r; z <= r; z++)
					if (x * x + y * y + z * z <= power * power)
						blocks.put(key(l.getBlockX() + x, l.getBlockY() + y, l.getBlockZ() + z), new int[] {0, 0});
		return true;
	}

	public Entity dropItem(Location l, ItemStack item) {
		effect("dropped " + item.getAmount() + " " + item.getType() + item.getEnchantments(), l);
		return add(new Entity(EntityType.DROPPED_ITEM, l));
	}

	public Entity spawnEntity(Location l, EntityType type) {
		effect("spawned " + type, l);
		return add(type == EntityType.VILLAGER ? new Villager(l) : new org.bukkit.entity.LivingEntity(type, l));
	}

	public <T extends Entity> T spawn(Location l, Class<T> type) {
		effect("spawned " + type.getSimpleName(), l);
		// Only experience orbs spawn here; Bukkit spawns many entity classes.
		if (type != ExperienceOrb.class) throw new IllegalArgumentException("cannot spawn " + type);
		return type.cast(add(new ExperienceOrb(l)));
	}

	private Entity add(Entity e) {
		entities.add(e);
		return e;
	}
}
