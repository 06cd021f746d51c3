// Stand-in for the Bukkit API: a stack of one kind of item, with enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Material type;
	/**
	 * Fixed amount: no setAmount, unlike Bukkit.
	 */
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	/** Throws when the enchantment does not fit this item or the level is out of its range. */
	public void addEnchantment(Enchantment ench, int level) {
		if (!ench.canEnchantItem(this) || level < 1 || level > ench.getMaxLevel())
			throw new IllegalArgumentException("cannot enchant " + type + " with " + ench.getName() + " " + level);
		enchantments.put(ench, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	/** The stand-in's items carry no name or lore. */
	public ItemMeta getItemMeta() {
		return null;
	}
}
