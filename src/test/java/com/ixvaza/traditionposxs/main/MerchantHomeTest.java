/*
 * Opens the merchant app's main screen under Robolectric with a merchant token stored, and checks
 * what the home tab loads from four scripted endpoints: money figures, menus, the latest notice
 * and user info. Every request under the merchant prefix must carry that token. The laidOut helper
 * measures and lays out a list at a fixed size so its rows exist, and text reads a row's child
 * view by id. The server is started in setUp and stopped in tearDown.
 */
package com.ixvaza.traditionposxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Merchant home: after a merchant login the home tab loads the money tiles, the menus and the latest notice. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // The menus follow getDataList in count and order, the money reply fills three tiles, and
        // the user info reply's posNum ends up in preferences.
        server = PlatformServer.start()
                .reply("/customer/merMonthDear.do", "{\"code\":0,\"msg\":\"成功\",\"sumAmount\":\"8800.00\",\"counts\":\"12\",\"toDaySumAmount\":\"300.00\"}")
                .reply("/base/getMenus.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":[{\"id\":2,\"title\":\"我的机具\",\"href\":\"pos\"},"
                        + "{\"id\":9,\"title\":\"信用卡还款\",\"href\":\"https://h5.example/card\"}]}")
                .reply("/base/msgList.do", "{\"code\":0,\"msg\":\"成功\",\"title\":\"系统升级通知\",\"content\":\"今晚22点升级\",\"createTime\":\"2026-12-01\"}")
                .reply("/appToLogin/queryUserInfo.do", "{\"code\":0,\"msg\":\"成功\",\"userInfo\":{\"linkMan\":\"张三\"},\"posNum\":\"1\"}");
        UserPreference.Companion.putSqfToken("merchant-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void homeShowsMoneyMenusAndTheLatestNotice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.settle();

        for (okhttp3.mockwebserver.RecordedRequest r : server.requests) {
            // Only requests under the merchant prefix are checked; requests to other paths may
            // carry any token or none.
            if (r.getPath().startsWith("/App-MerchantNine/")) assertEquals("merchant-token", r.getHeader("token"));
        }
        RecyclerView money = laidOut(main.findViewById(R.id.id_fragment_home_money_rv));
        // One reply gives all three tiles, in order sumAmount, counts and toDaySumAmount, each
        // tile with a label above its figure.
        assertEquals(3, money.getAdapter().getItemCount());
        assertEquals("当月总金额", text(money.getChildAt(0), R.id.id_item_money_text));
        assertEquals("8800.00", text(money.getChildAt(0), R.id.id_item_money));
        assertEquals("12", text(money.getChildAt(1), R.id.id_item_money));
        assertEquals("300.00", text(money.getChildAt(2), R.id.id_item_money));

        RecyclerView menus = laidOut(main.findViewById(R.id.id_fragment_home_features_rv));
        assertEquals(2, menus.getAdapter().getItemCount());
        assertEquals("我的机具", text(menus.getChildAt(0), R.id.id_item_home_nav_title));
        assertEquals("信用卡还款", text(menus.getChildAt(1), R.id.id_item_home_nav_title));

        assertEquals("系统升级通知", ((TextView) main.findViewById(R.id.id_fragment_home_news_title)).getText().toString());
        assertEquals("今晚22点升级", ((TextView) main.findViewById(R.id.id_fragment_home_news_content)).getText().toString());
        assertTrue(server.body("/appToLogin/queryUserInfo.do") != null);
        // The posNum from the user info reply is stored through UserPreference, where getSqfPosNum
        // reads it back.
        assertEquals("1", UserPreference.Companion.getSqfPosNum());
    }

    /**
     * Measures with exact 1080x1920 specs and lays out at that size so the list creates its rows;
     * the cast fails if the view is not a RecyclerView.
     */
    private static RecyclerView laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return (RecyclerView) view;
    }

    /**
     * A missing id gives a NullPointerException rather than an assertion failure.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
