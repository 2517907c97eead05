package com.ixvaza.maker.component.util.signcheck;

import android.util.Base64;

/**
 * Base64 of signed or encrypted bytes, on one line (no line breaks).
 */
public class Base64Utils {

    /**
     * The Base64 text of data as ASCII bytes, without line breaks.
     */
    public static byte[] encode(byte[] data) {
        // NO_WRAP omits the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
