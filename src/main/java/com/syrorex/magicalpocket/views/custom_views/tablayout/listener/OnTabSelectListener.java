package com.syrorex.magicalpocket.views.custom_views.tablayout.listener;

/**
 * Tab taps of SlidingTabLayout, SegmentTabLayout and HuaTiTabLayout: onTabSelect for a tab that
 * was not selected, onTabReselect for the selected one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
