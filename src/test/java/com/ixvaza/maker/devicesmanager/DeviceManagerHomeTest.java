/*
 * Checks the device manager home against canned replies. setUp stores a token and makes the local
 * server answer the model list and terminal info paths. The test opens the activity, reads the
 * total label and the list rows, then clicks the unopened tab and checks the request that follows.
 */
package com.ixvaza.maker.devicesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.devicesmanager.ui.activity.DeviceManagerHomeActivity;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device manager home lists the agent's POS devices; the unopened tab asks for unbound ones. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerHomeTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The terminal reply holds two devices and a posInfo.he of 2, and the test expects the
        // total label to read 2台 and the adapter to hold two rows.
        server = PlatformServer.start()
                .reply("/formalPos/getPosModelList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":[{\"model\":\"P1\"}]}")
                .reply("/formalPos/queryTerminalInfo.do", "{\"code\":0,\"msg\":\"成功\",\"posInfo\":{\"he\":\"2\"},"
                        + "\"branchPosList\":[{\"machineNum\":\"SN0001\",\"model\":\"P1\",\"buyName\":\"张三\"},"
                        + "{\"machineNum\":\"SN0002\",\"model\":\"P1\",\"buyName\":\"李四\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void homeListsTheDevicesAndTheUnopenedTabAsksForUnboundOnes() throws Exception {
        DeviceManagerHomeActivity home = Robolectric.buildActivity(DeviceManagerHomeActivity.class).setup().get();
        MainLooper.settle();

        assertEquals("2台", ((TextView) home.findViewById(R.id.id_device_total_num)).getText().toString());
        RecyclerView list = home.findViewById(R.id.id_device_rv_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand so that a view holder exists for row 1 before
        // findViewHolderForAdapterPosition is asked for it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        TextView sn = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_machine_detail_sn_num);
        assertEquals("SN0002", sn.getText().toString());
        // The first load is expected to ask for page 0.
        assertTrue(server.body("/formalPos/queryTerminalInfo.do").contains("\"pageNo\":\"0\""));

        home.findViewById(R.id.id_machine_manage_unopen).performClick();
        MainLooper.settle();
        // The same path is read again after the tab click, and the body is now expected to carry
        // isBound 0.
        assertTrue(server.body("/formalPos/queryTerminalInfo.do").contains("\"isBound\":\"0\""));
    }
}
