package com.quasalio.scripting;

/**
 * A loop's line, count and break flag; the constructor is package-private, so only scripting
 * classes can create one.
 */
public class loopClass {
	public int loopline;
	public int loopcount=0;
	public boolean loopbreak=false;
	
	loopClass(int line,int count){
		loopline = line;
		loopcount = count;
	}
}
