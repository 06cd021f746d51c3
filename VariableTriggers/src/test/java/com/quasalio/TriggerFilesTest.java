/*
 * Tests saving and reloading of trigger and script files, the autosave timer with its pause, and
 * backup pruning. beforeEnable writes a config with wand 280, AutoSaveInterval 1 and MaxBackups 2,
 * two click triggers, the second calling a script no file defines yet, and four old backups each
 * for ClickTriggers and vardata.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** /vtrigger savetriggers, reloadtriggers, reloadscripts and autosave; the autosave timer; backups pruned to MaxBackups. */
class TriggerFilesTest extends PluginTest {
	private File folder;

	@Override
	protected void beforeEnable() throws Exception {
		folder = new File(dir, "VariableTriggers");
		new File(folder, "backups").mkdirs();
		write("config.yml", "options:\n  WandID: 280\n  AutoSaveInterval: 1\n  MaxBackups: 2\n");
		write("ClickTriggers.yml", "world:\n  3,63,4:\n    CoolDown: 0\n    Script:\n    - '@PLAYER first'\n"
				+ "  7,63,7:\n    CoolDown: 0\n    Script:\n    - '@CALL extra:Hi'\n");
		for (int i = 1; i <= 4; i++) {
			// The names differ only in the last digit, so they sort in the order written.
			write("backups/ClickTriggers100000000" + i + ".yml", "old");
			write("backups/vardata100000000" + i + ".yml", "old");
		}
	}

	private void write(String name, String text) throws Exception {
		Files.writeString(new File(folder, name).toPath(), text);
	}

	private String read(String name) throws Exception {
		return Files.readString(new File(folder, name).toPath());
	}

	@Test
	void savetriggersWritesTriggersMadeInGame() throws Exception {
		// The in-game trigger at 5,63,5 joins the two loaded ones, hence 3 ClickTriggers saved.
		run("hand 280", "/vtclick @PLAYER saved", "right 5 63 5", "/vtrigger savetriggers");
		String clicks = read("ClickTriggers.yml");
		assertTrue(clicks.contains("5,63,5:") && clicks.contains("'@PLAYER saved'") && clicks.contains("'@PLAYER first'"), clicks);
		assertEquals(1, count("3 ClickTriggers saved."));
		assertEquals(1, count("0 WalkTriggers saved."));
		assertEquals(1, count("0 EventTriggers saved."));
	}

	@Test
	void reloadtriggersReadsEditedFiles() throws Exception {
		write("ClickTriggers.yml", "world:\n  3,63:\n    CoolDown: 0\n  3,63,4:\n    CoolDown: 0\n    Script:\n    - '@PLAYER second'\n"); // a bad key is skipped
		write("EventTriggers.yml", "world:\n  Chat:\n    CoolDown: 0\n    Script:\n    - '@PLAYER chatted'\n");
		run("/vtrigger reloadtriggers", "right 3 63 4", "chat hello");
		awaitOutput("[to Steve] second");
		awaitOutput("[to Steve] chatted");
		assertEquals(0, count("[to Steve] first"));
	}

	@Test
	void reloadscriptsReadsNewScriptFiles() throws Exception {
		run("right 7 63 7");
		// extra:Hi is unknown until a file defining it is loaded.
		awaitOutput("unkown script extra:Hi");
		write("extra.script.yml", "Scripts:\n  Hi:\n    Script:\n    - '@PLAYER hi from a file'\n");
		run("/vtrigger reloadscripts");
		assertEquals(1, count("3 Scripts from 2 files loaded."));
		run("right 7 63 7");
		awaitOutput("[to Steve] hi from a file");
	}

	@Test
	void autosaveRunsAtOnceThenEveryIntervalUnlessPaused() throws Exception {
		run("/vtrigger setint Obj n 1");
		server.tick(1);
		// One tick after the set, the first autosave has already run.
		assertTrue(read("vardata.yml").contains("n: 1"));
		assertEquals(1, count("Saving Triggers and Variable data."));

		run("/vtrigger autosave", "/vtrigger setint Obj n 2");
		assertEquals(1, count("[to Steve] AutoSave Paused. - To resume AutoSave run command again."));
		// A full interval passes while paused and n stays 1 on disk.
		server.tick(1200);
		assertTrue(read("vardata.yml").contains("n: 1"));

		run("/vtrigger autosave");
		assertEquals(1, count("[to Steve] AutoSave Resumed. - To pause AutoSave run command again."));
		// Resuming restarts the wait: 1199 ticks write nothing and the 1200th saves n 2, so an
		// interval of 1 is 1200 ticks, one minute at 20 ticks a second.
		server.tick(1199);
		assertTrue(read("vardata.yml").contains("n: 1"));
		server.tick(1);
		assertTrue(read("vardata.yml").contains("n: 2"));
		assertEquals(2, count("Saving Triggers and Variable data."));
	}

	@Test
	void savingPrunesOnlyThatFilesBackupsKeepingTheNewest() throws Exception {
		String[] before = new File(folder, "backups").list((d, n) -> n.startsWith("ClickTriggers"));
		Arrays.sort(before);
		// Five before the save, one more than the four written here.
		assertEquals(5, before.length);
		run("/vtrigger savetriggers");
		String[] after = new File(folder, "backups").list((d, n) -> n.startsWith("ClickTriggers"));
		Arrays.sort(after);
		// Only the last two in name order remain, and the vardata backups are left at four.
		assertEquals(Arrays.asList(before[3], before[4]), Arrays.asList(after));
		assertEquals(4, new File(folder, "backups").list((d, n) -> n.startsWith("vardata")).length);
	}
}
