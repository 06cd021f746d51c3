/*
 * Pairs a name with a timeout, which QuietList sets as an expiry time in epoch milliseconds.
 */
package com.quasalio.dataclass;

public class QuietClass {
	public String Name;
	public long Timeout;
	public QuietClass(String name, long timeout){
		Name=name;
		Timeout=timeout;

		
	}

}
