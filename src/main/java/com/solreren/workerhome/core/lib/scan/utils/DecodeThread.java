/*
 * The constructor turns a decode-mode bit mask into ZXing format hints. On start, the new thread
 * prepares a looper, creates the DecodeHandler on it and opens a latch. getHandler, called from
 * another thread, blocks on that latch until the handler exists. Frames sent to that handler are
 * then decoded on this thread.
 */
package com.solreren.workerhome.core.lib.scan.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.solreren.workerhome.ui.activity.pay.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：带自己的 Looper，解码在这里进行，不占用界面线程
 */
final class DecodeThread extends Thread {

    static final int BARCODE_MODE = 0x100;
    static final int QRCODE_MODE = 0x200;

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, int decodeMode) {
        this.activity = activity;
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // With 0x300 both tests pass, and the set holds the nine one-dimensional formats plus
        // QR_CODE; a mode with neither bit leaves it empty.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    /**
     * 等线程的 Looper 准备好后返回它的 Handler
     */
    Handler getHandler() {
        try {
            // If interrupted while waiting, the flag is restored and the returned handler may
            // still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after Looper.prepare on this thread, so it binds to this thread's
        // looper.
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        // This blocks until QUIT makes DecodeHandler quit the looper; then run returns and the
        // thread ends.
        Looper.loop();
    }
}
