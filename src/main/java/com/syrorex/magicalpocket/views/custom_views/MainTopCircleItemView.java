/*
 * Shows one circular entry of a top module. setData loads the picture, title and optional bubble
 * from a module list item, may start an endless pulse on the picture, and installs a click handler
 * that reports a stat and opens the item's link. The pulse is kept in shakeAnimatorSet, so
 * attaching to a window restarts it and detaching cancels it. The click handler reads pageName and
 * pageParams only at click time, so setPageParams must run before the click for them to be sent.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

public class MainTopCircleItemView extends FrameLayout {
    LinearLayout main_top_circle_item_pop_ll;
    SimpleDraweeView itemPic;
    TextView itemTitle;
    TextView itemPop;
    /**
     * Page context passed to both the click stat and the deep link; null until setPageParams is
     * called.
     */
    String pageName;
    JSONObject pageParams;
    /**
     * Current pulse animation, or null when the item does not shake; replaced on every setData.
     */
    private AnimatorSet shakeAnimatorSet;

    public void setPageParams(String pagName, JSONObject jsonObject) {
        this.pageName = pagName;
        this.pageParams = jsonObject;
    }

    public MainTopCircleItemView(Context context) {
        this(context, null);
    }

    public MainTopCircleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MainTopCircleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout to it, so the binder finds the four
        // children underneath.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.main_top_circle_item_view, this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling on detach leaves the set not started, so reattaching starts the pulse again.
        if (shakeAnimatorSet != null && !shakeAnimatorSet.isStarted()) {
            shakeAnimatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeAnimatorSet != null) {
            shakeAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A null moKuaiBean leaves the view unchanged. markDTO is read only when the view is clicked.
     */
    public void setData(MoKuaiDataDTO.MokuaiListBean moKuaiBean, DayMarkDTO markDTO) {
        if (moKuaiBean != null) {
            String picUrl = moKuaiBean.pic;
            // img replaces pic as the picture source when it is non-empty; otherwise the pic
            // address is used as is.
            if (!TextUtils.isEmpty(moKuaiBean.img)) {
                picUrl = moKuaiBean.img;
            }
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(picUrl))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Passing the old controller lets Fresco reuse it on each rebind instead of building
            // fresh state.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(picUrl))
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .setOldController(itemPic.getController())
                    .build();

            itemPic.setController(controller);
            // An empty title or bubble leaves the previous text and bubble visibility as they
            // were; this method never hides the bubble.
            if (!TextUtils.isEmpty(moKuaiBean.title)) {
                itemTitle.setText(moKuaiBean.title);
            }
            if (!TextUtils.isEmpty(moKuaiBean.bubble)) {
                itemPop.setText(moKuaiBean.bubble);
                main_top_circle_item_pop_ll.setVisibility(VISIBLE);
            }
            // The old pulse is cancelled first, or two animator sets would scale the same picture
            // at once.
            if (shakeAnimatorSet != null) {
                shakeAnimatorSet.cancel();
                shakeAnimatorSet = null;
            }
            if (moKuaiBean.shake == 1) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Each cycle scales the picture up by 20 percent and back over 1200 ms, and it
                // repeats until cancelled.
                ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(itemPic, "scaleX", 1.0f, 1.2f, 1.0f);
                scaleXObjectAnimator.setRepeatCount(Animation.INFINITE);
                ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(itemPic, "scaleY", 1.0f, 1.2f, 1.0f);
                scaleYObjectAnimator.setRepeatCount(Animation.INFINITE);
                animatorSet.playTogether(scaleXObjectAnimator, scaleYObjectAnimator);
                animatorSet.setDuration(1200);
                animatorSet.start();
                shakeAnimatorSet = animatorSet;
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // androidLink overrides url when non-empty. The values 3 and 8 are passed
                    // unchanged to the stats and deep-link helpers.
                    String link = moKuaiBean.url;
                    if (!TextUtils.isEmpty(moKuaiBean.androidLink)) {
                        link = moKuaiBean.androidLink;
                    }
                    JSONObject clickObj = new JSONObject();
                    clickObj.put("mokuaiId", markDTO.mokuaiId);
                    clickObj.put("template", markDTO.template);
                    clickObj.put("circleId", moKuaiBean.id);
                    UploadMaidianStatsUtil.sendContentClick(3, clickObj, pageName, pageParams);
                    DeepLinkUtil.openDeepLink(link, 8, pageName, pageParams);
                }
            });
        }
    }
}
