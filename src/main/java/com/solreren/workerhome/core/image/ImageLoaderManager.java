/*
 * A lazily created singleton holding one Volley ImageLoader. Its requests go on NetManager's
 * shared queue, and the bitmaps it decodes are looked up and stored in an LruCache under the key
 * string the loader passes. Callers use getInstance().getImageLoader().
 */
package com.solreren.workerhome.core.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.solreren.workerhome.core.d.NetManager;

/**
 * One Volley ImageLoader for the app's network images, on the app's request queue, with the
 * decoded pictures kept in memory.
 */
public class ImageLoaderManager {

    private static ImageLoaderManager instance;
    private final ImageLoader imageLoader;

    private ImageLoaderManager() {
        // The limit is in bytes because sizeOf returns each bitmap's byte count. A 512x512
        // ARGB_8888 bitmap is 1 MB, so about four fit before the least recently used is evicted.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        // NetManager must be ready when the first getInstance call runs, since its queue is
        // fetched here.
        imageLoader = new ImageLoader(NetManager.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads calling at once cannot build two loaders.
     */
    public static synchronized ImageLoaderManager getInstance() {
        if (instance == null) {
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
