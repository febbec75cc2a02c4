package com.garnera.rfid.api3;

/**
 * Stand-in for the reader maker's SDK: a date and time split into fields, as UTCTime fills it.
 */
public class SYSTEMTIME {
	public short Year;
	public short Month;
	public short DayOfWeek;
	public short Day;
	public short Hour;
	public short Minute;
	public short Second;
	public short Milliseconds;
}
