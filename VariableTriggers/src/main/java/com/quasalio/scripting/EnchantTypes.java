/*
 * Maps lower-case enchantment names to upper-case enchantment constant names through a fixed table
 * of name pairs. getType searches the table row by row, and getSize reports how many rows it has.
 */
package com.quasalio.scripting;

public class EnchantTypes {
	String[][] type = 
		{{"protection",     "PROTECTION_ENVIRONMENTAL"},
		 {"fireprotection", "PROTECTION_FIRE" },
		 {"featherfalling", "PROTECTION_FALL" },
		 {"blastprotection","PROTECTION_EXPLOSIONS" },
		 {"projectileprotection","PROTECTION_PROJECTILE" },
		 {"respiration",    "OXYGEN" },
		 {"aquaaffinity",   "WATER_WORKER" },
		 {"sharpness",      "DAMAGE_ALL" },
		 {"smite",          "DAMAGE_UNDEAD" },
		 {"baneofarthropods","DAMAGE_ARTHROPODS" }, 
		 {"knockback",      "KNOCKBACK" }, 
		 {"fireaspect",     "FIRE_ASPECT" }, 
		 {"looting",        "LOOT_BONUS_MOBS" }, 
		 {"power",          "ARROW_DAMAGE" }, 
		 {"punch",          "ARROW_KNOCKBACK" }, 
		 {"flame",          "ARROW_FIRE" }, 
		 {"infinity",       "ARROW_INFINITE" }, 
		 {"efficiency",     "DIG_SPEED" }, 
		 {"silktouch",      "SILK_TOUCH" }, 
		 {"unbreaking",     "DURABILITY" }, 
		 {"fortune",        "LOOT_BONUS_BLOCKS" } 
		};
	
	/**
	 * Lowercases the input and returns the paired constant name, so "Sharpness" gives
	 * "DAMAGE_ALL". An unknown name comes back lowercased, so "Foo" returns "foo". A null name
	 * throws NullPointerException.
	 */
	public String getType(String name)
	{
		String test = name.toLowerCase();
		int count = type.length;
		for (int i=0; i < count; i++)
		{
			// contentEquals needs an exact match, so spaces or underscores in the input, as in
			// "fire_aspect", find no row.
			if (type[i][0].contentEquals(test)) return new String(type[i][1]);
		}
		return test;
	}
	
	public int getSize()
	{
		return type.length;
	}
}
