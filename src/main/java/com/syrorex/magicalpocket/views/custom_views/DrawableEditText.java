/*
 * Draws an edit field so that its left compound drawable and its text appear centred together,
 * rather than pinned to the left edge. onDraw shifts the canvas right before the normal drawing
 * and restores it afterwards. Without a left drawable the field draws unchanged.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class DrawableEditText extends AppCompatEditText {
    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            int itemWidth = drawableLeft.getIntrinsicWidth();
            int itemPadding = getCompoundDrawablePadding();
            // This is the width of the trimmed text. When it is zero the hint width is used
            // instead, so an empty field still centres the drawable together with its hint.
            int textWidth = (int) getPaint().measureText(this.getText().toString().trim());
            int itemTotalWidth = itemWidth + itemPadding;
            if (textWidth == 0) {
                CharSequence hint = this.getHint();
                itemTotalWidth = itemTotalWidth + (int) getPaint().measureText(hint == null ? "" : hint.toString().trim());
            } else {
                itemTotalWidth = itemTotalWidth + textWidth;
            }
            // Example: width 400, drawable 40, padding 10 and text 150 give a total of 200, so the
            // shift is (400 - 200) / 2 = 100 pixels. If the content is wider than the view, the
            // shift is negative.
            canvas.save();
            //然后动态的计算该平移距离x = (控件宽度 - 总长度) / 2
            canvas.translate((getWidth() - itemTotalWidth) / 2, 0);
        }
        super.onDraw(canvas);
        // restore runs only when save did, which keeps the canvas save stack balanced.
        if (drawableLeft != null) {
            canvas.restore();
        }
    }
}
