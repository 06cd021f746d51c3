package com.quasalio.CommandEx;

import com.quasalio.VariableTriggers.VariableTriggers;

/**
 * Replaces each $Object.Var word with its stored value, as the interpreter's replaceVariables
 * does: the string value if there is one, else the int value (0 when unset).
 */
public class strReplace {
	private VariableTriggers plugin;

	public strReplace(VariableTriggers p) {
		plugin = p;
	}

	public String Variables(String str) {
		boolean found = false;
		String[] args = str.split(" ");
		String svalue;
		for (int c = 0; c < args.length; c++) {
			// "$a.b" is the shortest word replaced. A word with ':' or ',' is left as is, so
			// "$a.b,$c.d" is not substituted.
			if ((args[c].startsWith("$")) && (args[c].length() >= 4)
					&& (!args[c].contains(":")) && (!args[c].contains(","))) {
				String[] var = args[c].substring(1).split("\\.");
				// "$a.b.c" splits into three parts and stays unchanged.
				if (var.length == 2) {
					found = true;
					if ((svalue = plugin.varData.getObjectStringData(var[0], var[1])) == null)
						svalue = Integer.toString(plugin.varData.getObjectIntData(var[0], var[1]));
					args[c] = svalue;
				}
			}
		}
		// Words are joined back with single spaces only when something was replaced.
		return found ? String.join(" ", args) : str;
	}
}
