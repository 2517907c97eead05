/*
 * Opens the trade query screen under Robolectric with a merchant token stored, then checks the
 * list request, the single listed record and the details screen that a tap opens. The server is
 * scripted with one list record and one details group, started in setUp and stopped in tearDown.
 * Each RecyclerView, including the one nested inside a details group, is measured and laid out
 * before its rows are read, and settle() runs after each screen is built so replies are applied
 * first.
 */
package com.ixvaza.traditionposxs.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.bill.ui.activity.TradeDetailedActivity;
import com.ixvaza.traditionposxs.bill.ui.activity.TradeQueryActivity;
import com.ixvaza.traditionposxs.bill.ui.fragment.TradeQueryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Trades (我的 → 交易查询): the list loads the merchant's records from the merchant platform; a tap opens the details. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start()
                .reply("/customer/customerMerList.do", "{\"code\":0,\"msg\":\"成功\",\"sumAmount\":\"100.00\",\"counts\":\"1\","
                        + "\"getDataList\":[{\"tradeType\":\"刷卡消费\",\"amount\":\"100.00\",\"localdate\":\"2026-12-01\","
                        + "\"localtime\":\"10:20:30\",\"serial\":\"S20261201001\",\"status\":0}]}")
                .reply("/customer/particulars.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":[{\"name\":\"交易信息\","
                        + "\"list\":[{\"name\":\"交易金额\",\"value\":\"100.00\",\"key\":\"amount\"}]}]}");
        // Stored with putSqfToken; this is the token the merchant-platform requests carry in their
        // token header.
        UserPreference.Companion.putSqfToken("merchant-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void recordsAreListedAndATapShowsTheDetails() throws Exception {
        TradeQueryActivity host = Robolectric.buildActivity(TradeQueryActivity.class).setup().get();
        MainLooper.settle();
        // The list lives in the first fragment of the host's manager; the cast fails if another
        // fragment comes first.
        TradeQueryFragment fragment = (TradeQueryFragment) host.getSupportFragmentManager().getFragments().get(0);

        // Requests go out under the /App-MerchantNine prefix, while body() is given only the
        // endpoint part and still finds them; get(0) expects the list request to be recorded
        // first.
        assertEquals("/App-MerchantNine/customer/customerMerList.do", server.requests.get(0).getPath());
        assertEquals("merchant-token", server.requests.get(0).getHeader("token"));
        assertTrue(server.body("/customer/customerMerList.do").contains("\"pageNo\":0"));
        RecyclerView list = fragment.getView().findViewById(R.id.id_fragment_bill_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getChildAt(0);
        assertEquals("100.00", ((TextView) row.findViewById(R.id.id_item_trade_amout_text)).getText().toString());
        // status 0 is shown as the success text, and the type line shows the serial after a fixed
        // prefix rather than the tradeType.
        assertEquals("成功", ((TextView) row.findViewById(R.id.id_item_trade_state_text)).getText().toString());
        assertEquals("流水号:S20261201001", ((TextView) row.findViewById(R.id.id_item_transaction_type_text)).getText().toString());

        row.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TradeDetailedActivity.class.getName(), next.getComponent().getClassName());
        TradeDetailedActivity detail = Robolectric.buildActivity(TradeDetailedActivity.class, next).setup().get();
        MainLooper.settle();

        // The details request carries only the tapped record's serial, as an exact JSON body.
        assertEquals("{\"serial\":\"S20261201001\"}", server.body("/customer/particulars.do"));
        RecyclerView groups = detail.findViewById(R.id.id_activity_trade_detailed_recycler_view);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        android.view.View group = groups.getChildAt(0);
        assertEquals("交易信息", ((TextView) group.findViewById(R.id.item_trade_detailed_tv)).getText().toString());
        // Each group row holds its own RecyclerView, which needs its own measure and layout before
        // its rows exist.
        RecyclerView rows = group.findViewById(R.id.item_trade_detailed_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The view with id item_user_info_key shows the entry's value, 100.00, not its name.
        assertEquals("100.00", ((TextView) rows.getChildAt(0).findViewById(R.id.item_user_info_key)).getText().toString());
    }
}
