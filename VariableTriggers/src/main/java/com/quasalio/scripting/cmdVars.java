package com.quasalio.scripting;

/**
 * Command name, argument count as number and text, the first four arguments and the whole line.
 */
public class cmdVars {
	public int argcount=0;
	public String argcountstr="0";
	public String cmd="";
	
	public String arg1="";
	public String arg2="";
	public String arg3="";
	public String arg4="";
	public String line="";
}
