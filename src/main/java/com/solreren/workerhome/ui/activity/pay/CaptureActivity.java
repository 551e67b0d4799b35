/*
 * Runs a camera preview that reads QR codes and turns the decoded text into an order query.
 * onResume builds a fresh CameraManager and opens the camera either at once, when the preview
 * surface already exists, or later from surfaceCreated. Opening the camera creates the decode
 * handler and computes the crop rectangle that getCropRect exposes. onPause tears the handler and
 * camera down again, and hasSurface carries the surface state between these callbacks. Decoded
 * text of 10 characters leads to the user's order query, text of 20 characters to the order detail
 * query, and anything else to an invalid-code toast.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.OrderInfoApi;
import com.solreren.workerhome.core.lib.scan.camera.CameraManager;
import com.solreren.workerhome.core.lib.scan.utils.CaptureActivityHandler;
import com.solreren.workerhome.core.lib.scan.utils.InactivityTimer;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.RsaUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 条码扫描
 */

public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private SurfaceView surfaceView = null;
    private RelativeLayout container;
    private RelativeLayout cropView;
    /**
     * Stays null until the camera has opened and calculateCropRect has run. It holds camera
     * preview coordinates, not screen pixels.
     */
    private Rect cropRect = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume and onPause read it to
     * decide whether to open the camera now or wait for the surface callback.
     */
    private boolean hasSurface = false;
    /**
     * Quit and nulled in onPause and cleared again in onResume, so each resume gets a new handler
     * from initCamera.
     */
    private CaptureActivityHandler handler;
    private ImageView scanLine;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;

    private OrderInfoApi orderInfoRequest;
    private String orderNo;
    UserOrderEntity orderEntity;
    ArrayList<UserOrderEntity> orderList;
    String workerId;

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.capture), R.drawable.btn_back);
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
    }

    @Override
    protected void initData() {
        inactivityTimer = new InactivityTimer(this);
        orderInfoRequest = new OrderInfoApi();
        // The scan line slides from the top of its parent down to 90% of the parent's height over
        // 4.5 seconds, then restarts from the top without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onMyClick(View v) {
    }

    @Override
    public void onCreateMyView() {
        // The flag keeps the screen on while this window is shown, so it does not dim during a
        // scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void initOnClick() {
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped and dropped before the camera driver is closed; the next
        // resume creates a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // Without a surface, the callback that onResume registered is removed, so a surface
        // created while paused cannot open the camera.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager on each resume pairs with closeDriver in onPause, which relies on
        // cameraManager having been set by an earlier resume.
        cameraManager = new CameraManager(getApplication());
        handler = null;

        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second call while the camera is already open, such as from a late surface callback,
        // only logs a warning.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is created only after the driver opens, and the crop rectangle after
            // that, because the rectangle reads the camera resolution.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager,
                        768);
            }
            calculateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    /**
     * 请求订单信息
     */
    private void requestOrderInfo() throws JSONException {
        String userId = mConfigDao.getUserId();
        // The user id is sent both as is and RSA-encrypted with the stored token.
        String key = RsaUtil.encryptString(userId, mConfigDao.getToken());
        // The loading dialog is shown before the request is sent, and CaptureOrderCallback
        // receives the reply.
        showLoadingDialog(getString(R.string.loading));
        orderInfoRequest.queryOrderDetail(getString(R.string.commonUrl), userId, key, orderNo, getString(R.string.FsGetOrderInfo), new CaptureOrderCallback(this));
    }

    /**
     * 请求该用户的订单
     */
    private void requestUserOrders() throws JSONException {
        String userId = mConfigDao.getUserId();
        String key = RsaUtil.encryptString(userId, mConfigDao.getToken());
        showLoadingDialog(getString(R.string.loading));
        // Same pattern as requestOrderInfo, without an order number; CaptureOrderListCallback
        // receives the reply.
        orderInfoRequest.queryUserOrder(getString(R.string.commonUrl), userId, key, getString(R.string.FsGetUserOrdersByUser), new CaptureOrderListCallback(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first creation after the surface was gone opens the camera; repeated calls
        // while hasSurface is true do nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public Handler getHandler() {
        return handler;
    }

    public void handleDecodeResult(com.google.zxing.Result rawResult,
                                   Bundle bundle) {
        // Each decode counts as activity for the inactivity timer before the text is checked.
        inactivityTimer.onActivity();
        String result = rawResult.getText().toString();
        if (result != null) {
            // Only the text length decides the meaning. For example, a 10-character code is stored
            // as workerId, a 20-character one as orderNo, and a 15-character one gets the
            // invalid-code toast.
            if (result.length() == 10) {
                workerId = result;
                try {
                    requestUserOrders();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (result.length() == 20){
                orderNo = result;
                try {
                    requestOrderInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast("无效的二维码");
            }
        } else {
            showShortToast("无效的二维码");
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                CaptureActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new FinishOnClickListener(CaptureActivity.this));
        builder.setOnCancelListener(new FinishOnCancelListener(CaptureActivity.this));
        builder.show();
    }

    private void calculateCropRect() {
        // The resolution's y is used as the width and its x as the height, so the camera axes line
        // up with the container's width and height.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] cropLocation = new int[2];
        cropView.getLocationInWindow(cropLocation);
        int cropWidth = cropView.getWidth(),//获取布局中正方向框的宽度
                cropHeight = cropView.getHeight(),
                cropX = cropLocation[0],//获取布局中正方向框位于屏幕中的X坐标
                cropY = cropLocation[1] - getStatusBarHeight(),
                containerWidth = container.getWidth(),
                containerHeight = container.getHeight();
        // Each crop edge is scaled from container pixels into camera pixels. For example, a
        // 1280x720 resolution (width 720, height 1280 after the swap), a 1080x1920 container and a
        // 600x600 crop at (240, 500) give left 160, top 333, right 560 and bottom 733; integer
        // division rounds down.
        int previewLeft = cropX * cameraWidth / containerWidth,
                previewTop = cropY * cameraHeight / containerHeight,
                previewRight = cropWidth * cameraWidth / containerWidth + previewLeft,
                previewBottom = cropHeight * cameraHeight / containerHeight + previewTop;
        cropRect = new Rect(previewLeft, previewTop, previewRight, previewBottom);
    }

    private int getStatusBarHeight() {
        // Reads the status bar height id through reflection on the internal dimension class and
        // converts it to pixels. Any failure is printed and 0 is returned, which leaves cropY
        // equal to the crop view's window y.
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Returns null until the camera has been opened once.
     */
    public Rect getCropRect() {
        return cropRect;
    }
}
