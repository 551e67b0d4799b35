/*
 * Collects share fields into a map keyed by the names the share SDK reads, then hands it to
 * ShareController in one of two ways. In silent mode the fields and the one target go straight to
 * handleResult, which shares at once. Otherwise edit opens the edit page, where the text can be
 * changed first. The setters can be called in any order, but show reads the fields, platform name
 * and flags at the moment it runs.
 */
package com.solreren.workerhome.share.onekey;

import android.content.Context;

import com.solreren.workerhome.share.ShareController;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * One share: its fields, the platform it goes to, and whether it goes out at once (silent) or
 * through the edit page first.
 */
public class ShareHelper {

    /**
     * Share fields under the SDK's key names; calling a setter twice overwrites the earlier value,
     * and a field never set is simply absent from the map.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    private String platform;

    private boolean silent;

    /**
     * Starts false, and disableSSOWhenAuthorize only ever sets it to true, so show passes false to
     * SSOSetting unless that method was called.
     */
    private boolean disableSSO;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * The platform's name: "SinaWeibo", "Wechat", "WechatMoments" or "QQ".
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Needs ShareSDK.initSDK to have run.
     */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        target.SSOSetting(disableSSO);
        ShareController controller = new ShareController(context);
        if (silent) {
            // In silent mode this field map itself, not a copy, is the single entry handed to
            // handleResult, which shares it to the target right away.
            HashMap<Platform, HashMap<String, Object>> resMap = new HashMap<>();
            resMap.put(target, params);
            controller.handleResult(resMap);
        } else {
            // Otherwise the same fields go to the edit page, where the user can change the text
            // before anything is shared.
            controller.edit(target, params);
        }
    }
}
