/*
 * Shows one feed item: a title, an author avatar and name, a formatted like count, an optional
 * vote badge, and four image tiles that change one at a time. The constructor inflates the layout
 * and binds the fields. setMarkDTO must then be called before initData. initData fills the tiles,
 * moves four overlay views off to the side, and posts My326RunnableInto. Into slides one overlay
 * over its tile, copies the overlay's URL onto the tile, hides the overlay and posts
 * My326RunnableOut. Out moves that overlay back off to the side and schedules the next Into. The
 * handler, both runnables and their stop flags are shared state. Detaching stops the cycle and
 * re-attaching restarts it.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：Template326View
 * 描述：模板326
 */
public class Template326View extends FrameLayout {
    /**
     * initData reads this without a null check, so setMarkDTO has to run before initData.
     */
    private DayMarkDTO markDTO;

    /**
     * These fields are assigned by Template326View$$ViewBinder and must keep their names and
     * package access.
     */
    TextView fragement_mark_list_staggered_item_name;
    TextView fragement_mark_list_staggered_item_zan_num;
    TextView fragement_mark_list_staggered_item_source_name;
    SimpleDraweeView fragement_mark_list_staggered_item_tou_piao_sdv;
    TextView fragement_mark_list_staggered_item_tou_piao_tv;
    LinearLayout fragement_mark_list_staggered_item_tou_piao_ll;
    SimpleDraweeView fragement_mark_list_staggered_item_source_image;
    SimpleDraweeView fragement_mark_list_staggered_item_image;
    SimpleDraweeView fragement_mark_list_staggered_item_image_1;
    SimpleDraweeView fragement_mark_list_staggered_item_image_2;
    SimpleDraweeView fragement_mark_list_staggered_item_image_3;
    SimpleDraweeView fragement_mark_list_staggered_item_image_res;
    SimpleDraweeView fragement_mark_list_staggered_item_image_1_res;
    SimpleDraweeView fragement_mark_list_staggered_item_image_2_res;
    SimpleDraweeView fragement_mark_list_staggered_item_image_3_res;

    /**
     * This is a quarter of the screen width, computed once from the application context when the
     * class loads. On a screen 1080 pixels wide it is 270, and each overlay is parked that far off
     * its tile.
     */
    private static final int TEMPLATE_326_ITEM_WIDTH = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / 4;
    /**
     * Length of one slide-in, in milliseconds.
     */
    private static final int ANIMATION_326_TIME = 300;
    /**
     * Pause in milliseconds between an overlay returning to the side and the next slide-in
     * starting.
     */
    private static final int ANIMATION_326_TIME_STOP = 900;

    /**
     * Every carousel step is posted through this single handler, so stopCarousel can remove
     * pending steps with removeCallbacks.
     */
    private Handler handler = new Handler();

    private Context context;

    public Template326View(Context context) {
        this(context, null);
    }

    public Template326View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Template326View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as the root attaches the layout as a child, and the returned
        // root is what the binder searches.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_326, this));
    }

    public void setMarkDTO(DayMarkDTO markDTO) {
        // Only stores the item. The views change when initData is called.
        this.markDTO = markDTO;
    }

    public void initData() {
        List<String> picList = markDTO.picList;
        // Any previous cycle is stopped first, so a view that is reused and filled again does not
        // run two cycles at the same time.
        stopCarousel();
        if (picList != null && !picList.isEmpty()) {
            // The lists are rebuilt on every call. Clearing them keeps repeated calls from adding
            // duplicates, and position k in sdvList pairs with position k in sdvList_res.
            sdvList.clear();
            sdvList.add(fragement_mark_list_staggered_item_image);
            sdvList.add(fragement_mark_list_staggered_item_image_1);
            sdvList.add(fragement_mark_list_staggered_item_image_2);
            sdvList.add(fragement_mark_list_staggered_item_image_3);

            sdvList_res.clear();
            sdvList_res.add(fragement_mark_list_staggered_item_image_res);
            sdvList_res.add(fragement_mark_list_staggered_item_image_1_res);
            sdvList_res.add(fragement_mark_list_staggered_item_image_2_res);
            sdvList_res.add(fragement_mark_list_staggered_item_image_3_res);

            // Zero-length animators move the overlays at once: slots 0 and 2 go left by one width
            // and slots 1 and 3 go right.
            animation326ItemInit(sdvList_res.get(0), -TEMPLATE_326_ITEM_WIDTH);
            animation326ItemInit(sdvList_res.get(1), TEMPLATE_326_ITEM_WIDTH);
            animation326ItemInit(sdvList_res.get(2), -TEMPLATE_326_ITEM_WIDTH);
            animation326ItemInit(sdvList_res.get(3), TEMPLATE_326_ITEM_WIDTH);

            // currentIndex is a cursor into picList. The first fill here and every later refill in
            // Out continue from it.
            my326RunnableOut = new My326RunnableOut();
            my326RunnableOut.stop = false;
            my326RunnableOut.index = 0;
            my326RunnableOut.currentIndex = 0;

            for (int i = 0; i < sdvList.size(); i++) {
                // The cursor is checked against the list size before each use and rises by one, so
                // it wraps to 0 after the last URL. With three pictures the tiles get 0,1,2,0 and
                // the cursor ends at 1.
                if (my326RunnableOut.currentIndex == picList.size()) {
                    my326RunnableOut.currentIndex = 0;
                }
                sdvList.get(i).setImageURI(picList.get(my326RunnableOut.currentIndex));
                my326RunnableOut.currentIndex++;
            }

            // The overlays continue from the cursor. With three pictures they get 1,2,0,1 and the
            // cursor ends at 2.
            for (int i = 0; i < sdvList_res.size(); i++) {
                if (my326RunnableOut.currentIndex == picList.size()) {
                    my326RunnableOut.currentIndex = 0;
                }
                sdvList_res.get(i).setImageURI(picList.get(my326RunnableOut.currentIndex));
                // The tag keeps the overlay's URL so that Into can copy it onto the tile
                // underneath once the slide is done.
                sdvList_res.get(i).setTag("" + picList.get(my326RunnableOut.currentIndex));
                my326RunnableOut.currentIndex++;
            }

            my326RunnableInto = new My326RunnableInto();
            my326RunnableInto.stop = false;
            my326RunnableInto.index = 0;

            // The first slide starts one second after the data is set.
            handler.postDelayed(my326RunnableInto, 1000);
        }

        // The vote badge is shown only when toupiaoTag is non-empty. Its image is an animated
        // resource loaded through Fresco with autoplay on.
        if (!TextUtils.isEmpty(markDTO.toupiaoTag)) {
            fragement_mark_list_staggered_item_tou_piao_ll.setVisibility(View.VISIBLE);
            AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res://" + context.getPackageName() + "/2131232705"))
                    .setAutoPlayAnimations(true)
                    .build();
            fragement_mark_list_staggered_item_tou_piao_sdv.setController(mDraweeController);
            fragement_mark_list_staggered_item_tou_piao_tv.setText(markDTO.toupiaoTag);
        } else {
            fragement_mark_list_staggered_item_tou_piao_ll.setVisibility(View.GONE);
        }

        setText(fragement_mark_list_staggered_item_name, markDTO.title);
        setImageURI(fragement_mark_list_staggered_item_source_image, markDTO.headPic);
        setText(fragement_mark_list_staggered_item_source_name, markDTO.nickname);
        // The like count is shown as a formatted number followed by its unit text.
        setText(fragement_mark_list_staggered_item_zan_num, StringFormatUtil.numberFormat(markDTO.likeCount) + StringFormatUtil.numberUnitFormat(markDTO.likeCount));
    }

    /**
     * With a duration of 0, the animator simply sets translationX to x at once.
     */
    private void animation326ItemInit(View view, int x) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, x);
        animator.setDuration(0);
        animator.start();
    }

    /**
     * The stop flags are set before the pending posts are removed. An animator that is already
     * running still fires its end listener, and that listener checks stop and does nothing.
     */
    private void stopCarousel() {
        if (my326RunnableInto != null) {
            my326RunnableInto.stop = true;
            handler.removeCallbacks(my326RunnableInto);
        }

        if (my326RunnableOut != null) {
            my326RunnableOut.stop = true;
            handler.removeCallbacks(my326RunnableOut);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts only after an earlier initData whose cycle was stopped, usually by a
        // detach. On the first attach before any initData, my326RunnableInto is null and nothing
        // happens.
        if (markDTO != null && my326RunnableInto != null && my326RunnableInto.stop) {
            initData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps handler posts and animation callbacks from running after the view
        // has left the window.
        stopCarousel();
        super.onDetachedFromWindow();
    }

    final List<SimpleDraweeView> sdvList = new ArrayList<>();
    final List<SimpleDraweeView> sdvList_res = new ArrayList<>();

    private My326RunnableOut my326RunnableOut;
    private My326RunnableInto my326RunnableInto;

    /**
     * Moves the overlay just used back to its side position without animation, then hands the next
     * slot to Into after ANIMATION_326_TIME_STOP.
     */
    class My326RunnableOut implements Runnable {
        boolean stop;
        int index;
        int fromX;
        View view;
        int currentIndex;

        @Override
        public void run() {
            try {
                if (stop != true) {
                    // Steps 0 to 3 visit the list positions in the order 0, 3, 1, 2. Each fromX
                    // matches the side that initData chose for that overlay.
                    if (index == 0) {
                        view = sdvList_res.get(0);
                        fromX = -TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 1) {
                        view = sdvList_res.get(3);
                        fromX = TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 2) {
                        view = sdvList_res.get(1);
                        fromX = TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 3) {
                        view = sdvList_res.get(2);
                        fromX = -TEMPLATE_326_ITEM_WIDTH;
                    }

                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, fromX);
                    animator.setDuration(0);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (stop != true) {
                                // Into hid this overlay. It is shown again now that it sits off to
                                // the side, ready for its next slide.
                                view.setVisibility(View.VISIBLE);
                                // After step 3, all four tiles have received their overlay's URL.
                                // The overlays are then filled with the next four URLs from the
                                // cursor. With three pictures and the cursor at 2 they get
                                // 2,0,1,2.
                                if (index == 3) {
                                    index = 0;
                                    for (int i = 0; i < sdvList_res.size(); i++) {
                                        List<String> picList = markDTO.picList;
                                        if (!picList.isEmpty()) {
                                            if (currentIndex == picList.size()) {
                                                currentIndex = 0;
                                            }
                                            sdvList_res.get(i).setImageURI(picList.get(currentIndex));
                                            sdvList_res.get(i).setTag(picList.get(currentIndex));
                                            currentIndex++;
                                        }
                                    }
                                } else {
                                    index++;
                                }

                                // Into reads its slot from its own index field, so that field has
                                // to be updated before Into is posted.
                                my326RunnableInto.index = index;
                                handler.postDelayed(my326RunnableInto, ANIMATION_326_TIME_STOP);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    animator.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slides one overlay from its side position to 0 over ANIMATION_326_TIME. This reveals the
     * next picture over its tile.
     */
    class My326RunnableInto implements Runnable {
        boolean stop;
        int index;
        int fromX;
        SimpleDraweeView view;
        SimpleDraweeView picView;
        int delayTime;

        @Override
        public void run() {
            try {
                if (stop != true) {
                    // The slot order and fromX values here must stay the same as in
                    // My326RunnableOut, or an overlay would return to a different side from the
                    // one it came from.
                    if (index == 0) {
                        view = sdvList_res.get(0);
                        picView = sdvList.get(0);
                        fromX = -TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 1) {
                        view = sdvList_res.get(3);
                        picView = sdvList.get(3);
                        fromX = TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 2) {
                        view = sdvList_res.get(1);
                        picView = sdvList.get(1);
                        fromX = TEMPLATE_326_ITEM_WIDTH;
                    } else if (index == 3) {
                        view = sdvList_res.get(2);
                        picView = sdvList.get(2);
                        fromX = -TEMPLATE_326_ITEM_WIDTH;
                    }

                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, 0);
                    animator.setDuration(ANIMATION_326_TIME);
                    // The start delay is applied only when delayTime is positive.
                    if (delayTime > 0) {
                        animator.setStartDelay(delayTime);
                    }
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (stop != true) {
                                // The tile takes the overlay's URL before the overlay is hidden,
                                // so the same picture stays in view. Out is then posted without
                                // delay.
                                picView.setImageURI(view.getTag().toString());
                                view.setVisibility(View.GONE);
                                handler.post(my326RunnableOut);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The color is read from colorId through the stored context. A null view is skipped.
     */
    protected void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * Same pattern as setTextColor, applied to the background color of any view.
     */
    protected void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
    }

    /**
     * Sets the background from a drawable resource. A null view is skipped.
     */
    protected void setBackgroundResource(View view, int drawableId) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(context, drawableId));
        }
    }

    /**
     * A null or empty text is shown as an empty string, and a null view is skipped.
     */
    protected void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * Skips a null view.
     */
    protected void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Skips a null view.
     */
    protected void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Loading goes through ImageUtils.handleMarkListImage, which also receives the current user
     * id. A null or empty URL is passed as an empty string.
     */
    protected void setImageURI(SimpleDraweeView imageView, String url) {
        if (imageView != null) {
            ImageUtils.handleMarkListImage(imageView, TextUtils.isEmpty(url) ? "" : url, ZalteriaApplication.getUserId_2(), 2);
        }
    }
}
