/*
 * Robolectric tests of ProfitDetailActivity, against a server whose profit query answers two
 * totals and one row. The tests check the totals, the row texts and a createdate that has no time
 * part. The paging tests use pullUp, which scrolls to the end and drags up, and pickStartDate,
 * which answers the calendar screen. They then read the pageNo in the body sent: a new start date
 * must bring it back to 0, and a range over 31 days must hide the load-more footer.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.ProfitDetailActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Profits: the profit detail screen loads the last month through its presenter and shows the amounts. */
@RunWith(RobolectricTestRunner.class)
public class ProfitDetailTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // The two totals and the row's amount and merName here are the values asserted in the
        // first test.
        server = PlatformServer.start().reply("/deal/querySameRecursionProfit.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"levelTaxProfitCount\":\"12.50\",\"addlevelTaxProfitCount\":\"1.20\",\"list\":[{\"merno\":\"M001\","
                + "\"merName\":\"小店\",\"createdate\":\"2026-12-01 10:20:30\",\"amount\":\"500.00\",\"merCharge\":\"3.00\","
                + "\"levelTaxProfit\":\"12.50\",\"addlevelTaxProfit\":\"1.20\"}]}");
        UserPreference.Companion.putToken("token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void loadsTheProfitsAndShowsTheAmounts() throws Exception {
        ProfitDetailActivity activity = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        MainLooper.settle();

        // A non-null body shows the query was sent as soon as the screen started.
        assertTrue(server.body("/deal/querySameRecursionProfit.do") != null);
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.id_activity_profit_detail_levelTaxProfit_count)).getText().toString());
        assertEquals("1.20", ((TextView) activity.findViewById(R.id.id_activity_profit_detail_addlevelTaxProfit_count)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.id_activity_profit_detail_recycler_view);
        // measure(0, 0) is UNSPECIFIED, and the 3000-pixel layout gives the list room, so row 0
        // exists as a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The amount is shown after a fixed label, unchanged from the reply.
        assertEquals("交易金额：500.00", ((TextView) list.getChildAt(0).findViewById(R.id.item_profit_detail_money)).getText().toString());
        assertEquals("小店", ((TextView) list.getChildAt(0).findViewById(R.id.item_profit_detail_name)).getText().toString());
    }

    @Test
    public void aDateWithoutATimeIsShownAsTheDate() throws Exception {
        // Registered before the screen is built, so its first load gets a createdate with no time
        // part.
        server.reply("/deal/querySameRecursionProfit.do", "{\"code\":0,\"msg\":\"成功\",\"list\":[{\"merName\":\"小店\","
                + "\"createdate\":\"2026-12-01\",\"amount\":\"500.00\"}]}");
        ProfitDetailActivity activity = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        MainLooper.settle();

        RecyclerView list = activity.findViewById(R.id.id_activity_profit_detail_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // A date with no time is shown as sent, after its label.
        assertEquals("交易日期：2026-12-01", ((TextView) list.getChildAt(0).findViewById(R.id.item_profit_data_time)).getText().toString());
    }

    /** Scrolls the list to its end and pulls it up past it, as a finger asking for the next page. */
    private static ViewGroup pullUp(ProfitDetailActivity activity) throws Exception {
        // 100000 is far past any list height, so this reaches the end of the list.
        activity.findViewById(R.id.id_activity_profit_detail_recycler_view).scrollBy(0, 100000);
        ViewGroup refresh = activity.findViewById(R.id.id_activity_profit_detail_smart_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y=200, then moves to 150 and 50, then up at 50: a 150-pixel upward drag at
        // x=100.
        int[] ys = {200, 150, 50, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All events share one down time and event time t, with metaState 0.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        MainLooper.settle();
        return refresh;
    }

    /** Picks a start date on the calendar screen, as it answers ("yyyy.MM.dd"). */
    private static void pickStartDate(ProfitDetailActivity activity, LocalDate date) {
        activity.findViewById(R.id.activity_profit_detail_start_time).performClick();
        // The calendar intent started for a result is the one answered, as receiveResult matches
        // on it.
        Intent calendar = shadowOf(activity).getNextStartedActivityForResult().intent;
        // LocalDate.toString gives yyyy-MM-dd; replacing the dashes gives yyyy.MM.dd, the form the
        // calendar returns.
        shadowOf(activity).receiveResult(calendar, Activity.RESULT_OK,
                new Intent().putExtra("time_tv", date.toString().replace("-", ".")));
    }

    @Test
    public void aNewStartDateAfterPagingReloadsTheFirstPage() throws Exception {
        ProfitDetailActivity activity = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        MainLooper.settle();
        pullUp(activity);
        String next = server.body("/deal/querySameRecursionProfit.do");
        // After one pull the request asks for page 1, the first page being 0.
        assertTrue(next, next.contains("\"pageNo\":1"));

        // Five days back stays inside the 31-day range, so only the pageNo reset is being tested.
        pickStartDate(activity, LocalDate.now().minusDays(5));
        MainLooper.settle();
        String reload = server.body("/deal/querySameRecursionProfit.do");
        // Changing the date reloads from page 0 even though paging had reached page 1.
        assertTrue(reload, reload.contains("\"pageNo\":0"));
    }

    @Test
    public void aRangeOverThirtyOneDaysEndsTheLoadMore() throws Exception {
        ProfitDetailActivity activity = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        MainLooper.settle();
        // Sixty days back is beyond 31 days.
        pickStartDate(activity, LocalDate.now().minusDays(60));

        ViewGroup refresh = pullUp(activity);
        // The refresh layout's last child is taken as the load-more footer; GONE shows loading
        // more has ended.
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }
}
