/*
 * Shows a guide tip card with a title, an introduction, a clickable label and an arrow image,
 * inflated from view_guide_view_bg and bound by the generated binder. Both the constructor and
 * setParams end in init, which reads the stored fields and reapplies all of them to the views:
 * arrow rotation, corner and side margin, the three texts and the click listener. Until setParams
 * is called, init uses the defaults, an upward arrow at the top left with a 50 pixel margin and
 * null texts.
 */
package com.syrorex.magicalpocket.views.custom_views.guide_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.ScreenCalcUtil;

public class GuideTipView extends FrameLayout{
    /**
     * Applied as raw pixels to leftMargin or rightMargin, while the arrow size is converted from
     * dp.
     */
    private int margin = 50;
    /**
     * topIndicator places the arrow on the top edge unrotated, otherwise on the bottom edge turned
     * 180 degrees; leftIndicator picks the left or right corner and which side receives margin.
     */
    private boolean topIndicator = true,leftIndicator = true;
    private String title,introduct,clickName;

    ImageView guide_view_bg_indicator;
    TextView guide_view_bg_title;
    TextView guide_view_bg_introduct;
    TextView guide_view_bg_click;

    private OnClickListener onClickListener;
    private Context context;

    public GuideTipView(Context context) {
        this(context, null);
    }

    public GuideTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View rootView = View.inflate(context, R.layout.view_guide_view_bg, this);
        ButterKnife.bind(this, rootView);
        init();

    }

    /**
     * Stores every value and reruns init so the views update at once. A null listener leaves any
     * earlier listener in place, because init only assigns a non-null one.
     */
    public void setParams(boolean topIndicator, boolean leftIndicator,int margin,String title,
            String introduct, String clickName, OnClickListener onClickListener) {
        this.margin = margin;
        this.topIndicator = topIndicator;
        this.leftIndicator = leftIndicator;
        this.title = title;
        this.introduct = introduct;
        this.clickName = clickName;
        this.onClickListener = onClickListener;
        init();
    }

    private void init(){
        // New params on each call so switching sides drops the old margin; for example, moving
        // from left to right leaves leftMargin at 0 instead of the previous 50. The arrow box is
        // 24 by 18 dp.
        LayoutParams params = new LayoutParams(ScreenCalcUtil.dip2px(context,24f),
                ScreenCalcUtil.dip2px(context, 18f) );
        if(topIndicator){
            guide_view_bg_indicator.setRotation(0);
            if(leftIndicator){
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.leftMargin = margin;
            }else {
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.rightMargin = margin;
            }
        }else {
            // the arrow points down when the tip sits above its target
            guide_view_bg_indicator.setRotation(180);
            if(leftIndicator){
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.leftMargin = margin;
            }else {
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.rightMargin = margin;
            }
        }
        guide_view_bg_indicator.setLayoutParams(params);

        guide_view_bg_title.setText(title);
        guide_view_bg_introduct.setText(introduct);
        guide_view_bg_click.setText(clickName);

        if(onClickListener != null){
            guide_view_bg_click.setOnClickListener(onClickListener);
        }

    }
}
