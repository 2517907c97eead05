package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.FakeServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.AddSettlementCardActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementCardListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import exocr.bankcard.BankManager;
import exocr.bankcard.EXBankCardInfo;

/** Settlement cards: the merchant's debit card list, and adding a card (scan, card bin, submit). */
@RunWith(RobolectricTestRunner.class)
public class SettlementCardTest {

    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        server = FakeServer.start();
        UserPreference.Companion.putSqfToken("sqf-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theDebitCardListShowsTheCardsAndItsButtonOpensTheAddForm() throws Exception {
        server.reply("/bank/queryDebitList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":"
                + "[{\"bankHeadname\":\"招商银行\",\"screenNum\":\"6225880000001231\",\"isdefault\":0}]}");
        SettlementCardListActivity activity = Robolectric.buildActivity(SettlementCardListActivity.class).setup().get();
        FakeServer.settle();

        RecyclerView list = activity.findViewById(R.id.id_activity_bank_card_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("招商银行", ((TextView) list.getChildAt(0).findViewById(R.id.id_item_settlement_card_bank_name)).getText().toString());
        assertEquals("6225 **** **** 1231", ((TextView) list.getChildAt(0).findViewById(R.id.id_item_settlement_card_num)).getText().toString());
        assertEquals("sqf-token", server.server.takeRequest().getHeader("token"));

        activity.findViewById(R.id.id_fragment_settlement_card_add).performClick();
        assertEquals(AddSettlementCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedCardIsLookedUpAndSubmittedWithItsPhoto() throws Exception {
        server.reply("/cardBag/getCardBinInfo.do", "{\"code\":0,\"msg\":\"成功\",\"cardBin\":{\"bankname\":\"招商银行\"}}");
        AddSettlementCardActivity activity = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        BankManager.setScannedCard(new EXBankCardInfo("6225880000001231", Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888)));
        activity.findViewById(R.id.id_activity_replace_scan_code).performClick();
        FakeServer.settle();

        assertTrue(server.body("/cardBag/getCardBinInfo.do").contains("\"screenNum\":\"6225880000001231\""));
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.id_activity_add_settlement_opening_bank)).getText().toString());
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_opening_subbranch)).setText("招商银行深圳科技园支行");
        activity.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        FakeServer.settle();

        String body = server.body("/bank/insertBank.do");
        assertTrue(body.contains("6225880000001231"));
        assertTrue(body.contains("13800138000"));
        assertTrue(body.contains("jskz.jpg"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sqf_text_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNumberFailingTheCheckDigitIsNotSent() throws Exception {
        AddSettlementCardActivity activity = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_card_num)).setText("6225880000001232");
        activity.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        FakeServer.settle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sqf_text_please_input_correct_card_num), ShadowToast.getTextOfLatestToast());
        assertNull(server.body("/bank/insertBank.do"));
    }
}
