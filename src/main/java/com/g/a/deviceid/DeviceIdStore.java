package com.g.a.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the device's serial in the app's private preferences. The first load makes a random one
 * and stores it, so every later load, in this run or the next, gives the same serial.
 */
public class DeviceIdStore {

   private static DeviceIdStore instance;
   private final SharedPreferences prefs;

   private DeviceIdStore(Context context) {
	   prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
   }

   public static synchronized DeviceIdStore getInstance(Context context) {
	   if (instance == null) {
		   instance = new DeviceIdStore(context.getApplicationContext());
	   }
	   return instance;
   }

   public String load() {
	   String serial = prefs.getString("serial", null);
	   if (serial == null) {
		   serial = UUID.randomUUID().toString().replace("-", "");
		   prefs.edit().putString("serial", serial).commit();
	   }
	   return serial;
   }
}
