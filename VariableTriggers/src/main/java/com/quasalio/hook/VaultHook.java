package com.quasalio.hook;

import com.quasalio.VariableTriggers.VariableTriggers;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Vault services. Each stays null when Vault or that service is missing.
 */
public class VaultHook {

	VariableTriggers plugin;
	public Economy econ = null;
	public Permission perms = null;
	public Chat chat = null;

	public VaultHook(VariableTriggers plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * Returns false when Vault is not loaded; otherwise takes whichever services are registered.
	 */
	public boolean hookSetup()
	{
		// Checks only that a plugin named Vault is loaded. Any of the services below may still
		// stay null when this returns true.
		if (plugin.getServer().getPluginManager().getPlugin("Vault") == null)
		{
			return false;
		}
		// Each service is looked up on its own, so a missing economy does not stop permissions or
		// chat from hooking.
		RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp != null)
		{
			econ = rsp.getProvider();
		}
		RegisteredServiceProvider<Permission> rspp = plugin.getServer().getServicesManager().getRegistration(Permission.class);
		if (rspp != null)
		{
			perms = rspp.getProvider();
		}
		RegisteredServiceProvider<Chat> rspc = plugin.getServer().getServicesManager().getRegistration(Chat.class);
		if (rspc != null)
		{
			chat = rspc.getProvider();
		}
		return true;
	}
}
