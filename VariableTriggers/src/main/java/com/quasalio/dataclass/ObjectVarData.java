/*
 * Holds the typed variables of one named owner in separate lists for int, String, string-list and
 * boolean values. Each constructor sets the owner name and seeds exactly one list with a single
 * variable, chosen by the type of the value; the other three lists start empty.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

public class ObjectVarData {
	public String Name;

	public ArrayList<BaseIntData> intvar = new ArrayList<BaseIntData>();
	public ArrayList<BaseStringData> strvar = new ArrayList<BaseStringData>();	
	public ArrayList<BaseStringListData> strlvar = new ArrayList<BaseStringListData>();		
	public ArrayList<BaseBooleanData> boolvar = new ArrayList<BaseBooleanData>();
	
	ObjectVarData(String pname,String vname,int val){
		Name=pname;
		intvar.add(new BaseIntData(vname, val));

	}

	ObjectVarData(String pname,String vname,String val){
		Name=pname;
		strvar.add(new BaseStringData(vname, val));

	}
	ObjectVarData(String pname,String vname,List<String> val){
		Name=pname;
		strlvar.add(new BaseStringListData(vname, val));

	}
	ObjectVarData(String pname,String vname,boolean val){
		Name=pname;
		boolvar.add(new BaseBooleanData(vname, val));

	}
	
}
