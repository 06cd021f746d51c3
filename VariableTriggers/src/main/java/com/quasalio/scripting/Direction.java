package com.quasalio.scripting;

/**
 * The way a player faces, from the yaw: 0 faces south (+z), 90 west, 180 north, 270 east.
 * "int" gives 0 south, 1 west, 2 north, 3 east; "text" gives the BlockFace name.
 */
public class Direction {
	private static final String[] NAMES = {"SOUTH", "WEST", "NORTH", "EAST"};

	public String get(String type, float yaw) {
		// Example: yaw -90 rounds to -1, and -1 & 3 is 3, east. Yaw 135 is 1.5 quarter turns,
		// which rounds to 2, north.
		int d = Math.round(yaw / 90f) & 3; // nearest quarter turn; & 3 also wraps negative yaws
		return type.equalsIgnoreCase("int") ? Integer.toString(d) : NAMES[d];
	}
}
