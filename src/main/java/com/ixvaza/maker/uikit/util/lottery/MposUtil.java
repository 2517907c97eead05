package com.ixvaza.maker.uikit.util.lottery;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the messages exchanged with the lottery page (the "gct" channel): AES/CBC with
 * PKCS5 padding, the text as UTF-8, the cipher text as Base64 without line breaks. The key and the
 * IV are the UTF-8 bytes of the strings given, cut or zero-padded to 16 bytes.
 */
public class MposUtil {

    private static final String CHANNEL_GCT = "gct";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private MposUtil() {
    }

    /**
     * channel names the partner whose scheme is used; only "gct" is known. Null data, an unknown
     * channel or a cipher failure give "".
     */
    public static String encrypt(String channel, String key, String data, String iv) {
        // Only the gct channel is handled; the caller must treat "" as failure.
        if (data == null || !CHANNEL_GCT.equals(channel)) {
            return "";
        }
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] out = cipher.doFinal(data.getBytes(UTF_8));
            // NO_WRAP keeps the Base64 on one line, with no breaks inside the value.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The reverse of encrypt. Text that is not Base64 or does not decrypt with the key and IV
     * gives "".
     */
    public static String decrypt(String channel, String key, String data, String iv) {
        if (data == null || !CHANNEL_GCT.equals(channel)) {
            return "";
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // A wrong key or IV usually fails the padding check, and that gives "".
            byte[] out = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(block(key), "AES"), new IvParameterSpec(block(iv)));
        return cipher;
    }

    private static byte[] block(String s) {
        byte[] raw = s == null ? new byte[0] : s.getBytes(UTF_8);
        // Cut or zero-padded to 16 bytes, so AES-128 is always used: "abc" becomes its 3 bytes
        // plus 13 zero bytes. The length counts UTF-8 bytes, not characters.
        return Arrays.copyOf(raw, 16);
    }
}
