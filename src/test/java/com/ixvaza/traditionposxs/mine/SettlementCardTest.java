/*
 * Robolectric tests that drive the settlement-card screens against a local stub server. Before
 * each test, setUp starts the server, stores a token and grants camera and storage permissions.
 * Each test scripts replies by path, builds an activity, clicks its views and settles the main
 * looper. It then checks both the screen (list rows, toasts, started activities, finishing) and
 * what the server recorded (paths, headers, bodies).
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.AddSettlementCardActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.CardListActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementCardListActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthTradeCardActivity;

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

/** Settlement cards: the merchant's debit card list, adding a card (scan, card bin, submit), and the bank card check. */
@RunWith(RobolectricTestRunner.class)
public class SettlementCardTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so requests recorded in one test never leak
     * into another.
     */
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        // Requests are expected to carry this value in their token header, as the first and third
        // tests assert.
        UserPreference.Companion.putSqfToken("sqf-token");
        // Granted up front so the scan and photo steps do not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theDebitCardListShowsTheCardsAndItsButtonOpensTheAddForm() throws Exception {
        // The reply must be registered before the activity is built, because the list is requested
        // during setup.
        server.reply("/bank/queryDebitList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":"
                + "[{\"bankHeadname\":\"招商银行\",\"screenNum\":\"6225880000001231\",\"isdefault\":0}]}");
        SettlementCardListActivity activity = Robolectric.buildActivity(SettlementCardListActivity.class).setup().get();
        // Settling lets the queued reply reach the adapter before the rows are inspected.
        MainLooper.settle();

        RecyclerView list = activity.findViewById(R.id.id_activity_bank_card_recycler_view);
        // RecyclerView creates its row views only during layout, so without measure and layout
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("招商银行", ((TextView) list.getChildAt(0).findViewById(R.id.id_item_settlement_card_bank_name)).getText().toString());
        // The sixteen-digit number is shown as its first and last four digits with the middle
        // eight masked, in groups of four.
        assertEquals("6225 **** **** 1231", ((TextView) list.getChildAt(0).findViewById(R.id.id_item_settlement_card_num)).getText().toString());
        // Index 0 is the list query, since it is the only request this test triggers before the
        // assertion.
        assertEquals("sqf-token", server.requests.get(0).getHeader("token"));

        activity.findViewById(R.id.id_fragment_settlement_card_add).performClick();
        assertEquals(AddSettlementCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedCardIsLookedUpAndSubmittedWithItsPhoto() throws Exception {
        server.reply("/cardBag/getCardBinInfo.do", "{\"code\":0,\"msg\":\"成功\",\"cardBin\":{\"bankname\":\"招商银行\"}}");
        AddSettlementCardActivity activity = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        // Preloads a scan result (number plus a 40 by 25 photo) so clicking the scan button uses
        // it instead of a camera.
        BankManager.setScannedCard(new EXBankCardInfo("6225880000001231", Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888)));
        activity.findViewById(R.id.id_activity_replace_scan_code).performClick();
        MainLooper.settle();

        // The scanned number is sent as screenNum to the card-bin lookup, and the returned bank
        // name fills the opening-bank field.
        assertTrue(server.body("/cardBag/getCardBinInfo.do").contains("\"screenNum\":\"6225880000001231\""));
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.id_activity_add_settlement_opening_bank)).getText().toString());
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_opening_subbranch)).setText("招商银行深圳科技园支行");
        activity.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        MainLooper.settle();

        String body = server.body("/bank/insertBank.do");
        assertTrue(body.contains("6225880000001231"));
        assertTrue(body.contains("13800138000"));
        // The card photo is submitted under this file name together with the number and phone.
        assertTrue(body.contains("jskz.jpg"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sqf_text_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBankCardFromTheCardListIsCheckedOnTheMerchantPlatform() throws Exception {
        CardListActivity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        MainLooper.settle();
        list.findViewById(R.id.add_card_list_ll).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AuthTradeCardActivity.class.getName(), next.getComponent().getClassName());

        // Passing the started intent keeps any extras the list put on it.
        AuthTradeCardActivity card = Robolectric.buildActivity(AuthTradeCardActivity.class, next).setup().get();
        ((EditText) card.findViewById(R.id.id_activity_auth_trade_card_name)).setText("张三");
        ((EditText) card.findViewById(R.id.id_activity_auth_trade_card_idcard)).setText("11010519491231002X");
        ((EditText) card.findViewById(R.id.id_activity_auth_trade_card_credit_card)).setText("6225880000001231");
        ((EditText) card.findViewById(R.id.id_activity_auth_trade_card_reserved_phone)).setText("13800138000");
        card.findViewById(R.id.id_activity_auth_trade_card_button).performClick();
        MainLooper.settle();

        // Matching on the path suffix finds the request whatever prefix it has; the next line then
        // pins the full path.
        okhttp3.mockwebserver.RecordedRequest auth = server.requests.stream()
                .filter(r -> r.getPath().endsWith("/bank/magneticBank.do")).findFirst().get();
        assertEquals("/App-MerchantNine/bank/magneticBank.do", auth.getPath());
        assertEquals("sqf-token", auth.getHeader("token"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void aNumberFailingTheCheckDigitIsNotSent() throws Exception {
        AddSettlementCardActivity activity = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.id_activity_add_settlement_card_num)).setText("6225880000001232");
        activity.findViewById(R.id.id_activity_add_settlement_card_button).performClick();
        MainLooper.settle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sqf_text_please_input_correct_card_num), ShadowToast.getTextOfLatestToast());
        // A null body means the server saw no insertBank request at all.
        assertNull(server.body("/bank/insertBank.do"));
    }

    @Test
    public void theOpeningAreaAsksForTheAreasAndOpensItsPicker() throws Exception {
        AddSettlementCardActivity activity = Robolectric.buildActivity(AddSettlementCardActivity.class).setup().get();
        MainLooper.settle();
        // The area list is requested as the screen opens, before any click.
        assertTrue(server.body("/base/queryAccountAddr.do") != null);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The picker is detected as one extra child added to the decor view, so the count is taken
        // before the click.
        int layers = decor.getChildCount();
        activity.findViewById(R.id.id_activity_add_settlement_account_opening).performClick();
        assertEquals(layers + 1, decor.getChildCount());
    }
}
