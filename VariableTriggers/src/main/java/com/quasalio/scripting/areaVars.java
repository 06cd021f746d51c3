package com.quasalio.scripting;

/**
 * Names of the area last entered and exited, each the text "null" until set.
 */
public class areaVars {
	public String AreaEntered = "null";
	public String AreaExited = "null";
}
