package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: thrown when the reader, or the link to it, fails a call.
 */
public class OperationFailureException extends Exception {
	OperationFailureException(RFIDResults result, String vendorMessage){
		super(result.getStatusDescription());
		m_result = result;
		m_sVendorMessage = vendorMessage;
	}

	public String getStatusDescription(){
		return m_result.getStatusDescription();
	}

	public String getVendorMessage(){
		return m_sVendorMessage;
	}

	private final RFIDResults m_result;

	private final String m_sVendorMessage;
}
