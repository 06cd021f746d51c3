/*
 * Exercises script variable commands inside click triggers, judging each by what a later @PLAYER
 * line prints to Steve and by counted warnings; each test awaits its last line first, so every
 * counted warning is already out.
 */
package com.quasalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Script variables: @SETINT @ADDINT @SUBINT @MULINT @DIVINT @SETBOOL @SETSTR @ADDSTR @GETSTRLEN @DELVAR, $Object.Var. */
class ScriptVariablesTest extends PluginTest {
	@Test
	void intVariableSetWithTheWandIsSubstituted() throws Exception {
		// Holding item 280, each /vtclick line and right click on 3,63,4 adds one line to the
		// trigger there; hand 0 then makes the same click run it.
		run("hand 280");
		for (String l : new String[] {"@SETINT $Bank.gold 10", "@ADDINT $Bank.gold 5", "@PLAYER gold $Bank.gold"})
			run("/vtclick " + l, "right 3 63 4");
		run("hand 0", "right 3 63 4");
		awaitOutput("[to Steve] gold 15");
	}

	@Test
	void integerArithmeticTakesNumbersOrVariables() throws Exception {
		clickScript("@SETINT $N.a 7", "@SETINT $N.b 2", "@MULINT $N.a $N.b", "@DIVINT $N.a 4", "@SUBINT $N.a $N.b",
				"@ADDINT $N.a $N.b", "@SETINT $N.c $N.a", "@SUBINT $N.c 5", "@DIVINT $N.a 0", "@PLAYER ints $N.a $N.b $N.c $N.none");
		// a=7, b=2; times b is 14; over 4 is 3, the fraction dropped; minus b is 1; plus b is 3;
		// c=3-5=-2; dividing by 0 is refused and leaves a at 3; the unset $N.none prints 0.
		awaitOutput("[to Steve] ints 3 2 -2 0");
		assertEquals(1, count("@DIVINT cannot divide by Zero"));
	}

	@Test
	void stringsAndBooleans() throws Exception {
		clickScript("@SETSTR $S.name Big Bob", "@ADDSTR $S.name by", "@SETSTR $S.copy $S.name", "@SETINT $S.copy 4",
				"@GETSTRLEN $S.len $S.copy", "@GETSTRLEN $S.lit a b", "@SETBOOL $S.flag TRUE", "@SETBOOL $S.other $S.flag",
				"@SETBOOL $S.bad maybe",
				"@IF b $S.other = true", "@PLAYER strs $S.copy $S.len $S.lit", "@ENDIF");
		// ADDSTR appends with no space, giving Big Bobby, 9 characters; $S.copy prints the string
		// although an integer named copy was set after it; the literal a b counts 3.
		awaitOutput("[to Steve] strs Big Bobby 9 3");
		assertEquals(1, count("@SETBOOL - [BOOLVALUE] must be true or false"));
	}

	@Test
	void delvarRemovesEachKindAndTheEmptiedObject() throws Exception {
		clickScript("@SETINT $D.i 3", "@SETSTR $D.s hi", "@SETBOOL $D.b true", "@DELVAR i $D.i", "@DELVAR s $D.s",
				"@DELVAR x $D.b", "@IF b $D.b = true", "@PLAYER left $D.i $D.s", "@ENDIF", "@DELVAR b $D.b", "@PLAYER done");
		awaitOutput("[to Steve] done");
		// The deleted int and string both print 0 while the boolean still holds, so the @IF body
		// runs once.
		assertEquals(1, count("[to Steve] left 0 0"));
		assertEquals(1, count("@DELVAR first argument must be i=int s=str or b=bool"));
		run("/vtrigger list D");
		assertEquals(0, count("Integers for D"));
	}

	@Test
	void badArgumentsWarnWithTheCommandAndLeaveTheValue() throws Exception {
		clickScript("@SETINT $E.a 1", "@SETINT $E.a x", "@SETINT E.a 5", "@SETINT $Ea 5", "@SUBINT $E.a", "@ADDINT $E.a $Ea",
				"@MULINT $E.a $Ea", "@PLAYER err $E.a");
		awaitOutput("[to Steve] err 1");
		assertEquals(1, count("Line 2 - @SETINT - You must only use numbers for [INTVALUE]"));
		assertEquals(1, count("Line 3 - @SETINT Object.variable must be proceded with a $"));
		assertEquals(1, count("Line 4 - @SETINT $variables must be in the format $ObjectName.VariableName"));
		assertEquals(1, count("Line 5 - @SUBINT wrong number of arguments"));
		assertEquals(1, count("Line 6 - @ADDINT $variables must be in the format"));
		assertEquals(1, count("Line 7 - @MULINT $variables must be in the format"));
	}
}
