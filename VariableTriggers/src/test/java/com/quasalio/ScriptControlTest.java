/*
 * Covers control flow in trigger scripts. beforeEnable writes config.yml with AdvancedMode on,
 * which @LOOP needs. Most tests build a script with clickScript, click it once, and read the
 * player's messages and the plugin's warnings from the server output. One test restarts the plugin
 * with AdvancedMode off.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Script control flow: @IF/@AND/@OR/@ELSE/@ENDIF, @EXIT, @LOOP/@BREAKLOOP/@ENDLOOP, @PAUSE, comments, unknown commands. */
class ScriptControlTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		writeConfig(true);
	}

	/**
	 * config.yml holds only options.AdvancedMode; the restart test rewrites it with false before
	 * enabling again.
	 */
	private void writeConfig(boolean advanced) throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		Files.writeString(new File(folder, "config.yml").toPath(), "options:\n  AdvancedMode: " + advanced + "\n");
	}

	@Test
	void ifElseSetWithTheWandRunsOnlyTheTakenBranch() throws Exception {
		run("hand 280");
		// Each line is added with its own wand click, so the script is built in the order given.
		for (String l : new String[] {"@SETINT $T.n 2", "@IF i $T.n > 1", "@PLAYER big", "@ELSE", "@PLAYER small", "@ENDIF", "@PLAYER done"})
			run("/vtclick " + l, "right 3 63 4");
		run("hand 0", "right 3 63 4");
		awaitOutput("[to Steve] done");
		assertEquals(1, count("[to Steve] big"));
		assertEquals(0, count("[to Steve] small"));
	}

	@Test
	void andOrNestedIfsAndWrongOperator() throws Exception {
		// i compares integers and s compares strings. @AND and @OR join onto the @IF before them,
		// and "==" is not an accepted operator, so that @IF prints an error and the @ELSE branch
		// runs. Conditions nested inside an untaken branch must only be tracked for nesting, never
		// evaluated.
		clickScript(
				"@IF i 1 = 1", "@AND i 2 = 3", "@PLAYER bad-and", "@ELSE", "@PLAYER and-false", "@ENDIF",
				"@IF i 1 = 2", "@OR s a = a", "@PLAYER or-true", "@ENDIF",
				// an @IF/@OR nested in a branch not taken must stay skipped, and raise no error
				"@IF i 1 = 2", "@IF i 1 = 1", "@OR i 1 = 1", "@PLAYER bad-nested", "@ENDIF", "@ELSE", "@PLAYER outer-else", "@ENDIF",
				"@IF i 1 = 1", "@PLAYER then", "@ELSE", "@IF i 1 = 1", "@AND i 1 = 1", "@PLAYER bad-else", "@ENDIF", "@ENDIF",
				"@IF i 1 == 1", "@PLAYER bad-op", "@ELSE", "@PLAYER op-else", "@ENDIF",
				"@PLAYER done");
		awaitOutput("[to Steve] done");
		for (String s : new String[] {"and-false", "or-true", "outer-else", "then", "op-else"})
			assertEquals(1, count("[to Steve] " + s), s);
		// No line starting with "bad" may appear, and the nested conditions in skipped branches
		// must not report a misplaced @AND or @OR.
		assertEquals(0, count("[to Steve] bad"));
		assertEquals(0, count("must follow"));
		assertEquals(1, count("Error @IF: Argument 3 must be"));
	}

	@Test
	void exitEndsTheScriptCommentsAreSkippedUnknownAndMisplacedLinesWarn() throws Exception {
		// The comment line is skipped. @FOO and the stray @ENDIF and @ELSE each warn, and the
		// script goes on. @EXIT inside a taken @IF ends the script, so the last line never runs.
		clickScript("// @PLAYER comment", "@FOO bar", "@ENDIF", "@ELSE", "@PLAYER next", "@IF i 1 = 1", "@EXIT", "@ENDIF", "@PLAYER after-exit");
		awaitOutput("[to Steve] next");
		settle();
		// The warning names the trigger, the line number counted from 1 and the problem. For an
		// unknown command the part between the dashes is empty.
		assertEquals(1, count("[WARNING] [VariableTriggers] Script Error: Trigger: world_Click_3634 Script: Trigger Line 2 -  - Unknown command @FOO"));
		assertEquals(1, count("Unknown command"));
		assertEquals(1, count("Line 3 - @ENDIF - misplaced @ENDIF"));
		assertEquals(1, count("misplaced @ELSE"));
		assertEquals(0, count("[to Steve] comment"));
		assertEquals(0, count("[to Steve] after-exit"));
	}

	@Test
	void loopsRepeatNestAndBreakAndAreCapped() throws Exception {
		// On the first outer pass n becomes 1 and the inner loop adds 2 to m. On the second pass n
		// becomes 2 and m becomes 4, and @BREAKLOOP leaves before "pass 2". @LOOP 5000 warns and
		// is capped at 1000 passes; @LOOP 0 warns, and the line after it still runs.
		clickScript(
				"@LOOP 3", "@ADDINT $L.n 1", "@LOOP 2", "@ADDINT $L.m 1", "@ENDLOOP",
				"@IF i $L.n = 2", "@BREAKLOOP", "@ENDIF", "@PLAYER pass $L.n", "@ENDLOOP",
				"@LOOP 5000", "@ADDINT $L.c 1", "@ENDLOOP",
				"@LOOP 0", "@PLAYER end $L.n $L.m $L.c");
		awaitOutput("[to Steve] end");
		assertEquals(1, count("[to Steve] pass 1"));
		assertEquals(0, count("[to Steve] pass 2"));
		assertEquals(1, count("[to Steve] end 2 4 1000"));
		assertEquals(1, count("@LOOP argument must not be greater than 1000"));
		assertEquals(1, count("@LOOP argument must be greater than 0"));
	}

	@Test
	void loopIsRefusedWhenAdvancedModeIsOff() throws Exception {
		disable();
		writeConfig(false);
		plugin = (VariableTriggers) server.loadPlugin();
		server.enablePlugin(plugin);
		// With AdvancedMode off, @LOOP and @ENDLOOP only warn, so the body runs once and n ends at
		// 1.
		clickScript("@LOOP 3", "@ADDINT $L.n 1", "@ENDLOOP", "@PLAYER n $L.n");
		awaitOutput("[to Steve] n 1");
		assertEquals(1, count("@LOOP is an advanced feature you must turn on AdvancedMode"));
		assertEquals(1, count("@ENDLOOP is an advanced feature"));
	}

	@Test
	void pauseWaitsTheGivenSecondsAndRejectsNonNumbers() throws Exception {
		clickScript("@PLAYER before", "@PAUSE 1", "@PLAYER after", "@PAUSE soon", "@PLAYER end");
		awaitOutput("[to Steve] before");
		// "before" may be seen up to one polling step after it was printed, so the check asks for
		// more than 0.8 s rather than the full second.
		long start = System.nanoTime();
		awaitOutput("[to Steve] after");
		assertTrue(System.nanoTime() - start > 800_000_000L);
		awaitOutput("[to Steve] end");
		// "soon" is rejected with a warning, and the script still reaches "end".
		assertEquals(1, count("@PAUSE argument must be numeriacal"));
	}
}
