// Stand-in for the Bukkit API: the kinds of entity.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, VILLAGER, ZOMBIE, SKELETON, CREEPER, SPIDER, PIG, COW, SHEEP, CHICKEN, WOLF, EXPERIENCE_ORB,
	DROPPED_ITEM;

	/** The name the entity saves under, such as "Zombie". */
	public String getName() {
		// EXPERIENCE_ORB gives "Experience orb" here, which is not Bukkit's saved name.
		String n = name().toLowerCase().replace('_', ' ');
		return Character.toUpperCase(n.charAt(0)) + n.substring(1);
	}
}
