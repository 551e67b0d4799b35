/*
 * Opens a share edit page and routes its result back. showEditPage wraps one platform in a list.
 * startEditPage then creates the class named EditPage in this package by reflection, copies the
 * view, params, targets and finish flag onto it, and shows it for result. It passes an
 * EditResultHandler that sends the returned map to resultListener. resultListener must be set
 * before the launcher is created, since onCreate finishes it at once otherwise.
 */
package com.solreren.workerhome.share;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareLauncher extends com.mob.tools.FakeActivity {

    /**
     * Handed to the edit page as the same map reference.
     */
    protected HashMap<String, Object> params;

    protected boolean dismissed;
    private boolean backPressed;

    protected ArrayList<Object> items;
    protected OnItemClickListener clickListener;
    protected OnEditResultListener resultListener;
    /**
     * When true, the created page is given markFinished() before it is shown.
     */
    protected boolean finishOnDone;

    protected HashMap<String, String> extras;

    protected View view;

    {
        // The instance initializer runs for every new launcher before any setter call, so
        // finishOnDone starts false.
        finishOnDone = false;
        backPressed = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset on every onCreate(), so a Back press from an earlier showing is not carried over.
        backPressed = false;
        // finish() runs here only when no result listener has been set.
        if (resultListener == null) {
            finish();
        }
    }

    @Override
    public void show(Context context, Intent data) {
        super.show(context, data);
    }

    public void showEditPage(Context context, final cn.sharesdk.framework.Platform target) {
        // Single-target shortcut: builds a list with room for one platform.
        ArrayList<cn.sharesdk.framework.Platform> targets = new ArrayList<cn.sharesdk.framework.Platform>(1);
        targets.add(target);
        startEditPage(context, targets);
    }

    protected void startEditPage(Context context, List<cn.sharesdk.framework.Platform> targets) {
        cn.sharesdk.framework.ShareSDK.logDemoEvent(3, null);

        // the edit page class is looked up by name in this package
        String pageClassName = getClass().getPackage().getName() + ".EditPage";
        SharePageBase sharePage;
        try {
            // Needs a class named EditPage in this package that extends SharePageBase and has a
            // no-argument constructor. Otherwise the exception is caught, its stack trace printed,
            // nothing is shown and no result callback fires.
            Class<?> pageCls = Class.forName(pageClassName);
            sharePage = (SharePageBase) pageCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The page is configured before showForResult so it has its view, params and targets when
        // displayed.
        sharePage.setView(view);
        sharePage.setParams(params);
        sharePage.setShareTargets(targets);
        if (finishOnDone) {
            sharePage.markFinished();
        }
        // No Intent is passed. The handler keeps a reference to this launcher, so it reads
        // resultListener when the result arrives, not when the page is launched.
        sharePage.showForResult(context, null, new EditResultHandler(this));
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public void setResultListener(OnEditResultListener l) {
        this.resultListener = l;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    public void setDismissed(boolean d) {
        this.dismissed = d;
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Remembered so that onFinish() calls ShareSDK.logDemoEvent(2, null) for a Back-key exit.
            backPressed = true;
        }
        // Every key, Back included, still goes to the superclass; Back is only flagged.
        return super.onKeyEvent(keyCode, event);
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setFinishOnDone(boolean finish) {
        this.finishOnDone = finish;
    }

    @Override
    public boolean onFinish() {
        if (backPressed) {
            cn.sharesdk.framework.ShareSDK.logDemoEvent(2, null);
        }
        return super.onFinish();
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

}
