/*
 * Tests merchant registration against a PlatformServer. setUp builds the screen and fills the
 * phone, password and confirmation for both tests. The first test sends the SMS code, then types
 * the code, ticks the agreement and submits; the screen must return RESULT_OK with the phone and
 * finish. The expected pwd is the SHA-256 of a fixed prefix followed by the typed password,
 * written as 64 upper-case hex digits. The second test leaves the agreement unticked and expects a
 * toast, no request and an open screen.
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Merchant register: phone and passwords, SMS code from the send button, agreement, submit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private PlatformServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.id_activity_register_edit_phone, "13800138000");
        type(R.id.id_activity_register_edit_password, "abc12345");
        type(R.id.id_activity_confirm_register_edit_password, "abc12345");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void smsCodeIsSentAndTheRegistrationReturnsThePhoneToTheLogin() throws Exception {
        activity.findViewById(R.id.id_activity_register_btn_send_verify_code).performClick();
        MainLooper.settle();
        assertEquals("{\"phone\":\"13800138000\",\"type\":1}", server.body("/base/validation.do"));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the button stays disabled.
        assertFalse(activity.findViewById(R.id.id_activity_register_btn_send_verify_code).isEnabled());

        type(R.id.id_activity_register_edit_code, "123456");
        ((CheckBox) activity.findViewById(R.id.cb_checkbox)).setChecked(true);
        activity.findViewById(R.id.id_activity_register_button).performClick();
        MainLooper.settle();

        // %064X keeps leading zeros: a digest starting with byte 0x0A gives "0A…" and not "A…",
        // which an unpadded BigInteger.toString(16) would drop.
        String pwd = String.format("%064X", new BigInteger(1, MessageDigest.getInstance("SHA-256")
                .digest("UMFINTECHabc12345".getBytes(StandardCharsets.UTF_8))));
        assertEquals("{\"phone\":\"13800138000\",\"pwd\":\"" + pwd + "\",\"code\":\"123456\"}",
                server.body("/appToLogin/userSign.do"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The phone goes back in the result intent for the screen that opened registration.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800138000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAgreementNoRegistrationIsSent() throws Exception {
        // The agreement checkbox is left unticked, which alone must block the submit.
        type(R.id.id_activity_register_edit_code, "123456");
        activity.findViewById(R.id.id_activity_register_button).performClick();
        MainLooper.settle();
        assertEquals("请同意服务协议", ShadowToast.getTextOfLatestToast());
        // A null body means userSign.do was never called.
        assertNull(server.body("/appToLogin/userSign.do"));
        assertFalse(activity.isFinishing());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
