/*
 * Reads an image back from the store's Volley cache by URL. A cached entry's bytes go to
 * BitmapUtil2.decodeByteArray, and a URL with no entry yields null.
 */
package com.solreren.workerhome.api;

import android.graphics.Bitmap;

import com.android.volley.Cache;
import com.solreren.workerhome.util.BitmapUtil2;

public class ImageCache extends BaseController {
    private final String tag = "PictureController";

    public Bitmap getBitmap(String url) {
        Cache.Entry cache = store.getCacheEntry(url);
        if (cache != null) {
            return BitmapUtil2.decodeByteArray(cache.data);
        }
        return null;
    }
}
