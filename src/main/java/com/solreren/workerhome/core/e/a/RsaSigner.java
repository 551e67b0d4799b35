/*
 * Signs text with SHA1withRSA using a private key given as Base64-encoded PKCS#8 bytes, and
 * returns the signature in this package's Base64 encoding. Any failure in these steps, such as an
 * undecodable key, is printed and returns null.
 */
package com.solreren.workerhome.core.e.a;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public static String sign(String content, String privateKey) {
        String signed;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            // The content is signed as UTF-8 bytes, so a verifier must encode the same text the
            // same way.
            signature.update(content.getBytes("UTF-8"));
            byte[] signedBytes = signature.sign();
            signed = Base64.encode(signedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return signed;
    }
}
