/*
 * Stand-in for the Decoder.BASE64Encoder class of a BASE64 jar (not served by any registry):
 * Base64 encoding through android.util.Base64 (present on every API level the app supports). Like
 * the original, the text is broken into lines of 76 characters.
 */
package Decoder;

import android.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        String text = Base64.encodeToString(data, Base64.DEFAULT);
        // android.util.Base64 ends the last line with a line break; the encoded text does not.
        return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
    }
}
