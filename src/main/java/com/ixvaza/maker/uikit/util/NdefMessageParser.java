/*
 * Turns an NdefMessage into display text one record at a time. Each record is classed as text, URI
 * or other, and the resulting text is wrapped in an anonymous ParsedNdefRecord. A null message
 * gives an empty list, not null.
 */
package com.ixvaza.maker.uikit.util;

import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the records of an NDEF message into ParsedNdefRecord, one per record, in order.
 */
public class NdefMessageParser {

    private NdefMessageParser() {
    }

    public static List<ParsedNdefRecord> parse(NdefMessage message) {
        List<ParsedNdefRecord> elements = new ArrayList<>();
        if (message == null) {
            return elements;
        }
        for (final NdefRecord record : message.getRecords()) {
            elements.add(parse(record));
        }
        return elements;
    }

    private static ParsedNdefRecord parse(NdefRecord record) {
        final String text;
        if (isText(record)) {
            text = readText(record.getPayload());
        } else if (isUri(record)) {
            Uri uri = record.toUri();
            text = uri == null ? "" : uri.toString();
        } else {
            // Any other record shows its type as ASCII and its payload as hex: type "x" with
            // payload bytes 0x01, 0xAB gives "x: 01AB". The unknown record NfcUtil builds for a
            // tag without NDEF has an empty type, so it reads ": " followed by the tag id.
            text = new String(record.getType(), Charset.forName("US-ASCII")) + ": "
                    + NfcUtil.bytesToHex(record.getPayload());
        }
        return new ParsedNdefRecord() {
            @Override
            public CharSequence getViewText() {
                // The newline lets the texts of several records be appended one per line.
                return text + "\n";
            }
        };
    }

    private static boolean isText(NdefRecord record) {
        return record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT);
    }

    private static boolean isUri(NdefRecord record) {
        return record.getTnf() == NdefRecord.TNF_ABSOLUTE_URI
                || (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_URI));
    }

    /**
     * NFC Forum text record: the status byte holds the encoding in bit 7 (1 is UTF-16) and the
     * length of the language code in bits 0-5; the text follows the language code.
     */
    private static String readText(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return "";
        }
        // Example: status byte 0x02 means UTF-8 and a two-byte language code such as "en", so the
        // text starts at index 3.
        String encoding = ((payload[0] & 0x80) == 0) ? "UTF-8" : "UTF-16";
        int languageLength = payload[0] & 0x3F;
        int start = 1 + languageLength;
        // A language length longer than the payload would put start past the end; such a record
        // gives "" instead of an exception.
        if (start > payload.length) {
            return "";
        }
        return new String(payload, start, payload.length - start, Charset.forName(encoding));
    }
}
