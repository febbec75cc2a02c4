/*
 * Fetches the native library version once and caches it in m_sVersion, so later getVersion calls
 * return the stored string without another native call.
 */
package com.garnera.rfid.api3;

public class VersionInfo {
	public String getVersion() throws InvalidUsageException, OperationFailureException{
		
		  if( null == m_sVersion )
		  {
			  VERSION_INFO versionInfo = new VERSION_INFO();
			  RFIDResults result = API3Natives.GetDllVersionInfo(versionInfo);
			  if(RFIDResults.RFID_API_SUCCESS != result)
			  {
				  ProcessErrorCode.ThrowException(m_hReaderHandle, "Version", result, false);  
			  }
		  
		   // If dllVersion comes back null, the cache stays empty and the next call queries again.
		   m_sVersion = versionInfo.dllVersion;
		  }
		  
		  return m_sVersion;
	}
	VersionInfo(){
		
	}
	void Dispose(){
		
	}
	private String m_sVersion = null;
	
	int m_hReaderHandle;

}
