package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: how much the SDK traces. Enum-like class, as
 * WRITE_FIELD_CODE.
 */
public class TRACE_LEVEL {
	private TRACE_LEVEL(String name, int ordinal){
		this.name = name;
		this.ordinal = ordinal;
	}

	public String toString(){
		return name;
	}

	private final String name;

	public final int ordinal;

	public static final TRACE_LEVEL TRACE_LEVEL_ERROR = new TRACE_LEVEL(
			"TRACE_LEVEL_ERROR", 0);
}
