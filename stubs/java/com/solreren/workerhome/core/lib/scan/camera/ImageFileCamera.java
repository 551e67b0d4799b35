/*
 * Stand-in for the phone's camera (a device, which can't be had here): a camera that films one
 * picture file. Whoever runs the app (a test) points it at a picture with setImageFile before the
 * scan screen opens; with none set there is no camera, and opening it fails as on a device without
 * one. Each requested preview frame is that picture as the sensor sees it: NV21, turned a quarter
 * to the left like a phone's landscape sensor, so the scanner's turn for the portrait screen shows
 * it upright. It draws no preview on the screen.
 */
package com.solreren.workerhome.core.lib.scan.camera;

import android.graphics.Point;
import android.os.Handler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class ImageFileCamera {

    private static volatile File imageFile;

    private final int width;
    private final int height;
    private final byte[] frame;
    private boolean previewing;

    /** The picture the camera films from the next open on (PNG, JPEG, BMP or GIF); null: no camera. */
    public static void setImageFile(File file) {
        imageFile = file;
    }

    static ImageFileCamera open() throws IOException {
        File file = imageFile;
        if (file == null) {
            throw new IOException("No camera on this device");
        }
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("Camera cannot read " + file);
        }
        return new ImageFileCamera(image);
    }

    private ImageFileCamera(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        width = h;
        height = w;
        frame = new byte[width * height * 3 / 2];
        for (int iy = 0; iy < h; iy++) {
            for (int ix = 0; ix < w; ix++) {
                int rgb = image.getRGB(ix, iy);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                // picture (ix, iy) lands on frame (iy, w - 1 - ix)
                frame[(w - 1 - ix) * width + iy] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            }
        }
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
    }

    Point getPreviewSize() {
        return new Point(width, height);
    }

    synchronized void startPreview() {
        previewing = true;
    }

    synchronized void stopPreview() {
        previewing = false;
    }

    /** One frame, sent at once as Message(what, arg1 width, arg2 height, obj NV21 bytes). */
    synchronized void requestFrame(Handler handler, int what) {
        if (previewing && handler != null) {
            handler.obtainMessage(what, width, height, frame.clone()).sendToTarget();
        }
    }

    synchronized void release() {
        previewing = false;
    }
}
