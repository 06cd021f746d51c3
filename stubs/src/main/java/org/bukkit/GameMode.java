// Stand-in for the Bukkit API: a player's game mode and its number.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE;

	public int getValue() {
		return ordinal();
	}
}
