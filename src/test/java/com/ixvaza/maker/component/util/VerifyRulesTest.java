/*
 * Plain JUnit checks of shared helpers: phone and bank card validation, the reason codes of
 * verifyIDCard, null-or-empty tests, date comparison, MD5 and SHA-256 digests, and the sorted
 * query string built from a map. Each test calls the helpers directly, with no Android setup.
 */
package com.ixvaza.maker.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvaza.maker.component.util.signcheck.LDPwdEncryptUtils;
import com.ixvaza.maker.component.util.signcheck.MapSort;
import com.ixvaza.maker.uikit.widget.DateTimeUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The input rules the forms rest on: phone, ID card, bank card, dates, digests. */
public class VerifyRulesTest {

    @Test
    public void phoneAndBankCard() {
        assertTrue(VerifyUtils.validatePhone("13812345678"));
        // A number starting with 12 is refused, and so is one with only 10 digits.
        assertFalse(VerifyUtils.validatePhone("12812345678"));
        assertFalse(VerifyUtils.validatePhone("1381234567"));
        // Spaces between digit groups are accepted. Changing the last digit, or giving only 11
        // digits, fails the check.
        assertTrue(VerifyUtils.checkBankCard("4111 1111 1111 1111"));
        assertFalse(VerifyUtils.checkBankCard("4111111111111112"));
        assertFalse(VerifyUtils.checkBankCard("41111111111"));
    }

    @Test
    public void idCardReasons() {
        // A lowercase x as the final check character is accepted.
        assertEquals(0, VerifyUtils.verifyIDCard("11010519491231002x"));
        // The numbered cases show one reason code per fault: 5 a wrong check character, 4 a future
        // birth date, 3 an unknown area prefix, 2 a wrong length, and 1 a blank value.
        assertEquals(5, VerifyUtils.verifyIDCard("110105194912310021"));
        assertEquals(4, VerifyUtils.verifyIDCard("11010520991231002X"));
        assertEquals(3, VerifyUtils.verifyIDCard("99010519491231002X"));
        assertEquals(2, VerifyUtils.verifyIDCard("1101051949123100"));
        assertEquals(1, VerifyUtils.verifyIDCard(" "));
    }

    @Test
    public void emptiness() {
        assertTrue(VerifyUtils.isNullOrEmpty(""));
        // A blank space counts as filled in, so forms that check only with this helper accept it.
        assertFalse(VerifyUtils.isNullOrEmpty(" "));
        // With several arguments the result is true as soon as any one of them is null or empty.
        assertTrue(VerifyUtils.isNullOrEmpty("a", null));
        assertFalse(VerifyUtils.isNullOrEmpty("a", "b"));
    }

    @Test
    public void dateRangeChecks() {
        String p = "yyyy-MM-dd";
        // compare is strict, so equal dates give false. isDateOneBigger also accepts equal dates.
        // Text that does not parse gives false, not an error.
        assertTrue(DateTimeUtils.compare("2020-03-02", "2020-03-01", p));
        assertFalse(DateTimeUtils.compare("2020-03-01", "2020-03-01", p));
        assertTrue(DateTimeUtils.isDateOneBigger("2020-03-01", "2020-03-01", p));
        assertFalse(DateTimeUtils.isDateOneBigger("2020-02-29", "2020-03-01", p));
        assertFalse(DateTimeUtils.compare("not a date", "2020-03-01", p));
    }

    @Test
    public void digestsAndSignedText() {
        // Both values are the standard digests of "abc". They are lower-cased before comparing, so
        // either output case passes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.encryptMD5ToString("abc").toLowerCase());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                LDPwdEncryptUtils.encryptSHA256ToString("abc").toLowerCase());
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        map.put("c", null);
        // Keys are sorted and joined as key=value with &, and the entry with a null value is left
        // out.
        assertEquals("a=1&b=2", MapSort.getbzStr(map));
    }
}
