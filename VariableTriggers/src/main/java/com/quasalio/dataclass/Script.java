/*
 * Pairs a script name with its array of lines, stored as given.
 */
package com.quasalio.dataclass;

public class Script {
	public String Name;
	public String[] script;

	Script(String name, String[] sc){
		Name=name;
		script=sc;		
	}


}
