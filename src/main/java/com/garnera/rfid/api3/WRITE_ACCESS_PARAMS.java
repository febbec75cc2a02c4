/*
 * Parameter block for a tag memory write: data, its length, target bank, byte offset and access
 * password.
 */
package com.garnera.rfid.api3;

class WRITE_ACCESS_PARAMS {
	public byte[] writeData;
	
	public short writeDataLength;
	
	public int[] reserved;
	
	public MEMORY_BANK memoryBank;
	
	public long accessPassword;
	
	public short byteOffset;
	
}
