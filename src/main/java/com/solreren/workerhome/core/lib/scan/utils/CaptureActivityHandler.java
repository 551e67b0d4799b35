/*
 * Runs on the screen's thread and drives a loop with the decode thread. Each DECODE_FAILED asks
 * the camera for one frame addressed to the decode thread's handler, which answers with
 * DECODE_SUCCEEDED or DECODE_FAILED. A success goes to the activity and does not request another
 * frame.
 */
package com.solreren.workerhome.core.lib.scan.utils;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.solreren.workerhome.core.lib.scan.camera.CameraManager;
import com.solreren.workerhome.ui.activity.pay.CaptureActivity;

/**
 * 扫码界面的消息处理：开始预览，把预览帧交给解码线程，识别成功后回调界面，失败则再取一帧
 */
public final class CaptureActivityHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;

    /**
     * @param decodeMode DecodeThread.BARCODE_MODE、QRCODE_MODE 或两者之和（0x300）
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The decode thread is started before any frame is requested; getHandler later blocks
        // until its looper and handler exist.
        decodeThread = new DecodeThread(activity, decodeMode);
        decodeThread.start();
        cameraManager.startPreview();
        // 界面要在本构造返回后才拿到这个 handler 并算好裁剪框：第一帧等界面线程处理到这条消息时再取
        sendEmptyMessage(DECODE_FAILED);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // DecodeHandler attaches no data bundle, so getData() yields an empty one here.
                activity.handleDecodeResult((Result) message.obj, message.getData());
                break;
            case DECODE_FAILED:
                // 这一帧没有识别出条码，继续取下一帧
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览并结束解码线程，之后不再回调界面
     */
    public void quitSynchronously() {
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // This waits at most half a second for the decode thread to leave its loop. If the
            // wait is interrupted, the interrupt flag is set again for the caller.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removal comes after the join, so replies posted by a frame still being decoded are also
        // cleared when the thread finished in time.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
