/*
 * Robolectric tests of merchant-platform screens, with a token stored through putSqfToken instead
 * of putToken. Each test fills EditTexts through type, taps the screen's button and lets the work
 * settle. It then checks the request body the server recorded, and what the screen did with the
 * answer: toast, finish, token and next activity. Replies are registered by paths without the
 * /App-MerchantNine part that some body reads include.
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.BusinessInfoActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.BusinessQueryActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.CancelAccountActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.FeedbackActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** The merchant's feedback, account cancellation and business query: each goes to the merchant platform and acts on its answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        // This sqf token is checked later: it is kept after a refused cancellation and emptied
        // after an accepted one.
        UserPreference.Companion.putSqfToken("sqf-token");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Every field filled here is cast to EditText, so the ids passed in must be EditTexts.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackReachesTheServerAndClosesOnItsAnswer() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.id_activity_feedback_edit, "扫码后无反应");
        type(feedback, R.id.id_activity_feedback_phone_edit, "13800138000");
        feedback.findViewById(R.id.id_activity_feedback_button).performClick();
        MainLooper.settle();

        // Both the feedback text and the phone number must appear in the body sent.
        String body = server.body("/App-MerchantNine/feedback/addFeedback.do");
        assertTrue(body, body.contains("扫码后无反应") && body.contains("13800138000"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A success answer shows the toast and ends the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void refusedFeedbackShowsTheServersMessageAndKeepsTheForm() throws Exception {
        // A code of 1 is a refusal, and its msg is expected as the toast word for word.
        server.reply("/feedback/addFeedback.do", "{\"code\":1,\"msg\":\"内容含敏感词\"}");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.id_activity_feedback_edit, "扫码后无反应");
        feedback.findViewById(R.id.id_activity_feedback_button).performClick();
        MainLooper.settle();

        assertEquals("内容含敏感词", ShadowToast.getTextOfLatestToast());
        // On a refusal the screen stays open, so the text typed is kept.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aRefusedCodeKeepsTheMerchantLoggedInAndAnAcceptedOneLogsOut() throws Exception {
        // The refusal comes first, so the same screen can then be checked with a success.
        server.reply("/appToLogin/toCancelMer.do", "{\"code\":1,\"msg\":\"验证码错误\"}");
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        type(cancel, R.id.id_activity_login_edit_code, "0000");
        cancel.findViewById(R.id.sqf_id_activity_update_pwd_save_button).performClick();
        MainLooper.settle();

        // The body is exactly the code typed and nothing else.
        assertEquals("{\"code\":\"0000\"}", server.body("/App-MerchantNine/appToLogin/toCancelMer.do"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The token is untouched after a refused code.
        assertEquals("sqf-token", UserPreference.Companion.getSqfToken());
        // No activity is started after a refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The reply is swapped for a success and the same screen is reused with a new code.
        server.reply("/appToLogin/toCancelMer.do", "{\"code\":0,\"msg\":\"成功\"}");
        type(cancel, R.id.id_activity_login_edit_code, "1234");
        cancel.findViewById(R.id.sqf_id_activity_update_pwd_save_button).performClick();
        MainLooper.settle();

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Once accepted, the token is cleared to an empty string.
        assertEquals("", UserPreference.Companion.getSqfToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login screen is opened by intent action rather than by class name.
        assertEquals("com.ixvaza.maker.intent.action.LoginHomeActivity", next.getAction());
    }

    @Test
    public void aBusinessOfTheListOpensItsDetails() throws Exception {
        // One merchant in the list, and details with one group holding one field; the counts below
        // follow from these replies.
        server.reply("/merchantInfo/getMerchantList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":[{\"merno\":\"B01\"}]}")
                .reply("/merchantInfo/getMerchantInfo.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":[{\"name\":\"基本信息\","
                        + "\"list\":[{\"name\":\"商户名称\",\"value\":\"一号小店\",\"key\":\"merName\"}]}]}");
        BusinessQueryActivity query = Robolectric.buildActivity(BusinessQueryActivity.class).setup().get();
        MainLooper.settle();
        RecyclerView list = query.findViewById(R.id.id_activity_business_query_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The list is measured and laid out first so row 0 exists to be clicked.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(BusinessInfoActivity.class.getName(), next.getComponent().getClassName());

        // The details screen is built from the intent that was started, so it gets whatever extras
        // the row put in it.
        BusinessInfoActivity info = Robolectric.buildActivity(BusinessInfoActivity.class, next).setup().get();
        MainLooper.settle();
        // The details request carries only the merno of the row clicked.
        assertEquals("{\"merno\":\"B01\"}", server.body("/App-MerchantNine/merchantInfo/getMerchantInfo.do"));
        // One group in the reply gives one adapter item.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.id_activity_trade_detailed_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aPasswordChangeSendsTheSmsCode() throws Exception {
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(screen, R.id.id_activity_update_pwd_old_pwd_lable, "oldpass123");
        type(screen, R.id.id_activity_update_pwd_edit_new_pwd, "newpass123");
        type(screen, R.id.id_activity_update_pwd_edit_affirm_new_pwd, "newpass123");
        type(screen, R.id.id_activity_login_edit_code, "246810");
        screen.findViewById(R.id.id_activity_update_pwd_save_button).performClick();
        MainLooper.settle();

        String body = server.body("/appToLogin/alterUserPwd.do");
        // Only the SMS code key is checked in the body; the old and new passwords are not.
        assertTrue(body, body.contains("\"code\":\"246810\""));
    }
}
