/*
 * Links a DownloadDialog, DownloadUtils and an RxJava Subscriber for one update. show() splits the
 * url into a base and a file path, starts the transfer, has progress callbacks update the dialog
 * on the UI thread, and on success closes the dialog and hands the apk to the installer. Closing
 * the dialog for any reason unsubscribes, so a dismissed download drops its result. Every error
 * path goes through fail(), which closes the dialog before calling the listener; dialog and
 * subscriber are created anew by each show() call.
 */
package com.ixvaza.maker.component.util.downdialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ixvaza.maker.component.common.Constant;
import com.ixvaza.maker.component.util.downdialog.listener.BitDownloadListener;
import com.ixvaza.maker.component.util.downdialog.util.DownloadUtils;

import java.io.File;

import rx.Subscriber;

/**
 * App update: shows a {@link DownloadDialog}, downloads the apk at the given url into
 * {@link Constant#EXTERNAL_STORAGE_PATH} and opens the system installer. A non-cancelable dialog
 * (forced update) cannot be closed while downloading. Failures close the dialog and go to the
 * {@link OnDownErrorListener}.
 */
public class UpdateAppDownloadDialog {

    /** Reports why the update could not be downloaded or installed. */
    public interface OnDownErrorListener {
        void onError(String msg);
    }

    private final Activity activity;
    private final String url;
    /**
     * True by default, so the user may close the dialog unless setCancel(false) is called before
     * show().
     */
    private boolean cancelable = true;
    private OnDownErrorListener errorListener;
    private DownloadDialog dialog;
    private Subscriber<File> subscriber;

    public UpdateAppDownloadDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /** Whether the user may close the dialog (and so stop the download). */
    public UpdateAppDownloadDialog setCancel(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public UpdateAppDownloadDialog setDownErrorListener(OnDownErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    /**
     * Starts the download. An empty url reports an error at once.
     */
    public void show() {
        // The url is checked before the activity, so an empty url is reported even while the
        // activity is finishing.
        if (url == null || url.trim().isEmpty()) {
            fail("下载地址为空");
            return;
        }
        // A finishing activity gets no dialog and no download, and no error is reported.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new DownloadDialog(activity);
        dialog.setCancelable(cancelable);
        // Runs on every dismissal, including the ones made by dismiss() after success or failure,
        // when the subscriber has already been called.
        dialog.setOnDismissListener(d -> {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        });
        dialog.show();

        int slash = url.lastIndexOf('/');
        String base = url.substring(0, slash + 1);
        String path = url.substring(slash + 1);
        String name = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        // Only the local file name changes: "get?id=7" is saved as "update_<millis>.apk" while
        // "get?id=7" is still what is requested.
        if (!name.toLowerCase().endsWith(".apk")) {
            name = "update_" + System.currentTimeMillis() + ".apk";
        }
        final File target = new File(Constant.EXTERNAL_STORAGE_PATH, name);

        DownloadUtils utils = new DownloadUtils(base, new BitDownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(final int progress) {
                // DownloadUtils reports progress from its io thread, so the view updates are
                // posted to the UI thread.
                activity.runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.setTv_progress(progress);
                        dialog.setProgressbar(progress);
                    }
                });
            }

            @Override
            public void onFinishDownload() {
            }

            @Override
            public void onFail(String errorInfo) {
                fail(errorInfo);
            }
        });
        // DownloadUtils delivers to this subscriber on the main thread, so onNext and onError may
        // touch the dialog directly.
        subscriber = new Subscriber<File>() {
            @Override
            public void onNext(File file) {
                dismiss();
                install(file);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail("下载失败：" + e.getMessage());
            }
        };
        // The path, query included, is appended to the base, so the request goes to the full
        // original url.
        utils.download(path, target.getAbsolutePath(), subscriber);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                fail("无法打开安装包：" + e.getMessage());
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer is started in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail("无法打开安装包");
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog first, which also unsubscribes, then reports; without a listener the error
     * is dropped.
     */
    private void fail(String msg) {
        dismiss();
        if (errorListener != null) {
            errorListener.onError(msg);
        }
    }
}
