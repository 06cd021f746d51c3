/*
 * Tests @CALL and @COOLDOWN inside click and event triggers. beforeEnable writes calls.script.yml
 * with a Hello script and a Deeper script that calls itself. It also writes click triggers on
 * 1,63,0 to 5,63,0 that exercise calls and cooldowns, and a BlockBreak event trigger with a
 * 60-second cooldown. The example:Welcome script comes from the example file the plugin writes on
 * enable.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** @CALL of scripts from *.script.yml files, the call depth limit, and @COOLDOWN. */
class ScriptCallTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		// Deeper adds one to $Call.depth and then calls itself, so only the depth limit stops it.
		Files.writeString(new File(folder, "calls.script.yml").toPath(), """
				Scripts:
				  Hello:
				    Script:
				    - '@PLAYER hello <playername> from $Call.from'
				  Deeper:
				    Script:
				    - '@ADDINT $Call.depth 1'
				    - '@CALL calls:Deeper'
				""");
		// Each trigger's own CoolDown is 0, so any holding back comes from the @COOLDOWN lines in
		// the scripts.
		Files.writeString(new File(folder, "ClickTriggers.yml").toPath(), """
				world:
				  1,63,0:
				    CoolDown: 0
				    Script:
				    - '@CALL example:Welcome'
				  2,63,0:
				    CoolDown: 0
				    Script:
				    - '@SETSTR $Call.from click'
				    - '@SETSTR $Call.file calls'
				    - '@CALL $Call.file:Hello'
				    - '@CALL calls:Nope'
				    - '@CALL calls'
				    - '@BROADCAST after calls'
				  3,63,0:
				    CoolDown: 0
				    Script:
				    - '@CALL calls:Deeper'
				    - '@BROADCAST depth $Call.depth'
				  4,63,0:
				    CoolDown: 0
				    Script:
				    - '@COOLDOWN soon'
				    - '@COOLDOWN 60'
				    - '@ADDINT $Cool.slow 1'
				    - '@BROADCAST slow $Cool.slow'
				  5,63,0:
				    CoolDown: 0
				    Script:
				    - '@COOLDOWN 0.2'
				    - '@ADDINT $Cool.quick 1'
				    - '@BROADCAST quick $Cool.quick'
				""");
		Files.writeString(new File(folder, "EventTriggers.yml").toPath(), """
				world:
				  BlockBreak:
				    CoolDown: 0
				    Script:
				    - '@COOLDOWN 60'
				    - '@BROADCAST broke <blocktype>'
				""");
	}

	@Test
	void callRunsTheExampleScriptWrittenAtEnable() throws Exception {
		// The first click finds no earlier visit; the second shows the count kept between clicks,
		// 2.
		run("right 1 63 0");
		awaitOutput("[to Steve] Welcome, Steve! This is your first visit.");
		run("right 1 63 0");
		awaitOutput("[to Steve] Welcome back, Steve. Visits: 2");
	}

	@Test
	void callFindsScriptsByFileAndNameAndReportsBadOnes() throws Exception {
		// The file part of a call may be a variable, here $Call.file holding "calls". An unknown
		// script name and a target without a colon each print an error, and the caller goes on to
		// its last line.
		run("right 2 63 0");
		awaitOutput("[broadcast] after calls");
		assertEquals(1, count("[to Steve] hello Steve from click"));
		assertEquals(1, count("@CALL unkown script calls:Nope"));
		assertEquals(1, count("@CALL argument [FILE:SCRIPT] must be in the format filename:scriptname"));
	}

	@Test
	void callsStopAtTheDepthLimitAndTheCallerGoesOn() throws Exception {
		run("right 3 63 0");
		awaitOutput("[broadcast] depth 19"); // the trigger is level 1, so 19 calls fit in 20 levels
		assertEquals(1, count("Scripts can only call other scripts to a depth of 20 levels. Call canceled."));
	}

	@Test
	void cooldownHoldsTriggerBackUntilItPasses() throws Exception {
		// "soon" is rejected with an error and the script goes on to @COOLDOWN 60, which lets this
		// first run through.
		run("right 4 63 0");
		awaitOutput("[broadcast] slow 1");
		assertEquals(1, count("@COOLDOWN - You must only use numbers for [TIME]"));
		// The second click on 4,63,0 is held back by the 60-second cooldown. The break at 5,63,5
		// runs the BlockBreak script and prints the block type 1:0.
		run("right 4 63 0", "break 5 63 5");
		awaitOutput("[broadcast] broke 1:0");
		// The second break comes within 60 seconds, so the BlockBreak trigger is held back. The
		// 0.2-second cooldown on 5,63,0 has passed after the 300 ms sleep, so the next click
		// counts to 2.
		run("break 6 63 6", "right 5 63 0");
		awaitOutput("[broadcast] quick 1");
		Thread.sleep(300);
		run("right 5 63 0");
		awaitOutput("[broadcast] quick 2");
		assertEquals(0, count("[broadcast] slow 2"));
		assertEquals(1, count("[broadcast] broke"));
	}
}
