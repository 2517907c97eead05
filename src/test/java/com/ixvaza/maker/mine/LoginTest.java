package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.testing.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent login from the login home's agent tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private FakeServer server;
    private LoginHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = FakeServer.start();
        activity = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        FakeServer.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void agentLoginStoresTheTokenAndOpensTheHomeScreen() throws Exception {
        server.reply("/admin/markLogin.do", "{\"code\":0,\"msg\":\"成功\",\"token\":\"agent-token\",\"status\":\"1\"}");
        type(R.id.id_activity_login_edit_phone, "13800138000");
        type(R.id.id_activity_login_edit_password, "secret1");
        activity.findViewById(R.id.id_activity_login_button).performClick();
        FakeServer.settle();

        assertEquals("{\"phone\":\"13800138000\",\"pwd\":\"secret1\",\"phoneCode\":\"\"}", server.body("/admin/markLogin.do"));
        assertEquals("agent-token", UserPreference.Companion.getToken());
        Dialog remember = ShadowDialog.getLatestDialog();
        remember.findViewById(R.id.leftButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixvaza.maker.main.ui.MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agentLoginFailureShowsTheServersMessage() throws Exception {
        server.reply("/admin/markLogin.do", "{\"code\":500,\"msg\":\"账号已冻结\"}");
        type(R.id.id_activity_login_edit_phone, "13800138000");
        type(R.id.id_activity_login_edit_password, "secret1");
        activity.findViewById(R.id.id_activity_login_button).performClick();
        FakeServer.settle();

        assertEquals("账号已冻结", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
