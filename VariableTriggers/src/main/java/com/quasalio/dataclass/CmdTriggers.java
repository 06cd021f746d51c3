/*
 * Keeps a list of command triggers looked up by name. Every method that takes a name first strips
 * all slashes from it and then matches case-insensitively, so "/Home" and "home" select the same
 * entry. Most methods act on the first match and return at once, but setTrigger and addTrigger
 * apply to every match and create a trigger when none is found. The getters return false or null
 * when no name matches, and the String-returning methods return colour-coded messages for display.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class CmdTriggers {
	
	public ArrayList<CmdTrigger> triggers = new ArrayList<CmdTrigger>();
	
	public boolean removeTrigger(String name){
		// Removal returns straight away, so the loop never reads past the list after it shrinks
		// below the cached psize.
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				triggers.remove(p);
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the name, script and override of a matching trigger. The perm argument is only used
	 * when a new trigger is created, so an existing trigger keeps its permission.
	 */
	public String setTrigger(String name, String[] Script,boolean overide,String perm){
		name=name.replace("/", "");
		boolean pfound=false;
		String retstr=ChatColor.GREEN+"Trigger not found. Created a new one.";
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				pfound=true;
				// The stored name becomes the slash-stripped form of the argument, which can
				// change its letter case.
				triggers.get(p).Name = name;
				triggers.get(p).Script = Script;
				triggers.get(p).Override = overide;
				retstr=ChatColor.GREEN+"Trigger has been reset with newscript.";
			}
		}
		if (!pfound){triggers.add(new CmdTrigger(name, Script, overide, perm));}
		return retstr;
	}
	

	/**
	 * Copies the old script into a list, appends the new line and rebuilds the array, so the
	 * trigger gets a new array one entry longer; for example, a 2-line script becomes 3 lines with
	 * Scriptline at index 2.
	 */
	public String addTrigger(String name, String Scriptline){
		name=name.replace("/", "");
		boolean pfound=false;
		String retstr=ChatColor.GREEN+"Trigger not found. Created a new one.";
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				pfound=true;
				List<String> list = new ArrayList<String>();	
				for (int a=0;a<triggers.get(p).Script.length;a++){
					list.add(triggers.get(p).Script[a]);
				}
				list.add(Scriptline);
				triggers.get(p).Script = list.toArray(new String[0]);
				retstr=ChatColor.GREEN+"Added Script line to trigger";
			}
		}
		if (!pfound){
			List<String> list = new ArrayList<String>();
			list.add(Scriptline);			
			String[] Script = list.toArray(new String[0]);
			// A trigger created here gets a one-line script, override off and a null permission,
			// and the returned message reports that it was created.
			triggers.add(new CmdTrigger(name, Script, false, null));
		}
		return retstr;
	}


	public String editTriggerScriptLine(String name, String Scriptline, int line){
		name=name.replace("/", "");
		String retstr=ChatColor.RED+"Trigger Not Found.";
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){				
				if (triggers.get(p).Script.length>=line && line>0){
					triggers.get(p).Script[line-1]=Scriptline;
					return ChatColor.GREEN+"Line "+ChatColor.WHITE+line+ChatColor.GREEN+" changed.";
				}else{
					return ChatColor.RED+"Line "+ChatColor.WHITE+line+ChatColor.RED+" out of bounds.";
				}
			}
		}
		return retstr;
	}	

	public boolean setOverride(String name, boolean overide){
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				triggers.get(p).Override=overide;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns false both for a missing trigger and for one whose override is off, so callers
	 * cannot tell the two apart.
	 */
	public boolean getOverride(String name){
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				return triggers.get(p).Override;
			}
		}
		return false;
	}
	
	public boolean setPermission(String name, String perm){
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				triggers.get(p).Permission=perm;
				return true;
			}
		}
		return false;		
	}

	/**
	 * Null means either that no trigger matched or that the matching trigger has a null
	 * permission.
	 */
	public String getPermission(String name){
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				return triggers.get(p).Permission;
			}
		}
		return null;
	}

	
	/**
	 * Returns the stored array itself, so writes made through it change the trigger's script.
	 */
	public String[] getTriggerScript(String name){
		name=name.replace("/", "");
		int psize = triggers.size();	
		for (int p=0;p<psize;p++){
			if (triggers.get(p).Name.equalsIgnoreCase(name)){
				return triggers.get(p).Script;
			}
		}
		return null;
	}
	
	public int getTriggerCount(){
		return triggers.size();
	}

}
