/*
 * Robolectric tests of the merchant-adding flow. The server answers /tenant/tenantNew.do with a
 * merno, and setUp builds AddMerchantOneActivity fresh for each test. The full-form test fills
 * every field, the area and the three photos, then checks both the multipart body sent and the
 * next activity started. That activity's merNo must come from the server's answer. The other tests
 * check that an empty form is stopped before sending, and that a picked sub-branch fills the
 * enterprise settlement step.
 */
package com.ixvaza.maker.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto;
import com.ixvaza.maker.businessmanager.ui.activity.add.AddEnterPriseTwoActivity;
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantOneActivity;
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity;
import com.ixvaza.maker.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.repository.bean.BankInfoBean;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Adding a personal merchant, first step: the form with its photos is sent, then the settlement step opens. */
@RunWith(RobolectricTestRunner.class)
public class AddMerchantTest {

    private PlatformServer server;
    private AddMerchantOneActivity activity;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The merno in this reply is what the next step must receive as its merNo extra.
        server = PlatformServer.start().reply("/tenant/tenantNew.do", "{\"code\":0,\"msg\":\"成功\",\"merno\":\"M20200001\"}");
        activity = Robolectric.buildActivity(AddMerchantOneActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void filledFormIsSentAndLeadsToTheNextStep() throws Exception {
        type(R.id.id_activity_add_personal_payee_name, "张三");
        type(R.id.id_activity_add_personal_payee_id_num, "110101199003074514");
        type(R.id.id_activity_add_personal_merchant_phone, "13800000000");
        type(R.id.id_activity_add_personal_end_time, "20300101");
        type(R.id.id_activity_add_personal_contact_phone, "13900000000");
        type(R.id.id_activity_add_personal_bank_head, "中国银行");
        type(R.id.id_activity_add_personal_bank_card, "6217000000000000000");
        type(R.id.id_activity_add_personal_business_address, "人民路1号");
        // The personal form is the fragment registered under the tag "fragment:personal" in the
        // first step's activity.
        AddMerchantPersonalTwoFragment form = (AddMerchantPersonalTwoFragment)
                activity.getSupportFragmentManager().findFragmentByTag("fragment:personal");
        // The city picker and the three photos (ID front, ID back, bank card) as the user chose and took them.
        form.setMerArea("北京市,北京市,东城区");
        // The area codes are set alongside the names, and the body check below looks for these
        // exact codes.
        form.setMerCode("110000,110100,110101");
        // Every photo slot the adapter holds gets a real file path and a 1x1 bitmap, so the submit
        // finds each photo present; three slots are expected in the body.
        for (UploadMerchantUserPhoto photo : form.getMAdapter().getList()) {
            // The alias is used as the temp-file prefix, which File.createTempFile requires to be
            // at least three characters long.
            File file = File.createTempFile(photo.getAlias(), ".jpg");
            photo.setPath(file.getPath());
            photo.setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        activity.findViewById(R.id.id_activity_add_merchant_personal_two_button).performClick();
        MainLooper.settle();

        String body = server.body("/tenant/tenantNew.do");
        assertTrue(body.contains("张三") && body.contains("110101199003074514") && body.contains("6217000000000000000"));
        assertTrue(body.contains("110000,110100,110101") && body.contains("人民路1号"));
        // Splitting on the part header yields one more piece than there are headers, provided the
        // body doesn't end right after the last one: three file parts give four pieces, and 4 - 1
        // = 3.
        assertEquals(3, body.split("name=\"file\"").length - 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMerchantPersonalFourActivity.class.getName(), next.getComponent().getClassName());
        // Must equal the merno from the server's reply, showing the step takes it from the answer.
        assertEquals("M20200001", next.getStringExtra("merNo"));
    }

    @Test
    public void missingNameBlocksTheRequest() throws Exception {
        // Nothing is typed, so the first check the form makes (the payee name) is the one expected
        // to fire.
        activity.findViewById(R.id.id_activity_add_merchant_personal_two_button).performClick();
        MainLooper.settle();

        assertEquals("请输入收款人姓名", ShadowToast.getTextOfLatestToast());
        // A null body means the path was never requested.
        assertNull(server.body("/tenant/tenantNew.do"));
    }

    @Test
    public void aPickedSubBranchFillsTheEnterpriseSettlementStep() throws Exception {
        AddEnterPriseTwoActivity two = Robolectric.buildActivity(AddEnterPriseTwoActivity.class).setup().get();
        // Set before the click, and the click is expected to start the sub-branch picker for a
        // result.
        two.setAlreadyGetHead(true);
        two.findViewById(R.id.id_activity_add_enter_opening_subbranch).performClick();
        BankInfoBean branch = new BankInfoBean();
        branch.setSubbranchId("308584000013");
        branch.setSubbranchName("招商银行南山支行");
        // Answers the very intent that was started, with RESULT_OK and a BankInfoBean under
        // "data", as the picker would.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", branch));

        assertEquals("招商银行南山支行", ((TextView) two.findViewById(R.id.id_activity_add_enter_opening_subbranch)).getText().toString());
        // The branch id is kept apart from the name shown on screen, and is read back through
        // getSubBankNum.
        assertEquals("308584000013", two.getSubBankNum());
    }
}
