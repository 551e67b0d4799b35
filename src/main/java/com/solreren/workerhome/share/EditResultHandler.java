/*
 * Turns an edit page's returned data into a call on the owning ShareLauncher's resultListener,
 * passing the platform-to-result map stored under "editRes".
 */
package com.solreren.workerhome.share;

import java.util.HashMap;

class EditResultHandler extends com.mob.tools.FakeActivity {

    final ShareLauncher owner;

    EditResultHandler(ShareLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(HashMap<String, Object> data) {
        // Null data, or data without "editRes", is ignored and no callback is made.
        if (data != null && data.containsKey("editRes")) {
            HashMap<cn.sharesdk.framework.Platform, HashMap<String, Object>> resMap
                    = (HashMap<cn.sharesdk.framework.Platform, HashMap<String, Object>>) data.get("editRes");
            owner.resultListener.onResult(resMap);
        }
    }

}
