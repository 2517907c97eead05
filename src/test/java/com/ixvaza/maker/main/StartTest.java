/*
 * Follows a first start from the splash screen to the login home. The local server answers the
 * system config call. The splash is expected to copy phoneNum into NetConfig, start the guide and
 * finish. The guide's skip button on its third page is expected to clear the version-changed flag
 * and start the login home.
 */
package com.ixvaza.maker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ixvaza.maker.R;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.main.ui.activity.GuideActivity;
import com.ixvaza.maker.main.ui.activity.SplashActivity;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher shows its screen and loads the config; on a first start the guide
 * follows, and its skip button leads a new user to the login home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start()
                .reply("/base/querySysConfig.do", "{\"code\":0,\"msg\":\"成功\",\"phoneNum\":\"4000000000\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void splashLoadsTheConfigAndTheGuideLeadsToTheLoginHome() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(splash.get().findViewById(android.R.id.content));
        // Right after setup the content view is expected to hold exactly one child, before settle
        // runs.
        assertEquals(1, ((android.view.ViewGroup) splash.get().findViewById(android.R.id.content)).getChildCount());

        MainLooper.settle();

        // The value comes from the phoneNum field of the canned querySysConfig reply.
        assertEquals("4000000000", NetConfig.H5.CUSTOMER_NUM_NEW);
        Intent guideIntent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The pager was moved to page index 2 without animation just above, and the looper is
        // idled before the skip click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        guide.findViewById(R.id.id_activity_guide_tv_skip).performClick();
        // Skipping is expected to clear the version-changed flag.
        assertFalse(UserPreference.Companion.isVersionChanged());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());

        // Only checks that the login screen inflates its phone field and its login button.
        LoginHomeActivity login = Robolectric.buildActivity(LoginHomeActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.id_activity_login_edit_phone));
        assertNotNull(login.findViewById(R.id.id_activity_login_button));
    }
}
