/*
 * Builds one centered TextView per title in setTabData and styles them in updateTabSelection. The
 * tab at currentTab gets white text on a filled background; the others get colored text and no
 * background, over a frame stroked in the same color. A tap on the current tab only reports a
 * reselect. A tap elsewhere reports a select and also moves the selection, unless follow is set.
 * setTabSpaceEqual only affects tabs added by a later setTabData call.
 */
package com.syrorex.magicalpocket.views.custom_views.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.views.custom_views.tablayout.listener.OnTabSelectListener;

/**
 * Segmented control: a row of titles in a rounded frame, the selected one filled. Not bound to a
 * pager; the page switches content from OnTabSelectListener.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * Used for the frame stroke, the selected fill and the unselected text.
     */
    private static final int SELECT_COLOR = Color.parseColor("#FF4C61");
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean tabSpaceEqual = true;
    /**
     * In follow mode a tap only reports the tab; the listener decides and calls setCurrentTab.
     */
    private boolean follow;
    /**
     * 4 dp in pixels; it also sets the stroke width (a quarter) and the tab side padding (three
     * times). At density 3 that is 12 px, 3 px and 36 px.
     */
    private final float radius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(radius);
        frame.setStroke((int) (radius / 4), SELECT_COLOR);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        // currentTab is not reset, so a new title list keeps the same selected index; an index
        // past the end fills no tab.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied to a final local for the click listener.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (radius * 3);
            tv.setPadding(padding, 0, padding, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                        return;
                    }
                    // Without follow, the tab is filled before the listener runs, so the listener
                    // already sees the new selection.
                    if (!follow) {
                        setCurrentTab(position);
                    }
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            // Equal mode gives each tab zero width and weight 1 so they split the row evenly;
            // otherwise each tab wraps its text.
            addView(tv, tabSpaceEqual ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    private void updateTabSelection() {
        // last is -1 when there are no tabs, so the loop does nothing.
        int last = getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            // Assumes every child is a TextView, as setTabData adds.
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tv.setTextColor(selected ? Color.WHITE : SELECT_COLOR);
            if (selected) {
                // Only the outer corners of the end segments are rounded.
                float l = i == 0 ? radius : 0, r = i == last ? radius : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(SELECT_COLOR);
                // Corner radii come in x,y pairs clockwise from top-left (top-left, top-right,
                // bottom-right, bottom-left), so l rounds the left pair and r the right pair. A
                // single tab gets both.
                fill.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
                tv.setBackground(fill);
            } else {
                // Clears the fill from a previously selected tab.
                tv.setBackground(null);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Selects the second ("follow") tab when true, the first otherwise.
     */
    public void setSelectFollowTab(boolean selectFollowTab) {
        setCurrentTab(selectFollowTab ? 1 : 0);
    }
}
