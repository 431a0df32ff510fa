// Stand-in for the vendor SDK's RSAUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import javax.crypto.Cipher;

public class RSAUtil {
    private static PublicKey key;

    /** Keeps the public key given as "modulus\\nexponent" (hex) for encrypt. */
    public static PublicKey generateRSAPublicKey(String unused, String modulusAndExponent) throws Exception {
        String[] parts = modulusAndExponent.split("\n");
        key = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(parts[0].trim(), 16), new BigInteger(parts[1].trim(), 16)));
        return key;
    }

    /** Encrypts with the kept key; the result is hex. */
    public static String encrypt(String transformation, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : out) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
