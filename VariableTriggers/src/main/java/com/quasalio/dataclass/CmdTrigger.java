/*
 * Holds one command trigger: its name, its script lines, an override flag that defaults to false,
 * and a permission string that may be null.
 */
package com.quasalio.dataclass;

public class CmdTrigger {
	public String Name;
	public String[] Script;
	public boolean Override=false;
	public String Permission;
	
	CmdTrigger(String name, String[] sc, boolean overide, String perm){
		Name=name;
		Script=sc;
		Override=overide;
		Permission=perm;
	}
	
}
