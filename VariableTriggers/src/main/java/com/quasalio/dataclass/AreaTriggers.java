/*
 * Groups area triggers under one world name. Each constructor stores the world name and seeds the
 * public list with a single trigger built from its other arguments.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;

import org.bukkit.util.Vector;

public class AreaTriggers {
	
	String WorldName;

	
	
	public ArrayList<AreaTrigger> areatriggers = new ArrayList<AreaTrigger>();
	
	AreaTriggers (String worldName, Vector vmin, Vector vmax, String[] entersc,String[] exitsc,String[] movesc){
		WorldName=worldName;
		areatriggers.add(new AreaTrigger(vmin, vmax,entersc,exitsc,movesc));
	}
	
	AreaTriggers (String worldName, Vector vmin, Vector vmax, String name){
		WorldName=worldName;
		areatriggers.add(new AreaTrigger(vmin, vmax,name));
	}
	

}
