package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.core.lib.volley.ab;
import com.solreren.workerhome.core.lib.volley.v;

/**
 * Drops the detail in volleyError. The callback receives null, so callers must treat null as
 * failure.
 */
class UserUploadErrorListener implements v {
    final UserController controller;
    final ObjectResultCallback callback;

    UserUploadErrorListener(UserController controller, ObjectResultCallback callback){
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void a(ab volleyError) {
        controller.notifyCallback(callback,null);
    }
}
