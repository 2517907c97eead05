/*
 * Drives the withdrawal screens under Robolectric against a PlatformServer scripted with one JSON
 * reply per endpoint, building each next activity from the intent the previous one started. The
 * server is started in setUp and stopped in tearDown. MainLooper.settle() follows each step that
 * sends a request, so replies are applied before views are read. The keys helper presses on-screen
 * keypads by position and the advance helper opens the amount screen. Tests cover a full
 * withdrawal, an amount above the balance, withdraw-all with no balance known, and resetting a
 * forgotten pay password.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.FindPayPasswordActivity;
import com.ixvaza.maker.mine.ui.activity.PayPasswordActivity;
import com.ixvaza.maker.mine.ui.activity.SettingPayPasswordActivity;
import com.ixvaza.maker.mine.ui.activity.UserAdvanceActivity;
import com.ixvaza.maker.mine.ui.activity.WithdrawalActivity;
import com.ixvaza.maker.mine.ui.activity.WithdrawalSuccessActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal: balance shown, amount typed, pay password entered, request sent, result screen; a forgotten pay password set again. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Both replies give avlBal 800.00 and balance 50.00, and 800.00 is the figure shown and
        // the limit applied: 200 goes through although it is above 50.00, while 900 is refused.
        server = PlatformServer.start()
                .reply("/getAgentDetails.do", "{\"code\":0,\"msg\":\"成功\",\"Uplay\":{\"avlBal\":\"800.00\",\"balance\":\"50.00\",\"checkPass\":\"1\"}}")
                .reply("/cashWith/queryDepositInfo.do", "{\"code\":0,\"msg\":\"成功\",\"avlBal\":\"800.00\",\"balance\":\"50.00\","
                        + "\"charge\":\"2\",\"maxCashWithdrawal\":\"50000\",\"bankHeadname\":\"工商银行\",\"screennum\":\"6222****1234\"}");
        // Stored before any activity is built, so the values are in place when setup() runs the
        // screens' start-up code.
        UserPreference.Companion.putToken("token-1");
        UserPreference.Companion.putcashWithdrawal("100");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Presses keys on a keypad laid out as rows of three: position p is child p % 3 of row p / 3,
     * so position 10 is row 3, column 1 and position 8 is row 2, column 2. A position past the
     * layout gives a null child and a NullPointerException.
     */
    private static void keys(Activity activity, int keyboardId, int... positions) {
        ViewGroup keyboard = activity.findViewById(keyboardId);
        for (int p : positions) ((ViewGroup) keyboard.getChildAt(p / 3)).getChildAt(p % 3).performClick();
    }

    /**
     * Builds the amount screen with the given type as the drawalType extra, then settles the
     * looper so its start-up replies are applied before any key is pressed.
     */
    private UserAdvanceActivity advance(String drawalType) throws Exception {
        UserAdvanceActivity advance = Robolectric.buildActivity(UserAdvanceActivity.class,
                new Intent().putExtra("drawalType", drawalType)).setup().get();
        MainLooper.settle();
        return advance;
    }

    @Test
    public void withdrawsTheTypedAmountWithThePayPassword() throws Exception {
        WithdrawalActivity home = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        MainLooper.settle();
        assertEquals("800.00", ((TextView) home.findViewById(R.id.id_activity_withdrawal_text_profit)).getText().toString());
        home.findViewById(R.id.id_activity_withdrawal_profit_withdrawal).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserAdvanceActivity.class.getName(), next.getComponent().getClassName());

        // The type the home screen put in its intent is passed on unchanged.
        UserAdvanceActivity advance = advance(next.getStringExtra("drawalType"));
        keys(advance, R.id.user_advance_keyboardView_pay, 1, 10, 10); // "200"
        advance.findViewById(R.id.user_advance_balance_advance_bt).performClick();
        Intent pay = shadowOf(advance).getNextStartedActivity();
        assertEquals(PayPasswordActivity.class.getName(), pay.getComponent().getClassName());

        PayPasswordActivity password = Robolectric.buildActivity(PayPasswordActivity.class, pay).setup().get();
        // Only digits are pressed and no button, so the password screen sends the withdrawal once
        // the sixth digit is in; settle() lets that request and its reply run.
        keys(password, R.id.KeyboardView_pay, 0, 1, 2, 3, 4, 5); // "123456"
        MainLooper.settle();
        String body = server.body("/cashWith/queryDeposit.do");
        // The request must hold both the typed amount and the fixed 32-character password string;
        // the body doubles as the failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("200") && body.contains("e10adc3949ba59abbe56e057f20f883e"));
        Intent done = shadowOf(password).getNextStartedActivity();
        assertEquals(WithdrawalSuccessActivity.class.getName(), done.getComponent().getClassName());
        WithdrawalSuccessActivity success = Robolectric.buildActivity(WithdrawalSuccessActivity.class, done).setup().get();
        assertEquals("提现已受理", ((TextView) success.findViewById(R.id.id_activity_withdrawal_success_tv)).getText().toString());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        UserAdvanceActivity advance = advance("0");
        keys(advance, R.id.user_advance_keyboardView_pay, 8, 10, 10); // "900"
        advance.findViewById(R.id.user_advance_balance_advance_bt).performClick();
        // 900 is above the 800.00 in the scripted replies, so the screen shows a toast and starts
        // no activity.
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(advance).getNextStartedActivity());
    }

    @Test
    public void withdrawingAllBeforeTheBalanceIsKnownFillsNothingIn() throws Exception {
        // Registered before the screen is built, so its first query gets a reply with no balance
        // fields; with no known balance the withdraw-all tap must leave the amount field empty.
        server.reply("/cashWith/queryDepositInfo.do", "{\"code\":0,\"msg\":\"成功\",\"maxCashWithdrawal\":\"50000\"}");
        UserAdvanceActivity advance = advance("0");
        advance.findViewById(R.id.user_advance_balance_advance_tv).performClick();
        assertEquals("", ((TextView) advance.findViewById(R.id.user_advance_money_et)).getText().toString());
    }

    @Test
    public void aForgottenPayPasswordIsSetAgainAfterTheIdAndCardCheck() throws Exception {
        SettingPayPasswordActivity menu = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
        menu.findViewById(R.id.activity_setting_find_pay_password_rl).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(FindPayPasswordActivity.class.getName(), next.getComponent().getClassName());

        FindPayPasswordActivity find = Robolectric.buildActivity(FindPayPasswordActivity.class, next).setup().get();
        ((EditText) find.findViewById(R.id.id_find_pay_password_id_et)).setText("11010519491231002X");
        ((EditText) find.findViewById(R.id.id_find_pay_password_card_et)).setText("6225880000001231");
        ((EditText) find.findViewById(R.id.id_find_pay_password_new)).setText("123456");
        ((EditText) find.findViewById(R.id.id_find_pay_password_confirm)).setText("123456");
        // A single save tap and one settle() must produce both the identity and card check and the
        // new password request; the activity then finishing shows the flow completed.
        find.findViewById(R.id.find_pay_password_save).performClick();
        MainLooper.settle();

        String proof = server.body("/cashWith/updateValiProofPwd.do");
        assertTrue(proof, proof.contains("\"screenIdnum\":\"11010519491231002X\"") && proof.contains("\"screenNum\":\"6225880000001231\""));
        assertTrue(server.body("/cashWith/updatePayPwd.do").contains("\"pwd\":\"e10adc3949ba59abbe56e057f20f883e\""));
        assertTrue(find.isFinishing());
    }
}
