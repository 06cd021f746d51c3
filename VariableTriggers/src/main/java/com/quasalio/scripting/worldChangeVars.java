package com.quasalio.scripting;

import java.util.HashMap;
import java.util.Map;

/**
 * A name and a string-to-object HashMap. getContent answers null for an unknown key, and
 * setContent replaces the value of a key already present.
 */
public class worldChangeVars {
	public String name;
	
	
	public Map< String , Object > content = new HashMap< String , Object >();
	
	public Object getContent(String s)
	{
		return content.get(s);
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setContent(String s, Object o)
	{
		content.put(s, o);
	}

	public void setName(String s)
	{
		name = s;
	}

}
