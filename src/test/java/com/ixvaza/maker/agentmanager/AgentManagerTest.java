package com.ixvaza.maker.agentmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.ui.activity.AgentManagerActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 代理管理: the list screen loads the first page of agents with the counts and shows them. */
@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // A token is stored before the activity starts, so the screen's request runs as a
        // logged-in agent.
        UserPreference.Companion.putToken("agent-token");
        // The reply carries a total of 12, a month count of 2 and two agents. The second agent has
        // agentStatus 4, whose label is checked below.
        server = PlatformServer.start().reply("/agentInfo/getMyAgent.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"couns\":\"12\",\"monthCounts\":\"2\",\"getDataList\":["
                + "{\"agentName\":\"甲代理\",\"agentNum\":\"A1\",\"localdate\":\"2024-05-01\",\"agentStatus\":0},"
                + "{\"agentName\":\"乙代理\",\"agentNum\":\"A2\",\"localdate\":\"2024-05-02\",\"agentStatus\":4}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void firstPageOfAgentsIsLoadedAndShown() throws Exception {
        AgentManagerActivity activity = Robolectric.buildActivity(AgentManagerActivity.class).setup().get();
        // Runs the queued main-thread work, so the network reply and its UI update finish before
        // the assertions.
        MainLooper.settle();

        String body = server.body("/agentInfo/getMyAgent.do");
        // Paging starts at 0, so the first load must ask for pageNo 0.
        assertTrue(body, body.contains("\"pageNo\":0"));
        assertEquals("12", ((TextView) activity.findViewById(R.id.id_activity_agent_manager_subordinate_agent_counts)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.id_activity_agent_manager_month_add_agent_counts)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.id_activity_agent_manager_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its child views. Without this,
        // getChildAt would find nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.getChildAt(1).findViewById(R.id.id_item_agent_manager_state_text);
        // agentStatus 4 is shown as "申请打回".
        assertEquals("申请打回", status.getText().toString());
    }
}
