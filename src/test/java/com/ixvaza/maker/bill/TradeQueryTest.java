/*
 * Robolectric test of the trade query flow against a local server with two canned replies. The
 * test loads the day totals and daily rows, opens the second day, and checks that the day's trades
 * are fetched for that date. It then opens a trade's details, and finally confirms the date
 * filter, which loads the records again. Each next screen is built by hand from the intent the
 * previous one started, and the looper is settled after every step that makes a request.
 */
package com.ixvaza.maker.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.bill.ui.activity.QueryDayTradeActivity;
import com.ixvaza.maker.bill.ui.activity.TradeDetailedActivity;
import com.ixvaza.maker.bill.ui.activity.TradeQueryActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trade query screen loads the agent's daily trade records and their totals, filters them by date; a day opens its trades, a trade its details. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // getTransactionList.do answers with totals for 3 trades worth 300.00 and two days.
        // queryDayPay.do answers with one trade of 100.00 and serial S1.
        server = PlatformServer.start().reply("/transaction/getTransactionList.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"transaction\":{\"counts\":\"3\",\"sumAmount\":\"300.00\",\"sunProfit\":\"1.20\",\"sumCharge\":\"1.80\"},"
                + "\"getDataList\":[{\"localdate\":\"2020-05-01\",\"counts\":\"2\",\"sumAmount\":\"200.00\"},"
                + "{\"localdate\":\"2020-05-02\",\"counts\":\"1\",\"sumAmount\":\"100.00\"}]}")
                .reply("/deal/queryDayPay.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":"
                + "[{\"localdate\":\"2020-05-02\",\"amount\":\"100.00\",\"merno\":\"M10001\",\"serial\":\"S1\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void tradeRecordsAndTotalsAreShownAndADayOpensItsTrades() throws Exception {
        TradeQueryActivity trades = Robolectric.buildActivity(TradeQueryActivity.class).setup().get();
        MainLooper.settle();

        String body = server.body("/transaction/getTransactionList.do");
        // Both requests below must carry type 4. The first load must also ask for page 0.
        assertTrue(body, body.contains("\"type\":4") && body.contains("\"pageNo\":0"));
        // The totals live in a fragment, so the test looks them up from the root view of the whole
        // window.
        View page = trades.findViewById(R.id.id_fragment_trade_query_collection_money).getRootView();
        assertEquals("300.00", text(page, R.id.id_fragment_trade_query_collection_money));
        assertEquals("3", text(page, R.id.id_fragment_trade_query_collection_number));
        RecyclerView list = page.findViewById(R.id.id_fragment_trade_query_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Position 1 is the second day, 2020-05-02, which is the one opened next.
        View day = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2020-05-02", text(day, R.id.id_item_trade_query_statistics_time));

        day.performClick();
        Intent next = shadowOf(trades).getNextStartedActivity();
        assertEquals(QueryDayTradeActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the day screen is
        // built from that intent here.
        QueryDayTradeActivity detail = Robolectric.buildActivity(QueryDayTradeActivity.class, next).setup().get();
        MainLooper.settle();
        body = server.body("/deal/queryDayPay.do");
        // The day screen must ask for the date of the row that was clicked.
        assertTrue(body, body.contains("\"type\":4") && body.contains("\"localdate\":\"2020-05-02\""));
        RecyclerView dayList = detail.findViewById(R.id.id_activity_trade_query_recycler_view);
        dayList.measure(0, 0);
        dayList.layout(0, 0, 480, 1600);
        ViewGroup rows = dayList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_item_trade_query_layout);
        // Inside the row's first group, the second child holds the trade amount.
        assertEquals("100.00", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());

        dayList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent trade = shadowOf(detail).getNextStartedActivity();
        assertEquals(TradeDetailedActivity.class.getName(), trade.getComponent().getClassName());
        // The details screen is given the trade's serial as the "serial" extra.
        assertEquals("S1", trade.getStringExtra("serial"));

        // The date filter, confirmed with no agent picked, asks again from the first page.
        page.findViewById(R.id.id_fragment_trade_query_child_screen_icon).performClick();
        // The confirm button is pressed in the filter dialog that the icon click just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_common_screen_confirm_button).performClick();
        MainLooper.settle();
        // Two loads in total: the one at start and the one after the filter is confirmed.
        assertEquals(2, server.requests.stream().filter(r -> r.getPath().endsWith("/transaction/getTransactionList.do")).count());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
