/*
 * Groups event triggers under one world name, seeding the public list with a single trigger built
 * from the constructor's name and script.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;

public class EventTriggers {
	
	String WorldName;
	
	public ArrayList<EventTrigger> triggers = new ArrayList<EventTrigger>();
	
	EventTriggers (String worldName, String name, String[] sc){
		WorldName=worldName;
		triggers.add(new EventTrigger(name, sc));
	}

}
