package com.solreren.workerhome.ui.gui.promosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted into the view and lets the user mark places on it with a finger. The
 * marks are kept in picture pixels, so save() writes them onto the full picture.
 */
public class MosaicView extends View {

    /** How a finger marks the picture: PATH draws a line along the finger. */
    public enum Mode {
        PATH
    }

    /** How a mark looks: COLOR paints it in the mosaic colour. */
    public enum Effect {
        COLOR
    }

    /** True until the picture has been fitted into the view again (after a new picture or a turn). */
    public boolean first = true;

    private Bitmap bitmap;
    private String outPath;
    private Mode mode = Mode.PATH;
    private Effect effect = Effect.COLOR;
    private int mosaicColor = 0xFF6A10DA;
    private final float strokeWidth;
    private final List<Path> marks = new ArrayList<Path>();
    private final List<Float> markWidths = new ArrayList<Float>();
    private Path currentMark;
    private final Matrix toView = new Matrix();
    private final Matrix toPicture = new Matrix();
    private final Paint markPaint = new Paint();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Loads the picture to mark; the marks made so far are dropped. */
    public void setSrcPath(String path) {
        bitmap = BitmapUtil.getImage(path);
        marks.clear();
        markWidths.clear();
        first = true;
        invalidate();
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setMosaicColor(int color) {
        mosaicColor = color;
    }

    /** Removes every mark. */
    public void clear() {
        marks.clear();
        markWidths.clear();
        currentMark = null;
        invalidate();
    }

    /** Turns the picture a quarter: clockwise for 0, anticlockwise otherwise. */
    public void rotate(int direction) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(direction == 0 ? 90 : -90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        first = true;
        invalidate();
    }

    /**
     * Writes the picture with its marks to the out path as PNG: 0 done, -1 no picture, -2 no
     * mark yet, -3 it could not be written.
     */
    public int save() {
        if (bitmap == null) {
            return -1;
        }
        if (marks.isEmpty()) {
            return -2;
        }
        FileOutputStream out = null;
        try {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            drawMarks(canvas);
            out = new FileOutputStream(outPath);
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void drawMarks(Canvas canvas) {
        markPaint.setColor(effect == Effect.COLOR ? mosaicColor : 0xFF000000);
        for (int i = 0; i < marks.size(); i++) {
            markPaint.setStrokeWidth(markWidths.get(i));
            canvas.drawPath(marks.get(i), markPaint);
        }
    }

    private void fitPicture() {
        toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        toView.invert(toPicture);
        first = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        first = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (first) {
            fitPicture();
        }
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawMarks(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || mode != Mode.PATH) {
            return false;
        }
        if (first) {
            fitPicture();
        }
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentMark = new Path();
                currentMark.moveTo(point[0], point[1]);
                marks.add(currentMark);
                markWidths.add(toPicture.mapRadius(strokeWidth));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (currentMark != null) {
                    currentMark.lineTo(point[0], point[1]);
                }
                break;
        }
        invalidate();
        return true;
    }
}
