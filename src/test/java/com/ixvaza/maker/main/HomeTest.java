/*
 * Robolectric tests of the main screen, run against a server that answers the menu, deal-figure
 * and message requests. The home test checks that each answer reaches its view: two menu rows, the
 * figures from the first deal entry, and the first two question titles. The service-tab tests
 * switch the bottom bar, then check the fragment's space above the bar and that an open bottom
 * sheet is gone after recreation. The last test saves the business card and expects one file in
 * DCIM/Camera. layOut gives a root an exact 1080x1920 measure so sizes and positions can be
 * compared.
 */
package com.ixvaza.maker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.customerservice.ui.fragment.CustomerServiceFragment;
import com.ixvaza.maker.kernel.data.storage.bean.User;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.main.ui.MainActivity;
import com.ixvaza.maker.main.ui.activity.BusinessCardActivity;
import com.ixvaza.maker.main.ui.fragment.HomeFragment;
import com.ixvaza.maker.uikit.widget.PublicBottomDialog;
import com.ixvaza.maker.uikit.widget.navigation.BottomNavigationView;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The home screen: MainActivity opens HomeFragment (menus, figures, questions) and the service tab; the business card is saved as a picture. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Two menus, one deal entry and two messages; the counts and texts asserted below come
        // from these replies.
        server = PlatformServer.start()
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
        MainLooper.settle();

        // The home tab's fragment is looked up by its tag "fragment:main".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment:main"));
        assertEquals(HomeFragment.class, activity.getSupportFragmentManager().findFragmentByTag("fragment:main").getClass());
        RecyclerView menus = activity.findViewById(R.id.id_fragment_home_function_view);
        // Two menus in the reply give two adapter items.
        assertEquals(2, menus.getAdapter().getItemCount());
        // merNewNum and sumAmount from the deal entry are shown as sent, with no formatting
        // applied.
        assertEquals("12", ((TextView) activity.findViewById(R.id.id_home_activation_tv)).getText().toString());
        assertEquals("3456.00", ((TextView) activity.findViewById(R.id.id_trading_volume_tv)).getText().toString());
        assertEquals("如何绑定终端", ((TextView) activity.findViewById(R.id.id_question_title_one)).getText().toString());
        assertEquals("如何提现", ((TextView) activity.findViewById(R.id.id_question_title_two)).getText().toString());
        // A spec of 0 is UNSPECIFIED with size 0. Measuring and laying out the list makes it
        // create child rows, so getChildAt(0) is not null.
        menus.measure(0, 0);
        menus.layout(0, 0, 1080, 1920);
        assertEquals("绑定终端", ((TextView) menus.getChildAt(0).findViewById(R.id.id_item_home_nav_title)).getText().toString());
        // Only the presence of a belongDate key is checked, not its value.
        assertTrue(server.body("/agent/selectDeal.do").contains("\"belongDate\""));
    }

    @Test
    public void theServiceTabShowsCustomerServiceInTheSpaceAboveTheBar() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.settle();
        ((BottomNavigationView) activity.findViewById(R.id.id_activity_main_bottom_navigation)).selectTabInternal(1);
        MainLooper.settle();
        // Laid out after the tab switch has settled, so the heights below are real rather than 0.
        layOut(activity.getWindow().getDecorView());

        assertEquals(CustomerServiceFragment.class, activity.getSupportFragmentManager().findFragmentByTag("fragment:wealth").getClass());
        View container = activity.findViewById(R.id.id_activity_main_fragments);
        assertTrue(container.getHeight() > 0);
        // The container ends at or above the bar's top, so no part of it sits behind the bar.
        assertTrue(container.getBottom() <= activity.findViewById(R.id.id_activity_main_bottom_navigation).getTop());
    }

    @Test
    public void aServiceSheetOpenWhileTheScreenIsRecreatedCloses() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainLooper.settle();
        ((BottomNavigationView) controller.get().findViewById(R.id.id_activity_main_bottom_navigation)).selectTabInternal(1);
        MainLooper.settle();
        // Opens the bottom sheet, which the fragment manager holds under the tag "DF".
        controller.get().findViewById(R.id.id_customer_service_fragment_merchants_ll).performClick();
        MainLooper.settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("DF") instanceof PublicBottomDialog);

        // Recreate destroys the activity and builds a new one from its saved state; the sheet must
        // not come back in the new fragment manager.
        controller.recreate();
        MainLooper.settle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DF"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the saved picture
    public void theBusinessCardIsSavedAsAPicture() throws Exception {
        // The user is stored before the card screen is built, so the card has an agent number,
        // name and phone to show.
        User user = new User();
        user.setAgentNum("A0001");
        user.setAgentName("张三");
        user.setLinkPhone("13800138000");
        UserPreference.Companion.putUser(user);
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        // An unmeasured view is 0x0; the card is given the full window size before it is saved.
        layOut(card.getWindow().getDecorView());

        card.findViewById(R.id.id_activity_business_card_select).performClick();
        MainLooper.settle();
        DialogFragment sheet = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("DF");
        // The album button of the "DF" sheet is what triggers the save.
        sheet.getView().findViewById(R.id.bottom_dialog_photo_album).performClick();
        MainLooper.settle();

        // Exactly one file with the share_rate_ prefix is expected in DCIM/Camera.
        String[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("share_rate_"));
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
