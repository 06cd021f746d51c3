/*
 * Pairs a variable name with a String value; both fields are public and mutable.
 */
package com.quasalio.dataclass;

public class BaseStringData {
	public String Name;
	public String value;

	BaseStringData(String name,String val){
		Name=name;
		value=val;
	}
}
