/*
 * Checks that Robolectric starts the Appli application, that AppContext returns it and that the
 * network settings follow the stored environment. By default the environment is PRODUCT with an
 * https base URL shared by both platforms; after DEV is stored and onCreate() runs again, the
 * environment and base URL switch and the version name is read.
 */
package com.ixvaza.traditionposxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppliTest {

    @Test
    public void hostStartsTheAppAndTheBaseUrlFollowsTheStoredEnvironment() {
        Appli app = (Appli) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.get());
        assertEquals(NetConfig.Environment.PRODUCT, NetConfig.sEnvironment);
        assertTrue(NetConfig.BASE_URL.startsWith("https://"));
        assertEquals(NetConfig.BASE_URL, NetConfig.SQF_BASE_URL);

        SettingPreference.setCurrentEnv(NetConfig.Environment.DEV);
        // Calling onCreate() again re-reads the stored environment and rebuilds the base URL,
        // which the assertions that follow rely on.
        app.onCreate();
        assertEquals(NetConfig.Environment.DEV, NetConfig.sEnvironment);
        assertEquals("http://api-dev.example:8110", NetConfig.BASE_URL);
        assertEquals("1.4.7", Appli.getVersionName());
    }
}
