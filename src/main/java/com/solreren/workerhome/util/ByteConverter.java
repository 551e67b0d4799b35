/*
 * Decodes Base64 text into raw bytes through the imported Base64 class.
 */
package com.solreren.workerhome.util;

import com.solreren.workerhome.core.e.a.Base64;

public class ByteConverter {
	
	public static byte[] decodeBase64(String s) {
		
		return Base64.decode(s);
	}
}
