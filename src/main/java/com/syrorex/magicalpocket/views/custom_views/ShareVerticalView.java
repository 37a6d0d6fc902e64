package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small share badge that keeps flipping upwards between "分享" and "赚¥<income>" every
 * INTERVAL ms once the income is set, until stopAutoScroll.
 */
public class ShareVerticalView extends FrameLayout {

    private static final int INTERVAL = 2000;
    protected final TextView shareTv;
    protected final TextView incomeTv;
    private boolean scrolling;
    private boolean showingShare = true;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            flip(showingShare ? shareTv : incomeTv, showingShare ? incomeTv : shareTv);
            showingShare = !showingShare;
            postDelayed(this, INTERVAL);
        }
    };

    public ShareVerticalView(Context context) {
        this(context, null);
    }

    public ShareVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareTv = addLine("分享");
        incomeTv = addLine("");
        incomeTv.setVisibility(INVISIBLE);
    }

    private TextView addLine(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#FF4C61"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * Moves out up and away while in comes up from below.
     */
    protected void flip(TextView out, TextView in) {
        int h = getHeight();
        in.setVisibility(VISIBLE);
        in.setTranslationY(h);
        in.animate().translationY(0).setDuration(300).start();
        out.animate().translationY(-h).setDuration(300).start();
    }

    /**
     * income is the formatted amount, e.g. "1.50".
     */
    public void setShareIncome(String income) {
        incomeTv.setText("赚¥" + income);
        if (!scrolling) {
            scrolling = true;
            postDelayed(flip, INTERVAL);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(flip);
    }
}
