/*
 * Types /vtrigger subcommands as Steve and compares the exact reply lines; said() marks the output
 * size, runs one line and returns only what was added, so each assertion sees one command's
 * answer. Covers integers, strings, string lists, locations, booleans, deletion, listing, help
 * pages and the permission check.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The /vtrigger variable subcommands (set, add, sub, get, setloc, delvar, list) and help pages 1-3. */
class VariablesAdminTest extends PluginTest {
	/** The lines printed by running one line as Steve. */
	private List<String> said(String line) throws Exception {
		int from = server.output.size();
		run(line);
		// Copied so the returned lines stay fixed while later commands keep adding to the output.
		return new ArrayList<>(server.output.subList(from, server.output.size()));
	}

	@Test
	void setAddSubAndGetAnInteger() throws Exception {
		run("/vtrigger setint Obj hp 10", "/vtrigger addint Obj hp 5", "/vt subint obj hp 3");
		// 10 plus 5 minus 3 is 12, and obj and OBJ find the object Obj, so object names ignore
		// case.
		assertEquals(List.of("[to Steve] 12"), said("/vtrigger getint OBJ hp"));
		// Var names keep their case; a missing var reads 0; add and sub create missing vars.
		assertEquals(List.of("[to Steve] 0"), said("/vtrigger getint Obj HP"));
		// debt starts at 0, so subtracting 4 gives -4.
		run("/vtrigger subint Obj debt 4", "/vtrigger addint New gold 7");
		assertEquals(List.of("[to Steve] -4"), said("/vtrigger getint Obj debt"));
		assertEquals(List.of("[to Steve] 7"), said("/vtrigger getint New gold"));
	}

	@Test
	void badNumbersAndWrongArgumentCountsChangeNothing() throws Exception {
		run("/vtrigger setint Obj hp 10");
		assertEquals(List.of("[to Steve] NumberFormatException - You must only use numbers for [INTVALUE]"),
				said("/vtrigger setint Obj hp ten"));
		// 99999999999 is above the int maximum 2147483647 and 1.5 is not whole, so both fail like
		// ten, making three warnings.
		run("/vtrigger addint Obj hp 99999999999", "/vtrigger subint Obj hp 1.5");
		assertEquals(3, count("NumberFormatException - You must only use numbers"));
		assertEquals(List.of("[to Steve] Usage: /vtrigger setint [OBJECTNAME] [VARNAME] [INTVALUE]"), said("/vtrigger setint Obj hp"));
		assertEquals(List.of("[to Steve] 10"), said("/vtrigger getint Obj hp"));
		// No subcommand, or an unknown one, shows the usage from plugin.yml.
		assertTrue(said("/vtrigger").get(0).startsWith("[to Steve] /vtrigger [list|setloc|"));
		assertTrue(said("/vt frobnicate").get(0).startsWith("[to Steve] /vtrigger [list|setloc|"));
	}

	@Test
	void stringsListsLocationsAndBooleans() throws Exception {
		// Every word after the var name is kept, joined by spaces.
		run("/vtrigger setstr Obj name hello big world");
		assertEquals(List.of("[to Steve] hello big world"), said("/vtrigger getstr Obj name"));

		run("tp 10.5 64 -3.25", "/vtrigger setloc Obj home");
		// Stored as x,y,z then yaw and pitch, each as a decimal.
		assertEquals(List.of("[to Steve] 10.5,64.0,-3.25 0.0 0.0"), said("/vtrigger getstr Obj home"));

		// The list goes to [old], then setstrl replaces it with the single item red apple, then
		// pear is appended.
		run("/vtrigger addstrl Obj items old", "/vtrigger setstrl Obj items red apple", "/vtrigger addstrl Obj items pear");
		assertEquals(List.of("[to Steve] [red apple, pear]"), said("/vtrigger getstrl Obj items"));

		run("/vtrigger setbool Obj open TRUE", "/vtrigger setbool Obj shut yes");
		assertEquals(List.of("[to Steve] true"), said("/vtrigger getbool Obj open"));
		// Only true in any case sets true; yes reads false.
		assertEquals(List.of("[to Steve] false"), said("/vtrigger getbool Obj shut"));
	}

	@Test
	void delvarRemovesOneVarOfTheGivenType() throws Exception {
		run("/vtrigger setint Obj v 5", "/vtrigger setstr Obj v text", "/vtrigger setbool Obj v true");
		// One name holds an int, a string and a boolean at once, and the type letter is accepted
		// in upper case.
		assertEquals(List.of("[to Steve] OK"), said("/vtrigger delvar I Obj v"));
		assertEquals(List.of("[to Steve] 0"), said("/vtrigger getint Obj v"));
		assertEquals(List.of("[to Steve] text"), said("/vtrigger getstr Obj v"));
		run("/vtrigger delvar s Obj v", "/vtrigger delvar b Obj v");
		// A deleted string reads null, not an empty text.
		assertEquals(List.of("[to Steve] null"), said("/vtrigger getstr Obj v"));
		assertEquals(List.of("[to Steve] false"), said("/vtrigger getbool Obj v"));
		assertEquals(List.of("[to Steve] vtrigger delvar - argument1 must be s=str i=int or b=bool"), said("/vtrigger delvar x Obj v"));
		assertEquals(List.of("[to Steve] Usage: /vtrigger delvar [s|i|b] [OBJECTNAME] [VARNAME]"), said("/vtrigger delvar i Obj"));
	}

	@Test
	void listShowsAllObjectsOrOne() throws Exception {
		run("/vtrigger setint Alpha a1 1", "/vtrigger setstr Alpha a2 x", "/vtrigger setbool Beta b1 true");
		String all = said("/vtrigger list").get(0);
		// Each object heading is followed by indented sections per type, each var name followed by
		// a space.
		assertTrue(all.contains("\nAlpha\n    Integers for Alpha:\n        a1 \n    Strings for Alpha:\n        a2 "), all);
		assertTrue(all.contains("\nBeta\n") && all.contains("Booleans for Beta:\n        b1 "), all);
		String one = said("/vtrigger list beta").get(0);
		// list beta finds Beta regardless of case and shows only its sections.
		assertTrue(one.contains("Booleans for Beta:\n        b1 "), one);
		assertFalse(one.contains("Alpha") || one.contains("\nBeta\n"), one);
		assertEquals(List.of("[to Steve] Usage: /vtrigger list OR /vtrigger list [OBJECTNAME]"), said("/vtrigger list a b"));
	}

	@Test
	void helpHasThreePages() throws Exception {
		List<String> page1 = said("/vt help");
		assertEquals("[to Steve] /vt help page 1 of 3", page1.get(0));
		assertEquals("[to Steve] Other commands...  type /vt ? 2", page1.get(page1.size() - 1));
		assertEquals(page1, said("/vtrigger ? 1"));
		// vart and vtriggers reach the same command; the eighth line of page 2 points to page 3.
		assertEquals("[to Steve] More...  type /vt ? 3", said("/vart help 2").get(7));
		assertEquals(6, said("/vtriggers ? 3").size());
		assertEquals(List.of(), said("/vt help 4"));
	}

	@Test
	void onlyOpsAndAdminsMayUseIt() throws Exception {
		player.setOp(false);
		assertEquals(List.of("[to Steve] You do not have permission to use /vtrigger"), said("/vtrigger help"));
		run("/vtrigger setint Obj hp 3");
		player.setPermission("vtriggers.admin", true);
		// The earlier setint was refused like help, so hp was never set and reads 0.
		assertEquals(List.of("[to Steve] 0"), said("/vtrigger getint Obj hp"));
	}
}
