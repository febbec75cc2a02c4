/*
 * Read-only holder of first- and last-seen timestamps as longs, assigned through its
 * package-private fields.
 */
package com.garnera.rfid.api3;

public class UpTime {
	
	long m_FirstSeenTimeStamp;
	long m_LastSeenTimeStamp;
	
	UpTime(){
		
	}
	public long getFirstSeenTimeStamp(){
		return m_FirstSeenTimeStamp;
		
	}
	public long getLastSeenTimeStamp(){
		return m_LastSeenTimeStamp;
		
	}

}
