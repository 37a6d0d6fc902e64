/*
 * A TextView that keeps its text on one line by shrinking the font until the text fits the
 * available width. The available width subtracts padding, the compound-drawable padding and the
 * widths of all compound drawables. onDraw runs the fit on every draw with the current width.
 * Because the search starts from the current text size and only ever decreases it, a shrunk size
 * is never raised again.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SingleLineZoomTextView extends TextView {
    private Paint mPaint;
    private float mTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    /**
     * Does nothing for a non-positive width, such as before layout.
     */
    public void refitText(String text, int textViewWidth) {
        if (textViewWidth > 0) {
            mTextSize = getTextSize();
            mPaint = new Paint();
            // A copy of the view's paint is used for measuring, so trial sizes do not change how
            // the text is drawn.
            mPaint.set(getPaint());
            Drawable[] drawables =  getCompoundDrawables();
            int drawableWidth = 0;
            // Drawables that are null are skipped; the widths of the rest are taken from their
            // bounds.
            for (int i=0;i<drawables.length;i++){
                if (drawables[i] != null){
                    Rect rect = drawables[i].getBounds();
                    drawableWidth += rect.width();
                }

            }
            // The absolute value turns a negative result positive: a width of 100 with 120 taken
            // by padding and drawables gives 20, not -20.
            int availableTextViewWidth = Math.abs(textViewWidth - getPaddingLeft() - getPaddingRight() - getCompoundDrawablePadding() - drawableWidth);
            float textWidth = getTextLength(mTextSize, text);
            // Lowers the size by 1 px per step and measures again; empty text measures 0, so the
            // loop does not run.
            while (textWidth > availableTextViewWidth) {
                mTextSize--;
                mPaint.setTextSize(mTextSize);
                textWidth = getTextLength(mTextSize, text);
            }
            // The fitted size is applied in pixels, matching the units of getTextSize.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    private float getTextLength(float textSize, String text) {
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits the text currently shown to the view's current width after each draw.
        refitText(this.getText().toString(), this.getWidth());//重新测量文字大小
    }

}
