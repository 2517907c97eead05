/*
 * Walks from the home screen's message tab into one message kind. The local server answers the
 * kind list and the detail list. The test checks the first kind row and follows the Intent that
 * row starts. It then opens the detail screen from that Intent and checks the detail request and
 * its first row.
 */
package com.ixvaza.maker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.main.ui.MainActivity;
import com.ixvaza.maker.main.ui.activity.MessagesDetailsListActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the tab of the home screen lists the message kinds; one kind opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // The kind reply carries status 3, which the test expects to travel as the status extra
        // and then into the detail request body.
        server = PlatformServer.start()
                .reply("/message/getMessage.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":\"1\",\"title\":\"系统通知\",\"status\":\"3\",\"num\":\"2\",\"isRead\":\"0\"}]}")
                .reply("/message/getMessageDetails.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":\"9\",\"title\":\"费率调整\",\"content\":\"下月起费率调整\",\"isRead\":\"0\"}]}");
        UserPreference.Companion.putToken("agent-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Lays the list out in a 1080 by 1920 box so its rows exist as children, then returns the view
     * with the given id from the first child only.
     */
    private static TextView row(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void messageTabListsTheKindsAndAKindOpensItsMessages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.settle();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(2).performClick();
        // The click above treats child index 2 of the bottom bar container as the message tab, so
        // reordering the bar items would break this test.
        MainLooper.settle();

        RecyclerView kinds = main.findViewById(R.id.id_activity_messages_recycler_view);
        assertEquals("系统通知", row(kinds, R.id.id_item_messages_title).getText().toString());
        kinds.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagesDetailsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("status"));

        // The detail activity is built from the captured Intent, so it gets the status extra
        // exactly as the kind row set it.
        MessagesDetailsListActivity details = Robolectric.buildActivity(MessagesDetailsListActivity.class, next).setup().get();
        MainLooper.settle();
        String body = server.body("/message/getMessageDetails.do");
        // Besides status, the detail request is expected to hold type 1; body is passed as the
        // assertion message so a failure shows what was sent.
        assertTrue(body, body.contains("\"status\":\"3\"") && body.contains("\"type\":\"1\""));
        RecyclerView messages = details.findViewById(R.id.id_activity_messages_details_list);
        assertEquals("费率调整", row(messages, R.id.id_item_messages_details_list_adapter_title).getText().toString());
    }
}
