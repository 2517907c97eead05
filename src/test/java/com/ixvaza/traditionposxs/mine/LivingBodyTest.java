/*
 * Tests the face-verification screen against a PlatformServer that openFaceStep starts for each
 * test. The server serves the user info, the signing keys with the URL of its own face-token path,
 * and a biz token. A tap on start_living fetches the biz token, takes the camera result
 * MegLiveManager was primed with, and posts both with an RSA signature that the first test checks
 * against the public half of a fresh key pair. A "2001" verdict toasts its message and keeps the
 * screen open, while "1000" finishes it and stores merchant status "3". The second test shows an
 * empty biz token failing preparation and a later tap fetching a new one.
 */
package com.ixvaza.traditionposxs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.mine.ui.activity.auth.LivingBodyActivity;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * The face step: the biz token is fetched for the merchant, the camera check's data is sent to be verified;
 * the platform's verdict ("1000" passes) decides whether the merchant is verified.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingBodyTest {

    private PlatformServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theLiveFaceIsSentSignedAndOnlyAPassVerifiesTheMerchant() throws Exception {
        // The private half is handed to the app as signPrivate; the public half stays here to
        // verify what the app signed.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        LivingBodyActivity activity = openFaceStep(keys, "biz-1");
        // The failing verdict is set after opening so the first tap gets it; it is replaced before
        // the second tap, which must pass.
        server.reply("/base/faceAuthentication.do", "{\"code\":\"2001\",\"msg\":\"人脸比对未通过\"}");

        MegLiveManager.setCameraResult("live-face-data");
        activity.findViewById(R.id.start_living).performClick();
        MainLooper.settle();

        // The token request carries the merchant's name, taken from the linkMan that queryUserInfo
        // returned.
        assertTrue(server.body("/face/token").contains("\"name\":\"张三\""));
        JsonObject verify = JsonParser.parseString(server.body("/base/faceAuthentication.do")).getAsJsonObject();
        assertTrue(verify.get("bizToken").getAsString().equals("biz-1"));
        assertTrue(verify.get("data").getAsString().equals("live-face-data"));
        // The signed text is the two fields as key=value pairs joined by '&', bizToken first, in
        // UTF-8; a different order or encoding fails the verify.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keys.getPublic());
        signature.update("bizToken=biz-1&data=live-face-data".getBytes(StandardCharsets.UTF_8));
        assertTrue(signature.verify(Base64.decode(verify.get("signature").getAsString(), Base64.DEFAULT)));
        assertEquals("人脸比对未通过", ShadowToast.getTextOfLatestToast());
        // A failed comparison leaves the screen open so the merchant can try again.
        assertFalse(activity.isFinishing());

        server.reply("/base/faceAuthentication.do", "{\"code\":\"1000\",\"msg\":\"成功\"}");
        MegLiveManager.setCameraResult("live-face-data");
        activity.findViewById(R.id.start_living).performClick();
        MainLooper.settle();

        assertTrue(activity.isFinishing());
        assertEquals("3", UserPreference.Companion.getUser().getMerStatus());
    }

    @Test
    public void aFailedPreparationLetsTheMerchantTryAgain() throws Exception {
        // The empty bizToken served for /face/token is what makes preparation fail on the first
        // tap.
        LivingBodyActivity activity = openFaceStep(KeyPairGenerator.getInstance("RSA").generateKeyPair(), "");
        activity.findViewById(R.id.start_living).performClick();
        MainLooper.settle();
        // Only the prefix is compared, since the toast may carry more text after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("人脸认证初始化失败"));

        // The token reply is swapped before the retry. biz-1 then reaching faceAuthentication
        // shows that the retry asks for a token again rather than reusing the empty one.
        server.reply("/face/token", "{\"bizToken\":\"biz-1\"}");
        MegLiveManager.setCameraResult("live-face-data");
        activity.findViewById(R.id.start_living).performClick();
        MainLooper.settle();
        assertTrue(server.body("/base/faceAuthentication.do").contains("biz-1"));
    }

    /** Opens the face step for a merchant with the platform's keys and the biz token the face service hands out. */
    private LivingBodyActivity openFaceStep(KeyPair keys, String bizToken) throws Exception {
        // Started here so querySk's reply can point bizTokenUrl at this same server, where the
        // token request is recorded under /face/token.
        server = PlatformServer.start();
        // Both keys go out as NO_WRAP Base64 of their Java encodings, X.509 for the public key and
        // PKCS#8 for the private one.
        server.reply("/appToLogin/queryUserInfo.do", "{\"code\":0,\"msg\":\"成功\",\"userInfo\":"
                        + "{\"linkMan\":\"张三\",\"legalCerno\":\"11010519491231002X\",\"linkPhone\":\"13800138000\"}}")
                .reply("/base/querySk.do", "{\"code\":0,\"msg\":\"成功\",\"bizTokenUrl\":\"" + server.server.url("/face/token")
                        + "\",\"secertPublic\":\"" + base64(keys.getPublic().getEncoded())
                        + "\",\"signPrivate\":\"" + base64(keys.getPrivate().getEncoded()) + "\"}")
                .reply("/face/token", "{\"bizToken\":\"" + bizToken + "\"}");
        UserPreference.Companion.putSqfToken("sqf-token");
        // Camera and storage permissions are granted before the screen is built, so no runtime
        // prompt is pending when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LivingBodyActivity activity = Robolectric.buildActivity(LivingBodyActivity.class).setup().get();
        // Lets anything the screen queued while opening run before the caller taps start_living.
        MainLooper.settle();
        return activity;
    }

    private static String base64(byte[] bytes) {
        // NO_WRAP keeps line breaks out. DEFAULT would break the text every 76 characters, and a
        // raw line break inside a JSON string value would spoil the reply.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
