package com.ixvaza.maker.component.util.downdialog.listener;

/**
 * Progress of a file download made with DownloadUtils.
 */
public interface BitDownloadListener {
    /** The download has started. */
    void onStartDownload();

    /** Percentage downloaded, 0 to 100. */
    void onProgress(int progress);

    /** The file is complete. */
    void onFinishDownload();

    /** The download failed, with the reason. */
    void onFail(String errorInfo);
}
