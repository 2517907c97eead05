/*
 * Opens the statistics screen under Robolectric with an agent number in its intent and a scripted
 * team data reply, then checks the request and the four panels. The server is started in setUp and
 * stopped in tearDown. settle() runs between building the screen and reading its views, because
 * the panels are filled only after the reply is handled on the main looper.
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

/** 统计资料: the team statistics of an agent are loaded from the team endpoint and shown panel by panel. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The panels read amountInfo.amount, agentData.agentCount, agentData.agentNewNum and
        // posInfo; amountInfo.num is in the reply but no assertion reads it.
        server = PlatformServer.start().reply("/team/selectTeamData.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"amountInfo\":{\"amount\":\"9800.00\",\"num\":\"45\"},"
                + "\"agentData\":{\"agentCount\":\"6\",\"agentNewNum\":\"1\"},\"posInfo\":\"320.00\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void teamStatisticsAreLoadedAndShown() throws Exception {
        Intent intent = new Intent().putExtra("agentNum", "A2002").putExtra("agentName", "李四");
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        MainLooper.settle();

        String body = server.body("/team/selectTeamData.do");
        // The agent number comes from the intent extra and is what selects the team data.
        assertTrue(body, body.contains("\"agentNum\":\"A2002\""));
        assertEquals("9800.00", ((TextView) activity.findViewById(R.id.id_statistics_transaction_tv)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.id_statistics_agent_total_number)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.id_statistics_agent_add_new_tv)).getText().toString());
        assertEquals("320.00", ((TextView) activity.findViewById(R.id.id_statistics_average_transaction_tv)).getText().toString());
    }
}
