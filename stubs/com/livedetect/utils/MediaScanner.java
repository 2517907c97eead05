/*
 * Stand-in for the HTJC liveness SDK's MediaScanner (com.livedetect, not served by any registry):
 * tells the system media store about a saved picture.
 */
package com.livedetect.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String filePath, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType}, null);
    }
}
