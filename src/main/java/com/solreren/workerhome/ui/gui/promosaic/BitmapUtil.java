package com.solreren.workerhome.ui.gui.promosaic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures for the mark editor.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the file at path, halving its size until neither side is above 1280 pixels (a
     * 4000x3000 photo comes out 1000x750). Null if the file is no picture.
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
