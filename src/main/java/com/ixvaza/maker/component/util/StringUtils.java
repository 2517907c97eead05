package com.ixvaza.maker.component.util;

/**
 * Masking of card, ID and phone numbers for display, and number parsing.
 */
public class StringUtils {

    /**
     * Keeps the first 4 and last 4 characters and masks the rest with '*', e.g. an ID number
     * "110101199003071234" gives "1101**********1234". Null gives ""; 8 characters or fewer are
     * returned as they are.
     */
    public static String encryptCardNum(String cardNum) {
        if (cardNum == null) {
            return "";
        }
        int len = cardNum.length();
        if (len <= 8) {
            return cardNum;
        }
        StringBuilder sb = new StringBuilder(cardNum.substring(0, 4));
        // len - 8 stars, e.g. 16 characters give 8.
        for (int i = 4; i < len - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNum.substring(len - 4)).toString();
    }

    /**
     * Masks the part [start, end) of a card number like {@link #encryptCardNum(String)} and
     * groups it by four with spaces, e.g. "6222021234560123" with (0, 16) gives
     * "6222 **** **** 0123". Null or an empty range gives "".
     */
    public static String encryptCardNumSp(String cardNum, int start, int end) {
        if (cardNum == null) {
            return "";
        }
        int s = Math.max(0, start);
        // The range is clamped into the string, so (-3, 100) on 16 characters means (0, 16) and
        // nothing throws.
        int e = Math.min(cardNum.length(), end);
        if (s >= e) {
            return "";
        }
        // A range of 8 or fewer characters is grouped unmasked.
        String masked = encryptCardNum(cardNum.substring(s, e));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < masked.length(); i++) {
            // A space before every fourth character of the masked text, counted from its start.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(masked.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Masks the middle four digits of an 11-digit phone number, e.g. "13812345678" gives
     * "138****5678". Other lengths keep the first 3 and last 4 characters when longer than 7;
     * null gives "".
     */
    public static String encryptPhoneNum(String phone) {
        if (phone == null) {
            return "";
        }
        int len = phone.length();
        if (len <= 7) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        // 11 digits give 4 stars at positions 3 to 6; 8 characters give 1.
        for (int i = 3; i < len - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(len - 4)).toString();
    }

    /**
     * The number in text, or 0 when it is null or not a number.
     */
    public static double toDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Trimmed so " 12.5 " parses; "NaN" and "Infinity" are accepted as numbers too.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
