/*
 * Defines ten named status-event constants, each adding itself to a static list as it is built, so
 * forName can find one by its exact name or give null.
 */
package com.garnera.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reader maker's SDK: the kinds of status event a reader sends. Enum-like class,
 * as WRITE_FIELD_CODE.
 */
public class STATUS_EVENT_TYPE {
	/**
	 * The event type called name, or null when there is none.
	 */
	static STATUS_EVENT_TYPE forName(String name){
		for(STATUS_EVENT_TYPE type : s_types){
			if(type.name.equals(name))
				return type;
		}
		return null;
	}

	private STATUS_EVENT_TYPE(String name, int ordinal){
		this.name = name;
		this.ordinal = ordinal;
		s_types.add(this);
	}

	public String toString(){
		return name;
	}

	private final String name;

	public final int ordinal;

	private static final List<STATUS_EVENT_TYPE> s_types = new ArrayList<STATUS_EVENT_TYPE>();

	public static final STATUS_EVENT_TYPE INVENTORY_START_EVENT = new STATUS_EVENT_TYPE(
			"INVENTORY_START_EVENT", 0);

	public static final STATUS_EVENT_TYPE INVENTORY_STOP_EVENT = new STATUS_EVENT_TYPE(
			"INVENTORY_STOP_EVENT", 1);

	public static final STATUS_EVENT_TYPE ACCESS_START_EVENT = new STATUS_EVENT_TYPE(
			"ACCESS_START_EVENT", 2);

	public static final STATUS_EVENT_TYPE ACCESS_STOP_EVENT = new STATUS_EVENT_TYPE(
			"ACCESS_STOP_EVENT", 3);

	public static final STATUS_EVENT_TYPE ANTENNA_EVENT = new STATUS_EVENT_TYPE(
			"ANTENNA_EVENT", 4);

	public static final STATUS_EVENT_TYPE GPI_EVENT = new STATUS_EVENT_TYPE(
			"GPI_EVENT", 5);

	public static final STATUS_EVENT_TYPE BUFFER_FULL_EVENT = new STATUS_EVENT_TYPE(
			"BUFFER_FULL_EVENT", 6);

	public static final STATUS_EVENT_TYPE BUFFER_FULL_WARNING_EVENT = new STATUS_EVENT_TYPE(
			"BUFFER_FULL_WARNING_EVENT", 7);

	public static final STATUS_EVENT_TYPE DISCONNECTION_EVENT = new STATUS_EVENT_TYPE(
			"DISCONNECTION_EVENT", 8);

	public static final STATUS_EVENT_TYPE READER_EXCEPTION_EVENT = new STATUS_EVENT_TYPE(
			"READER_EXCEPTION_EVENT", 9);
}
