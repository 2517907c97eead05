/*
 * Drives the bind-device screen with Robolectric against a local PlatformServer. setUp stores an
 * agent token, starts the server and opens the activity with a merchant number extra. Each test
 * clicks the bind button, then checks what reached the server, the latest toast and whether the
 * screen finishes. The server is stopped after every test.
 */
package com.ixvaza.maker.devicesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixvaza.maker.R;
import com.ixvaza.maker.devicesmanager.ui.activity.BindDevicesForBusinessActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a POS to a merchant: the typed SN goes to the server with the merchant number. */
@RunWith(RobolectricTestRunner.class)
public class BindDevicesTest {

    private PlatformServer server;
    private BindDevicesForBusinessActivity bind;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        server = PlatformServer.start();
        // The merNo value M10001 is what the first test expects back under the merno key of the
        // request body, so the two must change together.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDevicesForBusinessActivity.class)
                .putExtra("merNo", "M10001");
        bind = Robolectric.buildActivity(BindDevicesForBusinessActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void typedSnIsBoundToTheMerchantAndTheScreenCloses() throws Exception {
        ((EditText) bind.findViewById(R.id.id_activity_bind_device_text)).setText("SN88001");
        bind.findViewById(R.id.id_activity_bind_device_button).performClick();
        MainLooper.settle();

        // The body is compared as one exact string, so key order and the key names merno and
        // machineNum are part of what this test fixes.
        assertEquals("{\"merno\":\"M10001\",\"machineNum\":\"SN88001\"}", server.body("/formalPos/addPos.do"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void emptySnIsRefusedWithoutARequest() throws Exception {
        // No SN is typed here, so the test expects the click to stop at a toast without sending
        // anything.
        bind.findViewById(R.id.id_activity_bind_device_button).performClick();
        MainLooper.settle();

        // A null body means no request reached addPos.do during this test.
        assertNull(server.body("/formalPos/addPos.do"));
        assertEquals("请扫描终端编号", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }
}
