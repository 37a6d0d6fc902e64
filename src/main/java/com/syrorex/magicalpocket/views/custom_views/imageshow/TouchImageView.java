/*
 * Uses three matrices: baseMatrix fits the drawable to the view, zoomMatrix holds the pinch and
 * double-tap scaling and the drags in view coordinates, and drawMatrix, their product, goes to the
 * ImageView. Gesture callbacks change zoomMatrix and then call apply(). apply() maps the drawable
 * bounds, works out the shift that keeps the picture filling or centred in the view, and writes
 * that shift back into zoomMatrix. scale tracks the total zoom so zoomBy can clamp it without
 * reading the matrix; fit() resets everything on a new size or drawable.
 */
package com.syrorex.magicalpocket.views.custom_views.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zoomable picture: fitted to the view at first, pinch or double tap zooms (1x..MAX_SCALE), a
 * zoomed picture can be dragged within its bounds. For the pager around it: pagerCanScroll()
 * while not zoomed, and onLeftSide / onRightSide when a zoomed picture touches that edge.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Matches the scaling held in zoomMatrix; zoomBy keeps it between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Public flags for the pager. They start true because an unzoomed, fitted picture touches both
     * edges.
     */
    public boolean onLeftSide = true;
    public boolean onRightSide = true;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags move the picture only while it is zoomed. The distances are the scroll
                // since the last event, so they are negated to make the picture follow the finger.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // On a zoomed picture, 1/scale returns it to 1x (for example, scale 2.5 gives
                // 0.4); otherwise the zoom doubles.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    public boolean pagerCanScroll() {
        return scale <= 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    /**
     * Centres the picture scaled to fit the view and drops any zoom.
     */
    private void fit() {
        Drawable d = getDrawable();
        // Waits until the view has a size and the drawable reports a positive intrinsic width.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the picture.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        scale = 1f;
        apply();
    }

    private void zoomBy(float factor, float fx, float fy) {
        // For example, at scale 2.5 a pinch factor of 1.6 wants 4, which is clamped to 3, so the
        // factor actually applied is 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        zoomMatrix.postScale(factor, factor, fx, fy);
        apply();
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller) and updates the
     * edge flags.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit.
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        int w = getWidth(), h = getHeight();
        // A picture narrower than the view is centred. A wider one is moved only to close a gap at
        // an edge: for example, a 1500 px picture at left 50 in a 1000 px view gets dx -50.
        if (rect.width() <= w) {
            dx = (w - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        // The shift also goes into zoomMatrix, so the correction carries over to the next gesture.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        // A 1-pixel tolerance absorbs float rounding when checking the edges.
        onLeftSide = rect.left + dx >= -1;
        onRightSide = rect.right + dx <= w + 1;
        setImageMatrix(drawMatrix);
    }
}
