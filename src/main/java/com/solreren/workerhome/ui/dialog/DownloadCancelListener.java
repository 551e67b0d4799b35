package com.solreren.workerhome.ui.dialog;

import android.content.DialogInterface;

import com.solreren.workerhome.core.download.DownloadTask;

/**
 * Backing out of the progress dialog cancels the download.
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final DownloadTask task;

    DownloadCancelListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
