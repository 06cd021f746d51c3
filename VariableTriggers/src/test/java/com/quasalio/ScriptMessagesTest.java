/*
 * Checks the script commands that message players or run commands. setScript writes a single click
 * trigger at 3,63,4 and reloads triggers without clicking, so a test can join a second player
 * before the click. The & colour codes are not expected to appear in the counted output text.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Script messages and commands: @PLAYER @TELL @BROADCAST @CMD @CMDOP @CMDCON @QUIET, colours. */
class ScriptMessagesTest extends PluginTest {
	/** Makes the lines the click trigger on block 3,63,4 (ClickTriggers.yml, then reloadtriggers). */
	private void setScript(String... lines) throws Exception {
		// Single quotes are doubled because each line goes inside a single-quoted YAML string.
		StringBuilder y = new StringBuilder("world:\n  3,63,4:\n    CoolDown: 0\n    Script:\n");
		for (String l : lines) y.append("    - '").append(l.replace("'", "''")).append("'\n");
		Files.writeString(new File(dir, "VariableTriggers/ClickTriggers.yml").toPath(), y);
		run("/vtrigger reloadtriggers");
	}

	@Test
	void playerAndBroadcastLinesSetWithTheWandShowWithColours() throws Exception {
		run("hand 280");
		// The unset variable $M.none prints as 0.
		for (String l : new String[] {"@PLAYER &aHello &lthere", "@BROADCAST &6News for $M.none"})
			run("/vtclick " + l, "right 3 63 4");
		run("hand 0", "right 3 63 4");
		awaitOutput("[broadcast] News for 0");
		assertEquals(1, count("[to Steve] Hello there"));
	}

	@Test
	void tellReachesTheNamedPlayerOnly() throws Exception {
		server.join("Alex", false);
		// @TELL sends only to the named player. An unknown name warns, and the script continues to
		// "done".
		setScript("@SETINT $M.n 4", "@TELL Alex &cpsst $M.n", "@TELL Nobody hi", "@PLAYER done");
		run("right 3 63 4");
		awaitOutput("[to Steve] done");
		assertEquals(1, count("[to Alex] psst 4"));
		assertEquals(0, count("[to Steve] psst"));
		assertEquals(1, count("Line 3 - @TELL - player Nobody not found"));
	}

	@Test
	void cmdRunsAsThePlayerCmdopAsOpCmdconAsConsole() throws Exception {
		// With op removed, the player holds only vtriggers.use.click. @CMD runs as the player and
		// is refused, so C.a stays 0, while @CMDOP and @CMDCON succeed. The last check shows the
		// player is not left an op after @CMDOP.
		setScript("@CMD vtrigger setint C a 1", "@CMDOP vtrigger setint C b 2", "@CMDCON vtrigger setint C c 3",
				"@PLAYER cmds $C.a $C.b $C.c");
		player.setOp(false);
		player.setPermission("vtriggers.use.click", true);
		run("right 3 63 4");
		awaitOutput("[to Steve] cmds 0 2 3");
		assertEquals(1, count("[to Steve] You do not have permission to use /vtrigger"));
		assertFalse(player.isOp());
	}

	@Test
	void quietHidesChatFromTheNamedPlayer() throws Exception {
		server.join("Alex", false);
		// @QUIET hides chat from the clicking player for 30 seconds, while the second player still
		// sees it; "soon" is rejected as a duration.
		setScript("@QUIET Steve 30", "@QUIET Alex soon", "@PLAYER done");
		run("right 3 63 4");
		awaitOutput("[to Steve] done");
		run("chat hello");
		assertEquals(1, count("[to Alex] <Steve> hello"));
		assertEquals(0, count("[to Steve] <Steve> hello"));
		assertEquals(1, count("@QUIET - argument 2 [Seconds] soon must be a number"));
	}
}
