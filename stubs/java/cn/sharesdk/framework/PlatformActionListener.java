/*
 * Stand-in for the share SDK's share callback (see ShareSDK): only the member the stand-in calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    /**
     * The share went out; res holds what was shared.
     */
    void onComplete(Platform platform, HashMap<String, Object> res);
}
