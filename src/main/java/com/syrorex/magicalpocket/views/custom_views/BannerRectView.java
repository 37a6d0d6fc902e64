/*
 * Shows a row of small indicator marks, one per item, where exactly one mark uses the checked
 * drawable and the others use the unchecked one. setNum records the count and builds one
 * fixed-width wrapper holding an ImageView per item, with the first mark checked. updateView then
 * repaints every mark so that only the given index is checked, so setNum must run before
 * updateView.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 热门网站Tab 自定义 指示器用的View
 */

public class BannerRectView extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor has finished, so getContext()
     * already returns the context passed to the constructor.
     */
    Context context = getContext();
    public int num;

    public BannerRectView(Context context) {
        this(context, null);
    }

    public BannerRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        this.num = num;
        // initView appends to the existing children; updateView later reads children by index
        // 0..num-1.
        initView();
    }

    public void initView() {
        for (int i = 0; i < num; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setGravity(Gravity.CENTER);
            // Each wrapper is 15dp wide and as tall as its image, and centers the image, so the
            // marks sit at even spacing.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenCalcUtil.dip2px(context, 15), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(layoutParams);
            ImageView imageView = new ImageView(context);
            // The first mark starts checked until updateView selects another.
            if (i == 0) {
                imageView.setImageResource(R.drawable.hot_bg_checked_rect);
            } else {
                imageView.setImageResource(R.drawable.hot_bg_unchecked_rect);
            }
            relativeLayout.addView(imageView);
            addView(relativeLayout);
        }
    }


    public void updateView(int num) {
        for (int i = 0; i < this.num; i++) {
            // With this.num 4, updateView(2) checks child 2 and unchecks 0, 1 and 3; an index
            // outside 0..3 matches no i, so every mark ends up unchecked.
            if (num == i) {
                ((ImageView) ((RelativeLayout) getChildAt(num)).getChildAt(0)).setImageResource(R.drawable.hot_bg_checked_rect);
            } else {
                ((ImageView) ((RelativeLayout) getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.hot_bg_unchecked_rect);
            }
        }
    }

}
