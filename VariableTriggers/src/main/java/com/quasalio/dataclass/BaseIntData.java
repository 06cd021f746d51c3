/*
 * Pairs a variable name with an int value; both fields are public and mutable.
 */
package com.quasalio.dataclass;

public class BaseIntData {
	public String Name;
	public int value;

	BaseIntData(String name,int val){
		Name=name;
		value=val;
	}
}
