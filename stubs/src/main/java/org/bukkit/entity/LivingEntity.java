// Stand-in for the Bukkit API: an entity with health, which a player can kill.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private volatile int health = 20;
	private volatile Player killer;
	private final Set<PotionEffectType> effects = new HashSet<PotionEffectType>();

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int h) {
		health = h;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player p) {
		killer = p;
	}

	public boolean hasPotionEffect(PotionEffectType t) {
		return effects.contains(t);
	}

	public void addPotionEffect(PotionEffectType t) {
		effects.add(t);
	}
}
