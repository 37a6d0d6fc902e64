/*
 * Image span that keeps its picture vertically centred on the text line. getSize widens the line
 * metrics enough to fit the image and returns the image width; draw shifts the drawable so its
 * middle meets the middle of the font's ascent-to-descent band.
 */
package com.syrorex.magicalpocket.views.custom_views.text_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line instead of sitting on the baseline.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            // Keeps the line at least as tall as the image, centred on the text's own metrics.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int imageHeight = d.getBounds().height();
            // Example: ascent -40 and descent 10 give fontHeight 50 and centre -15; a 60 px image
            // gives half 30, so ascent and top become -45 and descent and bottom 15.
            int half = Math.max(fontHeight, imageHeight) / 2;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline y plus the font's centre offset, minus half the image height, gives the image's
        // top edge.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
