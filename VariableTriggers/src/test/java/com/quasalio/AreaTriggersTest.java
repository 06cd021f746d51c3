/*
 * Exercises area triggers end to end through PluginTest's run, awaitOutput, count, settle and
 * disable helpers. beforeEnable writes a YAML file holding three areas across two worlds plus one
 * bad key. The tests then walk a player through areas, drive the area commands, and check what a
 * save writes back, matching the chat lines the scripts send to the player.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Areas from AreaTriggers.yml, /vtarea, /vtareaedit, /vtarearemove, /vtareaview; Enter, Exit and Move scripts. */
class AreaTriggersTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		// Six numbers per key act as two corners: Yard covers x and z 5..8 and y 60..70, and Shed
		// covers x 9..10. The key "1,2" is the malformed one.
		Files.writeString(new File(folder, "AreaTriggers.yml").toPath(), "world:\n  1,2:\n    Name: Broken\n" // a bad key first
				+ "  5,60,5,8,70,8:\n    Name: Yard\n"
				+ "    Enter:\n      CoolDown: 0\n      Script:\n      - '@PLAYER in <areaentered>'\n"
				+ "    Exit:\n      CoolDown: 0\n      Script:\n      - '@PLAYER out <areaexited>'\n"
				+ "    Move:\n      CoolDown: 0\n      Script:\n      - '@PLAYER within'\n"
				+ "  9,60,5,10,70,8:\n    Name: Shed\n"
				+ "    Enter:\n      CoolDown: 0\n      Script:\n      - '@PLAYER shed from <areaexited>'\n"
				+ "nether:\n  0,60,0,2,70,2:\n    Name: Pit\n"
				+ "    Enter:\n      CoolDown: 0\n      Script:\n      - '@PLAYER pit in <worldname>'\n");
	}

	@Test
	void enteringMovingInsideAndLeavingRunEnterMoveAndExitOnce() throws Exception {
		assertEquals(1, count("4 AreaTriggers loaded.")); // the bad key counted, not kept
		run("move 6 64 6");
		awaitOutput("[to Steve] in Yard");
		run("move 7 64 7");
		awaitOutput("[to Steve] within");
		// Stepping from Yard into Shed runs Yard's Exit and Shed's Enter, whose <areaexited> names
		// Yard.
		run("move 9 64 7");
		awaitOutput("[to Steve] shed from Yard");
		awaitOutput("[to Steve] out Yard");
		run("move 20 64 20", "tp 6 64 6", "move 20 64 20");
		// The teleport back into Yard gives a second Enter and the last move a second Exit. Move
		// ran only for the step from 6 to 7 inside Yard.
		settle();
		assertEquals(2, count("[to Steve] in Yard"));
		assertEquals(1, count("[to Steve] within"));
		assertEquals(2, count("[to Steve] out Yard"));
		assertEquals(1, count("[to Steve] shed from Yard"));
		run("world nether"); // a teleport into another world's area runs its script in that world
		awaitOutput("[to Steve] pit in nether");
	}

	@Test
	void areaCommandsAddEditViewAndRemoveScriptLines() throws Exception {
		run("/vtarea Yard Enter @PLAYER second");
		awaitOutput("Trigger Added Script line.");
		run("/vtareaedit Yard Enter 2 @PLAYER edited");
		awaitOutput("[to Steve] Enter Trigger Line 2 changed.");
		run("/vtareaedit Yard Enter 3 @PLAYER x");
		awaitOutput("[to Steve] Line 3 out of bounds.");
		run("/vtareaedit Yard Enter two @PLAYER x");
		awaitOutput("[to Steve] Error: LINENUMBER must be a number.");
		run("/vtarea Barn Enter @PLAYER x");
		awaitOutput("[to Steve] Invalid Area:Barn");
		run("/vtarea Yard Inside @PLAYER x");
		awaitOutput("[to Steve] Invalid Area Trigger:Inside Should be Enter | Exit");
		run("/vtarea Yard Enter @SIGNTEXT", "/vtareaedit Yard Enter 1 @SIGNTEXT"); // bare, the sign is still picked first
		assertEquals(2, count("[to Steve] Now right click with the wand on the sign you want to Set."));
		run("/vtareaview Yard Enter");
		awaitOutput("[to Steve]   2. @PLAYER edited");
		assertEquals(1, count("[to Steve]   1. @PLAYER in <areaentered>"));

		run("/vtarearemove Yard Move");
		awaitOutput("[to Steve] Removed Move Trigger from Area: Yard");
		run("/vtareaview Yard Move");
		awaitOutput("[to Steve] No Script found on Move event for this area.");
		// Entering Yard runs Enter, whose edited second line prints "edited". The step to 7 64 7
		// no longer runs a Move script.
		run("move 6 64 6", "move 7 64 7");
		awaitOutput("[to Steve] edited");
		settle();
		assertEquals(0, count("[to Steve] within"));
		// Shed has only an Enter script, so removing it removes the whole area, and a later view
		// finds no area.
		run("/vtarearemove Shed Enter");
		awaitOutput("[to Steve] Removed Area: Shed");
		run("/vtareaview Shed Enter");
		awaitOutput("[to Steve] No Area found with that name.");
	}

	@Test
	void wandFormAddsAMoveLineAndAreasSaveToAreaTriggersYml() throws Exception {
		// The right click at 2 63 2 supplies the location for the bare @TP, which is stored as
		// "@TP 2,63,2".
		run("hand 280", "/vtarea Yard Move @TP", "right 2 63 2");
		awaitOutput("Trigger Added Script line.");
		run("/vtareaview Yard Move");
		awaitOutput("[to Steve]   2. @TP 2,63,2");
		// After disabling, AreaTriggers.yml must hold both remaining areas with their names and
		// scripts.
		disable();
		String saved = Files.readString(new File(dir, "VariableTriggers/AreaTriggers.yml").toPath());
		assertTrue(saved.contains("5,60,5,8,70,8:") && saved.contains("Name: Yard") && saved.contains("'@TP 2,63,2'"), saved);
		assertTrue(saved.contains("9,60,5,10,70,8:") && saved.contains("'@PLAYER shed from <areaexited>'"), saved);
	}
}
