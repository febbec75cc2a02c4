package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: a status event from the reader.
 */
public class RfidStatusEvents {
	RfidStatusEvents(STATUS_EVENT_TYPE statusEventType){
		StatusEventData = new StatusData(statusEventType);
	}

	public final StatusData StatusEventData;

	public static class StatusData {
		StatusData(STATUS_EVENT_TYPE statusEventType){
			m_statusEventType = statusEventType;
		}

		public STATUS_EVENT_TYPE getStatusEventType(){
			return m_statusEventType;
		}

		private final STATUS_EVENT_TYPE m_statusEventType;
	}
}
