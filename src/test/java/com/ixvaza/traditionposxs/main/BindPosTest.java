/*
 * Drives POS binding under Robolectric: a serial is typed, its type is queried, a confirm dialog
 * is read and clicked, and the bind is sent. The credit card screen then opens and its check is
 * sent to the merchant platform. The server is scripted with the type and bind replies, started in
 * setUp and stopped in tearDown. The text and click helpers walk a dialog's view tree, because the
 * dialog's views have no ids here. A second test checks that an empty serial sends nothing.
 */
package com.ixvaza.traditionposxs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.main.ui.activity.BindPosActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bind POS: the serial typed in, its type confirmed in the dialog, the bind sent, the merchant's card step next. */
@RunWith(RobolectricTestRunner.class)
public class BindPosTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // posType 1 is shown in the dialog as the 电签POS label, and with bindingCard 0 in the bind
        // reply the credit card step follows.
        server = PlatformServer.start()
                .reply("/terminal/getPosType.do", "{\"code\":0,\"msg\":\"成功\",\"posType\":\"1\"}")
                .reply("/terminal/boundTerminal.do", "{\"code\":0,\"msg\":\"成功\",\"bindingCard\":\"0\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theTypedSerialIsBoundAndTheCreditCardStepFollows() throws Exception {
        BindPosActivity activity = Robolectric.buildActivity(BindPosActivity.class,
                new Intent().putExtra("merno", "M0001")).setup().get();
        ((EditText) activity.findViewById(R.id.id_activity_bind_device_text)).setText("000012345678");
        // The type query goes out first, and the bind only after the dialog's confirm button, so
        // the test settles twice.
        activity.findViewById(R.id.id_activity_bind_device_button).performClick();
        MainLooper.settle();

        assertEquals("{\"machineNum\":\"000012345678\"}", server.body("/terminal/getPosType.do"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView()).contains("电签POS"));
        // The dialog groups the serial in fours: 000012345678 becomes 0000 1234 5678.
        assertTrue(text(dialog.getWindow().getDecorView()).contains("0000 1234 5678"));
        click(dialog.getWindow().getDecorView(), "确认绑定");
        MainLooper.settle();

        assertEquals("{\"posNo\":\"000012345678\"}", server.body("/terminal/boundTerminal.do"));
        // Binding also sends the serial to the SIM fee endpoint, under machineNum rather than
        // posNo.
        assertEquals("{\"machineNum\":\"000012345678\"}", server.body("/terminal/selectSimFee.do"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthCreditCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M0001", next.getStringExtra("merno"));
        assertEquals("000012345678", next.getStringExtra("sn"));
        // The card step gets the merchant number passed on from the bind screen's intent and the
        // bound serial as sn, and the bind screen closes.
        assertTrue(activity.isFinishing());

        // The credit card is checked on the merchant platform, with the merchant's token.
        UserPreference.Companion.putSqfToken("sqf-token");
        // The token is stored before the screen is built, so the card check request carries it.
        AuthCreditCardActivity card = Robolectric.buildActivity(AuthCreditCardActivity.class, next).setup().get();
        ((EditText) card.findViewById(R.id.id_activity_auth_cardholder_name)).setText("张三");
        ((EditText) card.findViewById(R.id.id_activity_auth_cardholder_idcard)).setText("11010519491231002X");
        ((EditText) card.findViewById(R.id.id_activity_auth_credit_card)).setText("6225880000001231");
        ((EditText) card.findViewById(R.id.id_activity_auth_reserved_phone)).setText("13800138000");
        card.findViewById(R.id.id_activity_auth_credit_card_button).performClick();
        MainLooper.settle();

        // The auth request is found by path suffix; get() throws if none was recorded.
        okhttp3.mockwebserver.RecordedRequest auth = server.requests.stream()
                .filter(r -> r.getPath().endsWith("/bank/bankAuthentication.do")).findFirst().get();
        assertEquals("/App-MerchantNine/bank/bankAuthentication.do", auth.getPath());
        assertEquals("sqf-token", auth.getHeader("token"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void anEmptySerialAsksForTheNumberAndSendsNothing() throws Exception {
        BindPosActivity activity = Robolectric.buildActivity(BindPosActivity.class).setup().get();
        activity.findViewById(R.id.id_activity_bind_device_button).performClick();
        MainLooper.settle();
        assertEquals("请扫描机具编号", ShadowToast.getTextOfLatestToast());
        // The empty-field check shows its toast and returns before any request, so body() stays
        // null.
        assertNull(server.body("/terminal/getPosType.do"));
    }

    /**
     * Collects the text of every TextView under view, depth first in child order, so a dialog's
     * title, message and buttons come out as one string; other views add nothing.
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Clicks the first TextView, in depth-first order, whose whole text equals label, and returns
     * what performClick returned; a match with no click listener gives false and the search moves
     * on to later views.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), label)) return true;
        }
        return false;
    }
}
