package com.ixvaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvaza.maker.component.common.NetConfig;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Both platforms of the app in one local server on 127.0.0.1: NetConfig.BASE_URL and SQF_BASE_URL
 * point at it. A path answers with the reply set for it, every other path with a plain success.
 */
public class FakeServer extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    public static FakeServer start() throws Exception {
        FakeServer fake = new FakeServer();
        fake.server.setDispatcher(fake);
        fake.server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = fake.server.url("").toString();
        NetConfig.BASE_URL = url.substring(0, url.length() - 1);
        NetConfig.SQF_BASE_URL = NetConfig.BASE_URL;
        return fake;
    }

    /** The reply for every path that ends with pathEnd. */
    public FakeServer reply(String pathEnd, String json) {
        replies.put(pathEnd, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        for (Map.Entry<String, String> e : replies.entrySet()) {
            if (request.getPath().endsWith(e.getKey())) {
                return new MockResponse().setBody(e.getValue());
            }
        }
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"成功\"}");
    }

    /** The body of the last request to a path ending with pathEnd, or null. */
    public String body(String pathEnd) {
        String body = null;
        for (RecordedRequest r : requests) {
            if (r.getPath().endsWith(pathEnd)) {
                body = r.getBody().clone().readUtf8();
            }
        }
        return body;
    }

    /** Lets the IO threads answer and runs the main looper until about a second has passed. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    public void stop() throws Exception {
        server.shutdown();
    }
}
