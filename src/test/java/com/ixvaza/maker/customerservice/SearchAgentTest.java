/*
 * Robolectric test of the agent search screen. The server returns two agents for getLowerAgent.do.
 * The test types a keyword, presses the search text, and checks the request body and the number of
 * list rows. The looper is settled after start and after the click, so each request and its update
 * finish.
 */
package com.ixvaza.maker.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvaza.maker.R;
import com.ixvaza.maker.customerservice.ui.activity.SearchActivityNew;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 搜索 (agent pick of the compliance screens): the typed keyword is sent and the found agents follow "全部". */
@RunWith(RobolectricTestRunner.class)
public class SearchAgentTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // Two matching agents are returned, A1 and A2.
        server = PlatformServer.start().reply("/agent/getLowerAgent.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"getDataList\":[{\"commissary\":\"甲代理\",\"agentNum\":\"A1\"},{\"commissary\":\"甲二代理\",\"agentNum\":\"A2\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theKeywordIsSentAndTheAgentsFoundAreListed() throws Exception {
        SearchActivityNew activity = Robolectric.buildActivity(SearchActivityNew.class).setup().get();
        MainLooper.settle();

        ((EditText) activity.findViewById(R.id.id_search_top_query)).setText("甲");
        // This text view triggers the search with the typed keyword.
        activity.findViewById(R.id.id_activity_search_tv1).performClick();
        MainLooper.settle();

        String body = server.body("/agent/getLowerAgent.do");
        // The keyword is sent under the "str" key.
        assertTrue(body, body.contains("\"str\":\"甲\""));
        RecyclerView list = activity.findViewById(R.id.id_search_agent_info_rv);
        // Three rows: the fixed "全部" entry followed by the two agents found.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
