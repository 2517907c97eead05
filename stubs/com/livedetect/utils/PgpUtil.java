/*
 * Stand-in for the HTJC liveness SDK's PgpUtil (com.livedetect, not served by any registry), which
 * wraps pictures with the vendor's check data and PGP key. The vendor key is not here, so the
 * stand-in does the plain part only: encPhotoInfo writes the picture followed by the check bytes,
 * buildPGPFromStream copies the picture unwrapped.
 */
package com.livedetect.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PgpUtil {

    /** Writes the picture from in, then info, to outPath. */
    public static void encPhotoInfo(InputStream in, byte[] info, String outPath) throws IOException {
        File out = new File(outPath);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = new FileOutputStream(out);
        try {
            copy(in, os);
            if (info != null) {
                os.write(info);
            }
        } finally {
            os.close();
        }
    }

    /** Copies length bytes of the picture of the given type from in to out. */
    public static void buildPGPFromStream(InputStream in, OutputStream out, int length, String type) {
        try {
            copy(in, out);
        } catch (IOException e) {
            LogUtil.e("PgpUtil", "copy failed: " + e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
