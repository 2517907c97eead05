package com.ixvaza.maker.component.util.downdialog.util;

import com.ixvaza.maker.component.util.downdialog.listener.BitDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads files below a base url to local paths with OkHttp, reporting the progress to a
 * {@link BitDownloadListener}.
 */
public class DownloadUtils {

    private final String baseUrl;
    private final BitDownloadListener listener;
    private final OkHttpClient client;

    /**
     * @param baseUrl  prefix of the file urls, e.g. "https://host/files/"
     * @param listener receives start, progress (percent) and failures of the transfer
     */
    public DownloadUtils(String baseUrl, BitDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        // The read timeout limits each single read, not the whole transfer, so long downloads are
        // fine while bytes keep arriving.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Fetches baseUrl + url into filePath on an io thread. The subscriber gets the written File on
     * the main thread (onNext, then onCompleted) or the error (onError); unsubscribing stops
     * nothing already written but drops the result.
     */
    public Subscription download(final String url, final String filePath, Subscriber<? super File> subscriber) {
        // Called on the caller's thread, before any network work starts.
        if (listener != null) {
            listener.onStartDownload();
        }
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // Plain concatenation: a base ending in "/" needs a url without a leading "/".
                return fetch(baseUrl + url, new File(filePath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private File fetch(String url, File target) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // Blocking call, allowed here because it runs on Schedulers.io(). Network exceptions reach
        // the subscriber's onError.
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body " + url);
            }
            File parent = target.getParentFile();
            // The mkdirs result is ignored; a missing directory shows up as an exception from
            // FileOutputStream.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The length is -1 when the server sends none, and then no progress is reported at
            // all.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && listener != null) {
                        // Computed in long to avoid overflow. For example, 5,000,000 of 20,000,000
                        // bytes gives 25.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // Reported only when the percentage changes, so there are at most 101
                            // calls, all on the io thread.
                            listener.onProgress(percent);
                        }
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            return target;
        } finally {
            // Runs on every path, including non-success status codes. A transfer that fails midway
            // leaves the partial file at target.
            response.close();
        }
    }
}
