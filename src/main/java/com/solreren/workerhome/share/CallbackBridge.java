/*
 * Adapts OnEditResultListener to a ShareController by forwarding each result map unchanged to its
 * handleResult method.
 */
package com.solreren.workerhome.share;

import java.util.HashMap;

class CallbackBridge implements OnEditResultListener {

    final ShareController target;

    CallbackBridge(ShareController target) {
        this.target = target;
    }

    @Override
    public void onResult(HashMap<cn.sharesdk.framework.Platform, HashMap<String, Object>> resMap) {
        target.handleResult(resMap);
    }

}
