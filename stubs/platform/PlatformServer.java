package platform;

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
 * Stand-in for the app's two platforms, which are outside this project and not rebuilt: the agent
 * platform (NetConfig.BASE_URL) and the merchant platform (NetConfig.SQF_BASE_URL), as one local
 * HTTP server (MockWebServer) on 127.0.0.1, on a free port. start() points both URLs at it. Every
 * path answers the flat success reply {"code":0,"msg":"成功"} unless reply() set another for it;
 * every request received is kept in requests. It holds no business data of its own.
 */
public class PlatformServer extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    /** Starts the server and points NetConfig.BASE_URL and SQF_BASE_URL at it. */
    public static PlatformServer start() throws Exception {
        PlatformServer platform = new PlatformServer();
        platform.server.setDispatcher(platform);
        platform.server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = platform.server.url("").toString();
        NetConfig.BASE_URL = url.substring(0, url.length() - 1);
        NetConfig.SQF_BASE_URL = NetConfig.BASE_URL;
        return platform;
    }

    /** The reply for every path that ends with pathEnd. */
    public PlatformServer reply(String pathEnd, String json) {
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

    public void stop() throws Exception {
        server.shutdown();
    }
}
