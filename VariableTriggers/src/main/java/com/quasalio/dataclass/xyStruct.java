/*
 * Holds a mutable pair of public integer fields, x and y.
 */
package com.quasalio.dataclass;

public class xyStruct {
	
	public int x;
	public int y;
}
