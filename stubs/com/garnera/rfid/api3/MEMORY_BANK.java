package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: the memory banks of a Gen2 tag. Enum-like class, as
 * WRITE_FIELD_CODE.
 */
public class MEMORY_BANK {
	private MEMORY_BANK(String name, int ordinal){
		this.name = name;
		this.ordinal = ordinal;
	}

	public String toString(){
		return name;
	}

	private final String name;

	public final int ordinal;

	public static final MEMORY_BANK MEMORY_BANK_RESERVED = new MEMORY_BANK(
			"MEMORY_BANK_RESERVED", 0);

	public static final MEMORY_BANK MEMORY_BANK_EPC = new MEMORY_BANK(
			"MEMORY_BANK_EPC", 1);

	public static final MEMORY_BANK MEMORY_BANK_TID = new MEMORY_BANK(
			"MEMORY_BANK_TID", 2);

	public static final MEMORY_BANK MEMORY_BANK_USER = new MEMORY_BANK(
			"MEMORY_BANK_USER", 3);
}
