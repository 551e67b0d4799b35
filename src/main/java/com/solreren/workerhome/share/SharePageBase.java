/*
 * Base class for edit pages created by ShareLauncher. It holds the launcher's view, params, target
 * platforms and a finished flag, each set through setters before the page is shown.
 */
package com.solreren.workerhome.share;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharePageBase extends com.mob.tools.FakeActivity {

    protected HashMap<String, Object> params;
    protected List<cn.sharesdk.framework.Platform> shareTargets;
    protected boolean finished;
    protected View view;

    private ArrayList<Object> pendingItems;

    public void setView(View view) {
        this.view = view;
    }

    public void setShareTargets(List<cn.sharesdk.framework.Platform> targets) {
        this.shareTargets = targets;
    }

    public void markFinished() {
        this.finished = true;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public boolean onFinish() {
        // Clears the pendingItems reference when the page finishes, then lets the superclass
        // handle finishing.
        pendingItems = null;
        return super.onFinish();
    }

}
