// Stand-in for the Bukkit API: a villager and its profession.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends LivingEntity {
	public enum Profession {
		FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER
	}

	private volatile Profession profession = Profession.FARMER;

	public Villager(Location location) {
		super(EntityType.VILLAGER, location);
	}

	public Profession getProfession() {
		return profession;
	}

	public void setProfession(Profession p) {
		profession = p;
	}
}
