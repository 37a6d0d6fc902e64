package com.syrorex.magicalpocket.views.custom_views.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * View background: a rounded rectangle (corner radii rx, ry) in color with a soft shadow showing
 * on the sides chosen in ShadowProperty. The shadow sides are inset by the shadow's size so the
 * shadow stays inside the view. Shadow layers need the view's software layer.
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty property;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final float rx, ry;

    public ShadowViewDrawable(ShadowProperty property, int color, float rx, float ry) {
        this.property = property;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        paint.setShadowLayer(property.shadowRadius, 0, property.shadowDy, property.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int r = property.shadowRadius;
        int side = property.shadowSide;
        int dy = property.shadowDy;
        drawRect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? r : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? r + Math.max(-dy, 0) : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? r : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? r + Math.max(dy, 0) : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawRect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
