/*
 * Checks /vtclear from the player's side. Variables are seeded through /vtrigger, one object is
 * deleted by name, and the result is read back through getint, list and the vardata.yml written on
 * disable. The fixture's player is an op, so the permission test takes op away before checking the
 * gate.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /vtclear deletes an object with all its variables, for ops and vtriggers.admin holders only. */
class ClearTest extends PluginTest {
	@Test
	void vtclearDeletesTheObjectAndAllItsVariables() throws Exception {
		// Two objects are seeded so the test can show that only the named one goes. The lower-case
		// "chest" still removes "Chest", and the reply echoes the name as it was typed.
		run("/vtrigger setint Chest gold 5", "/vtrigger setstr Chest owner Steve", "/vtrigger setint Other keep 1", "/vtclear chest");
		assertEquals(1, count("[to Steve] Object: chest and all Variables have on this object have been deleted."));
		run("/vtrigger getint Chest gold", "/vtrigger list");
		// A getint on a deleted variable prints 0 rather than an error, so this reply shows that
		// the value is gone.
		assertEquals(1, count("[to Steve] 0"));
		assertFalse(count("Integers for Chest") > 0);
		assertEquals(1, count("Integers for Other"));
		disable();
		// The file is read only after disable, because the fixture saves files on disable.
		String saved = Files.readString(new File(dir, "VariableTriggers/vardata.yml").toPath());
		assertFalse(saved.contains("Chest"), saved);
		assertTrue(saved.contains("keep: 1"), saved);
	}

	@Test
	void vtclearOfAMissingObjectOrWithoutANameChangesNothing() throws Exception {
		// "/vtclear Chest gold" has one argument too many and gets the same usage line as no name
		// at all, which gives the count of 2.
		run("/vtrigger setint Chest gold 5", "/vtclear Nope", "/vtclear", "/vtclear Chest gold");
		assertEquals(1, count("[to Steve] Object: Nope not found"));
		assertEquals(2, count("[to Steve] /vtclear [OBJECTNAME]"));
		run("/vtrigger getint Chest gold");
		assertEquals(1, count("[to Steve] 5"));
	}

	@Test
	void onlyOpsAndAdminsMayClear() throws Exception {
		run("/vtrigger setint Chest gold 5");
		player.setOp(false);
		run("/vtclear Chest");
		assertEquals(1, count("[to Steve] You do not have permission to use /vtclear"));
		// Ops pass the check anyway, so op is removed first; the vtriggers.admin permission alone
		// must then be enough.
		player.setPermission("vtriggers.admin", true);
		run("/vtrigger getint Chest gold", "/vtclear Chest");
		assertEquals(1, count("[to Steve] 5"));
		assertEquals(1, count("[to Steve] Object: Chest and all Variables"));
	}
}
