/*
 * Stand-in for the HTJC liveness SDK's StringUtils (com.livedetect, not served by any registry).
 */
package com.livedetect.utils;

public class StringUtils {

    public static boolean isNotNull(String s) {
        return s != null && !s.trim().isEmpty();
    }

    public static boolean isStrEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** "1,2,9" to {1, 2, 9}; blank parts are skipped, a non-number throws NumberFormatException. */
    public static int[] stringToInts(String s) {
        if (s == null || s.trim().isEmpty()) {
            return new int[0];
        }
        String[] parts = s.split(",");
        int[] values = new int[parts.length];
        int n = 0;
        for (String part : parts) {
            if (!part.trim().isEmpty()) {
                values[n++] = Integer.parseInt(part.trim());
            }
        }
        int[] result = new int[n];
        System.arraycopy(values, 0, result, 0, n);
        return result;
    }
}
