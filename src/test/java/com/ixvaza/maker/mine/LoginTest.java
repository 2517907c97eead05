/*
 * Tests agent login and password reset against the local server. setUp opens the login home once
 * per test. Each test sets a canned reply, types into fields and clicks. It then checks the
 * request body, the stored token, the toast or the next started activity. The reset test walks
 * through the login home, the way picker and the reset screen, building each from the Intent the
 * previous one started.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.FindPasswordSettingActivity;
import com.ixvaza.maker.mine.ui.activity.ForgetPwdActivity;
import com.ixvaza.maker.mine.ui.activity.LoginActivity;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent login from the login home's agent tab, re-login on the login screen, and the password reset by phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private PlatformServer server;
    private LoginHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        activity = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        MainLooper.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Types into the login home built in setUp; the static overload takes any screen, for the
     * screens built inside the tests.
     */
    private void type(int id, String text) {
        type(activity, id, text);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void agentLoginStoresTheTokenAndOpensTheHomeScreen() throws Exception {
        server.reply("/admin/markLogin.do", "{\"code\":0,\"msg\":\"成功\",\"token\":\"agent-token\",\"status\":\"1\"}");
        type(R.id.id_activity_login_edit_phone, "13800138000");
        type(R.id.id_activity_login_edit_password, "secret1");
        activity.findViewById(R.id.id_activity_login_button).performClick();
        MainLooper.settle();

        // The exact body includes an empty phoneCode, so a password login is expected to send that
        // key even with no code typed.
        assertEquals("{\"phone\":\"13800138000\",\"pwd\":\"secret1\",\"phoneCode\":\"\"}", server.body("/admin/markLogin.do"));
        assertEquals("agent-token", UserPreference.Companion.getToken());
        // The test clicks the left button of the latest dialog and expects MainActivity to be
        // started next.
        Dialog remember = ShadowDialog.getLatestDialog();
        remember.findViewById(R.id.leftButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixvaza.maker.main.ui.MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agentLoginFailureShowsTheServersMessage() throws Exception {
        // With a non-zero code the server's msg is the expected toast, and no activity may be
        // started.
        server.reply("/admin/markLogin.do", "{\"code\":500,\"msg\":\"账号已冻结\"}");
        type(R.id.id_activity_login_edit_phone, "13800138000");
        type(R.id.id_activity_login_edit_password, "secret1");
        activity.findViewById(R.id.id_activity_login_button).performClick();
        MainLooper.settle();

        assertEquals("账号已冻结", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reLoginOnTheLoginScreenStoresTheTokenForLaterRequests() throws Exception {
        server.reply("/admin/markLogin.do", "{\"code\":0,\"msg\":\"成功\",\"token\":\"new-agent-token\",\"status\":\"1\"}");
        // showPolicyDialog is called before LoginActivity is built; the test then types and clicks
        // without dismissing any dialog.
        SettingPreference.showPolicyDialog();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.id_activity_login_edit_phone, "13800138000");
        type(login, R.id.id_activity_login_edit_password, "secret1");
        login.findViewById(R.id.id_activity_login_button).performClick();
        MainLooper.settle();

        // The token from this reply replaces the stored one, and this test clicks no dialog before
        // reading the next started activity.
        assertEquals("new-agent-token", UserPreference.Companion.getToken());
        assertEquals(com.ixvaza.maker.main.ui.MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetByPhoneOnTheAgentPlatform() throws Exception {
        // Requests recorded while setUp opened the login home are dropped, so the path check at
        // the end sees only the reset flow.
        server.requests.clear();
        activity.findViewById(R.id.id_activity_login_forget_password).performClick();
        FindPasswordSettingActivity ways = Robolectric.buildActivity(FindPasswordSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ways.findViewById(R.id.id_find_password_setting_modify_pass_phone_rl).performClick();
        Intent next = shadowOf(ways).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        type(forget, R.id.id_activity_forget_edit_phone, "13800138000");
        // The verify-code request is sent here, and its body is checked at the end under
        // markRegisterCode.do.
        forget.findViewById(R.id.id_activity_forget_btn_send_verify_code).performClick();
        MainLooper.settle();
        type(forget, R.id.id_activity_forget_edit_code, "1234");
        type(forget, R.id.id_activity_forget_edit_password, "abc1234");
        type(forget, R.id.id_activity_confirm_forget_edit_password, "abc1234");
        // abc1234 is seven characters long, and the test expects a toast and no updateAdminPass
        // request; it then retries with the eight-character abc12345.
        forget.findViewById(R.id.id_activity_forget_button).performClick();
        assertEquals("密码长度不能少于8位", ShadowToast.getTextOfLatestToast());
        assertNull(server.body("/cashWith/updateAdminPass.do"));

        type(forget, R.id.id_activity_forget_edit_password, "abc12345");
        type(forget, R.id.id_activity_confirm_forget_edit_password, "abc12345");
        forget.findViewById(R.id.id_activity_forget_button).performClick();
        MainLooper.settle();

        // The reset body is expected to use the phone as adminName, together with the typed code
        // and the new password.
        assertTrue(server.body("/admin/markRegisterCode.do").contains("\"phone\":\"13800138000\""));
        String reset = server.body("/cashWith/updateAdminPass.do");
        assertTrue(reset, reset.contains("\"adminName\":\"13800138000\"") && reset.contains("\"phoneCode\":\"1234\"")
                && reset.contains("\"adminPass\":\"abc12345\""));
        // No request in the whole flow may go to a path under /App-MerchantNine/.
        for (okhttp3.mockwebserver.RecordedRequest r : server.requests) {
            assertTrue(r.getPath(), !r.getPath().startsWith("/App-MerchantNine/"));
        }
        // On success the reset screen sets RESULT_OK, with the new password in the pwd extra.
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertEquals("abc12345", shadowOf(forget).getResultIntent().getStringExtra("pwd"));
    }
}
