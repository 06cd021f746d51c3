// Stand-in for the Bukkit API: visual and sound effects a world can play, each with an id.
package org.bukkit;

public enum Effect {
	CLICK2, CLICK1, BOW_FIRE, DOOR_TOGGLE, EXTINGUISH, RECORD_PLAY, GHAST_SHRIEK, GHAST_SHOOT, BLAZE_SHOOT,
	ZOMBIE_CHEW_WOODEN_DOOR, ZOMBIE_CHEW_IRON_DOOR, ZOMBIE_DESTROY_DOOR, SMOKE, STEP_SOUND, POTION_BREAK,
	ENDER_SIGNAL, MOBSPAWNER_FLAMES;

	public int getId() {
		// Counts up from 1000 by order, while Bukkit numbers SMOKE and later from 2000.
		return 1000 + ordinal();
	}

	public static Effect getById(int id) {
		int i = id - 1000;
		return i >= 0 && i < values().length ? values()[i] : null;
	}
}
