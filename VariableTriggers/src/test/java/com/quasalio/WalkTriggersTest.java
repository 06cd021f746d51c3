/*
 * Makes walk triggers by clicking the floor with the wand after /vtwalk commands, then checks that
 * they run when Steve moves into the block above, can be edited, viewed, reset and removed by a
 * click on that floor or by typed coordinates, and load from and save to WalkTriggers.yml.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Walk triggers (kept one block above the clicked floor) set, edited, reset, removed, viewed, saved, loaded and run. */
class WalkTriggersTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		Files.writeString(new File(folder, "WalkTriggers.yml").toPath(),
				"world:\n  5,64:\n    CoolDown: 0\n  5,64,5:\n    CoolDown: 0\n    Script:\n    - '@PLAYER loaded'\n"); // a bad key first
	}

	/** Sets a walk trigger by clicking the floor at x,63,z with the given lines. */
	private void walk(int x, int z, String... lines) throws Exception {
		run("hand 280");
		// Each line needs its own command and click; the first click creates the trigger and later
		// ones add lines.
		for (String l : lines) run("/vtwalk " + l, "right " + x + " 63 " + z);
		run("hand 0");
	}

	@Test
	void walkingOntoTheBlockAboveTheClickedFloorRunsTheScriptOnce() throws Exception {
		walk(2, 2, "@PLAYER step", "@PLAYER two");
		assertEquals(1, count("[to Steve] New Trigger Created."));
		run("move 2.5 64 2.5");
		awaitOutput("[to Steve] two");
		// 2.9,2.1 is still block 2,64,2, so the script does not run again.
		run("move 2.9 64 2.1");
		settle();
		assertEquals(1, count("[to Steve] step"));
		// Leaving for block 3 and coming back runs the script again.
		run("move 3.5 64 2.5", "move 2.5 64 2.5");
		settle();
		assertEquals(2, count("[to Steve] step"));

		// block -1 next to block 0: x = 0.5 and x = -0.5 are different blocks
		walk(-1, 0, "@PLAYER west");
		run("move 0.5 64 0.5", "move -0.5 64 0.5");
		awaitOutput("[to Steve] west");
	}

	@Test
	void editResetViewAndRemoveFindTheTriggerAboveTheClickedFloor() throws Exception {
		walk(2, 2, "@PLAYER one", "@PLAYER two");
		run("hand 280", "/vtwalkedit 2 @PLAYER changed", "right 2 63 2");
		awaitOutput("[to Steve] Line 2 changed.");
		run("/vtwalkedit 3 @PLAYER x", "right 2 63 2");
		awaitOutput("[to Steve] Line 3 out of bounds.");
		run("/vtwalkedit 1 @PLAYER x", "right 2 64 2");
		// Clicking the trigger's own block 2,64,2 instead of the floor finds nothing.
		awaitOutput("[to Steve] Trigger Not Found.");
		run("/vtwalkview", "right 2 63 2");
		awaitOutput("[to Steve]   2. @PLAYER changed");
		assertEquals(1, count("[to Steve]   1. @PLAYER one"));

		run("/vtwalkreset @PLAYER only", "right 2 63 2");
		awaitOutput("[to Steve] Trigger has been reset with newscript.");
		run("hand 0", "move 2.5 64 2.5");
		awaitOutput("[to Steve] only");

		run("hand 280", "/vtwalkremove", "right 2 64 2");
		awaitOutput("[to Steve] No Walk Trigger found at this location Try again.");
		run("right 2 63 2");
		awaitOutput("[to Steve] Walk Trigger Removed.");
		walk(4, 4, "@PLAYER gone");
		// Typed coordinates must name the stored block 4,64,4, not the floor below it.
		run("/vtwalkremove 4,63,4");
		awaitOutput("[to Steve] No Walk Trigger found at this location.");
		run("/vtwalkremove 4,64,4", "move 4.5 64 4.5", "move 2.5 64 2.5");
		settle();
		assertEquals(2, count("[to Steve] Walk Trigger Removed."));
		assertEquals(0, count("[to Steve] gone"));
		// Both triggers are gone, so only keeps its single earlier run.
		assertEquals(1, count("[to Steve] only"));
		run("/vtwalk @SIGNTEXT", "/vtwalkedit 1 @SIGNTEXT"); // bare, the sign is still picked first
		assertEquals(2, count("[to Steve] Now right click with the wand on the sign you want to Set."));
	}

	@Test
	void walkTriggersLoadFromAndSaveToWalkTriggersYml() throws Exception {
		run("move 5.5 64 5.5");
		awaitOutput("[to Steve] loaded");
		walk(7, 7, "@PLAYER added");
		disable();
		String saved = Files.readString(new File(dir, "VariableTriggers/WalkTriggers.yml").toPath());
		assertTrue(saved.contains("5,64,5:") && saved.contains("'@PLAYER loaded'"), saved);
		// Disabling writes both the loaded and the new trigger at the stored height.
		assertTrue(saved.contains("7,64,7:") && saved.contains("'@PLAYER added'"), saved);
	}
}
