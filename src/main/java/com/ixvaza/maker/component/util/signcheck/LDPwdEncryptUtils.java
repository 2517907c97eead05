package com.ixvaza.maker.component.util.signcheck;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digests sent to the servers instead of the plain password.
 */
public class LDPwdEncryptUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * SHA-256 of the UTF-8 bytes of data as 64 upper-case hex digits; "" for null.
     */
    public static String encryptSHA256ToString(String data) {
        return digest("SHA-256", data);
    }

    /**
     * SHA-1 of the UTF-8 bytes of data as 40 upper-case hex digits; "" for null.
     */
    public static String encryptSHA1ToString(String data) {
        return digest("SHA-1", data);
    }

    private static String digest(String algorithm, String data) {
        if (data == null) {
            return "";
        }
        try {
            // Explicit UTF-8 makes the digest independent of the platform's default charset.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(data.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so the mask is needed after the shift: 0xAB is -85, and
                // -85 >> 4 is -6 without it. Byte 0x3C gives "3C".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1 and SHA-256, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
