/*
 * Base64 helpers built on the Decoder library's BASE64Encoder and BASE64Decoder. Strings are
 * encoded through a charset the caller names, and raw bytes are encoded directly. Decoding returns
 * either a String or the raw bytes.
 */
package com.ixvaza.maker.uikit.util

import Decoder.BASE64Decoder
import Decoder.BASE64Encoder
import java.nio.charset.Charset

object Base64Utils {


    @Throws(Exception::class)
    fun encryptBase64(dataStr: String, encoded: String): String {
        // Charset.forName throws for an unknown or unsupported charset name, and the method
        // declares Exception for that case.
        val b = dataStr.toByteArray(Charset.forName(encoded))
        var s = BASE64Encoder().encode(b)
        // Strips every CR and LF from the encoder's output so the result is a single line; the
        // ByteArray overload does not strip them.
        s = s.replace("\r".toRegex(), "").replace("\n".toRegex(), "")
        return s
    }

    @Throws(Exception::class)
    fun encryptBase64(dataStr: ByteArray): String {
        return BASE64Encoder().encode(dataStr)
    }

    @Throws(Exception::class)
    fun decipherBase64(dataStr: String): String {
        val b = BASE64Decoder().decodeBuffer(dataStr)
        // Kotlin's String(ByteArray) decodes as UTF-8, whatever charset was used when the text was
        // encoded.
        return String(b)
    }

    @Throws(Exception::class)
    fun decipherBase641(dataStr: String): ByteArray? {
        return BASE64Decoder().decodeBuffer(dataStr)
    }
}
