/*
 * Exercises event triggers, which hold one script per event name in each world. /vtevent appends
 * lines, and edit, view and remove work on the current world's trigger. Console words such as
 * chat, break, die or sneak fire the matching event, so the scripts' broadcasts can be counted.
 * beforeEnable seeds InventoryTriggers.yml with two titled inventories, one that cancels clicks
 * and one that does not. The last test drives server ticks directly to time the Timer event.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Event triggers, their commands and the handlers that run each world's script. */
class EventTriggersTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		// A click in the inventory titled Shop is set to be cancelled and one in Bag is not. The
		// test later clicks "SHOP", so the title is expected to match regardless of case.
		Files.writeString(new File(folder, "InventoryTriggers.yml").toPath(),
				"shop:\n- 'title: Shop'\n- 'cancelled: true'\nbag:\n- 'title: Bag'\n- 'cancelled: false'\n");
	}

	@Test
	void eventCommandsAddEditViewAndRemoveTheWorldsChatScript() throws Exception {
		run("/vtevent chat @BROADCAST said <playername>", "chat hello");
		awaitOutput("[broadcast] said Steve");
		// The chat line still reaches the player, so the script runs alongside the chat rather
		// than replacing it.
		assertEquals(1, count("[to Steve] <Steve> hello"));

		run("/vteventedit CHAT 1 @BROADCAST edited", "/vteventedit chat 2 @PLAYER x", "chat again");
		awaitOutput("[broadcast] edited");
		assertEquals(1, count("Line 2 out of bounds."));
		// Without vtriggers.use.event the chat runs no script, which the final broadcast count
		// confirms.
		player.setPermission("vtriggers.use.event", false);
		run("chat denied");
		player.setPermission("vtriggers.use.event", true);

		// "Chat" adds to the same trigger as "chat", and @TP takes the position of the
		// wand-clicked block.
		run("/vtevent Chat @TP", "hand 280", "right 4 63 4", "hand 0");
		for (int i = 3; i <= 8; i++) run("/vtevent chat @PLAYER line" + i);
		run("/vteventview chat");
		assertEquals(1, count("page 1 of 1 Use /vteventview [page number]"));
		assertEquals(1, count("[to Steve]   2. @TP 4,63,4"));
		run("/vtevent chat @PLAYER line9", "/vteventview chat 2");
		assertEquals(1, count("page 2 of 2"));
		assertEquals(1, count("[to Steve]   9. @PLAYER line9"));
		run("/vtevent chat @SIGNTEXT", "/vteventedit chat 1 @SIGNTEXT"); // bare, the sign is still picked first
		assertEquals(2, count("[to Steve] Now right click with the wand on the sign you want to Set."));
		assertEquals(1, count("   8. @PLAYER line8"));

		run("/vteventview bogus");
		assertEquals(1, count("Invalid Event. Possible values: RightClick, LeftClick, WeatherChange, Join, Respawn, PlayerDeath, EntityDeath,"
				+ " EntitySpawn, Interact, BlockBreak, BlockPlaced, Quit, Chat, Timer, Inventory, WorldChange, Sneak, Sprint, Flight, Enable, Disable"));

		// The trigger belongs to its world: another world neither finds nor removes it.
		run("world nether", "/vteventremove chat", "world world", "/vteventremove Chat", "chat bye");
		assertEquals(1, count("No Event Trigger found in this world."));
		assertEquals(1, count("Event Trigger Removed."));
		run("/vteventview chat");
		assertEquals(1, count("No Event Trigger found in this world. Try again."));
		settle();
		assertEquals(1, count("[broadcast] edited")); // not for "denied" nor after the removal
	}

	@Test
	void eachEventRunsItsOwnScriptWithItsValues() throws Exception {
		// Each pair is an event name and the placeholders its script prints; an empty second part
		// means no value is checked for that event.
		String[][] events = {{"BlockBreak", "<blockid>"}, {"BlockPlaced", "<blockid>"}, {"PlayerDeath", "<whodied>"},
				{"EntityDeath", "<whodied> <killername>"}, {"Respawn", ""}, {"Quit", ""}, {"Join", ""}, {"LeftClick", ""}, {"RightClick", ""},
				{"Interact", "<entityname>"}, {"EntitySpawn", "<entitytype>"}, {"WorldChange", ""}, {"Sneak", ""}, {"Sprint", ""},
				{"WeatherChange", ""}, {"Flight", ""}};
		for (String[] e : events) run("/vtevent " + e[0] + " @BROADCAST ran " + e[0] + " " + e[1]);
		// A world change runs the script of the world entered; events in another world run none.
		run("world nether", "sneak on");
		settle();
		assertEquals(0, count("[broadcast] ran"));
		// The word "world world" itself fires WorldChange for the world entered, and each later
		// word fires one event in turn. Expected values include block id 1 for the broken block, 4
		// for the placed one, FARMER for the villager and COW for the spawn.
		run("world world", "break 2 63 2", "place 2 64 2 4", "die", "kill ZOMBIE", "respawn", "quit", "join", "left 1 63 1", "right 1 63 1",
				"interact VILLAGER", "spawn COW", "sneak on", "sprint on", "weather on", "fly on");
		String[] expected = {"BlockBreak 1", "BlockPlaced 4", "PlayerDeath Steve", "EntityDeath Zombie Steve", "Respawn", "Quit", "Join",
				"LeftClick", "RightClick", "Interact FARMER", "EntitySpawn COW", "WorldChange", "Sneak", "Sprint", "WeatherChange", "Flight"};
		for (String e : expected) awaitOutput("[broadcast] ran " + e);
		settle();
		// Each event must run exactly once, so a second run of any script fails its count.
		for (String[] e : events) assertEquals(1, count("[broadcast] ran " + e[0]), e[0]);
	}

	@Test
	void cancelTrueCancelsTheEventAndInventoryTriggersCancelByTitle() throws Exception {
		// @CANCEL true stops the break, so the block never changes. The line is handled as a
		// script command and not passed on as an unknown one.
		run("/vtevent BlockBreak @CANCEL true", "/vtevent BlockBreak @BROADCAST broke", "break 2 63 2");
		awaitOutput("[broadcast] broke");
		assertEquals(0, count("block 2,63,2 is now"));
		assertEquals(0, count("Unknown command @CANCEL"));

		// The one Inventory script runs for both clicks, whether or not the title cancels the
		// click, which gives two broadcasts.
		run("/vtevent Inventory @BROADCAST inv", "inv 1 stone SHOP", "inv 1 stone Bag");
		assertEquals(1, count("inventory click cancelled"));
		assertEquals(1, count("inventory click done"));
		settle();
		assertEquals(2, count("[broadcast] inv"));
	}

	@Test
	void timerRunsAfter1200TicksAndDisableRunsTheDisableScript() throws Exception {
		run("/vtevent Timer @BROADCAST tick", "/vtevent Disable @BROADCAST disabled");
		// The Timer fires at 1200 ticks. After 1199 ticks and a short wait nothing has printed,
		// and one more tick brings the broadcast.
		server.tick(1199);
		Thread.sleep(300);
		assertEquals(0, count("[broadcast] tick"));
		server.tick(1);
		awaitOutput("[broadcast] tick");

		// Disabling runs the Disable script.
		disable();
		awaitOutput("[broadcast] disabled");
	}
}
