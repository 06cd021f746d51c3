/*
 * Tracks names that stay listed until a deadline. addName sets or refreshes a name's expiry, and
 * checkTime drops the entries that have expired.
 */
package com.quasalio.dataclass;

import java.util.ArrayList;
import java.util.Date;

public class QuietList {
	
	public ArrayList<QuietClass> list = new ArrayList<QuietClass>();
	
	/**
	 * Negative seconds are clamped to 0. The expiry is the current time plus seconds times 1000,
	 * truncated to long; for example, 2.5 seconds gives now + 2500. Names match
	 * case-insensitively, so adding a name again refreshes its entry instead of duplicating it.
	 */
	public void addName(String name,float seconds){
		if (seconds < 0){seconds=0;}
		
		
		for (int t=0;t<list.size();t++){
			if (name.equalsIgnoreCase(list.get(t).Name)){
				//update
				long lt= new Date().getTime();				
				list.get(t).Timeout=lt+(long)(seconds*1000);
				return;//done
			}			
		}
		//else add
		long lt= new Date().getTime();
		list.add(new QuietClass(name,lt+(long)(seconds*1000)));
	}
	
	public void checkTime(){
		//get time
		long lt= new Date().getTime();
		for (int t=0;t<list.size();t++){
			// An entry whose Timeout equals the current time stays until a later call.
			if (list.get(t).Timeout<lt){
				list.remove(t);
				// Stepping t back after a removal keeps the element that shifted into slot t from
				// being skipped.
				t--;
			}
		}		
	}

}
