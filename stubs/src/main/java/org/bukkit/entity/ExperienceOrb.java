// Stand-in for the Bukkit API: an orb holding experience.
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {
	private volatile int experience;

	public ExperienceOrb(Location location) {
		super(EntityType.EXPERIENCE_ORB, location);
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int e) {
		experience = e;
	}
}
