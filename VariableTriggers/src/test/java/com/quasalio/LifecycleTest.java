/*
 * Checks one full run of the plugin. beforeEnable writes a vardata.yml with count 7 on Obj; enable
 * must load it and write its default files. Disable must save the changed value and each trigger
 * file, and a second enable in the same folder must run the Enable event trigger added before.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Enable loads every data file and runs the Enable script; disable saves everything. */
class LifecycleTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		// The nested keys follow the layout the plugin reads back: objects, then the object name,
		// then Integers.
		Files.writeString(new File(folder, "vardata.yml").toPath(), "objects:\n  Obj:\n    Integers:\n      count: 7\n");
	}

	@Test
	void enableLoadsFilesAndRunsEnableScriptAndDisableSavesThem() throws Exception {
		run("/vtrigger getint Obj count");
		assertEquals(1, count("[to Steve] 7"));
		File folder = new File(dir, "VariableTriggers");
		assertTrue(new File(folder, "example.script.yml").exists());
		assertTrue(new File(folder, "MYSQL.yml").exists());
		// The enable message counts what was loaded: two scripts from the single script file in
		// the folder.
		assertEquals(1, count("2 Scripts from 1 files loaded."));

		// The Enable script prints $Obj.count, so the restart must see the saved 9 rather than the
		// seeded 7.
		run("/vtevent Enable @BROADCAST enabled $Obj.count", "/vtrigger setint Obj count 9");
		disable();
		assertTrue(Files.readString(new File(folder, "vardata.yml").toPath()).contains("count: 9"));
		for (String f : new String[] {"config.yml", "ClickTriggers.yml", "WalkTriggers.yml", "EventTriggers.yml", "AreaTriggers.yml",
				"CommandTriggers.yml", "InventoryTriggers.yml"})
			assertTrue(new File(folder, f).exists(), f);
		// After disable, MYSQL.yml holds a DATABASE entry of vt.
		assertTrue(Files.readString(new File(folder, "MYSQL.yml").toPath()).contains("DATABASE: vt"));

		// Started again in the same folder, the Enable trigger set with /vtevent runs.
		plugin = (VariableTriggers) server.loadPlugin();
		server.enablePlugin(plugin);
		awaitOutput("[broadcast] enabled 9");
	}
}
