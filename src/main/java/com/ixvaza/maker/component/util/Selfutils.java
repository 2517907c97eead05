package com.ixvaza.maker.component.util;

import android.os.Build;

import java.io.File;

/**
 * Device safety checks.
 */
public class Selfutils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    };

    /**
     * True when the system is signed with test keys or an su binary (or Superuser) is present.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Builds not signed with release keys carry "test-keys" in their tags.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // The first existing path ends the search.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
