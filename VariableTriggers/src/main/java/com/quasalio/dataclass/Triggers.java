/*
 * Groups location triggers under one world name, seeding the list with one trigger from the
 * constructor's arguments.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.util.Vector;

public class Triggers {

	/**
	 * Collections.synchronizedList makes single calls lock the list, but iterating over it still
	 * needs a synchronized block on the list.
	 */
	public List<Trigger> triggers = Collections.synchronizedList(new ArrayList<Trigger>());
	String WorldName;
	
	Triggers (String worldName, Vector v, String[] sc){
		WorldName=worldName;
		triggers.add(new Trigger(v, sc));
	}
	

}
