/*
 * Runs a balance withdrawal against a local PlatformServer that answers with canned JSON. The
 * balance screen shows the virtual money, and its cash-out button opens the advance screen. The
 * amount typed on that screen's keypad travels as an extra to the pay-password screen, and six key
 * presses there post the withdrawal, whose request body is compared exactly. The second test
 * checks that an amount under the quota's minimum is refused with a toast and starts nothing.
 * setUp installs both replies and stores the sqf token before any screen is built, and tearDown
 * stops the server.
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.MyBalanceActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.PayPasswordActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.UserAdvanceActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.WithdrawalSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Balance: the virtual money shown, a withdrawal typed on the keypad, paid with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class BalanceWithdrawalTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // Both tests share these replies. The quota's amount "500" is what the advance screen must
        // show as "￥500", and its moneyMin "100" matches the limit in the toast the second test
        // expects.
        server = PlatformServer.start()
                .reply("/virtual/getVirtualMoney.do", "{\"code\":0,\"msg\":\"成功\",\"amount\":\"1234.56\"}")
                .reply("/virtual/getCashWithdrawalQuota.do", "{\"code\":0,\"msg\":\"成功\",\"amount\":\"500\","
                        + "\"moneyMax\":\"50000\",\"moneyMin\":\"100\",\"bankHeadName\":\"招商银行\",\"screenNum\":\"6225****1231\",\"charge\":\"2\"}");
        UserPreference.Companion.putSqfToken("sqf-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theBalanceIsShownAndAWithdrawalIsPaidWithThePayPassword() throws Exception {
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The balance text is read only after settle, so the reply to the balance request has been
        // applied to the view.
        MainLooper.settle();
        assertEquals("1234.56", ((TextView) balance.findViewById(R.id.id_my_balance_balance_tv)).getText().toString());
        balance.findViewById(R.id.id_my_balance_balance_cash_out).performClick();
        // Robolectric records started activities instead of launching them, so each next screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(balance).getNextStartedActivity();
        assertEquals(UserAdvanceActivity.class.getName(), next.getComponent().getClassName());

        UserAdvanceActivity advance = Robolectric.buildActivity(UserAdvanceActivity.class, next).setup().get();
        MainLooper.settle();
        assertEquals("￥500", ((TextView) advance.findViewById(R.id.user_advance_balance_tv)).getText().toString());
        // Through press, 1 is row 0, column 1 and 10 is row 3, column 1, pressed twice, which
        // types "200".
        next = withdraw(advance, 1, 10, 10); // "200"
        assertEquals(PayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("200", next.getStringExtra("amount"));

        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class, next).setup().get();
        ViewGroup keys = pay.findViewById(R.id.KeyboardView_pay);
        // Keys 0 to 5 are rows 0 and 1, columns 0 to 2, the first six keys of the pay keyboard.
        for (int key = 0; key < 6; key++) press(keys, key); // "123456"
        MainLooper.settle();
        // The password is not sent as typed: pwd holds a fixed 32-character hex string, so any
        // change in how the app derives it breaks this exact match.
        assertEquals("{\"amount\":\"200\",\"pwd\":\"e5da8567268b7fe78ce24de072a9bfaa\"}", server.body("/virtual/setWithdrawal.do"));

        WithdrawalSuccessActivity done = Robolectric.buildActivity(WithdrawalSuccessActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("提现已受理", ((TextView) done.findViewById(R.id.id_activity_withdrawal_success_tv)).getText().toString());
    }

    @Test
    public void anAmountBelowTheMinimumIsRefused() throws Exception {
        // Built without an intent, straight onto the advance screen; the quota still comes from
        // setUp's reply.
        UserAdvanceActivity advance = Robolectric.buildActivity(UserAdvanceActivity.class).setup().get();
        MainLooper.settle();

        // 4 is row 1, column 1 and 10 is row 3, column 1, typing "50". That is under 100, so the
        // button starts nothing and withdraw returns null.
        assertNull(withdraw(advance, 4, 10)); // "50"
        assertEquals("单笔提现金额不能低于100元", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the keys, taps the advance button and returns the intent that tap started, or null if
     * it started none.
     */
    private Intent withdraw(Activity advance, int... positions) {
        ViewGroup keys = advance.findViewById(R.id.user_advance_keyboardView_pay);
        for (int position : positions) press(keys, position);
        advance.findViewById(R.id.user_advance_balance_advance_bt).performClick();
        return shadowOf(advance).getNextStartedActivity();
    }

    /**
     * The keyboard must be a ViewGroup of rows with three keys each: position p is row p / 3,
     * column p % 3, so 10 is row 3, column 1.
     */
    private static void press(ViewGroup keyboard, int position) {
        ((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3).performClick();
    }
}
