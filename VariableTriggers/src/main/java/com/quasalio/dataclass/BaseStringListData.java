/*
 * Pairs a variable name with a list of strings; the constructor stores the caller's list itself in
 * place of the default empty list.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.List;

public class BaseStringListData {
	public String Name;
	public List<String> value=new ArrayList<String>();

	BaseStringListData(String name,List<String> val){
		Name=name;
		value=val;
	}
}
