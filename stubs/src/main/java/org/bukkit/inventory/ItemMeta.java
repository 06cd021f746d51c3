// Stand-in for the Bukkit API (org.bukkit.inventory.meta in the real one): an item's name and
// lore. The stand-in's items have none, so nothing makes one.
package org.bukkit.inventory;

import java.util.List;

public abstract class ItemMeta {
	public abstract String getDisplayName();

	public abstract List<String> getLore();
}
