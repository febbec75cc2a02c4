/*
 * Hand-written enum of three write-field codes, each a shared constant pairing a name with an
 * integer ordinal.
 */
package com.garnera.rfid.api3;

public class WRITE_FIELD_CODE {
	/**
	 * Compares against a raw int code; for example, WRITE_FIELD_KILLPASSWORD.equals(1) is true.
	 * This overloads rather than overrides Object.equals, so it never applies to object
	 * comparisons.
	 */
	public boolean equals(int val){
		
		return val == ordinal;
		
	}
	
	private WRITE_FIELD_CODE(String name, int ordinal){
		
		this.name = name;
		this.ordinal = ordinal;
		
	}
	
	public int getValue(){
		
		return ordinal;
		
	}
	
	public String toString(){
		
		return name;
		
	}

	private final String name;
	
	public final int ordinal;
	
	public static final WRITE_FIELD_CODE WRITE_FIELD_TAGID = new WRITE_FIELD_CODE(
			"WRITE_FIELD_TAGID",0);
	
	public static final WRITE_FIELD_CODE WRITE_FIELD_KILLPASSWORD = new WRITE_FIELD_CODE(
			"WRITE_FIELD_KILLPASSWORD",1);
	
	public static final WRITE_FIELD_CODE WRITE_FIELD_ACCESSPASSWORD = new WRITE_FIELD_CODE(
			"WRITE_FIELD_ACCESSPASSWORD",2);
	
}
