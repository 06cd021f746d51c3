// Stand-in for the Bukkit API: the biome of a column of the world.
package org.bukkit.block;

public enum Biome {
	/**
	 * Only four of Bukkit's many biomes.
	 */
	PLAINS, FOREST, DESERT, OCEAN
}
