/*
 * Replacement span that draws its text as a rounded label. getSize reserves the label text width
 * plus padding, and draw paints a rounded rectangle and then the text over it. Both build their
 * paint through labelPaint, a copy of the line's paint at 80% of its text size, so the measured
 * and drawn sizes agree.
 */
package com.syrorex.magicalpocket.views.custom_views.text_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small label: smaller text in textColor on a rounded bgColor background,
 * centred on the line.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    private Paint labelPaint(Paint paint) {
        // Works on a copy, so the size and colour changes never reach the paint used for the rest
        // of the line.
        Paint p = new Paint(paint);
        p.setTextSize(paint.getTextSize() * 0.8f);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = labelPaint(paint);
        // Example: a 40 px line font gives a 32 px label font, so the span takes the text width
        // plus 25.6 px, truncated; this matches the two 12.8 px paddings that draw puts beside the
        // text.
        return (int) (p.measureText(text, start, end) + p.getTextSize() * 0.8f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = labelPaint(paint);
        float padding = p.getTextSize() * 0.4f;
        float textWidth = p.measureText(text, start, end);
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        Paint.FontMetrics fm = p.getFontMetrics();
        // Centre of the surrounding text, and the label's text baseline centred on it.
        float center = y + (lineFm.ascent + lineFm.descent) / 2;
        // Moves the label's own baseline so the middle of its ascent-descent band lands on the
        // line's centre.
        float baseline = center - (fm.ascent + fm.descent) / 2;
        // The background reaches half a padding beyond the label font's height above and below,
        // and a full padding on each side of the text.
        RectF rect = new RectF(x, center - (fm.descent - fm.ascent) / 2 - padding / 2,
                x + textWidth + padding * 2, center + (fm.descent - fm.ascent) / 2 + padding / 2);
        p.setColor(bgColor);
        canvas.drawRoundRect(rect, padding, padding, p);
        p.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, baseline, p);
    }
}
