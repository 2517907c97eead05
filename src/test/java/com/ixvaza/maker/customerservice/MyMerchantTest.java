/*
 * Robolectric test of the "my merchants" screen against a local server. It checks that the first
 * tab's load sends an empty status and that the list and totals come from the reply. It then opens
 * a merchant's details for a result and confirms a migration there. Finally it hands that result
 * back and expects the list to be fetched once more. Request counts are taken from the server's
 * record before and after the result is delivered.
 */
package com.ixvaza.maker.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.customerservice.repository.bean.response.MigrateMerchantProofreadResponse;
import com.ixvaza.maker.customerservice.ui.activity.MerchantDetailsActivity;
import com.ixvaza.maker.customerservice.ui.activity.MyMerchantActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** 我的商户: the first tab loads all merchants and lists them with the totals; a migrated merchant reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class MyMerchantTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The reply gives a month amount of 5000.00, a list size of "2" and two merchants.
        server = PlatformServer.start().reply("/tenant/queryTenantList.do", "{\"code\":0,\"msg\":\"成功\","
                + "\"monthAmount\":\"5000.00\",\"dayAmount\":\"300.00\",\"getDataListSize\":\"2\","
                + "\"getDataList\":[{\"merno\":\"M1\",\"merName\":\"一号小店\",\"legalName\":\"李四\"},"
                + "{\"merno\":\"M2\",\"merName\":\"二号小店\",\"legalName\":\"王五\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void allMerchantsAreLoadedAndListed() throws Exception {
        MyMerchantActivity activity = Robolectric.buildActivity(MyMerchantActivity.class).setup().get();
        MainLooper.settle();

        // The pager builds the first two tabs; the first one (全部商户) asks with an empty status.
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().endsWith("/tenant/queryTenantList.do")
                && r.getBody().clone().readUtf8().contains("\"status\":\"\"")));
        RecyclerView list = activity.findViewById(R.id.id_my_merchant_fragment_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The month field shows monthAmount as it was sent.
        assertEquals("5000.00", ((TextView) activity.findViewById(R.id.id_my_merchant_month_tv)).getText().toString());
        // The merchant count is getDataListSize with the prefix "商户数量:".
        assertEquals("商户数量:2", ((TextView) activity.findViewById(R.id.id_my_merchant_fragment_tv)).getText().toString());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Tapping a row starts the details screen for a result, which is read back below.
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MerchantDetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        MerchantDetailsActivity details = Robolectric.buildActivity(MerchantDetailsActivity.class, opened.intent).setup().get();
        MainLooper.settle();
        MigrateMerchantProofreadResponse bean = new MigrateMerchantProofreadResponse();
        bean.setAgentNum("A2");
        bean.setMerno("M1");
        // The confirm step is called directly with a migration target. After its request succeeds,
        // the details screen must be finishing.
        details.confirmRequest(bean);
        MainLooper.settle();
        assertTrue(details.isFinishing());

        // The number of list loads so far is recorded, so that exactly one new load can be checked
        // after the result.
        long loads = server.requests.stream().filter(r -> r.getPath().endsWith("/tenant/queryTenantList.do")).count();
        // The details screen's result code and intent are handed back to the list screen, as the
        // system would do.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        MainLooper.settle();
        // Delivering that result must trigger exactly one new list request.
        assertEquals(loads + 1, server.requests.stream().filter(r -> r.getPath().endsWith("/tenant/queryTenantList.do")).count());
    }
}
