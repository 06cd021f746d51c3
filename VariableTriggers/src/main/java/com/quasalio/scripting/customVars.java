package com.quasalio.scripting;

import com.quasalio.VariableTriggers.VariableTriggers;

/**
 * Custom event data: type and name start empty, event starts null, and main holds the plugin
 * passed in.
 */
public class customVars {
	public VariableTriggers main;
	
	public customVars(VariableTriggers plugin ) {
		main = plugin;
	}
	
	public String type="";
	public String name="";
	public String event;
}
