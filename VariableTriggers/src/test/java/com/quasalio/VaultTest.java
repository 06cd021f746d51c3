/*
 * Runs money and permission placeholders against the Vault services held in plugin.vaultMgr;
 * trigger 1 changes Steve's balance through four broadcasts in order, and trigger 2 checks one
 * permission.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Money placeholders on the Vault economy, and permission checks through Vault. */
class VaultTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		Files.writeString(new File(folder, "ClickTriggers.yml").toPath(), """
				world:
				  1,63,0:
				    CoolDown: 0
				    Script:
				    - '@BROADCAST give <givemoney:<playername>:50> <hasmoney:<playername>:50> <hasmoney:<playername>:50.5>'
				    - '@BROADCAST take <takemoney:<playername>:20> <takemoney:<playername>:31> <hasmoney:<playername>:30>'
				    - '@BROADCAST zero <hasmoney:<playername>:0> <givemoney:<playername>:-5> <takemoney:<playername>:x>'
				    - '@BROADCAST missing <hasmoney::5> <hasmoney:<playername>:> <hasmoney:<playername>>'
				  2,63,0:
				    CoolDown: 0
				    Script:
				    - '@BROADCAST perm <haspermission:vt.vip>'
				""");
	}

	@Test
	void moneyIsGivenCheckedAndTakenOnTheEconomy() throws Exception {
		run("right 1 63 0");
		awaitOutput("[broadcast] missing false false false");
		// The balance starts at 0: giving 50 succeeds, has 50 is true and has 50.5 false; taking
		// 20 leaves 30, taking 31 fails and has 30 is true.
		assertEquals(1, count("[broadcast] give true true false"));
		assertEquals(1, count("[broadcast] take true false true"));
		// 0, -5 and the non-number x each give false and the Zero or Neg warning; the three forms
		// with a missing argument give false and three warnings.
		assertEquals(1, count("[broadcast] zero false false false"));
		assertEquals(1, count("<hasmoney:arg1:arg2> arg2 cannot be Zero or Neg."));
		assertEquals(1, count("<givemoney:arg1:arg2> arg2 cannot be Zero or Neg."));
		assertEquals(1, count("<takemoney:arg1:arg2> arg2 cannot be Zero or Neg."));
		assertEquals(3, count("<hasmoney:arg1:arg2> must have two arguments."));
		// The refused steps left the balance at 30.
		assertTrue(plugin.vaultMgr.econ.has("Steve", 30));
		assertFalse(plugin.vaultMgr.econ.has("Steve", 30.01));
	}

	@Test
	void permissionsComeFromVaultUnlessOnlySuperPermsIsSet() throws Exception {
		run("right 2 63 0");
		awaitOutput("[broadcast] perm false"); // Steve is an op, but Vault does not grant it
		plugin.vaultMgr.perms.playerAdd(player, "vt.vip");
		run("right 2 63 0");
		awaitOutput("[broadcast] perm true");

		disable();
		File folder = new File(dir, "VariableTriggers");
		// OnlyUseBukkitSuperPerms is written before the plug-in is loaded again, so the new
		// instance reads it.
		Files.writeString(new File(folder, "config.yml").toPath(), "options:\n  WandID: 280\n  OnlyUseBukkitSuperPerms: true\n");
		server.output.clear();
		plugin = (VariableTriggers) server.loadPlugin();
		server.enablePlugin(plugin);
		player.setPermission("vt.vip", false);
		run("right 2 63 0");
		awaitOutput("[broadcast] perm false"); // now the server's own permission decides
	}
}
