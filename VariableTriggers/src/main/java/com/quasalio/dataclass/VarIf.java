/*
 * Evaluates one textual @IF condition and returns true only when it holds. Test splits the line on
 * spaces, maps the operator token to a code, then branches on the type token: b for booleans, i
 * for integers, s or si for strings, and @ with ?= for list membership. Operands starting with $
 * are read from plugin.varData as ObjectName.VariableName, and other operands are literal
 * constants. Malformed input logs a warning through plugin.logger and returns false rather than
 * throwing.
 */
package com.quasalio.dataclass;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.List;

public class VarIf {
	
	private VariableTriggers plugin;
	
	public VarIf(VariableTriggers plugin) {
		this.plugin = plugin;
	}
	
	public boolean Test(final String line) {
		int condition = 0;
		final String[] args = line.split(" ");
		String text = "";
		// At least five tokens are required, and more than five only for s and si, whose constant
		// right operand may span several tokens.
		if( args.length < 5 || ( args.length > 5 && !args[1].equalsIgnoreCase("s") && !args[1].equalsIgnoreCase("si")) ) {
			plugin.logger.warning("Error @IF: Wrong number of arguments passed.");
			return false;
		}
		// The operator becomes a code from 1 to 7 before the type is checked, so each type branch
		// switches on this code; ?= means "contains" and is code 7.
		if( args[3].contentEquals("=") ) {
			condition = 1;
		}else if( args[3].contentEquals("!=") ) {
			condition = 2;
		}else if( args[3].contentEquals("<") ) {
			condition = 3;
		}else if( args[3].contentEquals(">") ) {
			condition = 4;
		}else if( args[3].contentEquals("<=") ) {
			condition = 5;
		}else if( args[3].contentEquals(">=") ) {
			condition = 6;
		}else if( args[3].contentEquals("?=") ) {
			condition = 7;
		}else {
			plugin.logger.warning("Error @IF: Argument 3 must be [=|!=|<|>|<=|>=|?=|@]");
			return false;
		}
		// For @, the left operand names a string list as Object.Variable with no $ prefix, and the
		// test passes when the list holds args[4] exactly. Any exception, such as a name with no
		// dot, gives false.
		if( args[1].equalsIgnoreCase("@") && args[3].equals("?=") ) {
			String[] sp = args[2].split("\\.");
			try {
				List<String> lstring = plugin.varData.getObjectStringListData(sp[0], sp[1]);
				if( !lstring.contains(args[4]) )
					return false;
				return true;
			}catch(Exception ex) {
				return false;
			}
		}else if( args[1].equalsIgnoreCase("b") ) {
			boolean value1 = false;
			boolean value2 = false;
			// The $ is dropped before splitting, so "$obj.flag" yields sp = [obj, flag], and a
			// name with no dot fails the length check.
			if( args[2].startsWith("$") ) {
				final String sp[] = args[2].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value1 = plugin.varData.getObjectBooleanData(sp[0], sp[1]);
			}else {
				if( args[2].equalsIgnoreCase("true") ) {
					value1 = true;
				}else if( args[2].equalsIgnoreCase("false") ) {
					value1 = false;
				}else {
					plugin.logger.warning("Error @IF: Argument 2 must be [$variable|true|false]");
					return false;
				}
			}
			if( args[4].startsWith("$") ) {
				final String sp[] = args[4].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value2 = plugin.varData.getObjectBooleanData(sp[0], sp[1]);
			}else {
				if( args[4].equalsIgnoreCase("true") ) {
					value2 = true;
				}else if( args[4].equalsIgnoreCase("false") ) {
					value2 = false;
				}else {
					plugin.logger.warning("Error @IF: Argument 4 must be [$variable|true|false]");
					return false;
				}
			}
			// Only = and != are accepted for booleans; != is computed as exclusive or, so true !=
			// false gives true.
			switch(condition) {
			case 1:
				if( value1 == value2 )
					return true;
				return false;
			case 2:
				return (value1 ^ value2);
			default:
				plugin.logger.warning("Error @IF: Argument 3 can only be [=|!=] for boolean test");
				return false;
			}
		}else if( args[1].equalsIgnoreCase("i") ) {
			int value1 = 0;
			int value2 = 0;
			if( args[2].startsWith("$") ) {
				final String sp[] = args[2].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value1 = plugin.varData.getObjectIntData(sp[0], sp[1]);
			}else {
				try{
					// Integer.parseInt accepts a leading sign but rejects decimals and values
					// outside the int range.
					value1 = Integer.parseInt(args[2]);
				}catch(NumberFormatException ex){
					plugin.logger.warning("Error @IF: Argument 2 NumberConstant must only contain NUMBERS");
					return false;
				}
			}
			if( args[4].startsWith("$") ) {
				final String sp[] = args[4].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value2 = plugin.varData.getObjectIntData(sp[0], sp[1]);
			}else {
				try{
					value2 = Integer.parseInt(args[4]);
				}catch(NumberFormatException ex){
					plugin.logger.warning("Error @IF: Argument 4 NumberConstant must only contain NUMBERS");
					return false;
				}
			}
			switch(condition) {
			case 1:
				if( value1 == value2 )
					return true;
				return false;
			case 2:
				if( value1 != value2 )
					return true;
				return false;
			case 3:
				if( value1 < value2 )
					return true;
				return false;
			case 4:
				if( value1 > value2 )
					return true;
				return false;
			case 5:
				if( value1 <= value2 )
					return true;
				return false;
			case 6:
				if( value1 >= value2 )
					return true;
				return false;
			// For integers, ?= compares decimal text: 1234 ?= 23 is true because "1234" contains
			// "23".
			case 7:
				final String nv = new StringBuilder().append(value1).toString();
				final String nv2 = new StringBuilder().append(value2).toString();
				if( nv.contains(nv2) )
					return true;
				return false;
			}
		}else if( args[1].equalsIgnoreCase("s") || args[1].equalsIgnoreCase("si") ) {
			String value1 = null;
			String value2 = null;
			if( args[2].startsWith("$") ) {
				final String sp[] = args[2].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value1 = plugin.varData.getObjectStringData(sp[0], sp[1]);
				// A missing variable is treated as the empty string, so compareTo and contains
				// always have a value to work on.
				if( value1 == null )
					value1 = "";
			}else {
				value1 = args[2];
			}
			if( args[4].startsWith("$") ) {
				final String sp[] = args[4].substring(1).split("\\.");
				if( sp.length < 2 ) {
					plugin.logger.warning("Error @IF: $variable must be in the format ObjectName.VariableName");
					return false;
				}
				value2 = plugin.varData.getObjectStringData(sp[0], sp[1]);
				if( value2 == null )
					value2 = "";
			}else {
				// A constant string may contain spaces: join the remaining arguments
				int t = 4;
				// Tokens from 4 up to the second to last each get a trailing space, and the last
				// token is appended bare, so "hello" and "world" become "hello world". With
				// exactly five tokens the loop never runs and value2 is args[4].
				for( t = 4; t < args.length-1; t++ ) {
					text = new StringBuilder().append(text).append(args[t]).append(" ").toString();
				}
				text = new StringBuilder().append(text).append(args[t]).toString();
				value2 = text;
			}
			final String nv1 = new StringBuilder().append(value1).toString();
			final String nv2 = new StringBuilder().append(value2).toString();
			// si uppercases both sides first, so "Abc" = "aBC" holds; plain s is case-sensitive.
			if( args[1].equalsIgnoreCase("si") ) {
				value1 = nv1.toUpperCase();
				value2 = nv2.toUpperCase();
			}
			// Ordering uses String.compareTo, which compares character codes, so "Z" < "a" is true
			// for s.
			switch(condition) {
			case 1:
				if( value1.compareTo(value2) == 0 )
					return true;
				return false;
			case 2:
				if( value1.compareTo(value2) != 0 )
					return true;
				return false;
			case 3:
				if( value1.compareTo(value2) < 0 )
					return true;
				return false;
			case 4:
				if( value1.compareTo(value2) > 0 )
					return true;
				return false;
			case 5:
				if( value1.compareTo(value2) <= 0 )
					return true;
				return false;
			case 6:
				if( value1.compareTo(value2) >= 0 )
					return true;
				return false;
			case 7:
				if( value1.contains(value2) )
					return true;
				return false;
			}
		}else {
			plugin.logger.warning("Error @IF: 1st argunment must be [b|i|s|si]");
			return false;
		}
		return false;
	}
}
