/*
 * Covers command triggers. /vtcommand creates a trigger under a command name; when the player
 * types that command, the trigger's script runs with placeholders filled from the typed name and
 * arguments. The edit, view, remove, override and permission commands change the trigger. The last
 * test restarts the plugin in the same folder to show that override and permission survive through
 * CommandTriggers.yml.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Command triggers, their commands, and typing the command to run the script. */
class CommandTriggersTest extends PluginTest {
	@Test
	void typedCommandRunsItsScriptWithTheArgumentsAndTheCommandsEditViewAndRemoveIt() throws Exception {
		// The trigger is made as "home" but typed as "/Home", so matching ignores case while
		// <cmdname> keeps the typed spelling. For "/Home a b", <cmdargcount> is 2, <cmdline> is "a
		// b" and <cmdarg:2> is "b".
		run("/vtcommand home @PLAYER home <cmdname> <cmdarg1> <cmdarg2> <cmdargcount> [<cmdline>] <cmdarg:2>", "/Home a b", "/Home a $1");
		awaitOutput("[to Steve] home Home a b 2 [a b] b");
		awaitOutput("[to Steve] home Home a $1 2 [a $1] $1"); // a $ in an argument is taken as it is
		// Without Override the server runs its own command too.
		assertEquals(2, count("Unknown command."));

		run("/vtcommandedit HOME 1 @PLAYER edited", "/vtcommandedit home 3 @PLAYER x", "/vtcommand /home @TP", "hand 280", "right 5 63 5",
				"hand 0", "/vtcommandview home");
		assertEquals(1, count("Line 3 out of bounds."));
		assertEquals(1, count("page 1 of 1 Use /vtcommandview [page number]"));
		assertEquals(1, count("[to Steve]   1. @PLAYER edited"));
		assertEquals(1, count("[to Steve]   2. @TP 5,63,5"));
		run("/home");
		awaitOutput("[to Steve] edited");
		// The teleport lands one block above the clicked block, at y 64.
		awaitOutput("Steve is at world 5.0,64.0,5.0");

		// The first remove succeeds, so the second finds nothing and the final /home runs no
		// script.
		run("/vtcommandremove /HOME", "/vtcommandremove home", "/home");
		assertEquals(1, count("Command Trigger Removed."));
		assertEquals(1, count("No such Command found."));
		settle();
		assertEquals(1, count("[to Steve] edited"));
		run("/vtcommand home @SIGNTEXT", "/vtcommandedit home 1 @SIGNTEXT"); // bare, the sign is still picked first
		assertEquals(2, count("[to Steve] Now right click with the wand on the sign you want to Set."));
	}

	@Test
	void overrideCancelsTheServerCommandAndPermissionGatesTheTrigger() throws Exception {
		// "maybe" is rejected and the unknown name is reported, but "/SPAWN" still finds the
		// trigger. With override on, the server's own command no longer answers.
		run("/vtcommand spawn @PLAYER spawned <cmdarg1>", "/vtcommandoverride spawn maybe", "/vtcommandoverride nope true",
				"/vtcommandoverride /SPAWN true", "/spawn 1");
		assertEquals(1, count("Override must be true | false"));
		assertEquals(1, count("No Command Trigger found by that name."));
		awaitOutput("[to Steve] spawned 1");
		assertEquals(0, count("Unknown command."));

		// A player without the trigger's permission gets the server's command and not the script.
		run("/vtcommandpermission spawn vt.spawn");
		player.setPermission("vt.spawn", false);
		// The denied "/spawn 2" falls through to the server, which gives the one "Unknown
		// command.". "remove" then clears the permission, so "/spawn 3" runs the script.
		run("/spawn 2", "/vtcommandpermission spawn remove", "/spawn 3");
		awaitOutput("[to Steve] spawned 3");
		settle();
		assertEquals(0, count("spawned 2"));
		assertEquals(1, count("Unknown command."));
	}

	@Test
	void overrideAndPermissionAreSavedAndLoadedAgain() throws Exception {
		run("/vtcommand spawn @PLAYER spawned", "/vtcommandoverride spawn true", "/vtcommandpermission spawn vt.spawn");
		disable();
		String saved = Files.readString(new File(dir, "VariableTriggers/CommandTriggers.yml").toPath());
		assertTrue(saved.contains("Override: true") && saved.contains("Permission: vt.spawn"), saved);

		// A fresh plugin loaded and enabled in the same folder reads the saved file back.
		plugin = (VariableTriggers) server.loadPlugin();
		server.enablePlugin(plugin);
		run("/spawn");
		awaitOutput("[to Steve] spawned");
		player.setPermission("vt.spawn", false);
		// With the permission restored from the file, the denied player gets only the server's
		// reply.
		run("/spawn");
		assertEquals(1, count("Unknown command."));
	}
}
