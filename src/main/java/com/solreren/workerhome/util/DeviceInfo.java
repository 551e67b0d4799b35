/*
 * Reads device and package identity through the context from MainApplication, which must be
 * available before any call. Device identifiers fall back to the Android ID: getDeviceIdentifier
 * when telephony returns no device ID, getGuid when the device-info cache returns no instance.
 * Version lookups return fixed defaults instead of throwing.
 */
package com.solreren.workerhome.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.g.a.deviceid.DeviceInfoCache;
import com.solreren.workerhome.MainApplication;

public class DeviceInfo {
	
	/**
	 * 获取设备号(IMEI)
	 * 
	 * @return 设备号，如果取不到设备号，则返回android id。
	 */
	public static String getDeviceIdentifier() {
		TelephonyManager telephonyManager = (TelephonyManager) MainApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		// Null and empty IDs are both treated as missing.
		if (deviceId == null || deviceId.length() <= 0) {
			deviceId = getAndroidId();
		}
		return deviceId;
	}

	/**
	 * 获取设备的唯一标识：保存的设备序列号，取不到时返回android id
	 */
	public static String getGuid() {
		com.g.a.deviceid.DeviceInfo info = DeviceInfoCache.getInstance(MainApplication.getAppContext());
		// A non-null cache instance wins even if its serial number is null; the Android ID is used
		// only when the instance itself is null.
		return info == null ? getAndroidId() : info.getSerialNumber();
	}

	/**
	 * 获取android id
	 * 
	 * @return Settings.Secure.ANDROID_ID
	 */
	public static String getAndroidId() {
		return Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	
	/**
	 * 获得版本Name
	 */
	public static String getVersionName() {
		// When the package lookup fails, "1.0" here and 1 in getVersionCode are returned;
		// getVersionCode also swallows every other exception.
		String versionName = "1.0";
		try {
			PackageInfo info = MainApplication.getAppContext().getPackageManager().getPackageInfo(MainApplication.getAppContext().getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionName;
	}
	
	
	/**
	 * 获得版本Code
	 */
	public static int getVersionCode() {
		int versionCode = 1;
		try {
			PackageInfo info = MainApplication.getAppContext().getPackageManager().getPackageInfo(MainApplication.getAppContext().getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {

		}
		return versionCode;
	}

	
	
	/**
	 * 获得Package name
	 */
	public static String getPackageName() {
		String packageName = null;
		try {
			packageName = MainApplication.getAppContext().getPackageName();
		} catch (Exception e) {
		}
		return packageName;
	}
	
}
