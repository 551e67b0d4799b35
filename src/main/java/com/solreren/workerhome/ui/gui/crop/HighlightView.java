package com.solreren.workerhome.ui.gui.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop box over a picture: kept in picture pixels, drawn in view pixels, with the area
 * outside it dimmed. The user moves it from the inside and resizes it from an edge.
 */
public class HighlightView {
    static final int GROW_NONE = 0;
    static final int GROW_LEFT = 1;
    static final int GROW_RIGHT = 2;
    static final int GROW_TOP = 4;
    static final int GROW_BOTTOM = 8;
    static final int MOVE = 32;

    private static final float HIT_TOLERANCE = 40f;

    private final View viewContext;
    private Matrix matrix;
    private Rect imageRect;
    private RectF cropRect;
    private boolean maintainAspectRatio;
    private float initialAspectRatio;
    private boolean focused;
    private final Paint outsidePaint = new Paint();
    private final Paint outlinePaint = new Paint();

    public HighlightView(View context) {
        viewContext = context;
        outsidePaint.setColor(0x88000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setAntiAlias(true);
    }

    /**
     * m maps picture pixels to the view; imageRect is the whole picture and cropRect the first
     * box, both in picture pixels.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        matrix = new Matrix(m);
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.maintainAspectRatio = maintainAspectRatio;
        initialAspectRatio = cropRect.width() / cropRect.height();
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    /** The box in picture pixels times scale (the sample size the picture was decoded at). */
    public Rect getScaledCropRect(float scale) {
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    private RectF getDrawRect() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return r;
    }

    void draw(Canvas canvas) {
        RectF r = getDrawRect();
        int w = viewContext.getWidth();
        int h = viewContext.getHeight();
        canvas.drawRect(0, 0, w, r.top, outsidePaint);
        canvas.drawRect(0, r.bottom, w, h, outsidePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, outsidePaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, outsidePaint);
        outlinePaint.setColor(focused ? Color.WHITE : Color.GRAY);
        canvas.drawRect(r, outlinePaint);
    }

    /** Which edges (or the inside, MOVE) the view point x, y touches. */
    int getHit(float x, float y) {
        RectF r = getDrawRect();
        boolean vertical = y >= r.top - HIT_TOLERANCE && y < r.bottom + HIT_TOLERANCE;
        boolean horizontal = x >= r.left - HIT_TOLERANCE && x < r.right + HIT_TOLERANCE;
        int edge = GROW_NONE;
        if (vertical && Math.abs(r.left - x) < HIT_TOLERANCE) {
            edge |= GROW_LEFT;
        }
        if (vertical && Math.abs(r.right - x) < HIT_TOLERANCE) {
            edge |= GROW_RIGHT;
        }
        if (horizontal && Math.abs(r.top - y) < HIT_TOLERANCE) {
            edge |= GROW_TOP;
        }
        if (horizontal && Math.abs(r.bottom - y) < HIT_TOLERANCE) {
            edge |= GROW_BOTTOM;
        }
        if (edge == GROW_NONE && r.contains(x, y)) {
            edge = MOVE;
        }
        return edge;
    }

    /** Moves or resizes the box by a finger motion of dx, dy view pixels on the given edges. */
    void handleMotion(int edge, float dx, float dy) {
        RectF r = getDrawRect();
        float xDelta = dx * (cropRect.width() / r.width());
        float yDelta = dy * (cropRect.height() / r.height());
        if (edge == MOVE) {
            cropRect.offset(xDelta, yDelta);
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else if (edge != GROW_NONE) {
            float growX = ((edge & GROW_LEFT) != 0 ? -xDelta : 0) + ((edge & GROW_RIGHT) != 0 ? xDelta : 0);
            float growY = ((edge & GROW_TOP) != 0 ? -yDelta : 0) + ((edge & GROW_BOTTOM) != 0 ? yDelta : 0);
            growBy(growX, growY);
        }
        viewContext.invalidate();
    }

    /** Grows the box by dx, dy picture pixels about its centre, inside the picture and not below 25 px. */
    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / initialAspectRatio;
            } else {
                dx = dy * initialAspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        r.inset(-dx / 2, -dy / 2);
        float minSide = 25f;
        if (r.width() < minSide || r.height() < minSide
                || r.width() > imageRect.width() || r.height() > imageRect.height()) {
            return;
        }
        r.offset(Math.max(0, imageRect.left - r.left), Math.max(0, imageRect.top - r.top));
        r.offset(Math.min(0, imageRect.right - r.right), Math.min(0, imageRect.bottom - r.bottom));
        cropRect.set(r);
    }
}
