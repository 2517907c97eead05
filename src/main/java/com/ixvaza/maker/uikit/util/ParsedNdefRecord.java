package com.ixvaza.maker.uikit.util;

/**
 * One record of an NDEF message, read by NdefMessageParser.
 */
public interface ParsedNdefRecord {

    /**
     * The record as text to show: the text of a text record, the address of a URI record, or the
     * type and payload of any other record.
     */
    CharSequence getViewText();
}
