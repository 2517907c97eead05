package com.ixvaza.maker.component.util.signcheck;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the text that is signed for the face-verification requests.
 */
public class MapSort {

    /**
     * The entries sorted by key (ascending, by character code) as "k1=v1&amp;k2=v2"; entries with a
     * null key or value are left out. An empty or null map gives "".
     */
    public static String getbzStr(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        // TreeMap orders keys by String.compareTo, so "Z" comes before "a". Example: {b=2, a=1,
        // c=null} gives "a=1&b=2".
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // The separator goes only between entries, so there is never a leading or trailing
            // '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
