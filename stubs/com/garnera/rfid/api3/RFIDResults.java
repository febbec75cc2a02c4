package com.garnera.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reader maker's SDK: the result codes that its calls give. Enum-like class, as
 * WRITE_FIELD_CODE.
 */
public class RFIDResults {
	/**
	 * The result whose code is val, or null when no result has that code.
	 */
	public static RFIDResults GetRfidStatusValue(int val){
		for(RFIDResults result : s_results){
			if(result.ordinal == val)
				return result;
		}
		return null;
	}

	private RFIDResults(String name, int ordinal, String statusDescription){
		this.name = name;
		this.ordinal = ordinal;
		this.statusDescription = statusDescription;
		s_results.add(this);
	}

	public String getStatusDescription(){
		return statusDescription;
	}

	public String toString(){
		return name;
	}

	private final String name;

	public final int ordinal;

	private final String statusDescription;

	private static final List<RFIDResults> s_results = new ArrayList<RFIDResults>();

	public static final RFIDResults RFID_API_SUCCESS = new RFIDResults(
			"RFID_API_SUCCESS", 0, "Function Succeeded");

	public static final RFIDResults RFID_API_PARAM_ERROR = new RFIDResults(
			"RFID_API_PARAM_ERROR", 1, "Parameter Error");

	public static final RFIDResults RFID_API_CONNECTION_FAILED = new RFIDResults(
			"RFID_API_CONNECTION_FAILED", 2, "Connection Failed");
}
