// Stand-in for the Bukkit API: an entity with health, which a player can kill. The stand-in does
// no damage and brews no potions: health stays full and no potion effect is on.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private volatile Player killer;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public int getHealth() {
		return 20;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player p) {
		killer = p;
	}

	public boolean hasPotionEffect(PotionEffectType t) {
		return false;
	}
}
