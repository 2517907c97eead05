/*
 * Tests the real-name form and the shop-category picker against a PlatformServer. For every test,
 * setUp starts the server, stores the sqf token, grants camera and storage permissions and builds
 * RealAuthentication. scan primes RecCardManager with a CardInfo for one side of the card, taps
 * the picture, then picks the shoot entry in the bottom sheet so the result fills the form. The
 * first test submits the scanned card and inspects the multipart upload, and the second shows that
 * a bad ID number stops the request. The third goes from AuthShopInfoActivity to
 * LifeMccTypeActivity: the main classes load, a detail list is requested for the picked class, and
 * the result returns to the shop screen.
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccTypeActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthShopInfoActivity;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.RealAuthentication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import exocr.cardrec.CardInfo;
import exocr.cardrec.RecCardManager;
import exocr.cardrec.RecoItem;

/** Real-name auth: both sides of the ID card read by OCR, the dates typed, the form submitted. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthenticationTest {

    private PlatformServer server;
    /**
     * Built in setUp for every test; the shop-category test builds its own screens and ignores it.
     */
    private RealAuthentication activity;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        UserPreference.Companion.putSqfToken("sqf-token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(RealAuthentication.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theScannedIdCardIsSubmittedWithBothPictures() throws Exception {
        // pageType 1 is the side read for name and ID number; pageType 2 gives the validity range.
        scan(R.id.id_activity_auth_idcard_positive, 1, new RecoItem("姓名", "张三"), new RecoItem("公民身份号码", "11010519491231002X"));
        scan(R.id.id_activity_auth_idcard_back, 2, new RecoItem("有效日期", "20150101-20350101"));
        assertEquals("张三", text(R.id.id_activity_auth_cardholder_name));
        // From "20150101-20350101" the part after the dash fills the end-time field, while the
        // part before it is checked only in the request body.
        assertEquals("20350101", text(R.id.id_activity_auth_cardholder_end_time));

        activity.findViewById(R.id.id_activity_auth_authentication_button).performClick();
        MainLooper.settle();

        String body = server.body("/userLogin/updateMerchantCa.do");
        assertTrue(body.contains("11010519491231002X"));
        assertTrue(body.contains("20150101"));
        // (?s) lets .* cross the multipart's line breaks. The body must hold a file part named sz_
        // plus digits before one named sf_ plus digits.
        assertTrue(body.matches("(?s).*filename=\"sz_\\d+\\.jpg\".*filename=\"sf_\\d+\\.jpg\".*"));
        // Success is shown as a toast and the screen finishes.
        assertEquals(activity.getString(R.string.sqf_text_auth_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIdNumberFailingTheCheckCharacterIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.id_activity_auth_cardholder_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.id_activity_auth_cardholder_idcard)).setText("110105194912310021");
        // This number differs from the accepted 11010519491231002X only in its check character.
        // The first 17 digits call for X, so ending in 1 is refused before any request is made.
        activity.findViewById(R.id.id_activity_auth_authentication_button).performClick();
        MainLooper.settle();

        assertEquals(activity.getString(R.string.sqf_text_please_input_correct_idcard), ShadowToast.getTextOfLatestToast());
        // A null body means updateMerchantCa.do was never called.
        assertNull(server.body("/userLogin/updateMerchantCa.do"));
    }

    /** Taps the picture, picks "拍照" in the sheet and lets the scanner read the given side. */
    private void scan(int picture, int pageType, RecoItem... items) {
        CardInfo card = new CardInfo();
        card.pageType = pageType;
        // The 60×40 bitmap stands as the card picture that ends up in the upload.
        card.cardImg = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (RecoItem item : items) card.itemArray.add(item);
        // Primed before the tap, so the scanner hands back exactly this card.
        RecCardManager.setScannedCard(card);
        // Moves the main looper's clock a second ahead, running anything due in that time, before
        // the picture is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(picture).performClick();
        // Fragment transactions run on the main looper, so idling first lets the sheet be added
        // before it is looked up by its "DF" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DF");
        // The shoot button belongs to the uikit module's layout, hence that module's R.
        sheet.getDialog().findViewById(com.ixvaza.maker.uikit.R.id.bottom_dialog_shoot).performClick();
        // Runs the delivery of the scan result so the fields are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopsCategoryIsPickedFromTheMerchantPlatform() throws Exception {
        server.reply("/merchantInfo/selectMainMcc.do", "{\"code\":0,\"msg\":\"成功\",\"mccMainList\":[{\"fineClass\":\"零售\"}]}")
                .reply("/merchantInfo/selectMccDetail.do", "{\"code\":0,\"msg\":\"成功\",\"mccList\":[{\"mccNum\":\"5411\",\"mccName\":\"超市\"}]}");
        AuthShopInfoActivity shop = Robolectric.buildActivity(AuthShopInfoActivity.class).setup().get();
        shop.findViewById(R.id.id_activity_auth_shop_mcc).performClick();
        // Opened for a result, and the recorded intent is needed later to hand that result back.
        ShadowActivity.IntentForResult picker = shadowOf(shop).getNextStartedActivityForResult();
        LifeMccTypeActivity mcc = Robolectric.buildActivity(LifeMccTypeActivity.class, picker.intent).setup().get();
        MainLooper.settle();

        // The main-class list is the first request the server saw, and the category requests go to
        // paths under /App-MerchantNine.
        assertEquals("/App-MerchantNine/merchantInfo/selectMainMcc.do", server.requests.get(0).getPath());
        RecyclerView rows = mcc.findViewById(R.id.id_activity_mcc_type_recycler_view);
        // A RecyclerView has no child rows until it is measured and laid out, so a 1080×1920 pass
        // is forced before getChildAt(0) is used.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        MainLooper.settle();
        // Tapping the first main class sends its fineClass, "零售", in the detail request.
        assertTrue(server.body("/App-MerchantNine/merchantInfo/selectMccDetail.do").contains("零售"));
        // The detail list swaps in new rows that need another layout pass before they can be
        // tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();

        // Robolectric does not carry results between separately built activities, so the picker's
        // result code and intent are delivered to the shop screen by hand.
        shadowOf(shop).receiveResult(picker.intent, shadowOf(mcc).getResultCode(), shadowOf(mcc).getResultIntent());
        // The picked detail's mccName is what the shop field shows.
        assertEquals("超市", ((TextView) shop.findViewById(R.id.id_activity_auth_shop_mcc)).getText().toString());
    }
}
