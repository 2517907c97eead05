/*
 * Robolectric tests of the merchant lists against a local server. setUp makes queryTenantList.do
 * return two merchants. The tests check how they are shown, then replace the reply with an error
 * to check the toast and the empty placeholder. A third test checks that the picker screen sends
 * the typed merchant number to getMyMerList.do. Each test settles the main looper after starting
 * the screen and after every click.
 */
package com.ixvaza.maker.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.ui.activity.BusinessManagerActivity;
import com.ixvaza.maker.businessmanager.ui.activity.BusinessNextListActivity;
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter;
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

/** The merchant list: the business manager screen loads the agent's merchants and shows them; the picker searches by number. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The second merchant has merStatus 4 and a remark, and its status label is checked below.
        server = PlatformServer.start().reply("/tenant/queryTenantList.do", "{\"code\":0,\"msg\":\"成功\",\"counts\":2,"
                + "\"getDataList\":[{\"merName\":\"张三小店\",\"merno\":\"M0001\",\"merStatus\":0,\"merNature\":1,"
                + "\"addDate\":\"2020-01-02\",\"addTime\":\"10:00\"},"
                + "{\"merName\":\"李四超市\",\"merno\":\"M0002\",\"merStatus\":4,\"merNature\":0,\"remarks\":\"照片不清晰\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void merchantsAreLoadedAndShown() throws Exception {
        BusinessManagerActivity activity = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        MainLooper.settle();

        // The first load asks for page 0.
        assertTrue(server.body("/tenant/queryTenantList.do").contains("\"pageNo\":0"));
        // The total is shown with the prefix "商户总数：" followed by the reply's counts value.
        assertEquals("商户总数：2", ((TextView) activity.findViewById(R.id.id_fragment_business_manager_business_counts)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.id_fragment_business_manager_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.id_item_business_manager_name);
        // The name is shown with the prefix "商户名称：".
        assertEquals("商户名称：张三小店", first.getText().toString());
        TextView second = list.getChildAt(1).findViewById(R.id.id_item_business_manager_status);
        // merStatus 4 is shown as "审核打回".
        assertEquals("审核打回", second.getText().toString());
    }

    @Test
    public void aServerErrorShowsItsMessageAndAnEmptyList() throws Exception {
        // Registering a new reply for the same path before the screen starts makes the load fail
        // with code 5001.
        server.reply("/tenant/queryTenantList.do", "{\"code\":5001,\"msg\":\"登录已过期\"}");
        BusinessManagerActivity activity = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        MainLooper.settle();

        // The server's msg text is shown to the user as a toast.
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        RecyclerView list = activity.findViewById(R.id.id_fragment_business_manager_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // On failure the list shows one placeholder row, the adapter's EmptyView, instead of
        // merchants.
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof BaseRecyclerAdapter.EmptyView);
    }

    @Test
    public void thePickersSearchButtonSendsTheTypedMerchantNumber() throws Exception {
        BusinessNextListActivity activity = Robolectric.buildActivity(BusinessNextListActivity.class).setup().get();
        MainLooper.settle();
        ((EditText) activity.findViewById(R.id.id_activity_business_search_key_content)).setText("M0002");
        activity.findViewById(R.id.id_activity_business_search_btn).performClick();
        MainLooper.settle();

        // The picker calls a different endpoint and sends the typed text as merno.
        assertTrue(server.body("/merchantInfo/getMyMerList.do").contains("\"merno\":\"M0002\""));
    }
}
