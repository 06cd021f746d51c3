/*
 * Writes five click triggers into ClickTriggers.yml, and a vardata.yml holding an empty string
 * W.e, before the plug-in starts; each test then right-clicks one trigger's block and checks
 * broadcasts, output lines and the world. The block, entity and effect checks read values the
 * script itself produced, while @TP, @SIGNTEXT and @GETENTITYCOUNT are queued for the server
 * thread, so their tests await output instead of reading it right after the click.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.World;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Villager;
import org.junit.jupiter.api.Test;

/** Script world actions, and the queued @TP, @SIGNTEXT and @GETENTITYCOUNT run by BukkitThreadRunner. */
class ScriptWorldTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		Files.writeString(new File(folder, "vardata.yml").toPath(), "objects:\n  W:\n    Strings:\n      e: ''\n");
		Files.writeString(new File(folder, "ClickTriggers.yml").toPath(), """
				world:
				  1,63,0:
				    CoolDown: 0
				    Script:
				    - '@SETBLOCK 35:4 10,64,10'
				    - '@GETBLOCK $W.b 10,64,10'
				    - '@TOGGLEBLOCK 35 10,64,10'
				    - '@GETBLOCK $W.off 10,64,10'
				    - '@TOGGLEBLOCK 20 10,64,10'
				    - '@GETLIGHT $W.dark 10,64,10'
				    - '@GETLIGHT $W.open 10,65,10'
				    - '@SETBLOCK 1 11.7,64.2,12.9 0 0'
				    - '@SETBLOCK 1 11.7,64,12'
				    - '@SETBLOCK 35:x 13,64,13'
				    - '@BROADCAST blocks $W.b $W.off $W.dark $W.open'
				  2,63,0:
				    CoolDown: 0
				    Script:
				    - '@TP 5,64,7'
				    - '@TP 9,70,-3 90 45'
				    - '@TP 5,64'
				    - '@BROADCAST moved'
				  3,63,0:
				    CoolDown: 0
				    Script:
				    - '@SIGNTEXT 8,64,8 2 Hello <playername>'
				    - '@SIGNTEXT 8,64,8 9 last line'
				    - '@SIGNTEXT 8,64,8 3 $W.e'
				    - '@SIGNTEXT 9,64,9 1 nosign'
				    - '@SIGNTEXT 8,64,8 two bad'
				  4,63,0:
				    CoolDown: 0
				    Script:
				    - '@ENTITY ZOMBIE 25 3,64,3'
				    - '@ENTITY PRIEST 1 3,64,3'
				    - '@ENTITY ZOMBEI 1 3,64,3'
				    - '@ENTITY EXPORB 7 3,64,3'
				    - '@GETENTITYCOUNT $W.near zombie 10'
				    - '@GETENTITYCOUNT $W.far ZOMBIE 1'
				    - '@GETENTITYCOUNT $W.bad ZOMBEI 10'
				    - '@TP 6,64,6'
				    - '@BROADCAST zombies $W.near $W.far'
				  5,63,0:
				    CoolDown: 0
				    Script:
				    - '@FLAMES 9 2,64,2'
				    - '@SMOKE 1 2,64,2'
				    - '@POOF 1 2,66,2'
				    - '@SOUND GHAST_SHRIEK 2,64,2'
				    - '@SOUND GHAST_SHRIK 2,64,2'
				    - '@LIGHTNING true 3,64,3'
				    - '@LIGHTNING false 4,64,4'
				    - '@LIGHTNING maybe 4,64,4'
				    - '@EXPLOSION 9 6,60,6'
				    - '@DROPITEM DIAMOND_SWORD 2 sharpness:9,knockback 2,64,2'
				    - '@DROPITEM BREAD 1 silktouch 7,64,7'
				    - '@BROADCAST effects done'
				""");
	}

	@Test
	void blocksAreSetToggledAndRead() throws Exception {
		run("right 1 63 0");
		// 35:4 after the set, 0:0 once toggled off, then light 0 inside the block toggled back on
		// as id 20 and 15 at 10,65,10 above it.
		awaitOutput("[broadcast] blocks 35:4 0:0 0 15");
		World w = server.getWorld("world");
		assertEquals(20, w.getTypeIdAt(10, 64, 10)); // toggled on with another id
		assertEquals(1, w.getTypeIdAt(11, 64, 12)); // decimal form truncates with yaw and pitch given
		assertEquals(1, count("@SETBLOCK Location arguments must me numbers")); // decimals without them
		assertEquals(1, count("@SETBLOCK - argument [BLOCKID] :DATA portion must be a number"));
	}

	@Test
	void queuedTeleportLandsOneHigherUnlessFacingIsGiven() throws Exception {
		run("right 2 63 0");
		// The pause gives the zero count below its meaning: 400 ms after the click Steve has still
		// not moved.
		Thread.sleep(400);
		assertEquals(0, count("Steve is at"), "@TP waits for the server thread");
		awaitOutput("[broadcast] moved");
		// @TP 5,64 has no z and only warns.
		awaitOutput("@TP Location must be in the format x,y,z");
		// 5,64,7 without facing lands at y 65, while 9,70,-3 with yaw 90 and pitch 45 keeps y 70;
		// the output order matches script order.
		assertTrue(server.output.indexOf("Steve is at world 5.0,65.0,7.0") < server.output.indexOf("Steve is at world 9.0,70.0,-3.0"));
		assertEquals(90f, player.getLocation().getYaw());
		assertEquals(45f, player.getLocation().getPitch());
	}

	@Test
	void queuedSignTextSetsOneLineOfASign() throws Exception {
		run("sign 8 64 8 a|b|c|d", "right 3 63 0");
		awaitOutput("@SIGNTEXT Line must be a number");
		assertEquals(1, count("[world] sign 8,64,8 reads a | Hello Steve | c | d"));
		assertEquals(1, count("[world] sign 8,64,8 reads a | Hello Steve | c | last line")); // line 9 is taken as line 4
		assertEquals(1, count("@SIGNTEXT No sign found at Location"));
		assertArrayEquals(new String[] {"a", "Hello Steve", "", "last line"}, server.getWorld("world").getSignLines(8, 64, 8)); // an empty text clears its line
	}

	@Test
	void entitiesAreSpawnedAndCountedAroundThePlayer() throws Exception {
		server.tick(20); // the task runner is going, so the counts are in before the script reads them
		run("right 4 63 0");
		// Lower-case zombie still counts, giving 20 within 10 blocks of Steve and 0 within 1.
		awaitOutput("[broadcast] zombies 20 0"); // 25 asked, 20 at most
		awaitOutput("Steve is at world 6.0,65.0,6.0"); // an unknown entity name does not hold up the queue
		assertTrue(server.getWorld("world").getEntities().stream()
				.anyMatch(e -> e instanceof Villager && ((Villager) e).getProfession() == Villager.Profession.PRIEST));
		assertTrue(server.getWorld("world").getEntities().stream()
				.anyMatch(e -> e instanceof ExperienceOrb && ((ExperienceOrb) e).getExperience() == 7)); // the count is its experience
		// Spawns land one block above the given point, so 3,64,3 logs 3,65,3.
		assertEquals(20, count("[world] spawned ZOMBIE at 3,65,3"));
		assertEquals(1, count("@ENTITY - Unknown entity ZOMBEI. Ignoring line and continuing."));
	}

	@Test
	void effectsLightningExplosionsAndDropsHappenWhereTold() throws Exception {
		run("right 5 63 0");
		awaitOutput("[broadcast] effects done");
		assertEquals(5, count("[world] effect MOBSPAWNER_FLAMES at 2,64,2")); // 9 asked, 5 at most
		assertEquals(1, count("[world] effect SMOKE at 2,64,2"));
		// @POOF 1 shows as nine SMOKE effects at its point, apart from the single @SMOKE at
		// 2,64,2.
		assertEquals(9, count("[world] effect SMOKE at 2,66,2"));
		assertEquals(1, count("[world] effect GHAST_SHRIEK at 2,64,2"));
		assertEquals(1, count("@SOUND - Unknown effect GHAST_SHRIK. Ignoring line and continuing."));
		// true strikes lightning, false gives only its effect, and maybe warns.
		assertEquals(1, count("[world] lightning at 3,64,3"));
		assertEquals(1, count("[world] lightning effect at 4,64,4"));
		assertEquals(1, count("@LIGHTNING argument [CAUSEDAMAGE] must be true or false"));
		// Power 9 was asked, so the explosion's power is held at 4.
		assertEquals(1, count("[world] explosion of power 4.0 at 6,60,6"));
		assertEquals(0, server.getWorld("world").getTypeIdAt(6, 57, 6));
		// sharpness:9 comes out as DAMAGE_ALL 5, knockback without a level as 1, and the drop
		// appears one block above 2,64,2.
		assertEquals(1, count("[world] dropped 2 DIAMOND_SWORD{DAMAGE_ALL=5, KNOCKBACK=1} at 2,65,2"));
		assertEquals(1, count("Enhantment silktouch cannot be applied to this item"));
		// The bread still drops, without the refused silktouch enchantment.
		assertEquals(1, count("[world] dropped 1 BREAD{} at 7,65,7"));
	}
}
