/*
 * Holds a named event trigger's script lines and a cooldown that starts at zero.
 */
package com.quasalio.dataclass;

public class EventTrigger {
	public String Name;
	public Long coolDown=(long)0;
	
	public String[] Script;

	EventTrigger(String name, String[] sc){
		Name=name;
		Script=sc;		
	}
}
