package com.solreren.workerhome.util;

public class ByteConverter {
	
	public static byte[] encodeToBytes(String s) {
		
		return c.a.a.a_2.a(s.getBytes());
	}
}
