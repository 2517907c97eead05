/*
 * Checks the settings exit path in two states. logOut opens the settings screen, clicks exit and
 * then the right button of the confirm dialog. It checks the last request's token header and the
 * toast. Each test then checks which tokens remain and which screen starts next.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.LoginHomeActivity;
import com.ixvaza.maker.mine.ui.activity.SettingActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: the exit button logs out on the server, clears the session and leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        UserPreference.Companion.putToken("agent-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void logOut() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.id_activity_setting_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        MainLooper.settle();
        // The last recorded request must carry the agent token, so the logout call is expected to
        // be sent before the token is cleared.
        assertEquals("agent-token", server.requests.get(server.requests.size() - 1).getHeader("token"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitClearsTheSessionAndOpensTheLoginHome() throws Exception {
        logOut();

        assertEquals("", UserPreference.Companion.getToken());
        Application app = RuntimeEnvironment.getApplication();
        // The next start is read from the application rather than the settings activity, and it is
        // resolved through the package manager to find the target class.
        Intent next = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(LoginHomeActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void exitWithAMerchantSessionKeepsItAndOpensTheMerchantHome() throws Exception {
        // With a merchant token stored, logout is expected to keep it, set app type 2 and start
        // the merchant MainActivity instead of the login home.
        UserPreference.Companion.putSqfToken("merchant-token");
        logOut();

        assertEquals("", UserPreference.Companion.getToken());
        assertEquals("merchant-token", UserPreference.Companion.getSqfToken());
        assertEquals("2", UserPreference.Companion.getAppType());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ixvaza.traditionposxs.main.ui.MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
