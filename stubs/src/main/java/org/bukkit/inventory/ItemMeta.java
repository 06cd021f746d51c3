// Stand-in for the Bukkit API (org.bukkit.inventory.meta in the real one): an item's name and lore.
package org.bukkit.inventory;

import java.util.List;

public class ItemMeta {
	private final String displayName;
	private final List<String> lore;

	public ItemMeta(String displayName, List<String> lore) {
		this.displayName = displayName;
		this.lore = lore;
	}

	public String getDisplayName() {
		return displayName;
	}

	public List<String> getLore() {
		return lore;
	}
}
