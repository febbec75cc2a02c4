package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: tells that tags were read. The tags themselves wait in the
 * reader's buffer for RFIDReader.Actions.getReadTags.
 */
public class RfidReadEvents {
	RfidReadEvents(){
	}
}
