/*
 * Parameter block for writing a specific field: data, its length and access password.
 */
package com.garnera.rfid.api3;

class WRITE_SPECIFIC_FIELD_ACCESS_PARAMS {
	byte[] writeData;
	
	short writeDataLength;
	
	int[] reserved;
	
	long accessPassword;
}
