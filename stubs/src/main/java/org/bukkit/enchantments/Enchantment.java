// Stand-in for the Bukkit API: the enchantments, found by name, each with its highest level and
// the kinds of item it fits (by the end of the item's name).
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(4, "HELMET CHESTPLATE LEGGINGS BOOTS"), PROTECTION_FIRE(4, "HELMET CHESTPLATE LEGGINGS BOOTS"),
	PROTECTION_FALL(4, "BOOTS"), PROTECTION_EXPLOSIONS(4, "HELMET CHESTPLATE LEGGINGS BOOTS"),
	PROTECTION_PROJECTILE(4, "HELMET CHESTPLATE LEGGINGS BOOTS"), OXYGEN(3, "HELMET"), WATER_WORKER(1, "HELMET"),
	DAMAGE_ALL(5, "SWORD AXE"), DAMAGE_UNDEAD(5, "SWORD AXE"), DAMAGE_ARTHROPODS(5, "SWORD AXE"), KNOCKBACK(2, "SWORD"),
	FIRE_ASPECT(2, "SWORD"), LOOT_BONUS_MOBS(3, "SWORD"), ARROW_DAMAGE(5, "BOW"), ARROW_KNOCKBACK(2, "BOW"),
	ARROW_FIRE(1, "BOW"), ARROW_INFINITE(1, "BOW"), DIG_SPEED(5, "PICKAXE SPADE AXE"), SILK_TOUCH(1, "PICKAXE SPADE AXE"),
	DURABILITY(3, "PICKAXE SPADE AXE SWORD HOE BOW HELMET CHESTPLATE LEGGINGS BOOTS FISHING_ROD"),
	LOOT_BONUS_BLOCKS(3, "PICKAXE SPADE AXE");

	private final int maxLevel;
	private final String[] fits;

	Enchantment(int maxLevel, String fits) {
		this.maxLevel = maxLevel;
		this.fits = fits.split(" ");
	}

	public static Enchantment getByName(String name) {
		for (Enchantment e : values()) {
			if (e.name().equals(name)) return e;
		}
		return null;
	}

	public String getName() {
		return name();
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Fit is decided by the end of the material name, so enchantments listing "AXE" also fit any
	 * name ending in PICKAXE; Bukkit decides by the item's kind.
	 */
	public boolean canEnchantItem(ItemStack item) {
		for (String f : fits) {
			if (item.getType().name().endsWith(f)) return true;
		}
		return false;
	}
}
