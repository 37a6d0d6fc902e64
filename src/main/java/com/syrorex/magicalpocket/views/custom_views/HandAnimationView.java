/*
 * Shows a floating image described by a HandAnimationDTO, with a large and a small form and a
 * close button. setAnimationSd hides the container, chooses the page parameters for tracking, and
 * slides the container toward the chosen form. It loads both images through Fresco. After a 1500
 * ms delay it shows the container, wires the large image and close button, and reports an
 * impression, unless the DTO is already marked closed. Taps on either image report a click and
 * open the DTO's clickUrl as a deep link. The close button sets the DTO's close flag so later
 * reveals of that DTO stay hidden. setHandAnimationSdAnim switches forms by sliding and fading the
 * container.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.model.rest.bean.HandAnimationDTO;

public class HandAnimationView extends FrameLayout {

    private HandAnimationDTO animationDTO;
    /**
     * Milliseconds between a setAnimationSd call and the moment the container may become visible.
     */
    public static final int DELAY_TIME = 1500;
    private String onPage;
    /**
     * Page parameters sent with every click and impression report; each setAnimationSd call
     * replaces them.
     */
    private JSONObject onPageParams;
    /**
     * Created once and holds the DTO id under "id". Repeated setAnimationSd calls overwrite that
     * key in the same object, and the click listeners read whatever it holds at tap time.
     */
    private JSONObject handParams = new JSONObject();

    /**
     * Created without a Looper argument, so it uses the constructing thread's Looper and runs the
     * delayed reveal on that thread.
     */
    Handler handler = new Handler();
    ImageView hand_animation_sd_close_iv;
    SimpleDraweeView hand_animation_sd;
    SimpleDraweeView hand_animation_sd_small;
    FrameLayout hand_animation_fl;


    public HandAnimationView(Context context) {
        this(context, null);
    }

    public HandAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to this frame. The bind call must
        // follow it so the ids can be found.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hand_animation, this);
        ButterKnife.bind(this, view);
    }

    public void setAnimationSd(HandAnimationDTO animationDTO, String onPage, JSONObject onPageParams) {
        this.onPage = animationDTO.className;
        // A non-empty pindaoId replaces the caller's page parameters with a new object holding
        // only that id as an int, so "12" becomes {"pindaoId":12}. A non-numeric value throws
        // NumberFormatException here.
        if (!TextUtils.isEmpty(animationDTO.pindaoId)) {
            this.onPageParams = new JSONObject();
            this.onPageParams.put("pindaoId", Integer.parseInt(animationDTO.pindaoId));
        } else {
            this.onPageParams = onPageParams;
        }
        this.handParams.put("id", animationDTO.id);
        this.animationDTO = animationDTO;
        // The container stays hidden until the delayed runnable decides whether to show it.
        hand_animation_fl.setVisibility(GONE);
        // The slide offset comes from the container's current width. Before the first layout pass
        // getWidth() is 0, so the slide moves by 0 and only the alpha and the final image swap
        // take effect.
        setHandAnimationSdAnim(animationDTO.isSmall);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(animationDTO.pic)
                .setAutoPlayAnimations(true)
                .build();
        hand_animation_sd.setController(draweeController);
        // The runnable reads the animationDTO field when it runs, not the argument. A later
        // setAnimationSd call made within the delay therefore makes it act on the newer DTO.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // close is set by the close button below. Once it is true, reveals for this DTO
                // instance are skipped.
                if (!HandAnimationView.this.animationDTO.close) {
                    hand_animation_fl.setVisibility(VISIBLE);
                    hand_animation_sd.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UploadMaidianStatsUtil.sendHandClick(handParams, HandAnimationView.this.onPage, HandAnimationView.this.onPageParams);
                            DeepLinkUtil.openDeepLink(HandAnimationView.this.animationDTO.clickUrl, 47, HandAnimationView.this.onPage, HandAnimationView.this.onPageParams);
                        }
                    });
                    hand_animation_sd_close_iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HandAnimationView.this.animationDTO.close = true;
                            hand_animation_fl.setVisibility(GONE);
                        }
                    });
                    // The impression is reported only on the path where the container is actually
                    // made visible.
                    UploadMaidianStatsUtil.sendHandImpression(handParams, HandAnimationView.this.onPage, HandAnimationView.this.onPageParams);
                }
            }
        }, DELAY_TIME);
        AbstractDraweeController smallDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(animationDTO.smallPicUrl)
                .setAutoPlayAnimations(true)
                .build();
        hand_animation_sd_small.setController(smallDraweeController);
        // The small image becomes clickable right away, unlike the large one, whose listener is
        // set only in the delayed runnable. Both report and open the link the same way.
        hand_animation_sd_small.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadMaidianStatsUtil.sendHandClick(handParams, HandAnimationView.this.onPage, HandAnimationView.this.onPageParams);
                DeepLinkUtil.openDeepLink(HandAnimationView.this.animationDTO.clickUrl, 47, HandAnimationView.this.onPage, HandAnimationView.this.onPageParams);
            }
        });
    }

    /**
     * Animates translationX and alpha together over 300 ms, then changes which image is visible
     * once the animation ends. With isSmall true, the container moves from 0 to four fifths of its
     * width and fades from 1 to 0.5, leaving only the small image shown. With false, the reverse
     * runs. For example, a width of 200 gives an offset of 200 / 5 * 4 = 160.
     */
    public void setHandAnimationSdAnim(boolean isSmall) {
        if (isSmall) {
            AnimatorSet animation = new AnimatorSet();
            ObjectAnimator tranX = ObjectAnimator.ofFloat(hand_animation_fl, "translationX", new float[]{0, (float) (hand_animation_fl.getWidth() / 5. * 4)});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(hand_animation_fl, "alpha", new float[]{1, 0.5f});
            animation.setDuration(300);
            animation.play(tranX).with(alpha);
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The swap waits for the end of the animation so the large image stays on
                    // screen while it slides out.
                    hand_animation_sd.setVisibility(GONE);
                    hand_animation_sd_small.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animation.start();
        } else {
            AnimatorSet animation = new AnimatorSet();
            // Starts at the same four-fifths offset and moves back to 0, restoring full opacity
            // before the large image is shown again.
            ObjectAnimator tranX = ObjectAnimator.ofFloat(hand_animation_fl, "translationX", new float[]{(float) (hand_animation_fl.getWidth() / 5. * 4), 0});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(hand_animation_fl, "alpha", new float[]{0.5f, 1});
            animation.setDuration(300);
            animation.play(tranX).with(alpha);
            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    hand_animation_sd.setVisibility(VISIBLE);
                    hand_animation_sd_small.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animation.start();
        }
    }
}
