/*
 * Output holder whose dllVersion field the native version query fills in.
 */
package com.garnera.rfid.api3;

class VERSION_INFO {
	public String dllVersion;
}
