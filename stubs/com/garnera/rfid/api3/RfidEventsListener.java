package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: what a program registers to hear of reads and status
 * events.
 */
public interface RfidEventsListener {
	void eventReadNotify(RfidReadEvents rre);

	void eventStatusNotify(RfidStatusEvents rse);
}
