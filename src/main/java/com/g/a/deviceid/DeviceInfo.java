package com.g.a.deviceid;

/**
 * What DeviceInfoCache learns about the device: the stored serial, the phone's ids and the time
 * they were read, with the checksum over them.
 */
public class DeviceInfo {

   private String imei;
   private String serialNumber;
   private long time;
   private String androidId;
   private String macAddress;
   private long checksum;

   public String getImei() {
	   return imei;
   }

   public void setImei(String imei) {
	   this.imei = imei;
   }

   public String getSerialNumber() {
	   return serialNumber;
   }

   public void setSerialNumber(String serialNumber) {
	   this.serialNumber = serialNumber;
   }

   public long getTime() {
	   return time;
   }

   public void setTime(long time) {
	   this.time = time;
   }

   public String getAndroidId() {
	   return androidId;
   }

   public void setAndroidId(String androidId) {
	   this.androidId = androidId;
   }

   public String getMacAddress() {
	   return macAddress;
   }

   public void setMacAddress(String macAddress) {
	   this.macAddress = macAddress;
   }

   public void setChecksum(long checksum) {
	   this.checksum = checksum;
   }
}
