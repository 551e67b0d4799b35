/*
 * Checks that RsaUtil.encryptString output decodes from Base64 and decrypts to the input string
 * with the matching private key under RSA/ECB/PKCS1Padding. The test generates a fresh 1024-bit
 * key pair each run.
 */
package com.solreren.workerhome.util;

import static org.junit.Assert.assertEquals;

import com.solreren.workerhome.core.e.a.Base64;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

public class RsaUtilTest {

    @Test
    public void encryptedValueDecryptsWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The public key is passed as the Base64 of its standard X.509 encoding.
        String publicKey = Base64.encode(pair.getPublic().getEncoded());

        String validId = RsaUtil.encryptString("13800000000", publicKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("13800000000", new String(cipher.doFinal(Base64.decode(validId)), StandardCharsets.UTF_8));
    }
}
