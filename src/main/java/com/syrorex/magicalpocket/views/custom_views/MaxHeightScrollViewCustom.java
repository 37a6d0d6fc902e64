/*
 * ScrollView whose height never exceeds maxHeight, which is read from the MaxHeightScrollView
 * styleable and defaults to 200 dp.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

/**
 * 设置最大高度
 *
 */
public class MaxHeightScrollViewCustom extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollViewCustom(Context context) {
        this(context, null);
    }

    public MaxHeightScrollViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollViewCustom(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Index 0 is the first attribute of the styleable array. The TypedArray is recycled right
        // after reading.
        maxHeight = a.getDimensionPixelSize(0, ScreenCalcUtil.dip2px(context, 200));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the view always measures with AT_MOST
        // maxHeight, even when the parent offers less room.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
