/*
 * Holds one region, given by a minimum and a maximum corner vector, with script lines for enter,
 * move and exit and a separate cooldown for each, starting at zero.
 */
package com.quasalio.dataclass;

import org.bukkit.util.Vector;

public class AreaTrigger {
	public Vector locmin=new Vector();
	public Vector locmax=new Vector();

	public Long coolDownEnter=(long)0;
	public Long coolDownMove=(long)0;
	public Long coolDownExit=(long)0;

	public String[] ScriptEnter=new String[0];
	public String[] ScriptMove=new String[0];
	public String[] ScriptExit=new String[0];
	public String[] blank=new String[0];
	
	public String Name;

	
	AreaTrigger(Vector vmin, Vector vmax, String[] entersc,String[] exitsc,String[] movesc){
		locmin=vmin;
		locmax=vmax;
		// Null arguments keep the empty-array defaults, so callers can read ScriptEnter,
		// ScriptExit and ScriptMove without a null check.
		if (entersc!=null){ScriptEnter=entersc;}
		if (exitsc!=null){ScriptExit=exitsc;}
		if (movesc!=null){ScriptMove=movesc;}
	}
	
	/**
	 * This form leaves all three script arrays empty and only sets the name.
	 */
	AreaTrigger(Vector vmin, Vector vmax, String name){
		locmin=vmin;
		locmax=vmax;
		Name=name;		
	}
}
