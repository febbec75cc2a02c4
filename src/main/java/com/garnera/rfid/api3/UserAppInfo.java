/*
 * Read-only description of one installed app: name, metadata, run and auto-start flags, starting
 * as empty strings or false.
 */
package com.garnera.rfid.api3;

public class UserAppInfo {
	public String getAppName() {
		return m_appName;
	}

	public String getMetaData() {
		return m_metaData;
	}

	public boolean getRunStatus() {
		return m_runStatus;
	}

	public boolean getAutoStart() {
		return m_autoStart;
	}
	
	String m_appName = "";
	String m_metaData = "";
	boolean m_runStatus = false;
	boolean m_autoStart = false;

}
