package com.solreren.workerhome.share;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares content to platforms and tells the user when a share has gone out.
 */
public class ShareController implements PlatformActionListener {

    final Context context;

    public ShareController(Context context) {
        this.context = context;
    }

    /**
     * Opens the edit page for target; what the user confirms there comes back to handleResult.
     */
    public void edit(Platform target, HashMap<String, Object> params) {
        ShareLauncher launcher = new ShareLauncher();
        launcher.setParams(params);
        launcher.setResultListener(new CallbackBridge(this));
        launcher.showEditPage(context, target);
    }

    /**
     * Shares each platform's fields to that platform.
     */
    public void handleResult(HashMap<Platform, HashMap<String, Object>> resMap) {
        for (Map.Entry<Platform, HashMap<String, Object>> entry : resMap.entrySet()) {
            Platform platform = entry.getKey();
            platform.setPlatformActionListener(this);
            platform.share(new Platform.ShareParams(entry.getValue()));
        }
    }

    @Override
    public void onComplete(Platform platform, HashMap<String, Object> res) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
