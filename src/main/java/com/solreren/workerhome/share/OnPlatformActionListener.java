package com.solreren.workerhome.share;

/**
 * Called with one share target and the cn.sharesdk.framework.Platform.ShareParams value for it.
 */
public interface OnPlatformActionListener {

    void onPlatformAction(cn.sharesdk.framework.Platform target, cn.sharesdk.framework.Platform.ShareParams res);

}
