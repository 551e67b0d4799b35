/*
 * Holds one camera object and a previewing flag behind the instance lock. openDriver must come
 * first and startPreview second, and requestPreviewFrame passes a request on only while both hold.
 * closeDriver releases the camera and clears both. The methods that change state are synchronized,
 * so the screen and the decode thread can call in together.
 */
package com.solreren.workerhome.core.lib.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开、关闭相机，开始、停止预览，按请求把一帧预览数据交给解码线程。
 * 相机由 stubs/ 里的 ImageFileCamera 代替（它拍的是一张图片文件）。
 */
public final class CameraManager {

    private ImageFileCamera camera;
    private Point cameraResolution;
    private boolean previewing;

    /**
     * The context is the application's; the stand-in camera needs nothing from it.
     */
    public CameraManager(Context context) {
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开相机；没有相机或打不开时抛出 IOException。代用相机不在 holder 上画预览。
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = ImageFileCamera.open();
        }
        // The resolution is read again on each call, even when the camera was already open.
        cameraResolution = camera.getPreviewSize();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Clearing the flag with the camera lets a later openDriver and startPreview start
            // from the beginning.
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览：数据以 Message(what=message, arg1=宽, arg2=高, obj=NV21数据) 发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Outside an active preview the request is dropped without a message, so no DECODE arrives
        // and the frame loop stops.
        if (camera != null && previewing) {
            camera.requestFrame(handler, message);
        }
    }

    /**
     * 预览帧的宽高（横向，x 为长边方向的宽）
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
