/*
 * Runs per-world event scripts in response to Bukkit server events. Most player handlers first
 * check the vtriggers.use.event permission. Every handler looks up a script for its trigger name
 * in the relevant world through plugin.eventTriggerData and returns when none exists. Many
 * handlers honour a leading "@CANCEL true" or "@CANCEL false" line by setting the event's
 * cancelled state directly, then fill an event-specific variables object. Every handler except the
 * weather one compares the current time with the trigger's stored cooldown, then starts a new
 * ScriptInterpreter thread with a location vector, the script lines, a name, a world name, a
 * numeric kind and those variables.
 */
package com.quasalio.Listener_base;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.scripting.BlockVars;
import com.quasalio.scripting.ChatVars;
import com.quasalio.scripting.DeathVars;
import com.quasalio.scripting.ScriptInterpreter;
import com.quasalio.scripting.customVars;
import com.quasalio.scripting.flightVars;
import com.quasalio.scripting.inventoryVars;
import com.quasalio.scripting.sneakVars;
import com.quasalio.scripting.sprintVars;
import com.quasalio.scripting.weatherVars;
import com.quasalio.scripting.worldChangeVars;

import java.util.Date;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.util.Vector;

public class Listener_onEvent implements Listener {

	/**
	 * Source of the trigger store, quiet list and inventory config used by every handler; assigned
	 * once in the constructor.
	 */
	VariableTriggers plugin;

	public Listener_onEvent(VariableTriggers p) {
		plugin = p;
	}

	/**
	 * Scheduler task id used by cancel(); it starts at 0 and nothing in this class assigns it.
	 */
	public int task = 0;

	/**
	 * Hides quiet-listed players from the chat, then runs the world's "Chat" script with the
	 * message text and word count.
	 */
	@EventHandler
	public void PlayerChat(AsyncPlayerChatEvent event) {

		Set<Player> players = event.getRecipients();

		// checkTime runs before the list is scanned, so any change it makes to the list applies to
		// this message.
		plugin.quietList.checkTime();

		// Removal happens before the permission and script checks, so quieted players miss every
		// message whether or not a Chat script exists; names with no online player resolve to null
		// and are skipped.
		for (int t = 0; t < plugin.quietList.list.size(); t++) {
			Player player = plugin
					.getServer()
					.getPlayerExact(plugin.quietList.list.get(t).Name);
			if (player != null) {
				players.remove(player);
			}
		}

		String[] sc;
		Player player = event.getPlayer();

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "Chat")) == null)
			return;

		// The script runs on its own thread, concurrently with and possibly after this handler, so
		// cancellation is decided here from the first script line only.
		if (sc[0].equals("@CANCEL true")) {
			event.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			event.setCancelled(false);
		}

		// Splitting on single spaces and rejoining with single spaces reproduces the trimmed
		// message: "hi  there" gives ["hi","","there"], rebuilt as "hi  there", with wordcount 3
		// because the empty token counts; an empty message gives [""], line "" and wordcount 1.
		String[] args = event.getMessage().trim().split(" ");

		ChatVars cv = new ChatVars();

		String line = "";

		int s;
		for (s = 0; s < args.length - 1; s++) {
			line += args[s] + " ";
		}
		line += args[s];

		cv.line = line;

		cv.wordcount = args.length;

		// The cooldown check comes after the @CANCEL step, so a cancel directive still takes
		// effect while the script itself is cooling down.
		if (!(new Date().getTime() >= plugin.eventTriggerData
				.getCoolDown(player.getWorld().getName(), "Chat")))
			return;

		// A new thread per event keeps script execution off the event call; 17 is the kind passed
		// for chat.
		Runnable si = new ScriptInterpreter(plugin, player.getLocation()
				.toVector(), sc, player.getName(), player.getWorld().getName(),
				17, 0, cv);

		Thread thread = new Thread(si);

		thread.start();

	}

	/**
	 * At HIGHEST priority, skips breaks already cancelled by earlier listeners, then runs
	 * "BlockBreak" with the block's type id and data, located at the block rather than the player.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.isCancelled()) {
			return;
		}

		String[] sc;

		Player player = event.getPlayer();
		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "BlockBreak")) == null)
			return;

		if (sc[0].equals("@CANCEL true")) {
			event.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			event.setCancelled(false);
		}

		BlockVars ev = new BlockVars();
		ev.blockID = event.getBlock().getTypeId();
		ev.blockData = event.getBlock().getData();

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "BlockBreak")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getBlock()
				.getLocation().toVector(), sc, player.getName(), event
				.getBlock().getWorld().getName(), 20, 0, ev);

		Thread thread = new Thread(si);

		thread.start();

	}

	/**
	 * Cancels the scheduler task whose id is held in task.
	 */
	public void cancel() {
		Bukkit.getScheduler().cancelTask(task);
	}

	/**
	 * Mirrors onBlockBreak for placement, but looks up the trigger named "BlockPlaced" and passes
	 * kind 21.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event) {
		if (event.isCancelled()) {
			return;
		}

		String[] sc;

		Player player = event.getPlayer();
		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "BlockPlaced")) == null)
			return;

		if (sc[0].equals("@CANCEL true")) {
			event.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			event.setCancelled(false);
		}

		BlockVars ev = new BlockVars();
		ev.blockID = event.getBlock().getTypeId();
		ev.blockData = event.getBlock().getData();

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "BlockPlaced")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getBlock()
				.getLocation().toVector(), sc, player.getName(), event
				.getBlock().getWorld().getName(), 21, 0, ev);

		Thread thread = new Thread(si);

		thread.start();

	}

	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		String[] sc;
		Player player;

		if (event.getEntity() instanceof Player) {
			player = (Player) event.getEntity();

			if (!player.hasPermission("vtriggers.use.event"))
				return;

			if ((sc = plugin.eventTriggerData.getTriggerScript(player
					.getWorld().getName(), "PlayerDeath")) == null)
				return;

			DeathVars dv = new DeathVars();
			// Only this branch sets isPlayerDeath; the entity branch leaves it at the DeathVars
			// default.
			dv.isPlayerDeath = true;
			dv.whoDiedName = player.getName();

			Player killer;
			if ((killer = event.getEntity().getKiller()) != null) {
				dv.killedByPlayer = true;
				dv.killerName = killer.getName();
			}

			if (!(new Date().getTime() >= plugin.eventTriggerData
					.getCoolDown(player.getWorld().getName(), "PlayerDeath")))
				return;

			Runnable si = new ScriptInterpreter(plugin, player.getLocation()
					.toVector(), sc, player.getName(), player.getWorld()
					.getName(), 10, 0, dv);

			Thread thread = new Thread(si);

			thread.start();
			return;
		} else {

			// Stays empty unless the killer block below runs; the guard just after means a killer
			// was found when this branch continues.
			String pname = "";
			if (event.getEntity().getKiller() == null)
				return;

			Player ply = event.getEntity().getKiller();
			if (!ply.hasPermission("vtriggers.use.event"))
				return;

			// The lookup uses the dead entity's world, not the killer's.
			if ((sc = plugin.eventTriggerData.getTriggerScript(event
					.getEntity().getWorld().getName(), "EntityDeath")) == null)
				return;

			DeathVars dv = new DeathVars();
			// For mobs the dead entity's type name is used, not a custom name.
			dv.whoDiedName = event.getEntityType().getName();

			Player killer;
			if ((killer = event.getEntity().getKiller()) != null) {
				dv.killedByPlayer = true;
				dv.killerName = killer.getName();
				pname = killer.getName();
			}

			if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
					event.getEntity().getWorld().getName(), "EntityDeath")))
				return;

			Runnable si = new ScriptInterpreter(plugin, event.getEntity()
					.getLocation().toVector(), sc, pname, event.getEntity()
					.getWorld().getName(), 11, 0, dv);

			Thread thread = new Thread(si);

			thread.start();
			return;
		}

	}

	/**
	 * Runs "Respawn" with no variables. The script and cooldown are looked up in the player's
	 * current world, but the interpreter receives the respawn location and that location's world,
	 * which can differ.
	 */
	@EventHandler
	public void onReSpawn(PlayerRespawnEvent event) {
		String[] sc;
		Player player;
		player = event.getPlayer();

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "Respawn")) == null)
			return;

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "Respawn")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getRespawnLocation()
				.toVector(), sc, player.getName(), event.getRespawnLocation()
				.getWorld().getName(), 12, 0, null);

		Thread thread = new Thread(si);

		thread.start();
		return;
	}

	/**
	 * Runs the "Join" script at the joining player's location with no variables.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		String[] sc;
		Player player;
		player = event.getPlayer();

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "Join")) == null)
			return;

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "Join")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getPlayer()
				.getLocation().toVector(), sc, player.getName(), player
				.getWorld().getName(), 13, 0, null);

		Thread thread = new Thread(si);

		thread.start();
		return;
	}

	/**
	 * Runs the "Quit" script at the leaving player's location with no variables.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		String[] sc;
		Player player;
		player = event.getPlayer();

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "Quit")) == null)
			return;

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "Quit")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getPlayer()
				.getLocation().toVector(), sc, player.getName(), player
				.getWorld().getName(), 15, 0, null);

		Thread thread = new Thread(si);

		thread.start();
		return;
	}

	/**
	 * Chooses the "RightClick" or "LeftClick" script by action; both run with kind 120, so the
	 * chosen script, not the kind, tells them apart.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		String[] sc;
		Player player;
		player = e.getPlayer();
		// Actions that are neither left nor right clicks, such as stepping on a plate, find no
		// script.
		String action = "";

		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			action = "RightClick";
		} else if (e.getAction() == Action.LEFT_CLICK_AIR
				|| e.getAction() == Action.LEFT_CLICK_BLOCK) {
			action = "LeftClick";
		}

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), action)) == null)
			return;

		// The cooldown is keyed by the same action string, so left and right clicks cool down
		// independently.
		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), action)))
			return;

		Runnable si = new ScriptInterpreter(plugin, e.getPlayer().getLocation()
				.toVector(), sc, player.getName(), player.getWorld().getName(),
				120, 0, null);

		Thread thread = new Thread(si);

		thread.start();
		return;
	}

	/**
	 * Runs "Interact" when a player right-clicks an entity, placing the script at the clicked
	 * entity's location.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent event) {
		String[] sc;
		Player player = event.getPlayer();

		if (!player.hasPermission("vtriggers.use.event"))
			return;

		if ((sc = plugin.eventTriggerData.getTriggerScript(player.getWorld()
				.getName(), "Interact")) == null)
			return;

		if (sc[0].equals("@CANCEL true")) {
			event.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			event.setCancelled(false);
		}

		customVars iv = new customVars(plugin);

		iv.type = event.getRightClicked().getType().name();

		// Players give their own name; villagers give their profession; anything else repeats the
		// type, e.g. a cow gives type "COW" and name "COW".
		if (event.getRightClicked() instanceof Player) {
			iv.name = ((HumanEntity) event.getRightClicked()).getName();
		} else {
			if (iv.type.contentEquals("VILLAGER")) {
				iv.name = ((Villager) event.getRightClicked()).getProfession().name();
			} else {
				iv.name = iv.type;
			}
		}

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				player.getWorld().getName(), "Interact")))
			return;
		Runnable si = new ScriptInterpreter(plugin, event.getRightClicked()
				.getLocation().toVector(), sc, player.getName(), player
				.getWorld().getName(), 16, 0, iv);

		Thread thread = new Thread(si);

		thread.start();
		return;

	}

	/**
	 * Runs "EntitySpawn" for spawns not cancelled by earlier listeners. There is no permission
	 * check because no player is involved, and the player-name slot receives the literal "n".
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntitySpawn(CreatureSpawnEvent event) {

		if (event.isCancelled()) {
			return;
		}

		String[] sc;

		if ((sc = plugin.eventTriggerData.getTriggerScript(event.getEntity()
				.getWorld().getName(), "EntitySpawn")) == null)
			return;

		if (sc[0].equals("@CANCEL true")) {
			event.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			event.setCancelled(false);
		}

		customVars cv = new customVars(plugin);

		cv.type = event.getEntityType().name();
		cv.name = cv.type;

		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				event.getEntity().getWorld().getName(), "EntitySpawn")))
			return;

		Runnable si = new ScriptInterpreter(plugin, event.getLocation()
				.toVector(), sc, "n", event.getEntity().getWorld().getName(),
				14, 0, cv);

		Thread thread = new Thread(si);

		thread.start();

		return;
	}

	/**
	 * Looks up "WorldChange" in the destination world, then checks the cooldown in the world left
	 * and passes that world's name to the interpreter. Both names are also exposed as WorldTo and
	 * WorldFrom.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onWorldChange(PlayerChangedWorldEvent e) {
        
        String[] sc;
       
        if ((sc = plugin.eventTriggerData.getTriggerScript(e.getPlayer().getWorld().getName(), "WorldChange")) == null) return;

        worldChangeVars vars = new worldChangeVars();
        vars.setContent("WorldTo", e.getPlayer().getWorld().getName());
        vars.setContent("WorldFrom", e.getFrom().getName()); 

        if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				e.getFrom().getName(), "WorldChange")))
			return;

        Runnable si = new ScriptInterpreter(plugin, e.getPlayer().getLocation().toVector(), sc, e.getPlayer().getName(), e.getFrom().getName(),50, 0, vars);
        Thread thread = new Thread(si);   
        thread.start();
        
        return;
    }
	
	/**
	 * Runs "Sneak" with the new sneaking state, skipping toggles already cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onSneak(PlayerToggleSneakEvent e) {
        
        if (e.isCancelled()) return;
        
        String[] sc;
       
        if ((sc = plugin.eventTriggerData.getTriggerScript(e.getPlayer().getWorld().getName(), "Sneak")) == null) return;

        if (sc[0].equals("@CANCEL true")) {
			e.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			e.setCancelled(false);
		}
        
        sneakVars vars = new sneakVars();
        vars.setContent("isSneaking", e.isSneaking());
        
        // The cooldown is looked up with the player's name in the world slot, unlike the
        // world-keyed handlers above; onSprint and onFlight do the same.
        if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				e.getPlayer().getName(), "Sneak")))
			return;

        Runnable si = new ScriptInterpreter(plugin, e.getPlayer().getLocation().toVector(), sc, e.getPlayer().getName(), e.getPlayer().getWorld().getName(),60, 0, vars);
        Thread thread = new Thread(si);   
        thread.start();
        return;
    }
	
	/**
	 * Runs "Sprint" with the new sprinting state, following the same steps as onSneak with kind
	 * 70.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onSprint(PlayerToggleSprintEvent e) {
        
        if (e.isCancelled()) return;
        
        String[] sc;
       
        if ((sc = plugin.eventTriggerData.getTriggerScript(e.getPlayer().getWorld().getName(), "Sprint")) == null) return;

        if (sc[0].equals("@CANCEL true")) {
			e.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			e.setCancelled(false);
		}
        
        sprintVars vars = new sprintVars();
        vars.setContent("isSprinting", e.isSprinting());
        
        if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				e.getPlayer().getName(), "Sprint")))
			return;

        Runnable si = new ScriptInterpreter(plugin, e.getPlayer().getLocation().toVector(), sc, e.getPlayer().getName(), e.getPlayer().getWorld().getName(),70, 0, vars);
        Thread thread = new Thread(si);   
        thread.start();
        return;
    }
	
	/**
	 * Runs "WeatherChange" with the new weather state. It does no permission or cooldown check,
	 * uses a zero vector as location and passes the world name in both name slots.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onWeather(WeatherChangeEvent e) {
        
        if (e.isCancelled()) return;
        
        String[] sc;
       
        if ((sc = plugin.eventTriggerData.getTriggerScript(e.getWorld().getName(), "WeatherChange")) == null) return;

        if (sc[0].equals("@CANCEL true")) {
			e.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			e.setCancelled(false);
		}
        
        weatherVars vars = new weatherVars();
        vars.setContent("newWeather", e.toWeatherState());
        
        Runnable si = new ScriptInterpreter(plugin, new Vector(0,0,0), sc,  e.getWorld().getName(),e.getWorld().getName() ,110, 0, vars);
        Thread thread = new Thread(si);   
        thread.start();
        return;
    }
	
	/**
	 * Runs "Flight" with the new flying state, following the same steps as onSneak with kind 80.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void onFlight(PlayerToggleFlightEvent e) {
        
        if (e.isCancelled()) return;
        
        String[] sc;
       
        if ((sc = plugin.eventTriggerData.getTriggerScript(e.getPlayer().getWorld().getName(), "Flight")) == null) return;

        if (sc[0].equals("@CANCEL true")) {
			e.setCancelled(true);
		} else if (sc[0].equals("@CANCEL false")) {
			e.setCancelled(false);
		}
        
        flightVars vars = new flightVars();
        vars.setContent("isFlying", e.isFlying());
        
        if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(
				e.getPlayer().getName(), "Flight")))
			return;

        Runnable si = new ScriptInterpreter(plugin, e.getPlayer().getLocation().toVector(), sc, e.getPlayer().getName(), e.getPlayer().getWorld().getName(),80, 0, vars);
        Thread thread = new Thread(si);   
        thread.start();
        return;
    }

	/**
	 * For inventory clicks on a real item, may cancel the click based on the inventory triggers
	 * config, then runs the "Inventory" script with the inventory, clicked slot and item details.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onInv(InventoryClickEvent e) {

		if (e.isCancelled())
			return;
		
		// Slot -1 and a null current item both mean there is no item to describe, so nothing runs.
		if ((e.getSlot() == -1) || (e.getCurrentItem() == null)) return;

		String[] sc;

		if ((sc = plugin.eventTriggerData.getTriggerScript(e.getWhoClicked()
				.getWorld().getName(), "Inventory")) == null)
			return;

		// Each config key's string list is scanned for a "cancelled: true" line and a "title: "
		// line matching the inventory title case-insensitively. Both must appear under the same
		// key, in either order. For example, ["title: Shop", "cancelled: true"] cancels a click in
		// an inventory titled "shop".
		boolean cancel = false;

		boolean found = false;

		for (String key : plugin.cs.getInventoryTriggersConfig().getKeys(false)) {

			for (String s : plugin.cs.getInventoryTriggersConfig()
					.getStringList(key)) {

				// 11 and 7 are the lengths of the "cancelled: " and "title: " prefixes.
				if (s.startsWith("cancelled: ")) {
					if (s.substring(11).equals("true")) {
						cancel = true;

						if (found) {
							e.setCancelled(true);
							break;
						}
					}
				} else if (s.startsWith("title: ")) {
					if (e.getInventory().getTitle()
							.equalsIgnoreCase(s.substring(7))) {
						found = true;

						if (cancel) {
							e.setCancelled(true);
							break;
						}
					}
				}

			}
			// Because cancelled clicks returned at the top, this is true only when the loop above
			// cancelled, which ends the key scan.
			if (e.isCancelled())
				break;

			// Flags are reset per key so a cancel line under one key cannot pair with a title
			// under another.
			cancel = false;
			found = false;

		}

		inventoryVars iv = new inventoryVars();

		iv.setName(plugin.AS(e.getInventory().getTitle()));
		iv.setContent("InventoryContents", e.getInventory().getContents());
		iv.setContent("InventoryBase", e.getInventory());
		
		// Any exception in the meta chain, such as from an item without meta, makes the value
		// "none" instead of aborting the handler.
		try {
			iv.setContent("ItemLore",plugin.AS(e.getCurrentItem().getItemMeta().getLore()));
		} catch (Exception ee) {
			iv.setContent("ItemLore","none");
		}
		
		try {
			iv.setContent("ItemName",plugin.AS(e.getCurrentItem().getItemMeta().getDisplayName()));
		} catch (Exception ee) {
			iv.setContent("ItemName","none");
		}
		
		iv.setContent("ClickedSlot", e.getSlot() + "");
		iv.setContent("ClickedItem", e.getCurrentItem().getType().name());

		// The config-driven cancel above has already been applied, so it holds even when the
		// script is still on cooldown.
		if (!(new Date().getTime() >= plugin.eventTriggerData.getCoolDown(e
				.getWhoClicked().getWorld().getName(), "Inventory")))
			return;

		Runnable si = new ScriptInterpreter(plugin, e.getWhoClicked()
				.getLocation().toVector(), sc, e.getWhoClicked().getName(), e
				.getWhoClicked().getWorld().getName(), 24, 0, iv);

		Thread thread = new Thread(si);

		thread.start();

		return;
	}

}
