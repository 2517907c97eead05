/*
 * Runs RepositoryUtils.post and sqfPost end to end against the local server. Each test sets a
 * canned reply, passes the returned Observable through await, and checks the delivered object and
 * the recorded request. A code of 0 is expected to arrive as the given result class. A non-zero
 * code is expected to arrive as a ResponseException carrying the server's code and msg.
 */
package com.ixvaza.maker.kernel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.kernel.data.storage.bean.FaceVerifyUrlResult;
import com.ixvaza.maker.kernel.data.storage.bean.LivingRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.RecordedRequest;
import platform.PlatformServer;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RepositoryUtilsTest {

    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        // Points the sqf base at the /sqf sub-path of the main base URL, which is why the second
        // test expects the recorded path /sqf/merapp/verifyCode.
        NetConfig.SQF_BASE_URL = NetConfig.BASE_URL + "/sqf";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void successReplyComesBackAsTheResultClassAndTheRequestCarriesBeanAndToken() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        server.reply("/h5Face/renlianToken.do", "{\"code\":0,\"msg\":\"成功\",\"h5Url\":\"https://face.example/h5\"}");
        LivingRequest request = new LivingRequest();
        request.setIdNo("110101199003074514");

        Object result = await(RepositoryUtils.post("/h5Face/renlianToken.do", request, FaceVerifyUrlResult.class));

        assertEquals("https://face.example/h5", ((FaceVerifyUrlResult) result).getH5Url());
        RecordedRequest recorded = server.requests.get(0);
        assertEquals("/h5Face/renlianToken.do", recorded.getPath());
        assertEquals("agent-token", recorded.getHeader(RepositoryUtils.TOKEN_HEADER));
        // Only idNo is set on the bean, and the exact match expects every unset field to be left
        // out of the JSON.
        assertEquals("{\"idNo\":\"110101199003074514\"}", recorded.getBody().readUtf8());
    }

    @Test
    public void errorCodeComesBackAsResponseExceptionWithTheServersMessage() throws Exception {
        server.reply("/merapp/verifyCode", "{\"code\":5000,\"msg\":\"验证码发送过于频繁\"}");

        // Here sqfPost takes only a path and the result class, with no bean.
        Object result = await(RepositoryUtils.sqfPost("/merapp/verifyCode", FaceVerifyUrlResult.class));

        assertTrue(result instanceof ResponseException);
        assertEquals(5000, ((ResponseException) result).baseResult.getCode());
        assertEquals("验证码发送过于频繁", ((ResponseException) result).baseResult.getMsg());
        assertEquals("/sqf/merapp/verifyCode", server.requests.get(0).getPath());
    }

    /**
     * Subscribes, waits for the IO thread and runs the main looper until the value or the error
     * arrives; it must arrive on the main thread.
     */
    private static Object await(Observable<?> observable) throws InterruptedException {
        // Both references are written from the subscriber, which may run on another thread, so
        // AtomicReference lets the polling loop see the value.
        AtomicReference<Object> out = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        observable.subscribe(value -> {
            thread.set(Thread.currentThread());
            out.set(value);
        }, error -> {
            thread.set(Thread.currentThread());
            out.set(error);
        });
        // Polls at most 100 times at 50 ms each, about five seconds in all, and idles the main
        // looper on each pass so that work posted to it runs. The loop ends early once a value or
        // an error is set.
        for (int i = 0; i < 100 && out.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails unless the callback ran on the main thread, so each Observable is expected to
        // deliver on the main looper.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        return out.get();
    }
}
