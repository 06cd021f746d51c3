// Stand-in for the Bukkit API: something that stands in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	protected volatile Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location l) {
		location = l.clone();
		return true;
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	/** Entities and online players of this world within the box, this one left out. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> all = new ArrayList<Entity>(getWorld().getEntities());
		all.addAll(Bukkit.getServer().getOnlinePlayers());
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : all) {
			Location l = e.location;
			if (e != this && l.getWorld() == getWorld() && Math.abs(l.getX() - location.getX()) <= x
					&& Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z)
				near.add(e);
		}
		return near;
	}
}
