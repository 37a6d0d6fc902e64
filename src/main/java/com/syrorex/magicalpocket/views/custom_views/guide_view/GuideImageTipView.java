/*
 * Inflates the view_guide_image_view_bg layout into this FrameLayout and has the ButterKnife
 * binder fill guide_imageView, after which setImageView changes the shown picture by resource id.
 */
package com.syrorex.magicalpocket.views.custom_views.guide_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class GuideImageTipView extends FrameLayout{
    private int margin = 50;
    private String title,introduct,clickName;
    private boolean leftIndicator = true;

    /**
     * Package-private so the generated binder can assign it; it is filled during construction and
     * set back to null by unbind.
     */
    ImageView guide_imageView;

    private OnClickListener onClickListener;
    private Context context;

    public GuideImageTipView(Context context) {
        this(context, null);
    }

    public GuideImageTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Relies on guide_imageView being bound, so after an unbind this call would dereference null.
     */
    public void setImageView(int resId){
        guide_imageView.setImageResource(resId);
    }

    public GuideImageTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the layout as a child and returns this view, so the
        // bind below runs against this view itself.
        View rootView = View.inflate(context, R.layout.view_guide_image_view_bg, this);
        ButterKnife.bind(this, rootView);
    }

    public void setParams(
            OnClickListener onClickListener ) {
        this.margin = margin;
        this.title = title;
        this.introduct = introduct;
        this.clickName = clickName;
        this.onClickListener = onClickListener;
    }
}
