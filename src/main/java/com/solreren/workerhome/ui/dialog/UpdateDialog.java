package com.solreren.workerhome.ui.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.solreren.workerhome.core.download.DownloadTask;
import com.solreren.workerhome.core.task.TaskManager;
import com.solreren.workerhome.prefs.PrefsHelper;

import java.io.File;

/**
 * The upgrade offer: its buttons hand the listeners the codes they test (54321 update, 12345
 * exit); updating downloads the new version's file with a progress dialog and opens the
 * installer on it.
 */
public class UpdateDialog {

    final Context context;
    AlertDialog alertDialog;
    ProgressDialog progressDialog;
    TaskManager exitManager;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    /** A forced update offers update or exit and can't be dismissed otherwise. */
    public void showUpgrade(String descrip, boolean force, TaskManager exitManager) {
        this.exitManager = exitManager;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(descrip);
        if (force) {
            ExitOnClickListener listener = new ExitOnClickListener(this);
            builder.setCancelable(false)
                    .setPositiveButton("立即更新", new ButtonCodeListener(listener, 54321))
                    .setNegativeButton("退出", new ButtonCodeListener(listener, 12345));
        } else {
            builder.setPositiveButton("立即更新", new ButtonCodeListener(new ConfirmOnClickListener(this), 54321))
                    .setNegativeButton("以后再说", null);
        }
        alertDialog = builder.create();
        alertDialog.show();
    }

    /** Downloads the URL stored by the upgrade check into the app's cache. */
    void downloadApk() {
        File apk = new File(context.getCacheDir(), "workerhome.apk");
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在下载新版本...");
        DownloadTask task = new DownloadTask(apk, new DownloadProgressListener(this, apk.getPath()));
        progressDialog.setOnCancelListener(new DownloadCancelListener(task));
        task.execute(PrefsHelper.getInstance().getNewVersionUrl());
    }

    void installApk(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
