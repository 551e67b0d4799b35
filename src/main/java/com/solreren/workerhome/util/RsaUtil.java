/*
 * Encrypts data with an RSA public key and verifies MD5withRSA signatures. Keys and signatures
 * arrive as Base64 text decoded through ByteConverter; the public key must be X.509 encoded.
 */
package com.solreren.workerhome.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.solreren.workerhome.core.e.a.Base64;

public class RsaUtil {   
   
    public static String encryptString(String str, String key) { 
    	// Any failure, such as a bad key, yields an empty string instead of an exception.
    	String result = "";
		try {
			byte[] data = str.getBytes();
			result = encryptBytes(data, key);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return result;
    }   
    
    public static String encryptBytes(byte[] data, String key) throws Exception {
    	byte[] keyBytes = ByteConverter.decodeBase64(key);
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
		// PKCS#1 v1.5 padding caps input at the key size in bytes minus 11, e.g. 245 bytes for a
		// 2048-bit key; longer data makes doFinal throw. The ciphertext comes back as Base64.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return Base64.encode(cipher.doFinal(data));
    }
    
    public static boolean verify(byte[] data, String pubKey,String signString) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException{
    	byte[] keyBytes = ByteConverter.decodeBase64(pubKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		Signature signature = Signature.getInstance("MD5withRSA");
		signature.initVerify(publicKey);
		signature.update(data);
		return signature.verify(ByteConverter.decodeBase64(signString));
		
    }

}
