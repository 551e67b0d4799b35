/*
 * Stand-in for the share SDK's platform (see ShareSDK): there is no platform to post to, so a
 * share completes at once and hands what was shared to the listener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    /**
     * The fields of one share (title, text, url, ...), by name.
     */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }

    private final String name;

    private boolean ssoDisabled;

    private PlatformActionListener listener;

    private HashMap<String, Object> shared;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * True: authorize through a web page rather than the platform's own app. There is no sign-in
     * here, so the setting is only kept.
     */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * What was last shared to this platform (what its app would post), or null.
     */
    public HashMap<String, Object> lastShared() {
        return shared;
    }

    public void share(ShareParams params) {
        shared = params.toMap();
        if (listener != null) {
            listener.onComplete(this, params.toMap());
        }
    }
}
