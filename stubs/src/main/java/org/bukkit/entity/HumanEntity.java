// Stand-in for the Bukkit API: a named living entity with an item in hand.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends LivingEntity {
	private final String name;
	private volatile ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public HumanEntity(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public GameMode getGameMode() {
		// Always survival in this stub, unlike Bukkit.
		return GameMode.SURVIVAL;
	}
}
