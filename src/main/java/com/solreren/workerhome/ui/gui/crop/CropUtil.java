package com.solreren.workerhome.ui.gui.crop;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the crop editor.
 */
public class CropUtil {

    /** Closes c, ignoring null and any error on closing. */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
