package com.solreren.workerhome.share;

/**
 * Called with one share target and the cn.a.a.c_2 value for it.
 */
public interface OnPlatformActionListener {

    void onPlatformAction(cn.a.a.b_2 target, cn.a.a.c_2 res);

}
