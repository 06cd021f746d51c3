/*
 * Groups Script entries under one file name; the constructor seeds the list with a single script.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;

public class Scripts {

	public String FileName;
	public ArrayList<Script> scripts = new ArrayList<Script>();
	
	Scripts (String fileName, String name, String[] sc){
		FileName=fileName;
		scripts.add(new Script(name, sc));
	}


}
