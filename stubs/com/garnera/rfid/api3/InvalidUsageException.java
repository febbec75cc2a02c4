package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: thrown when a call is made with arguments or in a state
 * that the reader cannot take.
 */
public class InvalidUsageException extends Exception {
	InvalidUsageException(String info, String vendorMessage){
		super(info);
		m_sVendorMessage = vendorMessage;
	}

	public String getVendorMessage(){
		return m_sVendorMessage;
	}

	private final String m_sVendorMessage;
}
