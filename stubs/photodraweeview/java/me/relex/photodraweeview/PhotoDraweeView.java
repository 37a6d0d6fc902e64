// Stand-in for the PhotoDraweeView library: a SimpleDraweeView whose picture can be zoomed with
// pinch or double tap and panned while zoomed, through a Matrix applied when drawing. A single
// tap goes to the OnViewTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Unlike the library, zoom and pan change at once with no animation, and a fling does not keep the
 * picture moving.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private int mImageWidth, mImageHeight;
    private OnViewTapListener mTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here only toggles between scale 1 and twice that, while the library
                // steps through a medium and a maximum scale.
                if (getScale() > 1.01f) {
                    mMatrix.reset();
                } else {
                    mMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                fixBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1.01f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mTapListener = listener;
    }

    /** Size of the loaded picture; resets the zoom. */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Area the picture takes at zoom 1: fitted into the view when its size is known. */
    private void baseRect(RectF rect) {
        float w = getWidth(), h = getHeight();
        rect.set(0, 0, w, h);
        if (mImageWidth > 0 && mImageHeight > 0 && w > 0 && h > 0) {
            float fit = Math.min(w / mImageWidth, h / mImageHeight);
            float iw = mImageWidth * fit, ih = mImageHeight * fit;
            rect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        }
    }

    /** Keeps the zoomed picture covering the view (or centred where it is smaller). */
    private void fixBounds() {
        baseRect(mRect);
        mMatrix.mapRect(mRect);
        float w = getWidth(), h = getHeight(), dx = 0, dy = 0;
        if (mRect.width() <= w) {
            dx = (w - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < w) {
            dx = w - mRect.right;
        }
        if (mRect.height() <= h) {
            dy = (h - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < h) {
            dy = h - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed, the parent (a pager) must not take the drag, unless the picture is
        // already at its left or right edge.
        ViewParent parent = getParent();
        if (parent != null) {
            boolean keep = getScale() > 1.01f || event.getPointerCount() > 1;
            if (keep && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                baseRect(mRect);
                mMatrix.mapRect(mRect);
                keep = mRect.left < -1 && mRect.right > getWidth() + 1;
            }
            parent.requestDisallowInterceptTouchEvent(keep);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
