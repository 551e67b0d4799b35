/*
 * Stand-in for the share SDK's page class (com.mob.tools.FakeActivity; see
 * cn.sharesdk.framework.ShareSDK): a page run on the context it is shown on, with no host
 * activity of its own. Only the members the app calls.
 */
package com.mob.tools;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.HashMap;

public class FakeActivity {

    private Context context;

    private FakeActivity resultReceiver;

    private HashMap<String, Object> result;

    public void show(Context context, Intent intent) {
        showForResult(context, intent, null);
    }

    /**
     * Shows the page; when it finishes, the result it set goes to resultReceiver.onResult.
     */
    public void showForResult(Context context, Intent intent, FakeActivity resultReceiver) {
        this.context = context;
        this.resultReceiver = resultReceiver;
        onCreate();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds the page; called by show.
     */
    public void onCreate() {
    }

    public void setResult(HashMap<String, Object> result) {
        this.result = result;
    }

    /**
     * Closes the page unless onFinish returns true, and hands its result on.
     */
    public void finish() {
        if (onFinish()) {
            return;
        }
        if (resultReceiver != null) {
            resultReceiver.onResult(result);
        }
    }

    /**
     * Called as the page closes; true keeps it open.
     */
    public boolean onFinish() {
        return false;
    }

    /**
     * The result of a page this one showed for a result.
     */
    public void onResult(HashMap<String, Object> data) {
    }

    /**
     * A key pressed on the page; true when the page used it.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
}
