package com.ixvaza.maker.uikit.util;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;

/**
 * NFC 工具
 */
public class NfcUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * The NDEF messages a tag intent carries. A tag that is not NDEF formatted gives one message
     * with one unknown record holding the tag id. Anything that is not a tag discovery (or a null
     * intent) gives null.
     */
    public static NdefMessage[] resolveIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            return null;
        }
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMsgs != null) {
            NdefMessage[] msgs = new NdefMessage[rawMsgs.length];
            for (int i = 0; i < rawMsgs.length; i++) {
                // The extra is a Parcelable array, so each entry is cast one by one; casting the
                // whole array would throw.
                msgs[i] = (NdefMessage) rawMsgs[i];
            }
            return msgs;
        }
        byte[] empty = new byte[0];
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The intent's EXTRA_ID comes first; the tag's own id is only the fallback.
        if (id == null && tag != null) {
            id = tag.getId();
        }
        // With no id at all, the record still exists with an empty payload, so callers always get
        // one message.
        byte[] payload = id == null ? empty : id;
        NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, empty, payload);
        return new NdefMessage[]{new NdefMessage(new NdefRecord[]{record})};
    }

    /**
     * Upper-case hex, two digits per byte; null gives "".
     */
    static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masked to 0-255 so a negative byte cannot index outside HEX: byte -1 gives 255,
            // "FF".
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }
}
