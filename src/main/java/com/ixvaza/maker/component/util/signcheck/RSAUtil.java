package com.ixvaza.maker.component.util.signcheck;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key.
 */
public class RSAUtil {

    /**
     * ECB here only means each block is encrypted on its own. The server has to decrypt block by
     * block with the same padding.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of every block. */
    private static final int PKCS1_PADDING = 11;

    /**
     * Encrypts data with RSA/ECB/PKCS1Padding under publicKey, the Base64 text of an X.509
     * (SubjectPublicKeyInfo) key, with or without PEM header lines. Data longer than one block
     * (key size in bytes minus 11) is encrypted block by block and the blocks are joined.
     */
    public static byte[] encryptByPublicKeyByPKCS1Padding(byte[] data, String publicKey) throws Exception {
        // The key is parsed again on every call. A malformed key fails here, before any data is
        // touched.
        PublicKey key = loadPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Example: a 2048-bit key gives 256 - 11 = 245 bytes per block. 600 bytes of data go as
        // 245 + 245 + 110, and the output is 3 × 256 = 768 bytes.
        int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8 - PKCS1_PADDING;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data runs no block and gives an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int len = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, len));
        }
        return out.toByteArray();
    }

    private static PublicKey loadPublicKey(String publicKey) throws Exception {
        if (publicKey == null) {
            throw new IllegalArgumentException("public key is null");
        }
        // Header lines and all whitespace are stripped so that only the Base64 body reaches the
        // decoder.
        String body = publicKey
                .replaceAll("-----(BEGIN|END) [A-Z ]*PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        // Text that is not valid Base64 throws IllegalArgumentException.
        byte[] encoded = Base64.decode(body, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
