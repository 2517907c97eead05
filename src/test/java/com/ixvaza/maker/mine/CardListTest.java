/*
 * Covers the settlement card screens. In the first test the list is filled from a canned
 * queryBalanceList reply, and its add action opens the add-card screen, which is expected to
 * refuse a click with no card number. The second test fills both photo slots from a generated PNG,
 * types the fields and sets the picker labels. It then expects insertBalanceDefault to receive the
 * card number and the phone.
 */
package com.ixvaza.maker.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.mine.ui.activity.AddSettlementCardActivity;
import com.ixvaza.maker.mine.ui.activity.CardListActivityNew;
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
import java.io.FileOutputStream;

/** Settlement cards: the list shows the cards from the server and leads to adding a card. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        // One card row is served, and the test reads its bankName and screenNum back from the
        // first child of the list.
        server = PlatformServer.start().reply("/balance/queryBalanceList.do", "{\"code\":0,\"msg\":\"成功\",\"nature\":\"0\","
                + "\"getDataList\":[{\"screenNum\":\"6222****1234\",\"bankName\":\"工商银行\",\"localdate\":\"2026-12-01\",\"isdefault\":\"1\",\"cardType\":1}]}");
        UserPreference.Companion.putToken("token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheCardsAndOpensAddingACardWhichNeedsACardNumber() throws Exception {
        CardListActivityNew list = Robolectric.buildActivity(CardListActivityNew.class).setup().get();
        MainLooper.settle();
        RecyclerView cards = list.findViewById(R.id.id_activity_bank_card_recycler_view);
        cards.measure(0, 0);
        // The list is laid out by hand in a 1000 by 3000 box so child 0 exists to be read.
        cards.layout(0, 0, 1000, 3000);
        assertEquals("工商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.id_item_card_bank_name)).getText().toString());
        assertEquals("6222****1234", ((TextView) cards.getChildAt(0).findViewById(R.id.id_item_card_bank_num)).getText().toString());

        // The right button listener is called directly with a null view, so the listener is
        // expected not to use the view it gets.
        list.getBtnRightListener().onClick(null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddSettlementCardActivity.class.getName(), next.getComponent().getClassName());

        AddSettlementCardActivity add = Robolectric.buildActivity(AddSettlementCardActivity.class, next).setup().get();
        MainLooper.settle();
        // No card number is typed, so the click is expected to end at a toast, with no request
        // sent to insertBalanceDefault.
        add.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        MainLooper.settle();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(server.body("/balance/insertBalanceDefault.do"));
    }

    @Test
    public void addsACardWithItsPhotosAndSendsTheRequest() throws Exception {
        // This test opens the add-card screen with no Intent extras, unlike the first test, which
        // gets there through the list.
        AddSettlementCardActivity add = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        MainLooper.settle();
        // A real 40 by 30 PNG is written to a temp file so the file Uri returned below points at
        // an actual image.
        File picture = File.createTempFile("card", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = add.findViewById(R.id.id_activity_add_enterprise_two_recycler_view);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 3000);
        for (int i = 0; i < 2; i++) { // each photo slot: tap it, choose the album, get a picture back
            photos.getChildAt(i).findViewById(R.id.id_item_upload_user_photo_icon).performClick();
            MainLooper.settle();
            ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("DF")).getView()
                    .findViewById(R.id.bottom_dialog_photo_album).performClick();
            // The album click is expected to start an activity for result, and that Intent is
            // answered with RESULT_OK and the temp file's Uri.
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        ((EditText) add.findViewById(R.id.id_activity_add_enter_card_num)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.id_activity_add_enter_reserved_phone)).setText("13800138000");
        // what the region and bank pickers write into their labels
        ((TextView) add.findViewById(R.id.id_activity_add_enter_addrsss_switch)).setText("广东省 深圳市");
        ((TextView) add.findViewById(R.id.id_activity_add_enter_subordinate_banks)).setText("工商银行");
        ((TextView) add.findViewById(R.id.id_activity_add_enter_opening_subbranch)).setText("工商银行深圳分行");
        add.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        MainLooper.settle();

        String body = server.body("/balance/insertBalanceDefault.do");
        // String.valueOf keeps the failure message readable when body is null, and the null check
        // before contains avoids a NullPointerException in that case.
        assertTrue(String.valueOf(body), body != null && body.contains("6222020200112233445") && body.contains("13800138000"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful insert is expected to finish the screen.
        assertTrue(add.isFinishing());
    }
}
