/*
 * Drives UpdateDialog's progress dialog through a download: it is shown on start, updated on
 * progress, and dismissed on finish or failure. A finish without error installs filePath, clears
 * the saved new-version URL and finishes the owner's context.
 */
package com.solreren.workerhome.ui.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.solreren.workerhome.MainApplication;
import com.solreren.workerhome.core.download.DownloadCallback;
import com.solreren.workerhome.prefs.PrefsHelper;

class DownloadProgressListener implements DownloadCallback {

    final UpdateDialog owner;
    final String filePath;

    DownloadProgressListener (UpdateDialog owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        owner.progressDialog.show();
    }

    @Override
    public void onFinish(String error) {
        if(error != null){
            Toast.makeText(MainApplication.getAppContext(), "下载异常: "+error, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(MainApplication.getAppContext(), "下载完成", Toast.LENGTH_SHORT).show();
            owner.installApk(owner.context, filePath);
            // owner.context must be an Activity, or the cast on the next line throws
            // ClassCastException.
            PrefsHelper.getInstance().setNewVersionUrl("");
            ((Activity)owner.context).finish();

        }
        owner.progressDialog.dismiss();
    }

    @Override
    public void onProgress(Integer... values) {
        owner.progressDialog.setIndeterminate(false);
        owner.progressDialog.setMax(100);
        // Only the first value is read, on a 0 to 100 scale; the first update switches the dialog
        // from indeterminate to a bar.
        owner.progressDialog.setProgress(values[0]);
    }

    @Override
    public void onFailed() {
        owner.progressDialog.dismiss();
    }
}
