/*
 * Holds a trigger at one location vector, with its script lines and a cooldown that starts at
 * zero.
 */
package com.quasalio.dataclass;

import org.bukkit.util.Vector;

public class Trigger {
	public Vector loc=new Vector();
	public Long coolDown=(long)0;
	public String[] Script;

	
	Trigger(Vector v,String[] sc){
		loc=v;
		Script=sc;
	}
	

}
