/*
 * Draws a pill-shaped progress bar. A grey track fills the whole view, and a red bar drawn over it
 * is sized by currentCount against maxCount.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal progress bar: a light track filled from the left by currentCount / maxCount.
 */
public class ProgressViewHorizontal extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxCount = 100f;
    private float currentCount;

    public ProgressViewHorizontal(Context context) {
        this(context, null);
    }

    public ProgressViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public void setCurrentCount(int currentCount) {
        // Clamped against the maximum as it is at this moment; lowering the maximum later does not
        // clamp again. Example: maximum 100, set to 150, stores 100.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (maxCount > 0 && currentCount > 0) {
            // Example: width 300, current 25 and maximum 100 give a filled part ending at 75
            // pixels.
            rect.right = getWidth() * currentCount / maxCount;
            paint.setColor(Color.parseColor("#FF4C61"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
