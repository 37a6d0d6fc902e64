package com.syrorex.magicalpocket.views.custom_views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the topic search page; a SlidingTabLayout whose tabs share the width equally.
 */
public class HuaTiTabLayout extends SlidingTabLayout {

    public HuaTiTabLayout(Context context) {
        this(context, null);
    }

    public HuaTiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabSpaceEqual(true);
    }
}
