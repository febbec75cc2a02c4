package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: out-parameter that GetCurrentUserAppRunStatus fills.
 */
class RUN_STATUS {
	boolean m_runStatus;

	public boolean getRunStatus(){
		return m_runStatus;
	}
}
