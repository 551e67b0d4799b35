package com.solreren.workerhome.ui.gui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a RotateBitmap turned and fitted into the view, keeping the matrix
 * that maps the picture's pixels to the screen.
 */
public abstract class ImageViewTouchBase extends ImageView {

    /** Frees a bitmap the view no longer shows. */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    private RotateBitmap displayed;
    private RotateBitmap pending;
    private Recycler recycler;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pending != null && getWidth() > 0) {
            RotateBitmap bitmap = pending;
            pending = null;
            setImageRotateBitmapResetBase(bitmap, true);
        }
    }

    /**
     * Shows bitmap fitted into the view. Before the view has a size it waits for the layout.
     * This view keeps no zoom of its own, so there is nothing for resetSupp to reset.
     */
    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        if (bitmap != null && getWidth() <= 0) {
            pending = bitmap;
            return;
        }
        Bitmap old = displayed == null ? null : displayed.getBitmap();
        Bitmap shown = bitmap == null ? null : bitmap.getBitmap();
        displayed = bitmap;
        setImageBitmap(shown);
        if (old != null && old != shown && recycler != null) {
            recycler.recycle(old);
        }
        if (bitmap != null) {
            Matrix matrix = getFitMatrix(true);
            setImageMatrix(matrix);
        }
    }

    /** Maps the picture's unturned pixels to the view. */
    public Matrix getUnrotatedMatrix() {
        return getFitMatrix(false);
    }

    private Matrix getFitMatrix(boolean withRotation) {
        Matrix matrix = new Matrix();
        if (displayed == null || displayed.getBitmap() == null) {
            return matrix;
        }
        float w = withRotation ? displayed.getWidth() : displayed.getBitmap().getWidth();
        float h = withRotation ? displayed.getHeight() : displayed.getBitmap().getHeight();
        if (withRotation) {
            matrix.set(displayed.getRotateMatrix());
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, w, h), new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        matrix.postConcat(fit);
        return matrix;
    }

    /** Shows nothing and frees the picture that was shown. */
    public void clear() {
        setImageRotateBitmapResetBase(null, true);
    }
}
