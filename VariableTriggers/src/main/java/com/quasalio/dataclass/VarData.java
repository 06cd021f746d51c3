package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * QuasaLio() - com.quasalio
 * @description - main variable class to keep track of various variables, non persistent
 *
 */
public class VarData {


	/**
	 * class constructor for VarData
	 */
	public VarData()
	{
	}
	
	
	/**
	 * @description objectdata - main object data for VarData
	 */
	private List<ObjectVarData> objectdata =
			Collections.synchronizedList(new ArrayList<ObjectVarData>());
	
	
	
	/**
	 * the following are commands to add, remove or set various objects / object data
	 */
	
	/**
	 * remove Object with out any user feed back
	 */
	public void removeObject(String objectName){
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				this.objectdata.remove(p);
				break;	
			}
		}
	}
	
	/**
	 * command to delete an object inc all of its variables
	 * @param objectName object name
	 * @return message for the user
	 */
	public String delObject(String objectName){
		String retstr = ChatColor.YELLOW + "Object: " + ChatColor.BLUE + objectName + ChatColor.RED + " not found";
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				this.objectdata.remove(p);
				retstr = ChatColor.YELLOW + "Object: " + ChatColor.BLUE + objectName + ChatColor.WHITE + " and all Variables have on this object have been deleted.";	
				break;	
			}
		}
		return retstr;
	}
	
	
	
	/**
	 * integer data commands
	 */
	
	
	/**
	 * command to set the value of an object var for interger types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String setObjectIntData(String objectName,String VarName, int val){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		// Object names match case-insensitively but var names match case-sensitively through
		// contentEquals, so "Hp" and "hp" become two vars on one object. The object loop has no
		// break, so every matching object entry is updated.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				// The var loop has no break either, so if a name appears twice every copy gets the
				// new value.
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).intvar.get(v).value = val;
						retstr += " setting var";
					}
				}
				// Creating the object or var with val means the call doubles as an insert, so
				// callers need not create a var before setting it.
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).intvar.add(new BaseIntData(VarName,val));
				}
			}
		}
		// A new ObjectVarData is built with the first var already inside it, so a freshly created
		// object is never empty.
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}

	
	
	/**
	 * command to increment the value of an object var for interger types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String addObjectIntData(String objectName,String VarName, int val){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		// Same search and create rules as setObjectIntData. A missing var starts at val, as if it
		// had been 0 before the add.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						// Addition on int wraps silently on overflow, for example
						// Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
						this.objectdata.get(p).intvar.get(v).value += val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).intvar.add(new BaseIntData(VarName,val));
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}
	
	
	/**
	 * command to decrement the value of an object var for interger types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String subObjectIntData(String objectName,String VarName, int val){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		// Same search and create rules as setObjectIntData. A missing var starts at -val, so
		// subtracting 5 from nothing stores -5.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).intvar.get(v).value -= val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).intvar.add(new BaseIntData(VarName,-val));
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,-val));
		}		
		return retstr;
	}

	
	/**
	 * command to multiplie the value of an object var for interger types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String mulObjectIntData(String objectName,String VarName, int val){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		// Same search rules as setObjectIntData. A missing var or object is created holding val
		// itself, not 0 * val, so multiplying a missing var by 3 stores 3.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).intvar.get(v).value *= val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).intvar.add(new BaseIntData(VarName,val));
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}
	
	/**
	 * command to divide the value of an object var for interger types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String divObjectIntData(String objectName,String VarName, int val){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		// Same search rules as setObjectIntData. A missing var or object is created holding val
		// itself, so dividing a missing var by 4 stores 4.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						// Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2
						// gives -3. A val of 0 makes an existing var throw ArithmeticException.
						this.objectdata.get(p).intvar.get(v).value /= val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).intvar.add(new BaseIntData(VarName,val));
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}	
	
	
	/**
	 * command to fetch the value of an object var for interger types data
	 * @param Object name, variable name
	 * @return the var value, 0 if not found
	 */
	public int getObjectIntData(String objectName,String VarName){
		// A missing object or var reads as 0 here, which is the same as a stored 0, so callers
		// cannot tell the two apart.
		int retval = 0;
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				// With no break, the last matching var wins if a name appears more than once.
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						retval = this.objectdata.get(p).intvar.get(v).value;
					}
				}
			}
		}
		return retval;
	}
	
	
	
	/**
	 * command to delete an object var from an object
	 * @param Object name, variable name
	 */
	public void delObjectIntData(String objectName,String VarName){
		// Only the first matching var on the first matching object is removed, and the method then
		// returns. A missing name is ignored without any message.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					if(this.objectdata.get(p).intvar.get(v).Name.contentEquals(VarName)){
						this.objectdata.get(p).intvar.remove(v);
						return;
					}	
				}
			}
		}
	}
	
	
	/**
	 * string data commands
	 */
	
	
	/**
	 *	command to set the value of an object var for string types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String setObjectStringData(String objectName,String VarName, String val){
		// Same search and create rules as setObjectIntData, applied to the string vars.
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).strvar.size();v++){
					if(this.objectdata.get(p).strvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).strvar.get(v).value = val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).strvar.add(new BaseStringData( VarName, val));

				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}
	
	
	
	/**
	 *	command to append to the value of an object var for string types data
	 * @param Object name, variable name, text to append
	 * @return status message
	 */
	public String addObjectStringData(String objectName,String VarName, String val){
		// Same search and create rules as setObjectIntData. A missing var starts as val, as if
		// appended to an empty string.
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).strvar.size();v++){
					if(this.objectdata.get(p).strvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						// If the stored value is null, string concatenation gives "null" followed
						// by val.
						this.objectdata.get(p).strvar.get(v).value +=  val;
						retstr += " adding var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).strvar.add(new BaseStringData( VarName, val));

				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}
	
	
	/**
	 *	command to fetch object var string type 
	 * @param Object name, variable name
	 * @return null / object var string
	 */
	public String getObjectStringData(String objectName,String VarName){
		// Returns the first match. null means no such object or var, and callers need to check for
		// it before using the result.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).strvar.size();v++){
					if(this.objectdata.get(p).strvar.get(v).Name.contentEquals(VarName)){
						return this.objectdata.get(p).strvar.get(v).value;
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * command to delete an object var for string type on an object
	 * @param Object name, variable name
	 */
	public void delObjectStringData(String objectName,String VarName){
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).strvar.size();v++){
					if(this.objectdata.get(p).strvar.get(v).Name.contentEquals(VarName)){
						this.objectdata.get(p).strvar.remove(v);
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * string list data commands
	 */
	
	
	/**
	 *	command to set the value of an object var for string list types data
	 * @param Object name, variable name, change value
	 * @return status message
	 */
	public String setObjectStringListData(String objectName,String VarName, List<String> val){
		// Same search and create rules as setObjectIntData. The list passed in is stored by
		// reference rather than copied here, so later changes the caller makes to it show through.
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).strlvar.size();v++){
					if(this.objectdata.get(p).strlvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).strlvar.get(v).value = val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).strlvar.add(new BaseStringListData( VarName, val));
	
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}
	
	
	/**
	 * command to add a new list item to an existing or non existiing object for string list types
	 * @param objectname, varname, new list item value
	 * @return status message
	 */
	public String addObjectStringListData(String objectName,String VarName, String val ){
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).strlvar.size();v++){
					if(this.objectdata.get(p).strlvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						// Duplicate items are allowed, so adding the same text twice stores it
						// twice.
						this.objectdata.get(p).strlvar.get(v).value.add(val);
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					List<String> li = new ArrayList<String>();
					li.add(val);
					this.objectdata.get(p).strlvar.add(new BaseStringListData( VarName,li));

				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			List<String> li = new ArrayList<String>();
			li.add(val);
			this.objectdata.add(new ObjectVarData(objectName,VarName, li));
		}		
		return retstr;
	}
	
	
	
	/**
	 *	command to fetch an object list of string type var
	 * @param Object name, variable name
	 * @return return a list of string type values
	 */
	public List<String> getObjectStringListData(String objectName,String VarName){
		// The stored list itself is returned, so adding to or removing from the result changes the
		// stored var. null means no such object or var.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).strlvar.size();v++){
					if(this.objectdata.get(p).strlvar.get(v).Name.contentEquals(VarName)){
						return this.objectdata.get(p).strlvar.get(v).value;
					}
				}
			}
		}
		return null;
	}
	
	
	/**
	 * command to delete an object string list type var
	 * @param object name, var name
	 */
	public void delObjectStringListData(String objectName,String VarName){
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).strlvar.size();v++){
					if(this.objectdata.get(p).strlvar.get(v).Name.contentEquals(VarName)){
						this.objectdata.get(p).strlvar.remove(v);
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 * boolean data commands
	 */
	
	
	/**
	 *	command to set an object var for boolean value type
	 * @param object name, var, boolean value
	 * @return status message
	 */
	public String setObjectBooleanData(String objectName,String VarName, boolean val){
		// Same search and create rules as setObjectIntData, applied to the boolean vars.
		boolean pfound = false;
		boolean vfound = false;
		String retstr = ""; 
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){
				retstr += " found objectname";
				pfound = true;						
				for(int v=0;v<this.objectdata.get(p).boolvar.size();v++){
					if(this.objectdata.get(p).boolvar.get(v).Name.contentEquals(VarName)){
						retstr += " found varname";
						vfound = true;
						this.objectdata.get(p).boolvar.get(v).value = val;
						retstr += " setting var";
					}
				}
				if(vfound == false){
					retstr += " unable to find varname, creating";
					this.objectdata.get(p).boolvar.add(new BaseBooleanData(VarName, val));
				}
			}
		}
		if(pfound == false){
			retstr += " unable to find objectname, creating";
			this.objectdata.add(new ObjectVarData(objectName,VarName,val));
		}		
		return retstr;
	}

	
	
	/**
	 * command to fetch a boolean type var value
	 * @param object name, var name
	 * @return boolean value, false if not found
	 */
	public boolean getObjectBooleanData(String objectName,String VarName){
		// A missing object or var reads as false, the same as a stored false. The last matching
		// var wins.
		boolean retval = false;
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).boolvar.size();v++){
					if(this.objectdata.get(p).boolvar.get(v).Name.contentEquals(VarName)){
						retval = this.objectdata.get(p).boolvar.get(v).value;
					}
				}
			}
		}
		return retval;
	}
	
	
	
	/**
	 * command to delete an object boolean type var
	 * @param object name, var name
	 */
	public void delObjectBooleanData(String objectName,String VarName){
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){	
				for(int v=0;v<this.objectdata.get(p).boolvar.size();v++){
					if(this.objectdata.get(p).boolvar.get(v).Name.contentEquals(VarName)){
						this.objectdata.get(p).boolvar.remove(v);
						return;
					}
				}
			}
		}
	}
	
	
	/**
	 *	additional commands - get counts and values of various data of objects 
	 */
	
	/**
	 * read the size of all objects
	 * @return size of objects
	 */
	public int getObjectCount(){
		// Together with getObjectName and the index getters below, this lets callers walk every
		// object by index. The indexes shift whenever an object is removed.
		return this.objectdata.size();		
	}
	
	
	/**
	 * command to get the object name of an object - internal data command
	 * @param obj object index
	 * @return object name
	 */
	public String getObjectName(int obj){
		// An index outside 0 to getObjectCount() - 1 throws IndexOutOfBoundsException.
		return this.objectdata.get(obj).Name;
	}
	
	
	/**
	 * command to determine if an object is empty or if it has arrays associated with it
	 * @param object name as a string
	 * @return boolean true if object is found to be empty
	 */
	public boolean isObjectEmpty(String objectname){
		// Only the first object whose name matches is checked. An unknown name also counts as
		// empty, so true does not prove the object exists.
		for(int p=0;p<this.objectdata.size();p++){
			if(this.objectdata.get(p).Name.equalsIgnoreCase(objectname)){
				if(this.objectdata.get(p).intvar.size() > 0 ){
					return false;
				}
				if(this.objectdata.get(p).strlvar.size() > 0 ){
					return false;
				}
				if(this.objectdata.get(p).boolvar.size() > 0 ){
					return false;
				}
				if(this.objectdata.get(p).strvar.size() > 0 ){
					return false;
				}
				return true;
			}				
		}
		return true;		
	}
	
	
	
	/**
	 * gets a list of vars associated with an object name
	 * @param object name as a string -- an empty name displays all 
	 * @return list of objects
	 */
	public String getVarList(String objectName){
		boolean all = false;
		// An empty name lists every object with its name on a header line. Otherwise only matching
		// objects are shown, without that header. A null name throws NullPointerException.
		if(objectName.isEmpty()){ 
			all = true; 
		}		
		String retstr = "";
		// Each var type always gets its heading, even when it has no vars, and names are separated
		// by single spaces.
		for(int p=0;p<this.objectdata.size();p++){
			if(all){
				retstr += "\n" + this.objectdata.get(p).Name;
			}
			if(all || this.objectdata.get(p).Name.equalsIgnoreCase(objectName)){				
				retstr += "\n    Integers for " + this.objectdata.get(p).Name + ":\n        ";
				for(int v=0;v<this.objectdata.get(p).intvar.size();v++){
					retstr += this.objectdata.get(p).intvar.get(v).Name + " ";
				}
				retstr += "\n    Strings for " + this.objectdata.get(p).Name + ":\n        ";
				for(int v=0;v<this.objectdata.get(p).strvar.size();v++){
					retstr += this.objectdata.get(p).strvar.get(v).Name + " ";
				}
				retstr += "\n    String Lists for " + this.objectdata.get(p).Name + ":\n        ";
				for(int v=0;v<this.objectdata.get(p).strlvar.size();v++){
					retstr += this.objectdata.get(p).strlvar.get(v).Name + " ";
				}				
				retstr += "\n    Booleans for " + this.objectdata.get(p).Name + ":\n        ";
				for(int v=0;v<this.objectdata.get(p).boolvar.size();v++){
					retstr += this.objectdata.get(p).boolvar.get(v).Name + " ";
				}
			}
		}
		return retstr;		
	}	
	
	/**
	 *	=================================================================================================================
	 * 
	 *  Internal System and getter methods for reading the values. 
	 * 
	 * internal commands to read raw values of vars,arrays if needed for further processing 
	 */
	
	
	/** 
	 *  integer internal data commands
	 */
	
	
	/**
	 * command to count the number of vars a specfic object has of Integer types
	 * @param object name as a IDX INT (IDX)
	 * @return the number of vars associated with an object as an int
	 */
	public int getIntCount(int obj){
		// obj and var below are list positions, not names, and an out-of-range value throws
		// IndexOutOfBoundsException.
		return this.objectdata.get(obj).intvar.size();
	}
	
	
	/**
	 * command to get object specific var name
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var name as a string
	 */
	public String getIntName(int obj,int var){
		return this.objectdata.get(obj).intvar.get(var).Name;
	}
	
	
	/**
	 * command to get object specific var value
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var value as an int
	 */
	public int getIntValue(int obj,int var){
		return this.objectdata.get(obj).intvar.get(var).value;		
	}
	
	
	
	/**
	 *  string var data commands
	 */
	
	/**
	 * command to count the number of vars a specfic object has of String types
	 * @param object name as a IDX INT (IDX)
	 * @return the number of vars associated with an object as an int
	 */
	public int getStringCount(int obj){
		return this.objectdata.get(obj).strvar.size();
	}
	
	
	/**
	 * command to get object specific var name
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var name as a string
	 */
	public String getStringName(int obj,int var){
		return this.objectdata.get(obj).strvar.get(var).Name;
	}
	
	
	/**
	 * command to get object specific var string data value
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var value as String
	 */
	public String getStringValue(int obj,int var){
		return this.objectdata.get(obj).strvar.get(var).value;
		
	}
	
	
	
	/**
	 *  string list var data commands
	 */
	
	/**
	 * command to count the number of vars a specfic object has of String List types
	 * @param object name as a IDX INT (IDX)
	 * @return the number of vars associated with an object as an int
	 */
	public int getStringListCount(int obj){
		return this.objectdata.get(obj).strlvar.size();
	}
	
	
	/**
	 * command to get object specific var name
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var name as a string
	 */
	public String getStringListName(int obj,int var){
		return this.objectdata.get(obj).strlvar.get(var).Name;
	}
	
	
	/**
	 * command to get object specific var string list type
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var value as List
	 */
	public List<String> getStringListValue(int obj,int var){
		// The stored list is returned directly, so changes to it alter the var.
		return this.objectdata.get(obj).strlvar.get(var).value;
	}
	
	
	/**
	 *  boolean var data commands
	 */
	
	/**
	 * command to count the number of vars a specfic object has of Boolean types
	 * @param object name as a IDX INT (IDX)
	 * @return the number of vars associated with an object as an int
	 */
	public int getBooleanCount(int obj){
		return this.objectdata.get(obj).boolvar.size();
	}
	
	
	/**
	 * command to get object specific var name
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var name as a string
	 */
	public String getBooleanName(int obj,int var){
		return this.objectdata.get(obj).boolvar.get(var).Name;
	}
	
	
	/**
	 * command to get object specific var boolean data value
	 * @param object name as a IDX INT (IDX)
	 * @param var name as an INT (IDX)
	 * @return object var value as boolean
	 */
	public boolean getBooleanValue(int obj,int var){
		return this.objectdata.get(obj).boolvar.get(var).value;
	}
	
	
	/**
	 * end of class VarData
	 */
}
