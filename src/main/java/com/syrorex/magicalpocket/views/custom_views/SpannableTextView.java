/*
 * A text view that, while drawing, cuts its text to a line limit, ends it with "..." and reports
 * the shortened text to an optional listener. setBuilderListener sets both the listener and a page
 * name. Two specific page names raise the limit from 3 lines to 10, and any other name, or none,
 * keeps the limit at 3.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

public class SpannableTextView extends AppCompatTextView {
    private StringBuilderListener builderListener;
    private String pageName;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBuilderListener(String pageName, StringBuilderListener builderListener) {
        this.builderListener = builderListener;
        this.pageName = pageName;
    }

    /**
     * getLineVisibleEnd(n) returns the character offset where line n+1 ends, and the text is cut 4
     * characters before that point. For example, with a limit of 3, a third line ending at offset
     * 60 and a 100-character text, 56 characters are kept and "..." is appended. Any exception,
     * such as an offset under 4, is printed and the text is drawn as it is.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            CharSequence text = getText();
            if (("HuatiHaowuListFragment".equals(pageName)) || "DynamicHuaTiActivity".equals(pageName)) {
                if (getLayout().getLineCount() > 10) {
                    int temp = getLayout().getLineVisibleEnd(9);
                    if (text.length() > temp) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(text.subSequence(0, temp - 4)).append("...");
                        // Replaces the view's text, so the full text is no longer held by this
                        // view.
                        setText(builder);
                        if (builderListener != null) builderListener.builderListener(builder);
                    }
                }
            } else {
                if (getLayout().getLineCount() > 3) {
                    int temp = getLayout().getLineVisibleEnd(2);
                    if (text.length() > temp) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(text.subSequence(0, temp - 4)).append("...");
                        setText(builder);
                        if (builderListener != null) builderListener.builderListener(builder);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drawing goes ahead whether truncation happened, was skipped or failed.
        super.onDraw(canvas);
    }

    /**
     * Receives the truncated text, and only when a cut was made.
     */
    public interface StringBuilderListener {
        void builderListener(SpannableStringBuilder builder);
    }
}
