package com.ixvaza.maker.component.util;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks of user input: empty values, mainland China mobile numbers, e-mail addresses, resident ID
 * card numbers and bank card numbers.
 */
public class VerifyUtils {

    /** Mainland mobile number: 11 digits, "1" then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** E-mail address: local part, "@", domain with a top-level part of 2 letters or more. */
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** Bank card number: 12 to 19 digits. */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");

    /** Weights of the first 17 digits of an 18-digit ID number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** Province-level codes (first two digits) of mainland, Taiwan, Hong Kong and Macau. */
    private static final int[] ID_AREAS = {
            11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46,
            50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82
    };

    /** {@link #verifyIDCard(String)}: the number is valid. */
    private static final int ID_OK = 0;
    /** {@link #verifyIDCard(String)}: the number is empty. */
    private static final int ID_EMPTY = 1;
    /** {@link #verifyIDCard(String)}: not 15 digits or 17 digits plus a digit or X. */
    private static final int ID_FORMAT = 2;
    /** {@link #verifyIDCard(String)}: unknown province code. */
    private static final int ID_AREA = 3;
    /** {@link #verifyIDCard(String)}: the birth date does not exist or lies in the future. */
    private static final int ID_BIRTHDAY = 4;
    /** {@link #verifyIDCard(String)}: the check character does not match. */
    private static final int ID_CHECK_CODE = 5;

    /**
     * True for null, an empty text, an empty collection, map or array; any other object is not
     * empty. A blank text such as " " is not empty.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True when any of the values is empty in the sense of {@link #isNullOrEmpty(Object)}, e.g. a
     * required field left blank; false when all are filled (or none is given).
     */
    public static boolean isNullOrEmpty(Object... objs) {
        // A null array is reached only when a caller passes one explicitly, e.g.
        // isNullOrEmpty((Object[]) null), and it counts as empty.
        if (objs == null) {
            return true;
        }
        for (Object o : objs) {
            if (isNullOrEmpty(o)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a mainland mobile number such as "13812345678".
     */
    public static boolean validatePhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * True for an e-mail address such as "name@example.com".
     */
    public static Boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * True when cardNum is 12 to 19 digits and its last digit is the Luhn check digit of the
     * others.
     */
    public static boolean checkBankCard(String cardNum) {
        if (cardNum == null) {
            return false;
        }
        // Only spaces are removed, so grouped input such as "6222 0212 3456 7890" passes; dashes
        // or other separators fail the pattern.
        String digits = cardNum.replace(" ", "");
        if (!BANK_CARD.matcher(digits).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Luhn, from the rightmost digit: every second digit is doubled, and a doubled value above
        // 9 loses 9, so 8 becomes 16 and then 7 (1 + 6).
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * Checks a resident ID card number: 18 characters (17 digits and a check digit or X/x, whose
     * value follows GB 11643) or the old 15 digits. Returns {@link #ID_OK} (0) when valid,
     * otherwise the reason: {@link #ID_EMPTY}, {@link #ID_FORMAT}, {@link #ID_AREA},
     * {@link #ID_BIRTHDAY} or {@link #ID_CHECK_CODE}.
     */
    public static int verifyIDCard(String idCard) {
        // A text of only whitespace is reported as empty, not as a format error.
        if (idCard == null || idCard.trim().isEmpty()) {
            return ID_EMPTY;
        }
        // Upper-casing lets a lower-case x match the 'X' in ID_CHECK.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        String birth;
        if (id.matches("^\\d{17}[\\dX]$")) {
            // Characters 7 to 14 are the birth date yyyyMMdd. The 15-digit form stores only
            // yyMMdd, and the century is always taken as 19.
            birth = id.substring(6, 14);
        } else if (id.matches("^\\d{15}$")) {
            birth = "19" + id.substring(6, 12);
        } else {
            return ID_FORMAT;
        }
        // Cannot throw, because both patterns above admit only digits in these positions.
        int area = Integer.parseInt(id.substring(0, 2));
        boolean knownArea = false;
        for (int a : ID_AREAS) {
            if (a == area) {
                knownArea = true;
                break;
            }
        }
        if (!knownArea) {
            return ID_AREA;
        }
        // The order of the checks decides the reason returned: a number with a bad area and a bad
        // birth date reports ID_AREA.
        if (!isPastDate(birth)) {
            return ID_BIRTHDAY;
        }
        // 15-digit numbers have no check character, so they are valid once the area and birth date
        // pass.
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The pattern guarantees digits here. A sum of 189 gives 189 % 11 = 2, so the
                // expected check character is 'X'.
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK[sum % 11] != id.charAt(17)) {
                return ID_CHECK_CODE;
            }
        }
        return ID_OK;
    }

    /** True when yyyyMMdd is a real date after 1900-01-01 and not after today. */
    private static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            Calendar min = Calendar.getInstance();
            // clear() drops the current time of day, so the lower bound is exactly midnight on
            // 1900-01-01, and that day itself passes.
            min.clear();
            min.set(1900, Calendar.JANUARY, 1);
            // Compared with the current instant, so a birth date of today passes.
            return date != null && !date.before(min.getTime()) && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
