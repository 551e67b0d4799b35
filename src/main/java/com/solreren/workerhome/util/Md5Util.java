/*
 * Produces the MD5 digest of a string as lowercase hex, or an empty string if hashing fails.
 */
package com.solreren.workerhome.util;

import java.security.MessageDigest;

/**
 * MD5计算工具<br>
 * 使用java.security.MessageDigest类，位于java.security.MessageDigest 进行加密
 */
public class Md5Util {

	public static String md5(String str) {
		String s = "";
		try {
			MessageDigest msgDgst = MessageDigest.getInstance("MD5");
			byte[] digest = msgDgst.digest(str.getBytes());
			
			s = bytesToHex(digest);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return s;
	}

	public static String bytesToHex(byte[] b) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Adding 256 maps signed bytes to 0..255 and values under 16 get a leading zero, so -1
			// gives "ff" and 10 gives "0a".
			int value = b[i];
			if (value < 0)
				value += 256;
			if (value < 16)
				s.append("0");
			s.append(Integer.toHexString(value));
		}
		return s.toString();
	}
}
