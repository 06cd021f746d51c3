/*
 * Stores named arrays of script lines grouped by file name: a list of Scripts groups, each holding
 * Script entries. Names are compared exactly and case-sensitively with contentEquals. setScript
 * creates a group or entry as needed, getScript and removeScript stop at the first match, and
 * removeAllScripts empties everything.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;

public class FileScripts {
	
	public ArrayList<Scripts> theScripts = new ArrayList<Scripts>();
	
	/**
	 * Returns "Creating" unless an existing entry was overwritten. If the file matches but has no
	 * entry of that name, the script is appended to that group; if no file matches, a new group
	 * holding only this script is created.
	 */
	public String setScript(String fileName, String scriptname, String[] script){
		boolean pfound=false;
		boolean vfound=false;

		String retstr="Creating";
		
		int psize = theScripts.size();			 
		 for (int p=0;p<psize;p++){
			 if (theScripts.get(p).FileName.contentEquals(fileName)){
				 pfound=true;
				 int vsize = theScripts.get(p).scripts.size();
				 for (int v=0;v<vsize;v++){
					 if (theScripts.get(p).scripts.get(v).Name.contentEquals(scriptname)){
						 vfound=true;
						 theScripts.get(p).scripts.get(v).script=script;
						 retstr="Reset with new script.";
					 }
				 }
				 if (!vfound){
					 theScripts.get(p).scripts.add(new Script(scriptname,script));
				 }
			 }
		 }
		 if (!pfound){
			 theScripts.add(new Scripts(fileName,scriptname,script));
		 }
		 
		
		
		return retstr;
		
	}
	
	/**
	 * Returns the stored array itself, or null when the file or the script name is absent.
	 */
	public String[] getScript(String fileName, String scriptname){
		
		int psize = theScripts.size();			 
		 for (int p=0;p<psize;p++){
			 if (theScripts.get(p).FileName.contentEquals(fileName)){
				 int vsize = theScripts.get(p).scripts.size();
				 for (int v=0;v<vsize;v++){
					 if (theScripts.get(p).scripts.get(v).Name.contentEquals(scriptname)){
						 return theScripts.get(p).scripts.get(v).script;
					 }
				 }
			 }
		 }
		 
		
		return null;
		
	}

	/**
	 * Returns on the first removal, so the cached vsize is never used after the list shrinks.
	 */
	public boolean removeScript(String fileName, String scriptname){
		
		int psize = theScripts.size();			 
		 for (int p=0;p<psize;p++){
			 if (theScripts.get(p).FileName.contentEquals(fileName)){
				 int vsize = theScripts.get(p).scripts.size();
				 for (int v=0;v<vsize;v++){
					 if (theScripts.get(p).scripts.get(v).Name.contentEquals(scriptname)){
						 theScripts.get(p).scripts.remove(v);
						 return true;
					 }
				 }
			 }
		 }
		return false;
	}
	
	public void removeAllScripts(){
		// always removes the first entry until the lists are empty
		int p=0;
		while (p<theScripts.size()){
			 int v=0;
			 while (v<theScripts.get(p).scripts.size()){
				 theScripts.get(p).scripts.remove(v);
			 }
			 theScripts.remove(p);
		}
	}

}
