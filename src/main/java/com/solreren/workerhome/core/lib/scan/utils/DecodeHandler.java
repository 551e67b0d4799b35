/*
 * Lives on the decode thread's looper. Each DECODE message carries one frame, which is rotated,
 * cropped to the activity's scan rectangle and read by a MultiFormatReader limited to the hinted
 * formats. The result is answered with one message to the activity's handler, if it has one. QUIT
 * ends the looper.
 */
package com.solreren.workerhome.core.lib.scan.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solreren.workerhome.ui.activity.pay.CaptureActivity;

import java.util.Map;

/**
 * 在解码线程里识别一帧预览数据中裁剪框内的条码，把结果发回界面的 Handler
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    /**
     * Once this is false, every further message is ignored.
     */
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                running = false;
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        // 预览帧是横向的：先顺时针转 90 度成竖屏方向，裁剪框也是按竖屏方向算的
        byte[] rotatedData = new byte[data.length];
        // Only the first width*height luminance bytes are moved; the rest of rotatedData stays
        // zero, and PlanarYUVLuminanceSource reads only that luminance plane. A pixel at (x, y)
        // goes to row x, column height-1-y; with width 4 and height 2, pixel (0,0) lands at index
        // 1.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Rotation swaps the sides, so a 1280x720 frame becomes 720 wide and 1280 tall.
        int rotatedWidth = height;
        int rotatedHeight = width;

        Result rawResult = null;
        Rect cropRect = activity.getCropRect();
        // With no crop rectangle yet, the frame counts as failed and DECODE_FAILED asks for
        // another.
        if (cropRect != null) {
            Rect rect = new Rect(cropRect);
            // intersect clips the copy to the frame and returns false when the two don't overlap,
            // which also counts as failed. Clipping keeps the source constructor from rejecting a
            // rectangle that runs past the frame.
            if (rect.intersect(0, 0, rotatedWidth, rotatedHeight)) {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, rotatedWidth,
                        rotatedHeight, rect.left, rect.top, rect.width(), rect.height(), false);
                try {
                    rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException re) {
                    // 这一帧里没有可识别的条码
                } finally {
                    // The reader is reset after each attempt, whether it found a code or not.
                    multiFormatReader.reset();
                }
            }
        }

        Handler handler = activity.getHandler();
        // Without a handler the outcome is dropped, and since nothing then asks for another frame,
        // decoding stops.
        if (handler != null) {
            if (rawResult != null) {
                Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
            } else {
                Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
            }
        }
    }
}
