/*
 * Tracks one pressed ClickableSpan across a touch gesture. ACTION_DOWN finds the span under the
 * finger with spanAt and paints a highlight over its text range. ACTION_MOVE drops the press once
 * the finger leaves that span, and ACTION_UP fires onClick only if the finger is still on the same
 * span. pressedSpan and highlight carry the state from one event to the next, and clear resets
 * both so the next gesture starts fresh.
 */
package com.syrorex.magicalpocket.views.custom_views.like_comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the ClickableSpans of a TextView tappable: the pressed span gets a selectorColor
 * background until the finger lifts, and a lift on it runs its onClick. Touches outside any span
 * are not consumed, so the row around the text still gets them.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int selectorColor;
    /**
     * The span the current gesture started on. It is null between gestures and once the finger has
     * slid off, so every later event of that gesture goes unconsumed.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan highlight;

    public CircleMovementMethod(int selectorColor) {
        this.selectorColor = selectorColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                highlight = new BackgroundColorSpan(selectorColor);
                // Covers exactly the clickable span's range. The highlight object is kept so clear
                // removes this one span and leaves other background spans alone.
                buffer.setSpan(highlight, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
            return false;
        }
        // Any event without a live press is not consumed, including an UP after the finger slid
        // off.
        if (pressedSpan == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (spanAt(widget, buffer, event) != pressedSpan) {
                clear(buffer);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = pressedSpan;
            // Checked before clear, because clear nulls pressedSpan; the span is kept in a local
            // for the same reason.
            boolean onSpan = spanAt(widget, buffer, event) == span;
            clear(buffer);
            if (onSpan) {
                span.onClick(widget);
            }
            return true;
        }
        // Other actions, such as ACTION_CANCEL, end the press without a click.
        clear(buffer);
        return true;
    }

    private void clear(Spannable buffer) {
        if (highlight != null) {
            buffer.removeSpan(highlight);
            highlight = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates to layout coordinates by dropping padding and adding scroll.
        // For example, a touch at x 50 with 16 px left padding and no scroll lands at layout x 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this check, a tap in the empty space past a line's end would map to the line's
        // last character and could hit a span ending there.
        if (x > layout.getLineWidth(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // If spans overlap at this offset, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
