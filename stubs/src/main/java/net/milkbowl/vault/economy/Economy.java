// Stand-in for the Vault API: an in-memory economy, balances kept by player name, starting at 0.
package net.milkbowl.vault.economy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Vault's Economy is an interface a provider implements; here balances live in memory, keyed by
 * name.
 */
public class Economy {
	private final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

	public String getName() {
		return "InMemoryEconomy";
	}

	public boolean has(String player, double amount) {
		return balances.getOrDefault(player, 0.0) >= amount;
	}

	public synchronized EconomyResponse withdrawPlayer(String player, double amount) {
		double b = balances.getOrDefault(player, 0.0);
		if (amount < 0 || b < amount) return new EconomyResponse(0, b, "Insufficient funds");
		balances.put(player, b - amount);
		return new EconomyResponse(amount, b - amount, null);
	}

	public synchronized EconomyResponse depositPlayer(String player, double amount) {
		double b = balances.getOrDefault(player, 0.0);
		if (amount < 0) return new EconomyResponse(0, b, "Cannot deposit negative funds");
		balances.put(player, b + amount);
		return new EconomyResponse(amount, b + amount, null);
	}
}
