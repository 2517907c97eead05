/*
 * Drives the merchant tab of the login home. Each test switches to the tab, types into the
 * sqf-prefixed fields and clicks that tab's login button. The first test checks the userEnroll
 * request, the stored merchant token and the next activity. The second checks that a short phone
 * stops before any request.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Merchant login from the login home's merchant tab. */
@RunWith(RobolectricTestRunner.class)
public class MerchantLoginTest {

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
     * Acts only on the login home built in setUp, the one screen these tests type into.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void merchantLoginStoresTheMerchantTokenAndOpensTheMerchantHome() throws Exception {
        // The merchant token sits inside userInfo rather than at the top level, and the test
        // expects it to be stored as the sqf token.
        server.reply("/appToLogin/userEnroll.do",
                "{\"code\":0,\"msg\":\"成功\",\"rzCard\":1,\"userInfo\":{\"token\":\"merchant-token\"}}");
        activity.findViewById(R.id.id_login_tab_merchant).performClick();
        type(R.id.sqf_id_activity_login_edit_phone, "13900139000");
        type(R.id.sqf_id_activity_login_edit_password, "secret2");
        activity.findViewById(R.id.sqf_id_activity_login_button).performClick();
        MainLooper.settle();

        String body = server.body("/appToLogin/userEnroll.do");
        // The body must hold the phone but not the typed password as plain text, so the password
        // is expected to be sent in another form or not at all.
        assertTrue(body.contains("\"phone\":\"13900139000\"") && !body.contains("secret2"));
        assertEquals("merchant-token", UserPreference.Companion.getSqfToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixvaza.traditionposxs.main.ui.MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPhoneThatIsNotElevenDigitsIsRefusedBeforeAnyRequest() throws Exception {
        activity.findViewById(R.id.id_login_tab_merchant).performClick();
        // 1390013 has seven digits, four short of eleven, so the click is expected to show the
        // phone hint string and send nothing.
        type(R.id.sqf_id_activity_login_edit_phone, "1390013");
        type(R.id.sqf_id_activity_login_edit_password, "secret2");
        activity.findViewById(R.id.sqf_id_activity_login_button).performClick();
        MainLooper.settle();

        assertNull(server.body("/appToLogin/userEnroll.do"));
        assertEquals(activity.getString(R.string.sqf_text_please_input_phone_hint), ShadowToast.getTextOfLatestToast());
    }
}
