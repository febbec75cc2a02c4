/*
 * Manages applications on a reader through native calls keyed by m_hReaderManagementHandle. Each
 * operation calls one API3Natives function, maps its status to an RFIDResults value, and passes
 * any non-success result to ProcessErrorCode.ThrowException with an operation label. getRunStatus
 * and list also hand output objects to the native layer to fill.
 */
package com.garnera.rfid.api3;

public class UserApp {
	public void install(String localPath) throws InvalidUsageException, OperationFailureException{
		
		// The initial success value is overwritten at once, so result reflects only the native
		// call.
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		result = RFIDResults.GetRfidStatusValue(API3Natives.InstallUserApp(m_hReaderManagementHandle, localPath));
		if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.install", result, true);
		}
	}
	public void uninstall(String appName) throws InvalidUsageException, OperationFailureException{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		result = RFIDResults.GetRfidStatusValue(API3Natives.UninstallUserApp(m_hReaderManagementHandle, appName));
		if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.uninstall", result, true);
		}
	}
    public void start(String appName) throws InvalidUsageException, OperationFailureException{
    	
    	RFIDResults result = RFIDResults.RFID_API_SUCCESS;
    	result = RFIDResults.GetRfidStatusValue(API3Natives.StartUserApp(m_hReaderManagementHandle, appName));
		if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.start", result, true);
		}
    	
    }
    public void stop(String appName) throws InvalidUsageException, OperationFailureException{
    	RFIDResults result = RFIDResults.RFID_API_SUCCESS;
    	result = RFIDResults.GetRfidStatusValue(API3Natives.StopUserApp(m_hReaderManagementHandle, appName));
		if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.stop", result, true);
		}
    }
    
    public boolean getRunStatus(String appName) throws InvalidUsageException, OperationFailureException{
    	RFIDResults result = RFIDResults.RFID_API_SUCCESS;
    	RUN_STATUS runStatus = new RUN_STATUS();
    	boolean status = false;
    	result = RFIDResults.GetRfidStatusValue(API3Natives.GetCurrentUserAppRunStatus(m_hReaderManagementHandle, appName, runStatus));
    	if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.getRunStatus", result, true);
		}
    	// runStatus is read only after the error check, so the value comes from a call that
    	// reported success.
    	status = runStatus.getRunStatus();
    	return status;
    }
    
    
    public void autoStart(String appName, boolean enable) throws InvalidUsageException, OperationFailureException{
    	
    	RFIDResults result = RFIDResults.RFID_API_SUCCESS;
    	result = RFIDResults.GetRfidStatusValue(API3Natives.SetAutoStartUserApp(m_hReaderManagementHandle, appName, enable));
    	if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.autoStart", result, true);
		}
    }
    
    public UserAppInfo[] list() throws InvalidUsageException, OperationFailureException{
    	RFIDResults result = RFIDResults.RFID_API_SUCCESS;
    	// The count is fetched first so the array can be sized, and each slot gets an object
    	// before ListUserApps receives the array. With zero apps the method returns null, not an
    	// empty array.
    	int numapps = API3Natives.NumInstalledApps(m_hReaderManagementHandle);
    	if(numapps == 0)
    		return null;
    	UserAppInfo[] appList = new UserAppInfo[numapps];
    	for(int i = 0; i < numapps; i++){
    		appList[i] = new UserAppInfo();
    	}
    	// Unlike the other methods, the native status is compared directly here without passing
    	// through GetRfidStatusValue.
    	result = API3Natives.ListUserApps(m_hReaderManagementHandle, appList);
    	if(result != RFIDResults.RFID_API_SUCCESS){
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "UserApp.list", result, true);
		}
		return appList;
    	
    }
	/**
	 * Native handle used by every call in this class; it is package-private with no setter here,
	 * so only code in this package can assign it.
	 */
	int m_hReaderManagementHandle;
}
