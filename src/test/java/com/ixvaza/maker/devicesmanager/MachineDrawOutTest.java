/*
 * Robolectric tests of drawing devices out to agent A2002. The server lists two devices, ids 11
 * and 12. start() opens MachineDrawOutActivity with a given level minimum, checks the choice box
 * and taps next. With no minimum, the confirm dialog counts 2, and confirming sends both ids. With
 * a minimum of 3, the message from the extras is shown and nothing is sent. A last test checks
 * that the allocation details filter opens on the first tap.
 */
package com.ixvaza.maker.devicesmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.common.widget.TransfersDetailsDialog;
import com.ixvaza.maker.devicesmanager.ui.activity.AllocateRecordDetailsActivity;
import com.ixvaza.maker.devicesmanager.ui.activity.MachineDrawOutActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** Drawing devices out to a sub-agent: the picked devices go to the server, a level minimum blocks too few. */
@RunWith(RobolectricTestRunner.class)
public class MachineDrawOutTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // Two devices of the same model; their ids 11 and 12 are expected back joined in the
        // transfer body.
        server = PlatformServer.start().reply("/formalPos/getPosList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                + "{\"id\":\"11\",\"machineNum\":\"SN11\",\"model\":\"P1\"},{\"id\":\"12\",\"machineNum\":\"SN12\",\"model\":\"P1\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private MachineDrawOutActivity start(String levelNum) throws Exception {
        // levelErrorMsg is the text the refusal dialog is expected to show word for word.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDrawOutActivity.class)
                .putExtra("drawAgentNum", "A2002").putExtra("commissary", "王五").putExtra("linkPhone", "13800000000")
                .putExtra("labelType", "1").putExtra("levelNum", levelNum).putExtra("levelErrorMsg", "至少划拨3台");
        MachineDrawOutActivity draw = Robolectric.buildActivity(MachineDrawOutActivity.class, intent).setup().get();
        // The device list has to be loaded before the checkbox is ticked, or there would be
        // nothing to select.
        MainLooper.settle();
        ((CheckBox) draw.findViewById(R.id.id_machine_choice_checkbox)).setChecked(true);
        draw.findViewById(R.id.id_fragment_machine_next).performClick();
        return draw;
    }

    @Test
    public void selectedDevicesAreDrawnOutToTheAgent() throws Exception {
        // A null levelNum puts no minimum in place.
        MachineDrawOutActivity draw = start(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("划拨总台数：2台", ((TextView) confirm.findViewById(R.id.id_dialog_machine_num)).getText().toString());
        confirm.findViewById(R.id.id_dialog_machine_confirm).performClick();
        MainLooper.settle();

        String body = server.body("/formalPos/setTransferAgent.do");
        // The ids go out comma-joined in list order. The body is the assertion message, so a
        // failure prints what was sent.
        assertTrue(body, body.contains("\"agentNum\":\"A2002\"") && body.contains("\"ids\":\"11,12\""));
        assertFalse(confirm.isShowing());
        // After sending, the confirm dialog is closed and a different dialog is the one showing.
        assertTrue(ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        // The button count back at 0 shows the selection was cleared after the transfer.
        assertEquals("确认划拨(0)", ((TextView) draw.findViewById(R.id.id_fragment_machine_next)).getText().toString());
    }

    @Test
    public void fewerDevicesThanTheLevelMinimumAreRefused() throws Exception {
        // A minimum of 3 against the 2 devices selected.
        start("3");
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.id_draw_fail_info);
        assertEquals("至少划拨3台", info.getText().toString());
        assertNull(server.body("/formalPos/setTransferAgent.do"));
    }

    @Test
    public void theAllocationDetailsFilterOpensOnTheFirstTap() throws Exception {
        AllocateRecordDetailsActivity details = Robolectric.buildActivity(AllocateRecordDetailsActivity.class).setup().get();
        MainLooper.settle();
        // The right-button listener is called directly with a null view; a single call has to be
        // enough to open the dialog.
        details.getBtnRightListener().onClick(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TransfersDetailsDialog);
    }
}
