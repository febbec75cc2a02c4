/*
 * Plain holder for a first-seen and last-seen SYSTEMTIME pair, with no behavior.
 */
package com.garnera.rfid.api3;

class UTC_TIME {
	public SYSTEMTIME firstSeenTimeStamp;
	
	public SYSTEMTIME lastSeenTimeStamp;
}
