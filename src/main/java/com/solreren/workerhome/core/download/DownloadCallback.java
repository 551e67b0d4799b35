package com.solreren.workerhome.core.download;

/**
 * Hears a DownloadTask on the main thread: onStart, onProgress (percent done), then onFinish
 * (error null when the file is complete), or onFailed when the download is cancelled.
 */
public interface DownloadCallback {

    void onStart();

    void onFinish(String error);

    void onProgress(Integer... values);

    void onFailed();
}
