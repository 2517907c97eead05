/*
 * Stand-in for the MegLive SDK's tip texts (com.megvii.meglive_sdk.f.TipMessages, not served by
 * any registry): the hints the liveness screen shows in turn, by number.
 */
package com.megvii.meglive_sdk.f;

public final class TipMessages {

    private static final String[] TIPS = {
            "请保持正脸对准屏幕",
            "请保持不动",
            "请将脸移入框内",
    };

    private TipMessages() {
    }

    /** Tip number index (0-based); "" for a number with no tip. */
    public static String getTip(int index) {
        return index >= 0 && index < TIPS.length ? TIPS[index] : "";
    }
}
