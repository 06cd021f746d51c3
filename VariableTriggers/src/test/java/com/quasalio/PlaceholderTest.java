/*
 * Checks placeholder replacement in trigger scripts. beforeEnable writes a click trigger at 1,63,0
 * that prints plain placeholders, and one at 2,63,0 that sets variables and prints functional
 * placeholders whose arguments may be literals or $ variables. It also writes an area trigger
 * named Shop over 20,60,20 to 24,70,24 with an exit script. Tests click or move the player and
 * compare whole broadcast lines.
 */
package com.quasalio;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/** The plain placeholders and the functional ones, such as direction, distance, random and var. */
class PlaceholderTest extends PluginTest {
	@Override
	protected void beforeEnable() throws Exception {
		File folder = new File(dir, "VariableTriggers");
		folder.mkdirs();
		Files.writeString(new File(folder, "ClickTriggers.yml").toPath(), """
				world:
				  1,63,0:
				    CoolDown: 0
				    Script:
				    - '@BROADCAST plain <playername> <this> <triggerloc> <playerloc> <itemid> <worldname> <health> <biome> <gamemode> <issneaking> <issprinting> <blockid>'
				  2,63,0:
				    CoolDown: 0
				    Script:
				    - '@SETINT $P.max 0'
				    - '@SETSTR $P.word hello'
				    - '@SETSTR $P.price 5$1'
				    - '@SETSTR $P.far 3,68,0'
				    - '@BROADCAST facing <direction:int> <direction:text> <direction:deg>'
				    - '@BROADCAST distance <distance:0,64,0:$P.far> <relativeloc:1,2,3:1,1,-1>'
				    - '@BROADCAST random <random0to:$P.max> <random1to:1> <random1to:$P.max>'
				    - '@BROADCAST text <var:$P.word> <var:$P.price> <startswith:he:$P.word> <endswith:he:hello>'
				    - '@BROADCAST where <currentloc:> <currentloc:Ste> <currentloc:Alex> <getarea:22,64,22> <getarea:$P.far>'
				    - '@SETBLOCK 35:4 2,64,2'
				    - '@GETBLOCK $P.type 2,64,2'
				    - '@BROADCAST block <isblocktype:2,64,2:35:4> <isblocktype:2,64,2:35:1> <isblocktype:2,64,2:35:-1> <isblocktype:2,64,2:$P.type>'
				""");
		Files.writeString(new File(folder, "AreaTriggers.yml").toPath(), """
				world:
				  20,60,20,24,70,24:
				    Name: Shop
				    Exit:
				      CoolDown: 0
				      Script:
				      - '@BROADCAST left <this> <areaexited>'
				""");
	}

	@Test
	void plainPlaceholdersNameTheTriggerPlayerAndPlace() throws Exception {
		run("hand 264", "sneak on", "right 1 63 0");
		// The trigger name joins the world, the type and the position digits without commas. The
		// player stands at 0,64,0 holding item 264 while sneaking, and <blockid> stays unreplaced
		// in a click trigger.
		awaitOutput("[broadcast] plain Steve world_Click_1630 1,63,0 0,64,0 264 world 20 PLAINS 0 true false <blockid>");
		// Entering the area at 22,64,22 and then leaving it for 30,64,30 runs the Exit script,
		// which is named after the world, the area and the exit.
		run("move 22 64 22", "move 30 64 30");
		awaitOutput("[broadcast] left world_Shop_Exit Shop");
	}

	@Test
	void functionalPlaceholdersAreWorkedOutInTheLine() throws Exception {
		// A yaw of -90 faces east, which gives 3 and EAST. deg is not an accepted type, so that
		// placeholder is left in place and a warning is printed.
		player.teleport(new Location(server.getWorld("world"), 0.5, 64, 0.5, -90, 0));
		run("right 2 63 0");
		awaitOutput("[broadcast] block true false true true");
		awaitOutput("[broadcast] facing 3 EAST <direction:deg>");
		awaitOutput("<direction:> argument TYPE should be INT or TEXT");
		// The distance from 0,64,0 to 3,68,0 is 5 (3, 4, 5), and relativeloc adds 1,1,-1 to 1,2,3,
		// giving 2,3,2.
		awaitOutput("[broadcast] distance 5 2.0,3.0,2.0 0.0 0.0");
		awaitOutput("[broadcast] random 0 1 <random1to:$P.max>"); // a bound of 0 leaves the placeholder
		// var keeps "5$1" exactly as stored. "hello" starts with "he" but does not end with it.
		awaitOutput("[broadcast] text hello 5$1 true false");
		// An empty name and the partial "Ste" both find the clicking player, while an unknown name
		// gives null. 22,64,22 lies in Shop; 3,68,0 lies in no area, which gives null.
		awaitOutput("[broadcast] where 0,64,0 0,64,0 null Shop null");
	}
}
