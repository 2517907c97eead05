/*
 * Stand-in for the HTJC liveness SDK's LogcatFileManager (com.livedetect, not served by any
 * registry), which copies the SDK's log to a file while a session runs. The stand-in only creates
 * the log file; it copies nothing into it.
 */
package com.livedetect.utils;

import java.io.File;
import java.io.IOException;

public class LogcatFileManager {

    private static final LogcatFileManager INSTANCE = new LogcatFileManager();

    private String path;

    public static LogcatFileManager getInstance() {
        return INSTANCE;
    }

    public void start(String filePath) {
        path = filePath;
        try {
            File file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            file.createNewFile();
        } catch (IOException | SecurityException e) {
            LogUtil.e("LogcatFileManager", "cannot create " + filePath + ": " + e);
        }
    }

    public void stop() {
        path = null;
    }
}
