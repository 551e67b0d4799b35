/*
 * Draws the fitted picture with every crop box over it, and routes each finger gesture to one box.
 * On touch-down, the first box that reports a hit becomes the target, and the kind of hit (edge
 * bits or MOVE) is kept for the whole gesture. Each later move sends that box only the step since
 * the previous event, until the finger lifts or the gesture is cancelled.
 */
package com.solreren.workerhome.ui.gui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture to crop with its crop boxes on top; a finger on a box moves or resizes it.
 */
public class CropImageView extends ImageViewTouchBase {

    /**
     * List order sets hit priority on touch-down and drawing order, so later boxes are drawn over
     * earlier ones.
     */
    public List<HighlightView> highlightViews = new ArrayList<HighlightView>();
    /** The screen this view crops for. */
    public Context context;

    /**
     * Gesture state, set on touch-down and cleared on lift or cancel.
     */
    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Boxes are drawn after the picture so they and their dimmed surroundings cover it.
        for (HighlightView highlightView : highlightViews) {
            highlightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        // This break leaves only the loop, so the first box hit wins.
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    // lastX and lastY are updated after each step, so the deltas are in view
                    // pixels between consecutive events rather than from the touch-down point.
                    motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // From here on, moves are ignored until a new touch-down hits a box.
                motionHighlightView = null;
                break;
        }
        // Always claiming the event keeps the rest of the gesture coming to this view, even when
        // no box was hit.
        return true;
    }
}
