/*
 * Draws a static circular progress look: a filled inner disc, a grey ring around it, and a yellow
 * arc laid over the ring. The constructors prepare one shared Paint and one arc rectangle, and the
 * styled attributes supply only the inner fill colors. onMeasure makes the view square, and onDraw
 * restyles the shared Paint before each of its three shapes.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrorex.magicalpocket.R;

public class CircleProgressbarAnim extends View {

    /**
     * Shared by all three shapes in onDraw, so each drawing step sets the style, color and width
     * it relies on.
     */
    private Paint mPaint;
    final Rect bounds = new Rect();

    private int outLineColor = Color.parseColor("#9B9B9B");
    private float outLineWidth = 4;
    /**
     * Resolved for the current drawable state in onDraw; it stays transparent unless the layout
     * attribute supplies a list.
     */
    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressLineColor = Color.parseColor("#FFDD55");
    private RectF mArcRect;

    public CircleProgressbarAnim(Context context) {
        this(context, null);
    }

    public CircleProgressbarAnim(Context content, AttributeSet attrs) {
        this(content, attrs, 0);
    }

    public CircleProgressbarAnim(Context content, AttributeSet attrs, int defStyle) {
        super(content, attrs, defStyle);

        mPaint = new Paint();
        mArcRect = new RectF();
        initialize(content, attrs);
    }

    private void initialize(Context content, AttributeSet attrs) {

        mPaint.setAntiAlias(true);

        // Only the attribute at index 4 of the CircleProgressbar styleable is read; without it the
        // fill stays transparent, and recycle hands the array back for reuse.
        TypedArray a = content.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar);
        if (a.hasValue(4)) {
            inCircleColors = a.getColorStateList(4);
        } else {
            inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The radius comes from the smaller side so the circle fits, though after onMeasure both
        // sides are normally equal. Example: bounds of 200 by 200 with width 4 give radius 100, a
        // fill of radius 94, and a ring stroked at radius 96 that covers 94 to 98.
        int totalWidth = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        float radius = totalWidth / 2.0f;

        int inCircleColor;
        // Falls back to 0, fully transparent, when no state in the list matches.
        inCircleColor = inCircleColors.getColorForState(getDrawableState(), 0);

        // 圆形
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inCircleColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth * 1.5f, mPaint);

        // 外层轮廓
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth, mPaint);

        // 圆弧
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setAntiAlias(true);
        // Inset by the stroke width, so for 200 by 200 the oval spans 4 to 196 and the arc lies on
        // the same 96 radius as the ring.
        mArcRect.set(
                bounds.left + outLineWidth,
                bounds.top + outLineWidth,
                bounds.right - outLineWidth,
                bounds.bottom - outLineWidth
        );
        // Starts at twelve o'clock (-90 degrees) and sweeps 300 degrees clockwise, leaving a fixed
        // 60 degree gap; the sweep does not depend on any progress value.
        canvas.drawArc(mArcRect, -90, 300, false, mPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Both sides take the larger measured side, so a 200 by 120 result becomes 200 by 200 and
        // can exceed what the parent offered.
        int size = width > height ? width : height;
        setMeasuredDimension(size, size);
    }
}
