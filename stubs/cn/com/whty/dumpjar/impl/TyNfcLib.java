/*
 * Stand-in for TyNfcLib, WHTY's NFC card-writing SDK (cn.com.whty.dumpjar, not served by any
 * registry). The SDK drives a device this build does not have, so the stand-in is never ready:
 * init reports false and writing a card reports a failure code (the SDK's success code is "100").
 */
package cn.com.whty.dumpjar.impl;

import android.content.Context;
import android.nfc.Tag;

public class TyNfcLib {

    /** What writeUnionPayData answers when there is no SDK to write with. */
    private static final String RESULT_NO_READER = "-1";

    private static final TyNfcLib SDK = new TyNfcLib();

    public static TyNfcLib getSdk() {
        return SDK;
    }

    /** Prepares the SDK; false: there is no card SDK in this build. */
    public boolean init(Context context) {
        return false;
    }

    /** Writes UnionPay data to the card behind the tag; "100" would be success. */
    public String writeUnionPayData(Tag tag, String data) {
        return RESULT_NO_READER;
    }
}
