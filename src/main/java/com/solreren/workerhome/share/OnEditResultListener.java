/*
 * Callback that receives a map from each share platform to its result values.
 */
package com.solreren.workerhome.share;

import java.util.HashMap;

public interface OnEditResultListener {

    void onResult(HashMap<cn.sharesdk.framework.Platform, HashMap<String, Object>> resMap);

}
