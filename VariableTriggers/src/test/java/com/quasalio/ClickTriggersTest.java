/*
 * Drives click triggers through the wand. A /vtclick-style command arms the player, and the next
 * right click with item 280 in hand applies it to the clicked block, mostly 3,63,4. The tests then
 * empty the hand, so that a right click runs the stored script instead of editing it. Scripts
 * print asynchronously, so awaitOutput waits for expected lines and settle runs before counting
 * anything that must not appear.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Click triggers set, edited, reset, removed and viewed with the wand; a click runs the script. */
class ClickTriggersTest extends PluginTest {
	/** Sets a click trigger on 3,63,4 with the given lines, one wand click each. */
	private void click(String... lines) throws Exception {
		// Item 280 is what the wand commands wait for; without it, the right click would run the
		// trigger instead of adding the line.
		run("hand 280");
		for (String l : lines) run("/vtclick " + l, "right 3 63 4");
		// An empty hand makes later clicks plain ones that run the script.
		run("hand 0");
	}

	@Test
	void clickTriggerSetWithTheWandRunsOnAClick() throws Exception {
		click("@PLAYER Hello <playername>!", "@PLAYER two");
		assertEquals(1, count("[to Steve] New Trigger Created."));
		assertEquals(1, count("[to Steve] Added Script line to trigger"));
		run("right 3 63 4");
		awaitOutput("[to Steve] two");
		settle();
		// the wand clicks that set the lines are cancelled, so only the plain click ran the script
		assertEquals(1, count("[to Steve] Hello Steve!"));
		// A click on the neighbouring block must not run the trigger, so "two" stays at one line.
		run("right 3 63 5");
		settle();
		assertEquals(1, count("[to Steve] two"));
	}

	@Test
	void blockLocationAndSignFormsAddTheClickedPositionToTheLine() throws Exception {
		run("hand 280", "setblock 9 63 9 5:2", "sign 6 64 6 a|b|c|d");
		// For @SETBLOCK the first wand click picks the block whose type and data (5:2) go into the
		// line, and the second click picks the trigger block. @TP takes the clicked position
		// instead.
		run("/vtclick @SETBLOCK", "right 9 63 9", "right 3 63 4");
		run("/vtclick @TP", "right 1 64 1", "right 3 63 4");
		// A click on a block that is not a sign is rejected and the wand stays armed, so the next
		// click on the sign at 6,64,6 still completes the line.
		run("/vtclick @SIGNTEXT 2 hello", "right 20 63 20");
		awaitOutput("[to Steve] Sorry this is not a sign! Try again.");
		run("right 6 64 6", "right 3 63 4");
		run("/vtclickview", "right 3 63 4");
		// The sign's position goes before the given arguments, so "2 hello" becomes "6,64,6 2
		// hello".
		awaitOutput("[to Steve]   3. @SIGNTEXT 6,64,6 2 hello");
		assertEquals(1, count("[to Steve]   1. @SETBLOCK 5:2 9,63,9"));
		assertEquals(1, count("[to Steve]   2. @TP 1,64,1"));
		run("/vtclick @SIGNTEXT", "/vtclickedit 1 @SIGNTEXT"); // bare, the sign is still picked first
		// Three prompts are counted: one from the earlier @SIGNTEXT with arguments and one each
		// from the two bare forms.
		assertEquals(3, count("[to Steve] Now right click with the wand on the sign you want to Set."));
	}

	@Test
	void editResetAndViewKeepToTheirLines() throws Exception {
		click("@PLAYER one", "@PLAYER two");
		// Line numbers start at 1. With two lines, both 3 and 0 are out of bounds, and a
		// non-number is rejected before any lookup.
		run("hand 280", "/vtclickedit 2 @PLAYER changed", "right 3 63 4");
		awaitOutput("[to Steve] Line 2 changed.");
		run("/vtclickedit 3 @PLAYER x", "right 3 63 4");
		awaitOutput("[to Steve] Line 3 out of bounds.");
		run("/vtclickedit 0 @PLAYER x", "right 3 63 4");
		awaitOutput("[to Steve] Line 0 out of bounds.");
		run("/vtclickedit two @PLAYER x", "right 3 63 4");
		awaitOutput("[to Steve] Error: LINENUMBER must be a number.");
		// The edit is armed, but the click lands on a block that has no trigger.
		run("/vtclickedit 1 @PLAYER x", "right 8 63 8");
		awaitOutput("[to Steve] Trigger Not Found.");
		run("/vtclickedit 1");
		awaitOutput("[to Steve] /vtclickedit [LINE] [FUNCTION] [ARGUMENTS]");

		// Two lines fit on one page, so page 2 is out of range.
		run("/vtclickview 2", "right 3 63 4");
		awaitOutput("[to Steve] Page out of range.");
		run("/vtclickview", "right 3 63 4");
		awaitOutput("[to Steve]   2. @PLAYER changed");
		assertEquals(1, count("[to Steve]   1. @PLAYER one"));

		// Reset replaces the whole script with the single given line, so neither old line runs
		// afterwards.
		run("/vtclickreset @PLAYER only", "right 3 63 4");
		awaitOutput("[to Steve] Trigger has been reset with newscript.");
		run("hand 0", "right 3 63 4");
		awaitOutput("[to Steve] only");
		settle();
		assertEquals(0, count("[to Steve] changed"));
		assertEquals(0, count("[to Steve] one"));
	}

	@Test
	void removeByWandRetriesOnAMissAndByCoordinates() throws Exception {
		click("@PLAYER ran");
		// A miss keeps the remove armed, so the next wand click on the trigger block still removes
		// it.
		run("hand 280", "/vtclickremove", "right 8 63 8");
		awaitOutput("[to Steve] No Click Trigger found at this location Try again.");
		run("right 3 63 4");
		awaitOutput("[to Steve] Click Trigger Removed.");
		click("@PLAYER ran");
		// The coordinate form needs exactly three comma-separated integers. A valid position with
		// no trigger is reported, and nothing is removed.
		run("/vtclickremove 3,63");
		awaitOutput("it must be in the format x,y,z");
		run("/vtclickremove 3,63,x");
		awaitOutput("you must pass as an int x,y,z");
		run("/vtclickremove 3,63,5");
		awaitOutput("[to Steve] No Click Trigger found at this location.");
		run("/vtclickremove 3,63,4");
		// Two removals are counted in total: the wand one and the coordinate one.
		assertEquals(2, count("[to Steve] Click Trigger Removed."));
		run("right 3 63 4");
		settle();
		assertEquals(0, count("[to Steve] ran"));
	}
}
