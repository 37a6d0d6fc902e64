package com.syrorex.magicalpocket.views.custom_views.view_page;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Carousel look for the activity popup: the centred page is full size, pages beside it shrink
 * (down to MIN_SCALE) and fade the further they are from the centre.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
