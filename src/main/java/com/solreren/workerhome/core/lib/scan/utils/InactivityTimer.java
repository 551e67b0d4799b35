/*
 * Keeps one delayed runnable on the handler of the thread that built it. Each onActivity removes
 * the pending run and posts a new one five minutes out; onPause and shutdown only remove it.
 */
package com.solreren.workerhome.core.lib.scan.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * 扫码界面长时间无操作时关闭它，免得相机一直开着；每次有识别结果重新计时
 */
public final class InactivityTimer implements Runnable {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    public void onActivity() {
        // Removing first keeps at most one close pending.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(this);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(this);
    }

    /**
     * 到时关闭界面
     */
    @Override
    public void run() {
        activity.finish();
    }
}
