// Stand-in for the Bukkit API: the kinds of potion effect, found by name.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION,
	DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER,
	WEAKNESS, POISON;

	public static PotionEffectType getByName(String name) {
		for (PotionEffectType t : values()) {
			if (t.name().equalsIgnoreCase(name)) return t;
		}
		return null;
	}
}
