/*
 * Maps event type names to and from their positions in a fixed table of 21 names, matching
 * case-insensitively. Lookups by name return the table's own spelling, or an empty string or -1
 * when nothing matches.
 */
package com.quasalio.dataclass;

public class EventTriggerType {
	
	String[] type = {"RightClick","LeftClick","WeatherChange","Join","Respawn","PlayerDeath","EntityDeath","EntitySpawn","Interact","BlockBreak","BlockPlaced","Quit","Chat","Timer","Inventory","WorldChange","Sneak","Sprint","Flight","Enable","Disable"};

    /**
     * For example, "rightclick" returns "RightClick" as a new String copied from the table entry.
     */
    public String getType(String name) {
        int count = type.length;
        for (int i = 0; i < count; i++) {
            if (type[i].compareToIgnoreCase(name)==0) {
                return new String(type[i]);
            }
        }
        return "";
    }
    
    public int getIndex(String name) {
        int count = type.length;
        for (int i = 0; i < count; i++) {
            if (type[i].compareToIgnoreCase(name)==0) {
                return i;
            }
        }
        return -1;
    }

     /**
      * Only an index at or above the length is caught here; a negative index reaches the array
      * access and throws ArrayIndexOutOfBoundsException.
      */
     public String getType(int index){
    	 if (index<type.length){
    		 return type[index];
    	 }
    	 return "";
     }
     
     public int getSize(){
    	 return type.length;
     }
	
}
