/*
 * Pairs a variable name with a boolean value; both fields are public and mutable.
 */
package com.quasalio.dataclass;

public class BaseBooleanData {
	public String Name;
	public boolean value;

	BaseBooleanData(String name,boolean val){
		Name=name;
		value=val;
	}
}
