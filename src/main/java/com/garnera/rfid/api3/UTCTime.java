/*
 * Holds a first-seen and a last-seen SYSTEMTIME, each created with the object. Callers can replace
 * either one whole or fill it field by field. The getters return the held instances themselves, so
 * changes made through them show up here.
 */
package com.garnera.rfid.api3;

public class UTCTime {
	public void setFirstSeenTimeStamp(SYSTEMTIME m_FirstSeenTimeStamp) {
		this.m_FirstSeenTimeStamp = m_FirstSeenTimeStamp;
	}
	public void setLastSeenTimeStamp(SYSTEMTIME m_LastSeenTimeStamp) {
		this.m_LastSeenTimeStamp = m_LastSeenTimeStamp;
	}
	UTCTime(){
		
	}
	/**
	 * Writes into the existing first-seen instance rather than making a new one, so anyone holding
	 * it sees the change. The date argument goes to Day and day goes to DayOfWeek. After the
	 * one-argument setter is given null, this throws NullPointerException.
	 */
	public void setFirstSeenTimeStamp(short year, short month, short date, short day, short hour, short minute, short second, short milliseconds){
		m_FirstSeenTimeStamp.Year = year;
		m_FirstSeenTimeStamp.Month = month;
		m_FirstSeenTimeStamp.Day = date;
		m_FirstSeenTimeStamp.Hour = hour;
		m_FirstSeenTimeStamp.Minute = minute;
		m_FirstSeenTimeStamp.Second = second;
		m_FirstSeenTimeStamp.Milliseconds = milliseconds;
		m_FirstSeenTimeStamp.DayOfWeek = day;
	}
	/**
	 * Mirrors the first-seen setter for the last-seen instance, with the same argument-to-field
	 * mapping.
	 */
	public void setLastSeenTimeStamp(short year, short month, short date, short day, short hour, short minute, short second, short milliseconds){
		m_LastSeenTimeStamp.Year = year;
		m_LastSeenTimeStamp.Month = month;
		m_LastSeenTimeStamp.Day = date;
		m_LastSeenTimeStamp.Hour = hour;
		m_LastSeenTimeStamp.Minute = minute;
		m_LastSeenTimeStamp.Second = second;
		m_LastSeenTimeStamp.Milliseconds = milliseconds;
		m_LastSeenTimeStamp.DayOfWeek = day;
	}
	public SYSTEMTIME getFirstSeenTimeStamp(){
		return m_FirstSeenTimeStamp;
	}
	public SYSTEMTIME getLastSeenTimeStamp(){
		return m_LastSeenTimeStamp;
	}
	SYSTEMTIME m_FirstSeenTimeStamp = new SYSTEMTIME();
	SYSTEMTIME m_LastSeenTimeStamp = new SYSTEMTIME();
}
