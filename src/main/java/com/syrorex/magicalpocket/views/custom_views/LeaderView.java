/*
 * Builds a row of indicator dots, one per entry of the given array, with exactly one shown as
 * checked. setResList rebuilds the row with the first dot checked, and updateView then moves the
 * checked state, so setResList must be called first.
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

public class LeaderView extends LinearLayout{
    Context context = getContext();
    /**
     * Only the array's length is read. Its values are never used.
     */
    int[] resList;
    public LeaderView(Context context) {
        this(context,null);
    }

    public LeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResList(int[] resList){
        this.resList = resList;
        initView();
    }

    /**
     * Old children are cleared first, so repeated setResList calls replace the row instead of
     * adding to it. Each dot is a 15dp-wide RelativeLayout that wraps one ImageView, and
     * updateView relies on this shape when it casts children.
     */
    private void initView(){
        removeAllViews();
        for (int i = 0; i < resList.length; i++){
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ScreenCalcUtil.dip2px(context, 15), ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView imageView = new ImageView(context);
            if(i == 0){
                imageView.setImageResource(R.drawable.radio_bg_checked);
            } else {
                imageView.setImageResource(R.drawable.radio_bg_unchecked);
            }

            relativeLayout.addView(imageView);
            addView(relativeLayout);
        }
    }

    /**
     * Checks the dot at index and unchecks every other dot. An index outside 0..length-1 leaves
     * all dots unchecked.
     */
    public void updateView(int index){
        for(int i = 0; i < resList.length; i++){
            if(index == i){
                ((ImageView)((RelativeLayout)this.getChildAt(index)).getChildAt(0)).setImageResource(R.drawable.radio_bg_checked);
            } else {
                ((ImageView)((RelativeLayout)this.getChildAt(i)).getChildAt(0)).setImageResource(R.drawable.radio_bg_unchecked);
            }
        }
    }
}
