/*
 * Builds and caches one process-wide DeviceInfo record from a stored serial, the IMEI, MAC
 * address, Android ID and the creation time, plus an Adler-32 checksum over those fields.
 * getInstance returns the cached record or, when there is none and a context is given, calls
 * createInfo, which loads the serial from DeviceIdStore and fills the record. The checksum is set
 * last so that it covers every other field. A null result is not cached, so a later call tries
 * again.
 */
package com.g.a.deviceid;

import android.content.Context;
import android.provider.Settings;

import com.devicelib.core.common.util.PhoneInfoUtils;
import com.devicelib.core.common.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoCache {

   private static DeviceInfo cachedInfo = null;
   static String key = "YOUR_KEY_HERE";
   static final Object lock = new Object();
   
   static long computeChecksum(DeviceInfo deviceInfo){
	   long checksum = 0l;
	 
	   if(deviceInfo != null){
		   // Each field goes through %s, so a null getter result becomes the text "null" in the
		   // checksummed string, and changing the field order changes the checksum.
		   String value = String.format("%s%s%s%s%s", deviceInfo.getImei(), deviceInfo.getSerialNumber(), deviceInfo.getTime(), deviceInfo.getAndroidId(), deviceInfo.getMacAddress());
		   if(!StringUtils.isEmpty(value)){
			   Adler32 checker = new Adler32();
			   checker.reset();
			   checker.update(value.getBytes());
			   checksum = checker.getValue();
		   }
	   }
	   
	   return checksum;
   }
   
   public static synchronized DeviceInfo getInstance(Context context){
	   DeviceInfo info = null;
	   
	   if(cachedInfo != null){
		   info = cachedInfo;			   
	   }
	   else if(context != null){
		   info = createInfo(context);
		   cachedInfo = info;			   
	   }
	   return info;
   }

   private static DeviceInfo createInfo(Context context){
	   if(context != null){
		   synchronized(lock){
			   String serial = DeviceIdStore.getInstance(context).load();
					   
			   if(!StringUtils.isEmpty(serial))
			   {
				   // Only one trailing newline is removed: "abc\n" becomes "abc", but "abc\n\n"
				   // becomes "abc\n".
				   if (serial.endsWith("\n"))
					   serial = serial.substring(0, serial.length() - 1);
				   DeviceInfo result = new DeviceInfo();
				   long timestamp = System.currentTimeMillis();
				   String imei = PhoneInfoUtils.getImei(context);
				   String macAddress = PhoneInfoUtils.getMacAddress(context);
				   
				   result.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));	
				   result.setImei(imei);
				   result.setTime(timestamp);
				   result.setMacAddress(macAddress);
				   result.setSerialNumber(serial);
				   result.setChecksum(computeChecksum(result));
				   
				   return result;
			   }
		   }
	   }
	   return null;
   }
}
