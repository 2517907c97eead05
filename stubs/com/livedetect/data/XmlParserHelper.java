/*
 * Stand-in for the HTJC liveness SDK's XmlParserHelper (com.livedetect, not served by any
 * registry), which loads the SDK's vendor configuration into ValueUtils. There is no vendor
 * configuration in this build, so ValueUtils keeps its defaults.
 */
package com.livedetect.data;

import android.content.Context;

public class XmlParserHelper {

    private static final XmlParserHelper INSTANCE = new XmlParserHelper();

    public static XmlParserHelper getInstance() {
        return INSTANCE;
    }

    /** Loads the configuration (the SDK's own when configXml is null); nothing to load here. */
    public void getConfigData(Context context, String configXml) {
    }
}
