/*
 * Folds long text to a fixed number of lines. setText records the incoming text as fullText,
 * resets to folded and posts applyFold, so the fold is computed after layout, once the width is
 * known. applyFold lays fullText out in a StaticLayout at the content width. If it runs past
 * MAX_LINES lines, it builds either the trimmed text or the full text with a clickable tail and
 * sets that text with applying true, so it is not taken for new content. A tap on the tail flips
 * expanded and runs applyFold again.
 */
package com.syrorex.magicalpocket.views.custom_views.flodtextview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * TextView that folds text longer than MAX_LINES lines to those lines ending in "...展开"; tapping
 * the tail expands it to the full text ending in " 收起", which folds it again.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int MAX_LINES = 3;
    private static final String EXPAND = "展开";
    private static final String FOLD = " 收起";
    private CharSequence fullText;
    private boolean expanded;
    /**
     * True only while applyFold sets its own text; this keeps fullText and expanded unchanged and
     * stops another fold from being posted.
     */
    private boolean applying;

    public SpannableFoldTextView(Context context) {
        super(context);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            fullText = text == null ? "" : text;
            expanded = false;
        }
        super.setText(text, type);
        if (!applying) {
            // Posted because the width is 0 before the first layout, and applyFold gives up on a
            // non-positive width.
            post(new Runnable() {
                @Override
                public void run() {
                    applyFold();
                }
            });
        }
    }

    private void applyFold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Text of MAX_LINES lines or fewer is left exactly as set, with no tail.
        if (layout.getLineCount() <= MAX_LINES) {
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String tail;
        if (expanded) {
            sb.append(fullText);
            tail = FOLD;
        } else {
            // Trims the last shown line until "...展开" fits after it.
            int end = layout.getLineEnd(MAX_LINES - 1);
            int lineStart = layout.getLineStart(MAX_LINES - 1);
            // For example, with a width of 300 px and a tail 40 px wide, room is 260; characters
            // are dropped from the end of the third line until that line measures 260 or less.
            float room = width - getPaint().measureText("..." + EXPAND);
            while (end > lineStart && getPaint().measureText(fullText, lineStart, end) > room) {
                end--;
            }
            // Trailing newlines are dropped so the "..." stays on the last shown line instead of
            // starting a new one.
            while (end > lineStart && fullText.charAt(end - 1) == '\n') {
                end--;
            }
            sb.append(fullText.subSequence(0, end)).append("...");
            tail = EXPAND;
        }
        int start = sb.length();
        sb.append(tail);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                applyFold();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        applying = true;
        setText(sb);
        applying = false;
        // The movement method is what passes taps to the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
