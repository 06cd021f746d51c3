// Stand-in for the Vault API: an in-memory permission provider; a player has what was added.
package net.milkbowl.vault.permission;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class Permission {
	private final Map<String, Set<String>> granted = new ConcurrentHashMap<String, Set<String>>();

	public String getName() {
		return "InMemoryPermissions";
	}

	/**
	 * Vault asks player.hasPermission; this stub reads only its map.
	 */
	public boolean has(Player player, String permission) {
		return granted.getOrDefault(player.getName(), Set.of()).contains(permission);
	}

	public boolean playerAdd(Player player, String permission) {
		return granted.computeIfAbsent(player.getName(), k -> ConcurrentHashMap.newKeySet()).add(permission);
	}
}
