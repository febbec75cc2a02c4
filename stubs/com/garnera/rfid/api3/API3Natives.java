package com.garnera.rfid.api3;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the reader's native library, as far as UserApp and VersionInfo call it. The
 * installed user apps are kept in memory, in the order they were installed, under the name of
 * the file each was installed from. A file or an app that isn't there gives
 * RFID_API_PARAM_ERROR. The reader handle is not looked at: there is one reader.
 */
class API3Natives {
	private static final Map<String, UserAppInfo> s_userApps = new LinkedHashMap<String, UserAppInfo>();

	static synchronized int InstallUserApp(int readerHandle, String localPath){
		File file = new File(localPath);
		if(!file.isFile())
			return RFIDResults.RFID_API_PARAM_ERROR.ordinal;
		UserAppInfo app = new UserAppInfo();
		app.m_appName = file.getName();
		s_userApps.put(app.m_appName, app);
		return RFIDResults.RFID_API_SUCCESS.ordinal;
	}

	static synchronized int UninstallUserApp(int readerHandle, String appName){
		return result(s_userApps.remove(appName));
	}

	static synchronized int StartUserApp(int readerHandle, String appName){
		UserAppInfo app = s_userApps.get(appName);
		if(app != null)
			app.m_runStatus = true;
		return result(app);
	}

	static synchronized int StopUserApp(int readerHandle, String appName){
		UserAppInfo app = s_userApps.get(appName);
		if(app != null)
			app.m_runStatus = false;
		return result(app);
	}

	static synchronized int GetCurrentUserAppRunStatus(int readerHandle, String appName, RUN_STATUS runStatus){
		UserAppInfo app = s_userApps.get(appName);
		if(app != null)
			runStatus.m_runStatus = app.m_runStatus;
		return result(app);
	}

	static synchronized int SetAutoStartUserApp(int readerHandle, String appName, boolean enable){
		UserAppInfo app = s_userApps.get(appName);
		if(app != null)
			app.m_autoStart = enable;
		return result(app);
	}

	static synchronized int NumInstalledApps(int readerHandle){
		return s_userApps.size();
	}

	/**
	 * Fills the given entries in install order; apps beyond the array's length are left out.
	 */
	static synchronized RFIDResults ListUserApps(int readerHandle, UserAppInfo[] appList){
		int i = 0;
		for(UserAppInfo app : s_userApps.values()){
			if(i == appList.length)
				break;
			appList[i].m_appName = app.m_appName;
			appList[i].m_runStatus = app.m_runStatus;
			appList[i].m_autoStart = app.m_autoStart;
			i++;
		}
		return RFIDResults.RFID_API_SUCCESS;
	}

	static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo){
		versionInfo.dllVersion = "stand-in";
		return RFIDResults.RFID_API_SUCCESS;
	}

	private static int result(UserAppInfo app){
		return (app == null ? RFIDResults.RFID_API_PARAM_ERROR : RFIDResults.RFID_API_SUCCESS).ordinal;
	}
}
