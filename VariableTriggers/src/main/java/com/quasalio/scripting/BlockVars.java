/*
 * Block ID, data value and type, each number mirrored as text.
 */
package com.quasalio.scripting;

public class BlockVars {
	public int blockID=0;
	public String blockIDStr="";
	public int blockData=0;
	public String blockDataStr="";
	public String blockType="";
}
