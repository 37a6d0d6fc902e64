package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * ShareVerticalView whose new line also pops in (scales up from small) as it flips in.
 */
public class ShareVerticalAnimView extends ShareVerticalView {

    public ShareVerticalAnimView(Context context) {
        this(context, null);
    }

    public ShareVerticalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void flip(TextView out, TextView in) {
        in.setScaleX(0.6f);
        in.setScaleY(0.6f);
        in.animate().scaleX(1f).scaleY(1f).setDuration(300);
        super.flip(out, in);
    }
}
