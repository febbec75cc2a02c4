package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: turns a failed result into the SDK's exception, a
 * parameter error into InvalidUsageException and any other failure into
 * OperationFailureException. The vendor message names the call that failed.
 */
class ProcessErrorCode {
	static void ThrowException(int readerHandle, String location, RFIDResults result, boolean readerManagement)
			throws InvalidUsageException, OperationFailureException{
		if(result == RFIDResults.RFID_API_PARAM_ERROR){
			throw new InvalidUsageException(result.getStatusDescription(), location);
		}
		throw new OperationFailureException(result, location);
	}
}
