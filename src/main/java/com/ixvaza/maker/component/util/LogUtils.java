package com.ixvaza.maker.component.util;

import android.util.Log;

/**
 * Log output behind one switch ({@link Config#setLogSwitch(boolean)}), which the app turns on or
 * off at start and from the debug settings.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * Debug log. With two or more arguments and a String first, the first is the tag and the rest
     * form the message; otherwise all arguments form the message under the default tag.
     */
    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    /**
     * Info log; arguments as in {@link #d(Object...)}.
     */
    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    private static void log(int priority, Object... contents) {
        // Nothing is logged when switched off or without arguments.
        if (!CONFIG.logSwitch || contents == null || contents.length == 0) {
            return;
        }
        String tag = DEFAULT_TAG;
        int start = 0;
        // A lone String is the message, not a tag: d("x") logs "x" under "LogUtils", while
        // d("Tag", 1, 2) logs "1 2" under "Tag".
        if (contents.length >= 2 && contents[0] instanceof String) {
            tag = (String) contents[0];
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < contents.length; i++) {
            if (i > start) {
                sb.append(' ');
            }
            sb.append(contents[i]);
        }
        Log.println(priority, tag, sb.toString());
    }

    /**
     * Log settings.
     */
    public static final class Config {
        /**
         * Volatile so a switch set on one thread takes effect for logging on others; output is on
         * until switched off.
         */
        private volatile boolean logSwitch = true;

        private Config() {
        }

        /**
         * Turns all output of LogUtils on or off.
         */
        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }
    }
}
