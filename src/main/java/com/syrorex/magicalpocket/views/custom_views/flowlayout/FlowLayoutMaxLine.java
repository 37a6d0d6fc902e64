package com.syrorex.magicalpocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout that shows at most maxLine lines; the tags that would wrap past them are hidden.
 */
public class FlowLayoutMaxLine extends FlowLayout {

    public FlowLayoutMaxLine(Context context) {
        super(context);
    }

    public FlowLayoutMaxLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }
}
