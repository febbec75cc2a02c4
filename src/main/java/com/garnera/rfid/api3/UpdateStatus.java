/*
 * Read-only snapshot of an update's percentage and info text; the text starts empty, not null.
 */
package com.garnera.rfid.api3;

public class UpdateStatus {
	int m_nPercentage ;
	String m_sUpdateInfo = "";
	
	UpdateStatus(){
		
	}
	
	public int getPercentage(){
		return m_nPercentage;
	}
	
	public String getUpdateInfo(){
		return m_sUpdateInfo;
	}
}
