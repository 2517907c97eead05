/*
 * Opens a team member's screen under Robolectric with the agent's number, name and phone in its
 * intent, and checks the request it sends and what it shows. The server starts with no replies, so
 * each test scripts the agent endpoint before calling open, which builds the screen and settles
 * the looper. One test checks that a success reply fills the panels; the other checks that an
 * error reply shows the server's message as a toast.
 */
package com.ixvaza.maker.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A team member's screen loads the agent's figures for today and shows them in its panels. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // Started empty because open() sends the first request during setup, so each test must
        // script its reply before calling open().
        server = PlatformServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private TeamMemberActivity open() throws Exception {
        Intent intent = new Intent().putExtra("agentNum", "A1001").putExtra("agentName", "张三")
                .putExtra("linkPhone", "138****0000").putExtra("linkPhoneReal", "13800000000");
        TeamMemberActivity activity = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
        MainLooper.settle();
        return activity;
    }

    @Test
    public void loadsTheAgentsFiguresAndShowsThem() throws Exception {
        server.reply("/agent/getAgentInfoByNum.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"amountInfo\":{\"amount\":\"1234.50\",\"num\":\"17\"},"
                + "\"merInfo\":{\"merNewNum\":\"3\",\"merNameNum\":\"40\"},\"posInfo\":\"88.00\"}");

        TeamMemberActivity activity = open();

        String body = server.body("/agent/getAgentInfoByNum.do");
        // label 1 is not in the intent, so the screen adds it itself; the agent number comes from
        // the extra.
        assertTrue(body, body.contains("\"agentNum\":\"A1001\"") && body.contains("\"label\":\"1\""));
        // The header name comes from the agentName extra, not from the reply.
        assertEquals("张三", ((TextView) activity.findViewById(R.id.id_agent_details_name_tv)).getText().toString());
        assertEquals("1234.50", ((TextView) activity.findViewById(R.id.id_agent_details_transaction_tv)).getText().toString());
        assertEquals("17", ((TextView) activity.findViewById(R.id.id_agent_details_total_number)).getText().toString());
        // The view with id agent_total_number shows merInfo.merNewNum, 3, from the reply.
        assertEquals("3", ((TextView) activity.findViewById(R.id.id_agent_details_agent_total_number)).getText().toString());
        assertEquals("88.00", ((TextView) activity.findViewById(R.id.id_agent_details_average_transaction_tv)).getText().toString());
    }

    @Test
    public void anErrorReplyShowsTheServersMessage() throws Exception {
        server.reply("/agent/getAgentInfoByNum.do", "{\"code\":5001,\"msg\":\"代理商不存在\"}");

        open();

        // A non-zero code such as 5001 leads to a toast of the reply's msg.
        assertEquals("代理商不存在", ShadowToast.getTextOfLatestToast());
    }
}
