package com.ixvaza.maker.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.customerservice.ui.activity.MyMerchantActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的商户: the first tab loads all merchants through the presenter and lists them with the totals. */
@RunWith(RobolectricTestRunner.class)
public class MyMerchantTest {

    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        server = FakeServer.start().reply("/tenant/queryTenantList.do", "{\"code\":0,\"msg\":\"成功\","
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
        FakeServer.settle();

        // The pager builds the first two tabs; the first one (全部商户) asks with an empty status.
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().endsWith("/tenant/queryTenantList.do")
                && r.getBody().clone().readUtf8().contains("\"status\":\"\"")));
        RecyclerView list = activity.findViewById(R.id.id_my_merchant_fragment_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("5000.00", ((TextView) activity.findViewById(R.id.id_my_merchant_month_tv)).getText().toString());
        assertEquals("商户数量:2", ((TextView) activity.findViewById(R.id.id_my_merchant_fragment_tv)).getText().toString());
    }
}
