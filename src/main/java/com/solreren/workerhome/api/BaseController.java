/*
 * Gives each controller its NetManager queue, its PrefsHelper, and a callback dispatcher that
 * skips null callbacks.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.core.d.NetManager;
import com.solreren.workerhome.prefs.PrefsHelper;

public class BaseController {
  /**
   * Both singletons are fetched when a controller is constructed.
   */
  public NetManager store = NetManager.getInstance();
  public PrefsHelper helper = PrefsHelper.getInstance();

  public void notifyCallback(ObjectResultCallback objectResultCallback, Object object) {
    if (objectResultCallback != null) {
      objectResultCallback.onResult(object);
    }
  }
}
