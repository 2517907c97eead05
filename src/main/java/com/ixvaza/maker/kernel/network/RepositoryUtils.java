package com.ixvaza.maker.kernel.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvaza.maker.component.common.NetConfig;
import com.ixvaza.maker.kernel.data.romte.BaseResult;
import com.ixvaza.maker.kernel.data.storage.UserPreference;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求
 * <p>
 * post goes to the agent server (NetConfig.BASE_URL + suffix) with the agent token, sqfPost to the
 * merchant server (NetConfig.SQF_BASE_URL + suffix) with the merchant token. The request bean is
 * sent as JSON, or as form fields next to the files when files are uploaded. The reply is one
 * flat JSON object holding code and msg beside the result's own fields: on SUCCESS_CODE the whole
 * object is read as the asked class, otherwise it fails with ResponseException. A result class that
 * declares its own code (the face and OCR results) is read whole whatever the code, and its caller
 * judges the code. Every Observable is cold, runs on the IO scheduler and delivers on the main thread.
 */
public class RepositoryUtils {

    /**
     * 成功返回码 of the envelope; the result beans that carry the code themselves are not judged by it.
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * Header carrying the stored login token; not sent while no token is stored.
     */
    public static final String TOKEN_HEADER = "token";

    /**
     * The charset is stated so the server reads Chinese text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private static final Gson GSON = new Gson();

    /**
     * Writes get 60 s, twice the connect and read limits, which leaves room for file uploads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    //---------------------------------------- 代理商平台 ----------------------------------------

    public static <T> Observable<T> post(String suffix, Class<T> clazz) {
        // The cast picks the JSON overload. A bare null would be ambiguous among Object, File and
        // List<File>.
        return post(suffix, (Object) null, clazz);
    }

    public static <T> Observable<T> post(String suffix, Object request, Class<T> clazz) {
        return execute(NetConfig.BASE_URL + suffix, false, jsonBody(request), clazz, true);
    }

    public static <T> Observable<T> post(String suffix, File file, Class<T> clazz) {
        return post(suffix, null, Collections.singletonList(file), clazz);
    }

    public static <T> Observable<T> post(String suffix, List<File> files, Class<T> clazz) {
        return post(suffix, null, files, clazz);
    }

    public static <T> Observable<T> post(String suffix, Object request, List<File> files, Class<T> clazz) {
        return execute(NetConfig.BASE_URL + suffix, false, multipartBody(request, files), clazz, true);
    }

    //---------------------------------------- 商户平台 ----------------------------------------

    public static <T> Observable<T> sqfPost(String suffix, Class<T> clazz) {
        return sqfPost(suffix, (Object) null, clazz);
    }

    public static <T> Observable<T> sqfPost(String suffix, Object request, Class<T> clazz) {
        return execute(NetConfig.SQF_BASE_URL + suffix, true, jsonBody(request), clazz, true);
    }

    public static <T> Observable<T> sqfPost(String suffix, File file, Class<T> clazz) {
        return sqfPost(suffix, null, Collections.singletonList(file), clazz);
    }

    public static <T> Observable<T> sqfPost(String suffix, List<File> files, Class<T> clazz) {
        return sqfPost(suffix, null, files, clazz);
    }

    public static <T> Observable<T> sqfPost(String suffix, Object request, List<File> files, Class<T> clazz) {
        return execute(NetConfig.SQF_BASE_URL + suffix, true, multipartBody(request, files), clazz, true);
    }

    //---------------------------------------- 第三方 ----------------------------------------

    /**
     * Posts the request as JSON to a full URL outside both platforms (the face service): no token
     * is sent and the reply has no code/msg envelope, so it is read as the asked class whole.
     */
    public static <T> Observable<T> alonePost(String url, Object request, Class<T> clazz) {
        // No token is sent and no envelope check is made. A reply that is not JSON still fails
        // when it is parsed.
        return execute(url, false, jsonBody(request), clazz, false);
    }

    //----------------------------------------------------------------------------------------------

    private static <T> Observable<T> execute(final String url, final boolean merchant, final RequestBody body,
                                             final Class<T> clazz, final boolean envelope) {
        return Observable.fromCallable(() -> {
            Request.Builder builder = new Request.Builder().url(url).post(body);
            // Third-party calls skip the token entirely.
            if (envelope) {
                // The token is read when the request runs, so a login made after building the
                // Observable is used.
                String token = merchant ? UserPreference.Companion.getSqfToken() : UserPreference.Companion.getToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.header(TOKEN_HEADER, token);
                }
            }
            // try-with-resources closes the response, which returns the connection to the pool
            // even when a check below throws.
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                // A non-2xx status or a missing body fails with IOException, so the code check is
                // never reached.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                // The reply is parsed once and read twice, as BaseResult and as clazz. Malformed
                // text throws JsonSyntaxException.
                JsonElement json = JsonParser.parseString(response.body().string());
                if (envelope && !carriesOwnCode(clazz)) {
                    BaseResult baseResult = GSON.fromJson(json, BaseResult.class);
                    // An empty body parses to JSON null, and Gson turns that into null here.
                    if (baseResult == null) {
                        throw new IOException("Empty reply " + url);
                    }
                    // A reply without a code field reads as 0 and so passes as a success.
                    if (baseResult.getCode() != SUCCESS_CODE) {
                        throw new ResponseException(baseResult);
                    }
                }
                return GSON.fromJson(json, clazz);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A result class that declares a code field and is not a BaseResult (FaceResponse, the OCR
     * results) judges the code itself.
     */
    private static boolean carriesOwnCode(Class<?> clazz) {
        // getDeclaredField looks only at clazz itself, so a code field inherited from a superclass
        // does not count.
        if (BaseResult.class.isAssignableFrom(clazz)) {
            return false;
        }
        try {
            clazz.getDeclaredField("code");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    private static RequestBody jsonBody(Object request) {
        // A null request sends "{}" rather than the text "null".
        return RequestBody.create(JSON, request == null ? "{}" : GSON.toJson(request));
    }

    /**
     * The request's fields go as form fields; the files follow in the caller's order, each under
     * "file", since the order tells the server which picture is which.
     */
    private static RequestBody multipartBody(Object request, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        if (request != null) {
            JsonElement tree = GSON.toJsonTree(request);
            // A request that is not a JSON object, such as a plain string, adds no form fields.
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
                    JsonElement value = entry.getValue();
                    // Null fields are skipped, matching the JSON body, where Gson leaves them out.
                    if (value.isJsonNull()) {
                        continue;
                    }
                    // A primitive goes as plain text, e.g. 5 becomes "5". Arrays and objects go as
                    // JSON text, e.g. ["a","b"].
                    builder.addFormDataPart(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    parts++;
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    // OkHttp reads the file when the body is written, so a file deleted before the
                    // call runs makes the request fail.
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(FILE, file));
                    parts++;
                }
            }
        }
        // A multipart body must have a part; with nothing to send the plain JSON body goes instead.
        if (parts == 0) {
            // With a null request and no files, this sends "{}".
            return jsonBody(request);
        }
        return builder.build();
    }
}
