package com.ixvaza.maker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.main.ui.MainActivity;
import com.ixvaza.maker.main.ui.fragment.HomeFragment;
import com.ixvaza.testing.FakeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: MainActivity opens HomeFragment, which loads its menus, figures and questions. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        server = FakeServer.start()
                .reply("/base/getMenus.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":3,\"title\":\"绑定终端\",\"href\":\"x\"},{\"id\":6,\"title\":\"我的团队\",\"href\":\"y\"}]}")
                .reply("/agent/selectDeal.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"label\":\"1\",\"merNewNum\":\"12\",\"sumAmount\":\"3456.00\",\"agentNewNum\":\"7\"}]}")
                .reply("/message/getMessageList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":\"1\",\"title\":\"如何绑定终端\",\"content\":\"扫码绑定\"},"
                        + "{\"id\":\"2\",\"title\":\"如何提现\",\"content\":\"在钱包提现\"}]}");
        UserPreference.Companion.putToken("agent-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void homeShowsTheMenusFiguresAndQuestionsFromTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeServer.settle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment:main"));
        assertEquals(HomeFragment.class, activity.getSupportFragmentManager().findFragmentByTag("fragment:main").getClass());
        RecyclerView menus = activity.findViewById(R.id.id_fragment_home_function_view);
        assertEquals(2, menus.getAdapter().getItemCount());
        assertEquals("12", ((TextView) activity.findViewById(R.id.id_home_activation_tv)).getText().toString());
        assertEquals("3456.00", ((TextView) activity.findViewById(R.id.id_trading_volume_tv)).getText().toString());
        assertEquals("如何绑定终端", ((TextView) activity.findViewById(R.id.id_question_title_one)).getText().toString());
        assertEquals("如何提现", ((TextView) activity.findViewById(R.id.id_question_title_two)).getText().toString());
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1920);
        assertEquals("绑定终端", ((TextView) menus.getChildAt(0).findViewById(R.id.id_item_home_nav_title)).getText().toString());
        assertTrue(server.body("/agent/selectDeal.do").contains("\"belongDate\""));
    }
}
