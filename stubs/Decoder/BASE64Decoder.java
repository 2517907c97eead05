/*
 * Stand-in for the Decoder.BASE64Decoder class of a BASE64 jar (not served by any registry):
 * Base64 decoding through android.util.Base64; line breaks and other white space are skipped.
 */
package Decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text.replaceAll("\\s", ""), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad Base64 text", e);
        }
    }
}
