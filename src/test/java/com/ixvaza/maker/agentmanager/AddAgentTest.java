/*
 * Robolectric tests of the agent-adding screens, each run against a fresh PlatformServer started
 * in setUp and stopped in tearDown. Each test fills one screen's form, taps its button and checks
 * either the toast shown or what the server recorded. The first two tests prove a form check stops
 * the flow. The third proves that opening the rate step with a merNo requests the policy rates.
 */
package com.ixvaza.maker.agentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.ui.activity.AddAgentActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentOneActivity;
import com.ixvaza.maker.mine.ui.activity.auth.AddAgentThreeActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 新增代理商: the forms are checked field by field in order (a wrong phone number, a missing agent name stop them with a toast); the rate step asks for the policy rates. */
@RunWith(RobolectricTestRunner.class)
public class AddAgentTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Stored before any screen in the tests is built, so every screen starts with a token
        // present.
        UserPreference.Companion.putToken("agent-token");
        server = PlatformServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aWrongContactPhoneIsRefusedBeforeAnythingIsSent() throws Exception {
        AddAgentActivity activity = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        type(activity, R.id.id_activity_add_agent_agent_full_name, "某某科技有限公司");
        type(activity, R.id.id_activity_add_agent_agent_region, "广东省深圳市南山区");
        type(activity, R.id.id_activity_add_agent_agent_address, "科技园一路1号");
        type(activity, R.id.id_activity_add_agent_contact_name, "赵六");
        // Seven digits while every other field is filled, so the phone check is the one expected
        // to stop the submit.
        type(activity, R.id.id_activity_add_agent_contact_phone, "1380000");

        activity.findViewById(R.id.id_activity_add_agent_button).performClick();
        // Lets the click's follow-up work finish, so an empty request list below means nothing was
        // sent rather than not yet sent.
        MainLooper.settle();

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No request at all proves the phone check ran before anything reached the server.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void theSignUpFormRefusesAnAgentWithoutAName() throws Exception {
        AddAgentOneActivity one = Robolectric.buildActivity(AddAgentOneActivity.class).setup().get();
        MainLooper.settle();
        ((TextView) one.findViewById(R.id.id_activity_auth_agent_legal_person)).setText("赵六");
        ((TextView) one.findViewById(R.id.id_activity_auth_cardholder_idcard)).setText("11010519491231002X");
        // Legal person and ID number are set but the agent name is left blank, so the name check
        // is the one expected to fire.
        one.findViewById(R.id.id_activity_auth_authentication_button).performClick();

        assertEquals("请输入代理商名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRateStepAsksForTheAgentPolicyRates() throws Exception {
        // The rate step is started directly with the merNo extra it reads, skipping the earlier
        // steps.
        Intent third = new Intent(RuntimeEnvironment.getApplication(), AddAgentThreeActivity.class).putExtra("merNo", "A3001");
        Robolectric.buildActivity(AddAgentThreeActivity.class, third).setup();
        MainLooper.settle();
        // A non-null body only shows that the policy query was sent; its contents are not checked.
        assertNotNull(server.body("/rating/queryAgencyPolicyInfo.do"));
    }

    private static void type(AddAgentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
