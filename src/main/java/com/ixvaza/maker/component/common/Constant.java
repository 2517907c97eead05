package com.ixvaza.maker.component.common;

import android.os.Environment;

/**
 * App-wide constants and the few values shared between screens at run time.
 */
public class Constant {

    /**
     * Folder (ending with a slash) where photos, signatures and downloads are written, e.g.
     * EXTERNAL_STORAGE_PATH + "skqm.jpeg".
     */
    public static final String EXTERNAL_STORAGE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ixvaza/";

    /**
     * Request code of the permission screen (PermissionsActivity) started for a result.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Values shared between screens while the app runs; nothing here is persisted.
     */
    public static class Param {
        /** Package prefix of the implicit intent actions, e.g. mPacketName + ".intent.action.MainActivity". */
        public static String mPacketName = "com.ixvaza.maker";
        /** Last located province; "" until a location fix has been decoded. */
        public static String province = "";
        /** Last located city. */
        public static String city = "";
        /** Last located district. */
        public static String district = "";
        /** Last located street address. */
        public static String address = "";
        /** Distribution channel, "" until set. */
        public static String source = "";
        /** Today's trade sum of the merchant. */
        public static String sumAmount;
        /** Today's trade count of the merchant. */
        public static String counts;
        /** Registered merchant address (area plus street), for the sign-in screen. */
        public static String merAddress;
        /** Whether signing in is allowed, as sent by the server. */
        public static String allowType;
        /** Merchant tag sent with the address map. */
        public static String merTb;
    }

    /**
     * Switches the server hands out at start-up.
     */
    public static class ControlSwitch {
        /** The tip dialog (HuaShuBean) as JSON; empty when there is none. */
        public static String BULLET_PROMPT = "";
    }
}
